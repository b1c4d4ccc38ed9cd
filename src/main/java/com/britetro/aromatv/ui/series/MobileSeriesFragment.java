package com.britetro.aromatv.ui.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

import util.ScreenUtils;

/**
 * Phone layout, with series shown in a grid whose column count depends on the screen.
 */
public class MobileSeriesFragment extends AbstractSeriesFragment {

    /**
     * Hides the parent field of the same name. The parent's field is filled from getSeriesRecycler
     * during super.onViewCreated.
     */
    public RecyclerView seriesRecycler;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_series_mobile, container, false);
    }

    @Override
    public final RecyclerView getSeriesRecycler() {
        return seriesRecycler;
    }

    @Override
    public final void onViewCreated(View view,
                        Bundle savedInstanceState) {

        // The list is found and given its layout before super.onViewCreated attaches the adapter to it.
        seriesRecycler = (RecyclerView) view.findViewById(R.id.rv_series);

        int spanCount = ScreenUtils.getColumnCount(requireActivity());
        seriesRecycler.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));

        super.onViewCreated(view, savedInstanceState);
    }
}
