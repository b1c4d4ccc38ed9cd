/*
 * Builds ViewModel instances for a ViewModelProvider, handing each one the same store and
 * preferences objects supplied when the factory was constructed. The create method checks the
 * requested class against a fixed list in order and constructs the first match, so all screens
 * created through one factory share those two objects. A requested class outside the list ends in
 * an exception rather than a null result.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.britetro.aromatv.ui.home.HomeViewModel;
import com.britetro.aromatv.ui.intro.IntroViewModel;
import com.britetro.aromatv.ui.movie_info.MovieInfoViewModel;
import com.britetro.aromatv.ui.movies.MoviesViewModel;
import com.britetro.aromatv.ui.series.SeriesViewModel;
import com.britetro.aromatv.ui.series_info.SeriesInfoViewModel;

import app.store.ForwardingStore;
import app.history.WatchHistoryViewModel;
import prefs.AppPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.britetro.aromatv.ui.vod_exo.VodViewModel;

import app.search.SearchViewModel;

import app.channel.ChannelViewModel;

import settings.SettingsViewModel;

import app.profile.ProfileViewModel;

import app.catchup.CatchupViewModel;

import app.download.DownloadViewModel;

import app.favorites.FavouriteViewModel;

/**
 * Creates the app's ViewModels, passing each the shared store and preferences.
 */
public final class AppViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Passed unchanged as the first constructor argument of every ViewModel built here.
     */
    public final ForwardingStore repository;
    /**
     * Passed as the second constructor argument, alongside repository, to each ViewModel.
     */
    public final AppPreferences preferences;

    /**
     * Only keeps the two references; no ViewModel is built until create is called.
     */
    public AppViewModelFactory(@NonNull ForwardingStore repository, @NonNull AppPreferences preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    /**
     * Builds a new instance on every call; ViewModelProvider, not this method, decides whether an
     * existing one is reused from its store.
     */
    @NonNull
    @Override
    public final ViewModel create(@NonNull Class modelClass) {
        // A check passes when the listed class is modelClass itself or a subclass of it, so the
        // order of checks decides overlaps: asking for ViewModel.class matches here first and
        // yields an IntroViewModel.
        if (modelClass.isAssignableFrom(IntroViewModel.class)) {
            return new IntroViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return new HomeViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(MoviesViewModel.class)) {
            return new MoviesViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(MovieInfoViewModel.class)) {
            return new MovieInfoViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(SeriesViewModel.class)) {
            return new SeriesViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(SeriesInfoViewModel.class)) {
            return new SeriesInfoViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(VodViewModel.class)) {
            return new VodViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(ChannelViewModel.class)) {
            return new ChannelViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return new SettingsViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(CatchupViewModel.class)) {
            return new CatchupViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return new SearchViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(com.britetro.aromatv.ui.live.LiveViewModel.class)) {
            return new com.britetro.aromatv.ui.live.LiveViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            return new ProfileViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(DownloadViewModel.class)) {
            return new DownloadViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(FavouriteViewModel.class)) {
            return new FavouriteViewModel(repository, preferences);
        }
        if (modelClass.isAssignableFrom(WatchHistoryViewModel.class)) {
            return new WatchHistoryViewModel(repository, preferences);
        }
        // Reached only when none of the sixteen checks matched, for example a ViewModel class that
        // exists in the app but is not listed above.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
