package com.britetro.aromatv.ui.movie_info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

/**
 * Mobile variant: only the inflated layout differs, and it is not attached to the parent here.
 */
public class MovieInfoMobileFragment extends MovieInfoBaseFragment {

    @Override
    public View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_movie_info_mobile, viewGroup, false);
    }

}
