/*
 * Hosts the movie screen. onCreate starts loading categories in one of two ways: a background
 * CategoryTask when the account store says a refresh is due, or a subscription to the local
 * repository. On a fresh start it then places the TV or grid fragment. While that fragment is in
 * reorder mode, key events become edits of its category list: D-pad up and down swap the held
 * category with a neighbour, Enter or center confirms the move, and Back cancels it. onCreate
 * relies on viewModel already being set when super.onCreate returns.
 */
package com.britetro.aromatv.ui.movies;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import base.BaseViewModel;
import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MovieCategory;
import app.viewmodel.AppViewModelFactory;
import prefs.AppPreferences;
import app.store.ForwardingStore;

import java.util.Collections;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class MoviesActivity extends BaseActivity implements MoviesHost {

    /**
     * Must be assigned before createViewModel runs, because ViewModelProvider builds
     * MoviesViewModel through it.
     */
    public AppViewModelFactory viewModelFactory;
    public MoviesViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_movies;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // ViewModelProvider keeps one instance per activity scope, so a recreated activity gets
        // the same view model back.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MoviesViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setNavigator(this);
        // Load the movie categories
        MoviesViewModel model = viewModel;
        model.setLoading(true);
        model.setLoading(true);
        ForwardingStore store = model.store;
        // The key pair "all" and "movie_categories" matches the one stamped by
        // onMovieCategoriesDataReceived after a successful parse.
        if (store.accountStore.isUpdateRequired("all", "movie_categories")) {
            model.setLoading(true);
            new Thread(new CategoryTask(8, model)).start();
        } else {
            CompositeDisposable disposables = model.disposables;
            Observable categoriesObservable = store.contentRepository.hasNoMovieCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AppPreferences.uiScheduler());
            MoviesResultConsumer onNext = new MoviesResultConsumer(model, 1);
            MoviesResultConsumer onError = new MoviesResultConsumer(model, 2);
            // The two MoviesResultConsumer kinds handle next and error. Completion and
            // subscription use empty callbacks, and the observer is kept in disposables so it can
            // be disposed with the model's other subscriptions.
            LambdaObserver observer = new LambdaObserver(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            categoriesObservable.subscribe(observer);
            disposables.add(observer);
        }
        // After recreation, FragmentManager restores the existing fragment, so a second replace
        // would only build a new copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, isTvDevice() ? new TvMoviesFragment() : new GridMoviesFragment());
            fragmentTransaction.commit();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // findFragmentById can return null before the commit above has run; the cast assumes the
        // container holds a BaseMoviesFragment.
        BaseMoviesFragment frag = (BaseMoviesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Reorder mode: the D-pad moves the selected category
        if (frag != null && event.getAction() == KeyEvent.ACTION_DOWN && frag.reorderMode) {
            int keyCode = event.getKeyCode();
            if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
                // For example, a held position of 3 swaps rows 3 and 2, becomes 2 and selects row
                // 2. At position 0, Up is consumed and nothing moves.
                if (frag.reorderPosition > 0) {
                    if (frag.categoriesAdapter.items == null || frag.categoriesAdapter.items.isEmpty()) {
                        return true;
                    }
                    List<MovieCategory> items = frag.categoriesAdapter.items;
                    if (items != null && frag.reorderPosition < items.size()) {
                        Collections.swap(items, frag.reorderPosition, frag.reorderPosition - 1);
                        frag.reorderPosition--;
                        frag.categoriesAdapter.items = items;
                        frag.categoriesAdapter.notifyDataSetChanged();
                        frag.listView.setSelection(frag.reorderPosition);
                    }
                }
                // Returning true even when nothing moved keeps the key from reaching normal focus
                // navigation.
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                if (frag.categoriesAdapter.items == null || frag.categoriesAdapter.items.isEmpty()) {
                    return true;
                }
                List<MovieCategory> items = frag.categoriesAdapter.items;
                // Down works only above the last row: with 5 categories, position 1 swaps with 2,
                // but position 4 stays put.
                if (items != null && frag.reorderPosition >= 0 && frag.reorderPosition < items.size() - 1) {
                    Collections.swap(items, frag.reorderPosition, frag.reorderPosition + 1);
                    frag.reorderPosition++;
                    frag.categoriesAdapter.items = items;
                    frag.categoriesAdapter.notifyDataSetChanged();
                    frag.listView.setSelection(frag.reorderPosition);
                }
                return true;
            } else if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
                // Enter or center passes true to confirmCategoryMove, and Back passes false.
                frag.confirmCategoryMove(true);
                return true;
            } else if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                frag.confirmCategoryMove(false);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
