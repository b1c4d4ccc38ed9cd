/*
 * Fetches the favourites from the store's content repository on an IO thread and publishes them on
 * the main thread through favourites. isLoading is raised for the request and lowered when it
 * ends.
 */
package app.favorites;

import androidx.lifecycle.MutableLiveData;

import app.store.ForwardingStore;

import base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import prefs.AppPreferences;

/** The favourites screen's view model: the favourite movies and series, newest first. */
public class FavouriteViewModel extends BaseViewModel {
    public final MutableLiveData<List> favourites = new MutableLiveData<>();

    public FavouriteViewModel(ForwardingStore store, AppPreferences appPreferences) {
        super(store, appPreferences);
    }

    /**
     * Each call adds a subscription to disposables, which onCleared disposes. On error, favourites
     * keeps its previous value and only the loading flag is reset.
     */
    public final void loadFavourites() {
        setLoading(true);
        disposables.add(store.contentRepository.getFavourites().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    favourites.setValue((List) list);
                    // The loading flag is lowered only after the list has been published.
                    setLoading(false);
                }, error -> setLoading(false)));
    }
}
