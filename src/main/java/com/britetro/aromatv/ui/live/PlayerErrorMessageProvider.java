/*
 * Supplies the player view with the text it shows for a failed playback: a formatted string
 * resource built from the exception's code name.
 */
package com.britetro.aromatv.ui.live;

import android.util.Pair;

import androidx.media3.common.ErrorMessageProvider;
import androidx.media3.common.PlaybackException;

import com.britetro.aromatv.R;

/**
 * The text the player view shows when playback fails.
 */
public final class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {
    public final BaseLiveFragment fragment;

    public PlayerErrorMessageProvider(BaseLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Pair<Integer, String> getErrorMessage(PlaybackException error) {
        // The first element of the pair is the integer code, here always 0. The text fills
        // live_playback_error with the exception's code name.
        return Pair.create(0, fragment.getString(R.string.live_playback_error, error.getErrorCodeName()));
    }
}
