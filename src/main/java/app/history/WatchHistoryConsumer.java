/*
 * Receives the result of WatchHistoryViewModel.load, either publishing the loaded list to
 * historyLiveData or only clearing the loading flag on an error.
 */
package app.history;

import io.reactivex.functions.Consumer;

import com.britetro.aromatv.data.model.WatchHistory;

import java.util.List;

public final class WatchHistoryConsumer implements Consumer {
    // 0 handles the loaded list, any other value handles the error
    public final int type;
    public final WatchHistoryViewModel viewModel;

    public WatchHistoryConsumer(WatchHistoryViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                List<WatchHistory> list = (List) obj;
                WatchHistoryViewModel watchHistoryViewModel = this.viewModel;
                // A null list publishes nothing and also skips setLoading, so the loading flag
                // keeps its value.
                if (list != null) {
                    watchHistoryViewModel.historyLiveData.setValue(list);
                    watchHistoryViewModel.setLoading(false);
                }
                return;
            }
            default:
                // The error itself is dropped, and historyLiveData keeps whatever list it held
                // before.
                this.viewModel.setLoading(false);
                return;
        }
    }
}
