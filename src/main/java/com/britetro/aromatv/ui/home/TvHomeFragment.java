/*
 * TV home screen. It inflates fragment_home_tv and hands its leanback VerticalGridView to
 * BaseHomeFragment as the RecyclerView to fill.
 */
package com.britetro.aromatv.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

public class TvHomeFragment extends BaseHomeFragment {

    public VerticalGridView verticalGridView;

    @Override
    public final RecyclerView getRecyclerView() {
        return verticalGridView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tv, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        verticalGridView = view.findViewById(R.id.list_view);
        // One column makes the grid a single vertical list of section rows. The grid is configured
        // before super.onViewCreated, because that call attaches the adapter to this view.
        verticalGridView.setNumColumns(1);
        super.onViewCreated(view, savedInstanceState);
    }

}
