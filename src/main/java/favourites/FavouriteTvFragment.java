/*
 * TV variant of the favourites grid: the leanback VerticalGridView lays out its own items, so the
 * column count goes to it directly rather than through a layout manager.
 */
package favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

import util.ScreenUtils;

/** TV favourites: a leanback grid. */
public class FavouriteTvFragment extends FavouriteFragment {
    public VerticalGridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_favourite_tv, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        gridView = view.findViewById(R.id.rv_favourites);
        gridView.setNumColumns(ScreenUtils.getColumnCount(requireActivity()));
        // Called last because the base class reads gridView through getRecyclerView;
        // VerticalGridView is a RecyclerView, so it can be returned as one.
        super.onViewCreated(view, bundle);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return gridView;
    }
}
