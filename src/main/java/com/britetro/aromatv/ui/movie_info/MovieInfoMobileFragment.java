/*
 * Supplies the phone layout by inflating fragment_movie_info_mobile without attaching it. All
 * button wiring and data loading come from MovieInfoBaseFragment.
 */
package com.britetro.aromatv.ui.movie_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

public class MovieInfoMobileFragment extends MovieInfoBaseFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_movie_info_mobile, viewGroup, false);
    }

}
