/*
 * RxJava consumer whose type chooses the reaction to a view model result. Types 0, 2, 4 and any
 * unlisted type only clear loading. Type 1 decides between a background refresh and a stored
 * fetch, type 3 publishes movies, and type 5 publishes categories and drives the current fragment
 * to its first category.
 */
package com.britetro.aromatv.ui.movies;

import app.adapter.CategoryAdapter;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MovieCategory;

import java.util.List;

public final class MoviesResultConsumer implements io.reactivex.functions.Consumer {
    public final int type;
    public final MoviesViewModel viewModel;

    public MoviesResultConsumer(MoviesViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object t) {
        switch (type) {
            case 0 -> {
                this.viewModel.setLoading(false);
            }
            case 1 -> {
                // True starts a CategoryTask thread with the view model and keeps loading on;
                // false calls fetchCategories straight away.
                Boolean isEmpty = (Boolean) t;
                MoviesViewModel vm = this.viewModel;
                if (isEmpty) {
                    vm.setLoading(true);
                    Thread thread = new Thread(new CategoryTask(8, vm));
                    thread.start();
                } else {
                    vm.fetchCategories();
                }
            }
            case 2 -> {
                this.viewModel.setLoading(false);
            }
            case 3 -> {
                List items = (List) t;
                MoviesViewModel vm = this.viewModel;
                // A null list leaves moviesData unchanged. Loading is cleared either way.
                if (items != null) {
                    vm.moviesData.setValue(items);
                }
                vm.setLoading(false);
            }
            case 4 -> {
                this.viewModel.setLoading(false);
            }
            case 5 -> {
                List<MovieCategory> categories = (List) t;
                MoviesViewModel vm = this.viewModel;
                if (categories != null && !categories.isEmpty()) {
                    vm.categoriesData.setValue(categories);
                    // The fragment is looked up in the fragment_container slot through the
                    // navigator, which this line casts to MoviesActivity; with no fragment there,
                    // only categoriesData is updated.
                    BaseMoviesFragment fragment = (BaseMoviesFragment) ((MoviesActivity) vm.navigator.get()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null) {
                        fragment.listView.setSelection(0);
                        fragment.listView.smoothScrollToPosition(0);
                        fragment.selectedIndex = 0;
                        CategoryAdapter adapter = fragment.categoriesAdapter;
                        // The first category comes from the fragment's adapter, not from the list
                        // just received.
                        MovieCategory category = adapter.getMovieCategory(0);
                        fragment.selectedCategory = category;
                        String catId = category.getCatId();
                        fragment.viewModel.loadMovies(catId);
                        MoviesViewModel model = fragment.viewModel;
                        // A CategoryListObserver of type 1 is registered on moviesData for the
                        // fragment's view lifecycle each time this branch runs.
                        model.moviesData.observe(fragment.getViewLifecycleOwner(),
                                new CategoryListObserver(fragment, 1));
                    }
                    vm.setLoading(false);
                } else {
                    vm.setLoading(false);
                }
            }
            default -> {
                this.viewModel.setLoading(false);
            }
        }
    }
}
