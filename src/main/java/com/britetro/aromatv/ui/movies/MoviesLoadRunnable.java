/*
 * Builds a movie request on whatever thread runs it and passes it to the view model as a JSON
 * string. Type 0 asks for one category's movie list; every other type runs a search, using the
 * catId field as the search text. Both start from the store's auth JSON.
 */
package com.britetro.aromatv.ui.movies;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoviesLoadRunnable implements Runnable {
    public final int type;
    public final MoviesViewModel viewModel;
    public final String catId;

    public MoviesLoadRunnable(MoviesViewModel viewModel, String catId, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.catId = catId;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                String catId = this.catId;
                MoviesViewModel vm = viewModel;
                JSONObject json = vm.store.buildAuthJson();
                try {
                    json.put("mode", "movies_list");
                    json.put("catid", catId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                vm.loadMoviesData(json.toString());
            }
            default -> {
                String query = this.catId;
                MoviesViewModel vm = viewModel;
                JSONObject json = vm.store.buildAuthJson();
                try {
                    json.put("search", query);
                    json.put("mode", "search_movies");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                vm.loadMoviesData(json.toString());
            }
        }
    }
}
