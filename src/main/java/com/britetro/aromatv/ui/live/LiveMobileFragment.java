/*
 * Live screen variant that inflates fragment_live_mobile, without attaching it, and takes all its
 * behaviour from BaseLiveFragment.
 */
package com.britetro.aromatv.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

public class LiveMobileFragment extends BaseLiveFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_mobile, container, false);
    }
}
