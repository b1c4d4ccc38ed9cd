/*
 * Builds a series request as JSON and passes it as a string to the view model's loadSeriesData.
 * Each request starts from the store's buildAuthJson object. Mode 0 adds the search text and
 * "search_series"; any other mode adds "series_list" and the category id. A JSONException is
 * printed, and the request is still sent with whatever fields were added.
 */
package com.britetro.aromatv.ui.series;

import org.json.JSONException;
import org.json.JSONObject;

// Mode 0 searches series by text; any other mode lists the series of a category
public final class SeriesLoadTask implements Runnable {
public final int mode;
public final SeriesViewModel viewModel;
/**
 * Carries the search text in mode 0 and the category id in every other mode.
 */
public final String categoryId;

    public SeriesLoadTask(SeriesViewModel viewModel, String categoryId, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.categoryId = categoryId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // In search mode the categoryId field holds the query text.
                String query = categoryId;
                SeriesViewModel viewModel = this.viewModel;
                JSONObject searchJson = viewModel.store.buildAuthJson();
                try {
                    searchJson.put("search", query);
                    searchJson.put("mode", "search_series");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewModel.loadSeriesData(searchJson.toString());
                return;
            default:
                String categoryId = this.categoryId;
                SeriesViewModel model = this.viewModel;
                JSONObject listJson = model.store.buildAuthJson();
                try {
                    listJson.put("mode", "series_list");
                    // The category id goes under the "catid" key.
                    listJson.put("catid", categoryId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                model.loadSeriesData(listJson.toString());
                return;
        }
    }
}
