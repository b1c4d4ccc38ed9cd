/*
 * Runnable that LiveResultConsumer starts on a new thread. taskId 0 passes the "channels" mode
 * JSON to loadLiveData; any other ID passes "packages" to loadLiveCategoriesData.
 */
package com.britetro.aromatv.ui.live;

public final class LiveLoadTask implements Runnable {
    public final int taskId;
    public final LiveViewModel viewModel;

    public LiveLoadTask(LiveViewModel viewModel, int taskId) {
        this.taskId = taskId;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                viewModel.loadLiveData(viewModel.store.buildModeJson("channels").toString());
                return;
            default:
                viewModel.loadLiveCategoriesData(viewModel.store.buildModeJson("packages").toString());
        }
    }
}
