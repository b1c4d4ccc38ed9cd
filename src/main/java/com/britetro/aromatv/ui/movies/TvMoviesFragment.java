/*
 * TV movie screen: inflates the TV layout, sets the VerticalGridView's column count from
 * ScreenUtils, and returns that grid from getRecyclerView for the base class to fill.
 */
package com.britetro.aromatv.ui.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

import util.ScreenUtils;

public class TvMoviesFragment extends BaseMoviesFragment {

    public VerticalGridView tvGrid;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_movies_tv,
                container,
                false
        );
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Assigned before super.onViewCreated for the same reason as in GridMoviesFragment: super.onViewCreated attaches
        // the adapter to this grid.
        tvGrid = view.findViewById(R.id.rv_movies);

        int columns = ScreenUtils.getColumnCount(requireActivity());

        // VerticalGridView takes its column count directly, so no layout manager is set here as
        // the phone version does.
        tvGrid.setNumColumns(columns);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        // VerticalGridView is a RecyclerView, so it satisfies the base contract; null before
        // onViewCreated.
        return tvGrid;
    }
}
