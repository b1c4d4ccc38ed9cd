/*
 * Handles clicks on the series screen: action 0 toggles whether the series is a favourite, and any
 * other value opens the trailer. Both paths reach the hosting SeriesInfoActivity through the
 * fragment's view model navigator. The toggle acts on whichever SeriesInfoFragment sits in
 * fragment_container, which need not be the one passed in. It does nothing when that fragment or
 * its id is null.
 */
package series;

import android.content.Intent;
import android.view.View;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.series.SeriesInfoResponse;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;
import com.britetro.aromatv.ui.youtube.YouTubePlayerActivity;

public final class SeriesInfoClickListener implements View.OnClickListener {
    public final int action;
    public final SeriesInfoFragment fragment;

    public SeriesInfoClickListener(SeriesInfoFragment seriesInfoFragment, int action) {
        this.action = action;
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SeriesInfoFragment seriesInfoFragment = (SeriesInfoFragment) ((SeriesInfoActivity) this.fragment.viewModel.navigator.get()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (seriesInfoFragment != null) {
                    String seriesId = seriesInfoFragment.id;
                    if (seriesId != null) {
                        // The repository's state picks the direction: a favourite is sent
                        // item_action_false and the button then offers to add; otherwise
                        // item_action_true is sent and the button offers to remove.
                        if (seriesInfoFragment.viewModel.store.contentRepository.isSeriesFavourite(seriesId)) {
                            seriesInfoFragment.viewModel.updateItemAction(seriesInfoFragment.id, "item_group_series_stream", "item_type_favourite", "item_action_false");
                            seriesInfoFragment.favButton.setText(seriesInfoFragment.getString(R.string.add_fav));
                            return;
                        } else {
                            seriesInfoFragment.viewModel.updateItemAction(seriesInfoFragment.id, "item_group_series_stream", "item_type_favourite", "item_action_true");
                            seriesInfoFragment.favButton.setText(seriesInfoFragment.getString(R.string.remove_fav));
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                SeriesInfoActivity seriesInfoActivity = (SeriesInfoActivity) this.fragment.viewModel.navigator.get();
                // The trailer link comes from the activity's own view model; until the series info
                // arrives the value is null and the click is ignored.
                SeriesInfoResponse seriesInfoResponse = (SeriesInfoResponse) seriesInfoActivity.viewModel.seriesInfoData.getValue();
                if (seriesInfoResponse != null) {
                    Intent intent = new Intent(seriesInfoActivity, YouTubePlayerActivity.class);
                    intent.putExtra("trailer_link", seriesInfoResponse.getInfo().getTrailer());
                    seriesInfoActivity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
