/*
 * run casts viewModel according to kind, builds the store's request JSON for that mode with the
 * id, and calls the matching load on the current thread, which the caller chooses. Kind 18 needs a
 * MovieInfoViewModel and kind 23 a SeriesInfoViewModel; any other kind does nothing.
 */
package tasks;

import com.britetro.aromatv.ui.movie_info.MovieInfoViewModel;
import com.britetro.aromatv.ui.series_info.SeriesInfoViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/** Info loads started on their own thread, picked by kind. */
public final class ViewModelTask implements Runnable {
    public final Object viewModel;
    public final int kind;
    public final String id;

    public ViewModelTask(Object viewModel, int kind, String id) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.id = id;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                MovieInfoViewModel vm = (MovieInfoViewModel) viewModel;
                JSONObject json = vm.store.buildModeJson("movie_info");
                try {
                    json.put("id", id);
                } catch (JSONException e) {
                    // A failed put is printed and the load still runs, without the id.
                    e.printStackTrace();
                }
                vm.loadMovieInfoData(json.toString());
                return;
            }
            case 23: {
                SeriesInfoViewModel vm = (SeriesInfoViewModel) viewModel;
                JSONObject json = vm.store.buildModeJson("series_info");
                try {
                    json.put("id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                vm.loadSeriesInfoData(json.toString());
                return;
            }
        }
    }
}
