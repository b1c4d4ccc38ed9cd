/*
 * One observer class serves three LiveData feeds of BaseLiveFragment, chosen by the type given at
 * construction: 1 fills the now and next programme lines, 0 fills the channel list, and any other
 * value fills the category list. It writes straight into the fragment's adapters, views and
 * selection fields. On the first channel delivery it starts playback of the last saved channel. It
 * also listens to the PlayerView controller, keeping the fragment's isControllerVisible flag
 * current; the activity's key and back handling read that flag.
 */
package com.britetro.aromatv.ui.live;

import android.util.Base64;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.media3.ui.PlayerView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.epg.LiveShortEpgResponse;

import java.util.List;

public final class LiveFragmentObserver implements Observer, PlayerView.ControllerVisibilityListener {

    /**
     * Picks the branch in onChanged: 1 is the EPG, 0 is channels, and any other value is
     * categories.
     */
    public final int type;

    public final BaseLiveFragment fragment;

    public LiveFragmentObserver(BaseLiveFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {

        switch (this.type) {
            case 1:
                // Current and next programme of the channel
                LiveShortEpgResponse response = (LiveShortEpgResponse) data;
                // Null listings leave both programme lines unchanged.
                if (response.getEpgListings() != null) {
                    // Each row has its own try block, so a bad first entry does not stop the
                    // second from being shown; an exception leaves that line's previous text in
                    // place.
                    try {
                        if (response.getEpgListings().size() > 0) {
                            String startTime = fragment.formatTime(response.getEpgListings().get(0).getStartTimestamp());
                            String endTime = fragment.formatTime(response.getEpgListings().get(0).getStopTimestamp());
                            // Titles arrive Base64-encoded and are decoded into a String with the
                            // platform default charset before display.
                            String title = new String(Base64.decode(response.getEpgListings().get(0).getTitle(), Base64.DEFAULT));
                            fragment.epgNowView.setText(fragment.getString(R.string.show_now) + " " + startTime + " - " + endTime + ":- " + title);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (response.getEpgListings().size() >= 2) {
                            String startTime = fragment.formatTime(response.getEpgListings().get(1).getStartTimestamp());
                            String endTime = fragment.formatTime(response.getEpgListings().get(1).getStopTimestamp());
                            String title = new String(Base64.decode(response.getEpgListings().get(1).getTitle(), Base64.DEFAULT));
                            fragment.epgNextView.setText(fragment.getString(R.string.show_next) + " " + startTime + " - " + endTime + " :- " + title);
                        }
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                // The list replaces the adapter's items even when it is null, before the selection
                // is restored.
                List<LiveCategory> categories = (List<LiveCategory>) data;
                fragment.packageAdapter.items = categories;
                fragment.packageAdapter.notifyDataSetChanged();

                // A pending selectedCategoryId wins over categoryIndex and is cleared on its first
                // match; if no category matches, it stays set for the next delivery and
                // categoryIndex is left as is.
                if (fragment.selectedCategoryId != null && categories != null) {
                    for (int foundIndex = 0; foundIndex < categories.size(); foundIndex++) {
                        if (categories.get(foundIndex).getId().equals(fragment.selectedCategoryId)) {
                            fragment.categoryIndex = foundIndex;
                            fragment.packageList.setSelection(foundIndex);
                            fragment.selectedCategoryId = null;
                            break;
                        }
                    }
                } else if (fragment.categoryIndex >= 0 && categories != null && fragment.categoryIndex < categories.size()) {
                    fragment.packageList.setSelection(fragment.categoryIndex);
                }

                break;
            case 0:

                List<LiveStream> streams = (List<LiveStream>) data;

                // A null list keeps the old channels but still runs the focus and first-load steps
                // below.
                if (streams != null) {
                    fragment.channelAdapter.items = streams;
                    fragment.channelAdapter.notifyDataSetChanged();
                    // After a search pick the focus follows the picked channel into its category.
                    for (int i = 0; fragment.searchPickId != null && i < streams.size(); i++) {
                        if (fragment.searchPickId.equals(streams.get(i).getChannelId())) fragment.channelFocusIndex = i;
                    }
                    fragment.searchPickId = null;
                }

                fragment.channelList.requestFocus();
                // The list's own selection goes back to the top on every delivery, independent of
                // channelFocusIndex.
                fragment.channelList.setSelection(0);
                fragment.channelList.setSelectionAfterHeaderView();
                fragment.channelList.setNextFocusLeftId(R.id.rv_packages);
                // Only the first delivery restores the last channel played. A saved position
                // outside the list falls back to 0.
                if (fragment.isFirstLoad) {
                    // For example, a saved position of 12 with 10 channels becomes 0.
                    fragment.channelFocusIndex = fragment.viewModel.store.accountStore.getLastChannelPosition();
                    if (fragment.channelFocusIndex < 0 || fragment.channelFocusIndex >= fragment.channelAdapter.getCount()) {
                        fragment.channelFocusIndex = 0;
                    }
                    fragment.playStream(fragment.channelFocusIndex);
                    fragment.isFirstLoad = false;
                }
                break;
        }
    }

    /**
     * Keeping this flag current lets the activity's Back and Left/Right handling decide whether to
     * hide or show the controller.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        // This flag follows the player controller's visibility.
        fragment.isControllerVisible = visibility == View.VISIBLE;
    }

}
