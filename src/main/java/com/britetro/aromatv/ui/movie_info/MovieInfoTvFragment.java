package com.britetro.aromatv.ui.movie_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

/**
 * TV variant, used when isTvDevice() holds. Only the inflated layout differs.
 */
public class MovieInfoTvFragment extends MovieInfoBaseFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_movie_info_tv, viewGroup, false);
    }
}
