package com.britetro.aromatv.ui.movies;

import androidx.lifecycle.b0_2;

import base.BaseViewModel;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.MovieCategory;
import prefs.AppPreferences;
import app.store.ForwardingStore;

import java.lang.reflect.Type;
import java.util.List;

import u7.m_2;
import u7.t_2;

/**
 * Holds the category and movie lists for the movies screen. A load takes one of two paths
 * depending on whether the data was marked saved.
 */
public class MoviesViewModel extends BaseViewModel {

    public final b0_2 categoriesData = new b0_2();
    public final b0_2 moviesData = new b0_2();

    public MoviesViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    public native void loadMoviesData(String categoryId);

    public native void loadMovieCategoriesData(String series);

    public final void loadMovies(String categoryId) {
        setLoading(true);
        ForwardingStore store = this.store;
        // onMoviesDataReceived sets this mark per category id after storing movies.
        if (store.accountStore.isItemSaved(categoryId, "movies")) {
            setLoading(true);
            new Thread(new MoviesLoadRunnable(this, categoryId, 0)).start();
        } else {
            n9.c_2 moviesObservable = store.settingsStore
                    .observeSeriesItems(categoryId).d(ea.f_2.a)
                    .a(AppPreferences.uiScheduler());
            androidx.media3.exoplayer.analytics.b_2 onNext = new androidx.media3.exoplayer.analytics.b_2(this, 12, categoryId);
            MoviesConsumer onError = new MoviesConsumer(this, 0);
            v9.d_2 observer = new v9.d_2(onNext, onError);
            moviesObservable.b(observer);
            disposables.a(observer);
        }
    }

    public final void fetchCategories() {
        setLoading(true);

        com.bumptech.glide.f_2 catsObservable =
                store.settingsStore.getWatchHistories()
                        .D(ea.f_2.a);
        o9.e_2 uiScheduler = AppPreferences.uiScheduler();
        MoviesConsumer onNext = new MoviesConsumer(this, 5);
        MoviesConsumer onError = new MoviesConsumer(this, 6);
        v9.c_2 observer = new v9.c_2(onNext, 1, onError);
        // A NullPointerException passes through unchanged. Any other failure is rethrown through
        // a2.a_2.h with the message "subscribeActual failed".
        try {
            catsObservable.B(new z9.d_2(observer, uiScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw a2.a_2.h(e, "subscribeActual failed", e);
        }
        disposables.a(observer);
    }

    public final void fetchMovies(String categoryId) {
        setLoading(true);
        com.bumptech.glide.f_2 movies = store.settingsStore
                .getSeriesHistoryByName(categoryId).D(ea.f_2.a);
        o9.e_2 uiScheduler = AppPreferences.uiScheduler();
        MoviesConsumer onNext = new MoviesConsumer(this, 3);
        MoviesConsumer onError = new MoviesConsumer(this, 4);
        v9.c_2 observer = new v9.c_2(onNext, 1, onError);
        try {
            movies.B(new z9.d_2(observer, uiScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw a2.a_2.h(e, "subscribeActual failed", e);
        }
        disposables.a(observer);
    }

    /**
     * Expects a JSON array. An empty string, the literal "Null", or text not wrapped in [ ] ends
     * loading and stores nothing.
     */
    public void onMovieCategoriesDataReceived(String jsonString) {
        try {
            if (jsonString.isEmpty()) {
                setLoading(false);
                return;
            }
            if (jsonString.equals("Null")) {
                setLoading(false);
                return;
            }
            if (!jsonString.startsWith("[") || !jsonString.endsWith("]")) {
                setLoading(false);
                return;
            }
            Type listType = new MoviesViewModel$2().b;
            List<MovieCategory> movieCategoryList = (List<MovieCategory>) new m_2().b(jsonString, listType);
            // Stores the list first, then marks ("all", "movie_categories"), then fetches. The
            // mark makes the next MoviesActivity start take the saved path.
            if (movieCategoryList != null) {
                store.saveMovieCategories(movieCategoryList);
                store.markItemSaved("all", "movie_categories");
                fetchCategories();
            }

            setLoading(false);
        } catch (t_2 e) {
            e.getMessage();
        }
    }

    /**
     * Uses the same input checks as the category response.
     */
    public void onMoviesDataReceived(String jsonString) {
        try {
            if (jsonString.isEmpty()) {
                setLoading(false);
                return;
            }
            if (jsonString.equals("Null")) {
                setLoading(false);
                return;
            }
            if (!jsonString.startsWith("[") || !jsonString.endsWith("]")) {
                setLoading(false);
                return;
            }
            Type listType = new MoviesViewModel$1().b;
            List<Movie> movieList = (List<Movie>) new m_2().b(jsonString, listType);
            if (movieList != null) {
                store.saveMovies(movieList);
                // The whole response is marked under the first movie's category id. An empty list
                // only ends loading.
                if (movieList.size() > 0) {
                    Movie movie = movieList.get(0);
                    String categoryId = movie.getCategoryId();
                    store.markItemSaved(categoryId, "movies");
                    fetchMovies(categoryId);
                } else {
                    setLoading(false);
                }
            } else {
                setLoading(false);
            }
        } catch (t_2 e) {
            // A parse failure ends loading without storing anything.
            e.getMessage();
            setLoading(false);
        }
    }
}
