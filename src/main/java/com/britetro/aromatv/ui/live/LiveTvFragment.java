package com.britetro.aromatv.ui.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

/**
 * TV variant: only the inflated layout differs from the base.
 */
public class LiveTvFragment extends BaseLiveFragment {

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_tv, container, false);
    }
}
