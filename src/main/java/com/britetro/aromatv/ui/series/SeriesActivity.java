/*
 * Series screen activity. It builds SeriesViewModel from a factory, starts the category load in
 * onCreate, and places a TV or mobile series fragment in fragment_container on a fresh start.
 * While that fragment has a category reorder pending, dispatchKeyEvent takes over the D-pad to
 * move the chosen category up or down. Enter, D-pad center or Back end the reorder through the
 * fragment.
 */
package com.britetro.aromatv.ui.series;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.adapter.CategoryAdapter;

import base.BaseActivity;
import base.BaseViewModel;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.movies.CategoryTask;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import prefs.AppPreferences;

import app.viewmodel.AppViewModelFactory;

import java.util.List;

public class SeriesActivity extends BaseActivity implements SeriesHost {

    public SeriesViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_series;
    }

    /**
     * Not assigned in this class; it must be set before createViewModel runs, since the provider
     * builds SeriesViewModel with it.
     */
    public AppViewModelFactory viewModelFactory;

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(SeriesViewModel.class);
        return viewModel;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The cast expects the container to hold an AbstractSeriesFragment, which onCreate places
        // there.
        AbstractSeriesFragment fragment =
                (AbstractSeriesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment != null) {

            // Only key-down events are taken, and only while reorderPending is set; key-up events
            // and keys not handled below fall through to the default dispatch.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && fragment.reorderPending) {

                CategoryAdapter adapter =
                        fragment.categoryAdapter;

                if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) { // ↑

                    // Up swaps the moved category with the one above: with movedIndex 2, items 2
                    // and 1 trade places and movedIndex becomes 1, which is then selected in the
                    // list.
                    if (fragment.movedIndex > 0) {

                        List<SeriesCategory> items =
                                adapter.items;

                        if (!items.isEmpty() &&
                                fragment.movedIndex < items.size()) {

                            java.util.Collections.swap(
                                    items,
                                    fragment.movedIndex,
                                    fragment.movedIndex - 1
                            );

                            fragment.movedIndex--;

                            adapter.items = items;

                            adapter.notifyDataSetChanged();

                            fragment.categoryList
                                    .setSelection(
                                            fragment.movedIndex);
                        }
                    }

                    // Returned even when nothing moved, such as at index 0, so the default
                    // dispatch never sees the key during a reorder.
                    return true;
                }


                if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) { // ↓

                    List<SeriesCategory> items =
                            adapter.items;

                    if (!items.isEmpty()) {

                        // The last index cannot move down: with three items, movedIndex 2 fails
                        // the check against size - 1 and nothing changes.
                        if (fragment.movedIndex >= 0 &&
                                fragment.movedIndex <
                                        items.size() - 1) {

                            java.util.Collections.swap(
                                    items,
                                    fragment.movedIndex,
                                    fragment.movedIndex + 1
                            );

                            fragment.movedIndex++;

                            adapter.items = items;

                            adapter.notifyDataSetChanged();

                            fragment.categoryList
                                    .setSelection(
                                            fragment.movedIndex);
                        }
                    }

                    return true;
                }


                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() ||
                        KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {

                    // true saves the new order; Back below passes false to drop it.
                    fragment.finishCategoryReorder(true);

                    return true;
                }


                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {

                    fragment.finishCategoryReorder(false);

                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModel is assigned only in createViewModel, so that method must have run by this
        // point.
        viewModel.setNavigator(this);
        SeriesViewModel vm = this.viewModel;
        vm.setLoading(true);
        vm.setLoading(true);
        // A true isUpdateRequired result starts a background thread with the view model. Otherwise the
        // stored category list is read, and SeriesResultHandler types 4 and 5 take the result and
        // the error.
        boolean needsUpdate = vm.store.accountStore.isUpdateRequired("all", "series_categories");
        if (needsUpdate) {
            vm.setLoading(true);
            Thread thread = new Thread(new CategoryTask(10, vm));
            thread.start();
        } else {
            CompositeDisposable disposables = vm.disposables;
            Observable observable = vm.store.contentRepository.hasNoSeriesCategories();
            Observable scheduled = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AppPreferences.uiScheduler());
            LambdaObserver disposable = new LambdaObserver(
                    new SeriesResultHandler(vm, 4),
                    new SeriesResultHandler(vm, 5),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
            );
            scheduled.subscribe(disposable);
            // Added to the view model's disposables so it can be disposed along with the view
            // model's other subscriptions.
            disposables.add(disposable);
        }
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Fragment fragment = isTvDevice()
                    ? new TvSeriesFragment()
                    : new MobileSeriesFragment();

            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
