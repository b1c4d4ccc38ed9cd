/*
 * run builds the request JSON for the channel from the store and hands it to the view model on a
 * background thread. The fragment's view model is read when run executes, not when the task is
 * built.
 */
package tasks;

import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.ui.live.BaseLiveFragment;
import com.britetro.aromatv.ui.live.LiveViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posted 1.5 s after a channel with EPG starts: asks the native layer for the channel's short EPG
 * on a new thread; the answer reaches the banner through the view model's epgData.
 */
public final class EpgUpdateTask implements Runnable {
    public final BaseLiveFragment fragment;
    public final int id;
    public final LiveStream stream;

    public EpgUpdateTask(BaseLiveFragment fragment, int id, LiveStream stream) {
        this.fragment = fragment;
        this.id = id;
        this.stream = stream;
    }

    @Override
    public void run() {
        LiveViewModel vm = fragment.viewModel;
        JSONObject json = vm.store.buildModeJson("short_epg");
        try {
            // If put throws, the stack trace is printed and the request still goes out, without
            // stream_id.
            json.put("stream_id", stream.getChannelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new thread is started on each run and none is reused. json is serialized on that
        // thread, possibly after run has returned.
        new Thread(() -> vm.loadLiveEPGData(json.toString())).start();
    }
}
