package com.britetro.aromatv.ui.home;

import adapter.HistoryClickListener;
import app.adapter.MediaAdapter;
import app.adapter.MenuAdapter;
import app.adapter.MovieClickListener;
import adapter.SectionAdapter;
import app.adapter.SeriesClickListener;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.x0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e_2;
import androidx.recyclerview.widget.n0_2;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MenuItem;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;

import extras.CreationParams;

import fragment.ListHostContract;

import host.HostActivity;

import provider.ViewModelLookup;

import reflect.ClassRef;
import reflect.ClassRefs;

import java.util.ArrayList;

/**
 * Shared home screen for mobile and TV. Subclasses must set their list view before calling
 * onViewCreated here, because it calls getRecyclerView.
 */
public abstract class BaseHomeFragment extends ListHostContract implements MovieClickListener, SeriesClickListener, HistoryClickListener {

    public HomeViewModel viewModel;

    public MenuAdapter menuAdapter;
    public MediaAdapter movieAdapter;
    public MediaAdapter seriesAdapter;
    public SectionAdapter trendsAdapter;
    public MediaAdapter historyAdapter;
    public e_2 concatAdapter;

    public SectionAdapter moviesSection, seriesSection, historySection, trendsSection;

    public abstract RecyclerView getRecyclerView();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Shared view model, keyed by the class name in the activity's store
        HostActivity activity = requireActivity();
        x0_2 viewModelStore = activity.getStore();
        v0_2 factory = activity.getDefaultFactory();
        CreationParams extras = activity.getDefaultExtras();
        ViewModelLookup lookup = new ViewModelLookup(viewModelStore, factory, extras);
        ClassRef modelClass = ClassRefs.of(HomeViewModel.class);
        String className = modelClass.qualifiedName();
        // Local and anonymous classes have no qualified name to build the key from.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the default provider key form, so it matches a HomeViewModel stored in the
        // activity's store under that key.
        viewModel = (HomeViewModel) lookup.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        Context context = requireContext();
        // The cast assumes the host is HomeActivity.
        boolean isMobile = !((HomeActivity) requireActivity()).isTvDevice();
        MenuAdapter menu = new MenuAdapter();
        menu.context = context;
        menu.listener = this;
        menu.isMobile = isMobile;
        // The menu order is fixed: live, movies, shows, favourites, continue watching, settings.
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(context.getString(R.string.live), R.drawable.tv, MenuItem.MenuType.LIVE));
        items.add(new MenuItem(context.getString(R.string.movies), R.drawable.movies, MenuItem.MenuType.MOVIES));
        items.add(new MenuItem(context.getString(R.string.shows), R.drawable.series, MenuItem.MenuType.SERIES));
        items.add(new MenuItem(context.getString(R.string.favourites), R.drawable.favorite, MenuItem.MenuType.FAVOURITES));
        items.add(new MenuItem(context.getString(R.string.continue_watching), R.drawable.my_list, MenuItem.MenuType.CONTINUE_WATCHING));
        items.add(new MenuItem(context.getString(R.string.settings), R.drawable.user_settings, MenuItem.MenuType.SETTINGS));
        menu.items = items;
        menuAdapter = menu;

        movieAdapter = new MediaAdapter(requireContext(), (MovieClickListener) this);
        seriesAdapter = new MediaAdapter(requireContext(), (SeriesClickListener) this);
        Context trendsContext = requireContext();
        SectionAdapter trends = new SectionAdapter(2);
        trends.context = trendsContext;
        trends.listener = this;
        trendsAdapter = trends;
        historyAdapter = new MediaAdapter(requireContext(), (HistoryClickListener) this);

        // Starts empty. The menu is inserted first at 0, so the section positions 1 and 2 in
        // HomeSectionObserver count from after it.
        concatAdapter = new e_2(new n0_2[0]);
        getRecyclerView().setAdapter(concatAdapter);

        // The menu section has an empty title.
        SectionAdapter menuSection = new SectionAdapter(requireContext(), "", menuAdapter);
        concatAdapter.a.a(0, menuSection);

        // Section codes 0 to 3 must match the cases in HomeSectionObserver.
        viewModel.moviesLiveData.e(getViewLifecycleOwner(), new HomeSectionObserver(this, 0));
        viewModel.seriesLiveData.e(getViewLifecycleOwner(), new HomeSectionObserver(this, 1));
        viewModel.pendingLiveData.e(getViewLifecycleOwner(), new HomeSectionObserver(this, 2));
        viewModel.trendsLiveData.e(getViewLifecycleOwner(), new HomeSectionObserver(this, 3));
    }

    @Override
    public final void onItemClick(int position, View view) {
        Series selected = (Series) seriesAdapter.items.get(position);
        Intent intent2 = new Intent(requireContext(), SeriesInfoActivity.class);
        intent2.putExtra("id", selected.getId());

        // The clicked item view must contain iv_poster, which is the shared element of the
        // transition.
        Bundle bundle = ActivityOptions
                .makeSceneTransitionAnimation(requireActivity(),
                        view.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster)).toBundle();
        startActivity(intent2, bundle);
    }

    @Override
    public final void onItemClick2(int position, View view) {
        Movie selected = (Movie) movieAdapter.items.get(position);
        Intent intent2 = new Intent(requireContext(), MovieInfoActivity.class);
        intent2.putExtra("id", selected.getId());

        Bundle bundle = ActivityOptions
                .makeSceneTransitionAnimation(requireActivity(),
                        view.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster)).toBundle();
        startActivity(intent2, bundle);
    }

    @Override
    public final void onHistoryClick(int position, View view) {
        WatchHistory selected = (WatchHistory) historyAdapter.items.get(position);

        Intent intent2;

        // Only "item_group_movie_stream" opens movie info. Any other content type opens series
        // info.
        if (selected.getContentType().equals("item_group_movie_stream")) {
            intent2 = new Intent(requireContext(), MovieInfoActivity.class);
        } else {
            intent2 = new Intent(requireContext(), SeriesInfoActivity.class);
        }

        // Passes the content id, not the id of the history entry.
        intent2.putExtra("id", selected.getContentId());

        Bundle bundle = ActivityOptions
                .makeSceneTransitionAnimation(requireActivity(),
                        view.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster)).toBundle();
        startActivity(intent2, bundle);
    }

}
