/*
 * Wraps one home data request as a Runnable, so HomeActivity can run each request on its own
 * thread. run picks the request by taskType and passes it the JSON built by store.buildModeJson
 * for the matching mode.
 */
package com.britetro.aromatv.ui.home;

/** Runs one of the native home data loads for HomeViewModel. */
public final class DataLoadTask implements Runnable {

    public final int taskType;
    public final HomeViewModel viewModel;

    public DataLoadTask(HomeViewModel viewModel, int taskType) {
        this.taskType = taskType;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // 0 loads latest movies and 1 loads trends; any other value loads latest series.
        switch (taskType) {
            case 0:
                viewModel.loadLatestMoviesData(viewModel.store.buildModeJson("movies_latest").toString());
                break;
            case 1:
                viewModel.loadTrendsData(viewModel.store.buildModeJson("trends").toString());
                break;
            default:
                viewModel.loadLatestSeriesData(viewModel.store.buildModeJson("series_latest").toString());
        }
    }
}
