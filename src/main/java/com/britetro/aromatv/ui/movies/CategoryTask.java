/*
 * Runnable for the category screens. The kind picks both what target must be (a fragment or a view
 * model) and the job. The job is either re-reading the categories through the view model or
 * downloading them with a request JSON built by the store.
 */
package com.britetro.aromatv.ui.movies;

import com.britetro.aromatv.ui.series.AbstractSeriesFragment;
import com.britetro.aromatv.ui.series.SeriesViewModel;

/** Background and delayed jobs of the category screens, picked by kind. */
public final class CategoryTask implements Runnable {
    public final int kind;
    public final Object target;

    public CategoryTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // The target's type must match the kind, or the cast throws ClassCastException; unknown
        // kinds do nothing.
        switch (kind) {
            case 7: // re-read the movie categories in their saved order
                ((BaseMoviesFragment) target).viewModel.fetchCategories();
                return;
            case 8: { // download the movie categories
                MoviesViewModel vm = (MoviesViewModel) target;
                // The store's mode JSON for "movie_categories" is serialised to a string and
                // passed as the request data.
                vm.loadMovieCategoriesData(vm.store.buildModeJson("movie_categories").toString());
                return;
            }
            case 9: // re-read the series categories in their saved order
                ((AbstractSeriesFragment) target).viewModel.loadCategories();
                return;
            case 10: { // download the series categories
                SeriesViewModel vm = (SeriesViewModel) target;
                // Same as kind 8, with the "series_categories" mode and the series view model.
                vm.loadSeriesCategoriesData(vm.store.buildModeJson("series_categories").toString());
                return;
            }
        }
    }
}
