/*
 * Phone variant: it inflates its layout and gives the RecyclerView a grid layout manager with as
 * many columns as the screen width allows. It then lets the base class attach the adapter and
 * start observing.
 */
package favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

import util.ScreenUtils;

/** Phone favourites: a grid sized by screen width. */
public class FavouriteMobileFragment extends FavouriteFragment {
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_favourite_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        recyclerView = view.findViewById(R.id.rv_favourites);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), ScreenUtils.getColumnCount(requireActivity())));
        // Must come after recyclerView is assigned, because the base class calls getRecyclerView
        // and sets the adapter on the result.
        super.onViewCreated(view, bundle);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
