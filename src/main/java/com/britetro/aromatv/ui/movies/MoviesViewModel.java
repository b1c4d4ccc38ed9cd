/*
 * Loads movie categories and movies for the screen and keeps them in two LiveData fields.
 * loadMovies, like the activity's category load, either starts a background runnable when the
 * account store marks the data stale, or reads the local repository on the io scheduler and
 * delivers results on the UI scheduler. The two received methods take a JSON array string, parse
 * it with Gson, save it to the store, stamp the last-update time and then read it back through
 * fetchCategories or fetchMovies. Each subscription is added to disposables after subscribing.
 */
package com.britetro.aromatv.ui.movies;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.MovieCategory;
import prefs.AppPreferences;
import app.store.ForwardingStore;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class MoviesViewModel extends BaseViewModel {

    /**
     * Raw LiveData; CategoryListObserver casts each value to List before using it.
     */
    public final MutableLiveData moviesData = new MutableLiveData();
    public final MutableLiveData categoriesData = new MutableLiveData();

    public MoviesViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    public native void loadMoviesData(String request);

    public native void loadMovieCategoriesData(String request);

    public final void loadMovies(String categoryId) {
        setLoading(true);
        ForwardingStore store = this.store;
        // Staleness is keyed by category id plus "movies", the same pair onMoviesDataReceived
        // stamps using the first movie's category id.
        if (store.accountStore.isUpdateRequired(categoryId, "movies")) {
            setLoading(true);
            new Thread(new MoviesLoadRunnable(this, categoryId, 0)).start();
        } else {
            Observable moviesObservable = store.contentRepository
                    .hasNoMovies(categoryId).subscribeOn(Schedulers.io())
                    .observeOn(AppPreferences.uiScheduler());
            // The consumer receives the category id along with the model.
            CategoryItemsConsumer onNext = new CategoryItemsConsumer(this, 12, categoryId);
            MoviesResultConsumer onError = new MoviesResultConsumer(this, 0);
            LambdaObserver observer = new LambdaObserver(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            moviesObservable.subscribe(observer);
            disposables.add(observer);
        }
    }

    public final void fetchCategories() {
        setLoading(true);

        // The Single is built to run its work on the io scheduler, and the next statements deliver
        // results on the UI scheduler.
        Single catsObservable =
                store.contentRepository.getMovieCategories()
                        .subscribeOn(Schedulers.io());
        Scheduler uiScheduler = AppPreferences.uiScheduler();
        MoviesResultConsumer onNext = new MoviesResultConsumer(this, 5);
        MoviesResultConsumer onError = new MoviesResultConsumer(this, 6);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onNext, onError);
        // A NullPointerException passes through unchanged. Any other failure is rethrown through
        // util.ErrorHelper.wrap with the message "subscribeActual failed".
        try {
            catsObservable.observeOn(uiScheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw util.ErrorHelper.wrap(e, "subscribeActual failed", e);
        }
        // ConsumerSingleObserver is itself a Disposable, so the subscription can be cancelled with
        // the model's other subscriptions.
        disposables.add(observer);
    }

    public final void fetchMovies(String categoryId) {
        setLoading(true);
        Single movies = store.contentRepository
                .getMoviesByCategory(categoryId).subscribeOn(Schedulers.io());
        Scheduler uiScheduler = AppPreferences.uiScheduler();
        MoviesResultConsumer onNext = new MoviesResultConsumer(this, 3);
        MoviesResultConsumer onError = new MoviesResultConsumer(this, 4);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onNext, onError);
        try {
            movies.observeOn(uiScheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw util.ErrorHelper.wrap(e, "subscribeActual failed", e);
        }
        disposables.add(observer);
    }

    public void onMovieCategoriesDataReceived(String jsonString) {
        try {
            // The early exits reject an empty string, the literal "Null" and any text not wrapped
            // in square brackets, such as "{}". Each one clears the loading flag.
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
            Type listType = new MovieCategoryListTypeToken().getType();
            // The TypeToken subclass supplies the generic type List<MovieCategory>, so Gson builds
            // MovieCategory objects instead of generic maps.
            List<MovieCategory> movieCategoryList = new Gson().fromJson(jsonString, listType);
            if (movieCategoryList != null) {
                store.saveMovieCategories(movieCategoryList);
                store.setLastUpdate("all", "movie_categories");
                // After saving, the categories are read back from the repository, so the results
                // come from the stored copy.
                fetchCategories();
            }

            setLoading(false);
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }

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
            Type listType = new MovieListTypeToken().getType();
            List<Movie> movieList = new Gson().fromJson(jsonString, listType);
            if (movieList != null) {
                store.saveMovies(movieList);
                // For "[]" the empty list is saved but nothing is stamped, so the next loadMovies
                // for that category still sees a refresh as required.
                if (movieList.size() > 0) {
                    Movie movie = movieList.get(0);
                    // The category id comes from the first movie only, so the whole list is
                    // stamped and reread under that one category.
                    String categoryId = movie.getCategoryId();
                    store.setLastUpdate(categoryId, "movies");
                    fetchMovies(categoryId);
                } else {
                    setLoading(false);
                }
            } else {
                setLoading(false);
            }
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }
}
