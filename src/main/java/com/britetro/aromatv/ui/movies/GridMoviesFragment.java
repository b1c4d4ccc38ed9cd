/*
 * Phone-layout movie screen: inflates the mobile layout, gives its rv_movies grid a
 * GridLayoutManager with a column count from ScreenUtils, and hands that grid to the base class
 * through getRecyclerView.
 */
package com.britetro.aromatv.ui.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

import util.ScreenUtils;

public class GridMoviesFragment extends BaseMoviesFragment {

    public RecyclerView movieGrid;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_movies_mobile,
                container,
                false
        );
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Must be assigned before super.onViewCreated, which reads it through getRecyclerView and attaches the
        // adapter.
        movieGrid = view.findViewById(R.id.rv_movies);

        // The column count is read from the activity each time the view is created.
        int columns = ScreenUtils.getColumnCount(requireActivity());

        movieGrid.setLayoutManager(
                new GridLayoutManager(requireContext(), columns)
        );

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        // Null until onViewCreated has assigned the grid.
        return movieGrid;
    }
}
