/*
 * TV layout of the continue-watching screen, using a leanback grid sized by ScreenUtils and then
 * handing the grid to the parent fragment through getRecyclerView.
 */
package app.history;

import util.ScreenUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

public class ContinueWatchingTvFragment extends WatchHistoryFragment {
    public VerticalGridView tvRecyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_continue_watching_tv, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.tvRecyclerView = (VerticalGridView) view.findViewById(R.id.rv_continue_watching);
        // The column count goes straight onto the leanback grid, not through a GridLayoutManager
        // as on phones.
        this.tvRecyclerView.setNumColumns(ScreenUtils.getColumnCount(requireActivity()));
        // Must come after the field is set, since the parent attaches its adapter to
        // getRecyclerView's result.
        super.onViewCreated(view, bundle);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return this.tvRecyclerView;
    }
}
