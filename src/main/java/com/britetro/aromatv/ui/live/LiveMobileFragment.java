package com.britetro.aromatv.ui.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

/**
 * Phone variant: only the inflated layout differs from the base.
 */
public class LiveMobileFragment extends BaseLiveFragment {
    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_mobile, container, false);
    }
}
