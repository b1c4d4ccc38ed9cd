/*
 * Phone layout of the continue-watching screen. It inflates its own layout and gives the list a
 * grid whose column count comes from ScreenUtils. The parent fragment then attaches the adapter,
 * toggles and observer to that list, which it gets through getRecyclerView.
 */
package app.history;

import util.ScreenUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

public class ContinueWatchingMobileFragment extends WatchHistoryFragment {
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_continue_watching_mobile, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_continue_watching);
        int columns = ScreenUtils.getColumnCount(requireActivity());
        RecyclerView grid = this.recyclerView;
        grid.setLayoutManager(new GridLayoutManager(requireContext(), columns));
        // The field must be set before this super call, because the parent's onViewCreated reads
        // the list back through getRecyclerView straight away.
        super.onViewCreated(view, bundle);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}
