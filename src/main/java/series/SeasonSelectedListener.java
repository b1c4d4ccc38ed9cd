/*
 * Loads the episodes of the season chosen in an AdapterView into the fragment, using the response
 * captured at construction. Positions outside that response's season list are ignored, and
 * clearing the selection does nothing, so the shown episodes stay as they were.
 */
package series;

import android.view.View;
import android.widget.AdapterView;

import com.britetro.aromatv.data.model.Season;
import com.britetro.aromatv.data.model.series.SeriesInfoResponse;

public final class SeasonSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SeriesInfoFragment fragment;
    public final SeriesInfoResponse response;

    public SeasonSelectedListener(SeriesInfoFragment seriesInfoFragment, SeriesInfoResponse seriesInfoResponse) {
        this.fragment = seriesInfoFragment;
        this.response = seriesInfoResponse;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (position < 0 || position >= this.response.getSeasons().size()) {
            return;
        }
        this.fragment.loadEpisodes(((Season) this.response.getSeasons().get(position)).getEpisodes());
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
