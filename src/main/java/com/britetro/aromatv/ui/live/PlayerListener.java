/*
 * Player.Listener for the live screen. It stores the latest Tracks in the fragment. On a parsing
 * failure it moves the fragment's mimeTypeIndex on by one and reloads the stream with that forced
 * type.
 */
package com.britetro.aromatv.ui.live;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

/**
 * Player events of the live screen: keeps the current tracks, and when a stream cannot be parsed
 * plays it again with the next forced format (none, then HLS, then DASH).
 */
public final class PlayerListener implements Player.Listener {
    public final BaseLiveFragment fragment;

    public PlayerListener(BaseLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        fragment.tracks = tracks;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Media3 parsing error codes lie in the 3000s, so errorCode/1000 == 3 selects them. With
        // three entries, index 0 goes to 1 and then 2, and then retrying stops.
        if (error.errorCode / 1000 == 3 && fragment.mimeTypeIndex < BaseLiveFragment.mimeTypes.length - 1) {
            BaseLiveFragment.reloadWithMimeType(fragment, BaseLiveFragment.mimeTypes[++fragment.mimeTypeIndex]);
        }
    }
}
