/*
 * Mobile home screen. It inflates fragment_home_mobile and supplies its list_view, laid out with a
 * vertical LinearLayoutManager, as the RecyclerView that BaseHomeFragment fills.
 */
package com.britetro.aromatv.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

public class MobileHomeFragment extends BaseHomeFragment {

    public RecyclerView recyclerView;

    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_mobile, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The field must be set before super.onViewCreated, which attaches the adapter through
        // getRecyclerView(). In the reverse order the list would still be null.
        recyclerView = view.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        super.onViewCreated(view, savedInstanceState);
    }

}
