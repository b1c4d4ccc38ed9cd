/*
 * Dagger provider that returns an injector builder for one activity, chosen by id. The builder
 * ignores the seeded instance. The injector it builds is the inject method, which takes the
 * AppViewModelFactory from the registry and stores it in the activity's viewModelFactory field.
 * The activity's class must match its id.
 */
package component;

import app.viewmodel.AppViewModelFactory;

import com.britetro.aromatv.ui.continue_watching.ContinueWatchingActivity;
import com.britetro.aromatv.ui.favourite.FavouriteActivity;
import com.britetro.aromatv.ui.home.HomeActivity;
import com.britetro.aromatv.ui.intro.IntroActivity;
import com.britetro.aromatv.ui.live.LiveActivity;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;
import com.britetro.aromatv.ui.movies.MoviesActivity;
import com.britetro.aromatv.ui.series.SeriesActivity;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;
import com.britetro.aromatv.ui.settings.SettingsActivity;
import com.britetro.aromatv.ui.vod_exo.VodActivity;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

/** Gives the injector builder of one activity (by id); the injector sets the activity's viewModelFactory. */
public final class ProviderFactory implements Provider {
    public final ProviderRegistry registry;
    public final int id;

    public ProviderFactory(ProviderRegistry registry, int id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    public Object get() {
        // seedInstance does nothing, because inject receives the activity directly.
        return new AndroidInjector.Builder<Object>() {
            @Override
            public void seedInstance(Object instance) {
            }

            @Override
            public AndroidInjector<Object> build() {
                // The method reference is the whole AndroidInjector: injecting calls inject with
                // the activity.
                return ProviderFactory.this::inject;
            }
        };
    }

    void inject(Object activity) {
        // The factory is fetched from dependencyProvider on every injection.
        AppViewModelFactory factory = (AppViewModelFactory) registry.dependencyProvider.get();
        // A wrong class for an id throws ClassCastException; id 1 and unknown ids inject nothing.
        switch (id) {
            case 0: ((ContinueWatchingActivity) activity).viewModelFactory = factory; break;
            case 2: ((SettingsActivity) activity).viewModelFactory = factory; break;
            case 3: ((HomeActivity) activity).viewModelFactory = factory; break;
            case 4: ((IntroActivity) activity).viewModelFactory = factory; break;
            case 5: ((SeriesActivity) activity).viewModelFactory = factory; break;
            case 6: ((SeriesInfoActivity) activity).viewModelFactory = factory; break;
            case 7: ((MoviesActivity) activity).viewModelFactory = factory; break;
            case 8: ((MovieInfoActivity) activity).viewModelFactory = factory; break;
            case 9: ((VodActivity) activity).viewModelFactory = factory; break;
            case 10: ((LiveActivity) activity).viewModelFactory = factory; break;
            case 11: ((FavouriteActivity) activity).viewModelFactory = factory; break;
            default: break;
        }
    }
}
