/*
 * TV layout of the series screen, using a leanback VerticalGridView as the series list. The grid
 * is found and given its column count from ScreenUtils before the parent's onViewCreated. It is
 * returned from getSeriesRecycler, so the parent attaches the series adapter to it.
 */
package com.britetro.aromatv.ui.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

import util.ScreenUtils;

public class TvSeriesFragment extends AbstractSeriesFragment {

    public VerticalGridView tvSeriesGrid;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_series_tv, container, false);
    }

    @Override
    public final void onViewCreated(View view,
                        Bundle savedInstanceState) {

        // Must be set before super.onViewCreated, which reads it through getSeriesRecycler.
        tvSeriesGrid = view.findViewById(R.id.rv_series);

        int spanCount = ScreenUtils.getColumnCount(requireActivity());
        // The column count is set before super.onViewCreated attaches the adapter.
        tvSeriesGrid.setNumColumns(spanCount);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final RecyclerView getSeriesRecycler() {
        return tvSeriesGrid;
    }
}
