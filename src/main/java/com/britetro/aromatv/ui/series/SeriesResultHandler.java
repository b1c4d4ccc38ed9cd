/*
 * Reacts to RxJava results for the series screen, with mode choosing what the result means. Mode 0
 * takes a category list: it publishes it, selects the first category in the fragment found in the
 * activity's container, requests that category's series and starts observing seriesData. Mode 2
 * publishes a series list, and mode 4 takes a Boolean that picks between a background CategoryTask
 * and loadCategories. Every other mode only clears the loading state.
 */
package com.britetro.aromatv.ui.series;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.movies.CategoryTask;

import java.util.List;

public final class SeriesResultHandler implements io.reactivex.functions.Consumer {
public final int mode;
public final SeriesViewModel viewModel;

    public SeriesResultHandler(SeriesViewModel seriesViewModel, int mode) {
        this.mode = mode;
        this.viewModel = seriesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                SeriesViewModel viewModel = this.viewModel;
                // A null or empty category list only ends the loading state.
                if (list != null && !list.isEmpty()) {
                    viewModel.categoriesData.setValue(list);
                    // The navigator is cast to SeriesActivity, and the fragment is looked up in
                    // its fragment_container.
                    AbstractSeriesFragment fragment = (AbstractSeriesFragment) ((SeriesActivity) viewModel.navigator.get()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null) {
                        fragment.categoryList.setSelection(0);
                        fragment.categoryList.smoothScrollToPosition(0);
                        fragment.selectedPosition = 0;
                        // The first category in the adapter becomes selected, and its series are
                        // requested right away.
                        SeriesCategory category = fragment.categoryAdapter.getSeriesCategory(0);
                        fragment.selectedCategory = category;
                        fragment.viewModel.loadSeriesByCategory(category.getCatId());
                        // Series updates are observed only after the first category data arrives.
                        fragment.viewModel.seriesData.observe(fragment.getViewLifecycleOwner(), new SeriesObserver(fragment, 1));
                    }
                    // Loading is cleared whether or not a fragment was found.
                    viewModel.setLoading(false);
                } else {
                    viewModel.setLoading(false);
                }
                return;
            case 1:
                this.viewModel.setLoading(false);
                return;
            case 2:
                List seriesList = (List) obj;
                SeriesViewModel model = this.viewModel;
                // A null series list keeps the previous series.
                if (seriesList != null) {
                    model.seriesData.setValue(seriesList);
                }
                model.setLoading(false);
                return;
            case 3:
                this.viewModel.setLoading(false);
                return;
            case 4:
                Boolean isEmpty = (Boolean) obj;
                SeriesViewModel seriesViewModel = this.viewModel;
                // True sets loading and runs CategoryTask on a new thread; false asks the view
                // model to load categories directly.
                if (isEmpty.booleanValue()) {
                    seriesViewModel.setLoading(true);
                    new Thread(new CategoryTask(10, seriesViewModel)).start();
                    return;
                } else {
                    seriesViewModel.loadCategories();
                    return;
                }
            case 5:
                this.viewModel.setLoading(false);
                return;
            default:
                this.viewModel.setLoading(false);
                return;
        }
    }
}
