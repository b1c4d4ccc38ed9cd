/*
 * Builds the home list shared by the TV and mobile fragments. onViewCreated gets the activity's
 * HomeViewModel, fills a fixed menu, creates one adapter per content row and attaches an empty
 * ConcatAdapter to the subclass's RecyclerView with the menu section first. Four
 * HomeSectionObserver instances then insert or replace the movie, series, history and trends
 * sections as the view model's LiveData changes, working through the public adapter and section
 * fields. Clicks on row items open the movie or series info screen, with the poster as a
 * shared-element transition.
 */
package com.britetro.aromatv.ui.home;

import app.adapter.WatchHistoryClickListener;
import app.adapter.MediaAdapter;
import app.adapter.MenuAdapter;
import app.adapter.MovieClickListener;
import adapter.SectionAdapter;
import app.adapter.SeriesClickListener;
import adapter.TrendAdapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MenuItem;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

public abstract class BaseHomeFragment extends Fragment implements MovieClickListener, SeriesClickListener, WatchHistoryClickListener {

    public HomeViewModel viewModel;

    public MenuAdapter menuAdapter;
    public MediaAdapter movieAdapter;
    public MediaAdapter seriesAdapter;
    public TrendAdapter trendsAdapter;
    public MediaAdapter historyAdapter;
    public ConcatAdapter concatAdapter;

    /**
     * Each section wrapper stays null until its list first arrives. HomeSectionObserver uses these
     * fields to find, replace and position the rows in concatAdapter.
     */
    public SectionAdapter moviesSection, seriesSection, historySection, trendsSection;

    /**
     * The returned view must already exist when super.onViewCreated runs, because the adapter is
     * attached to it there.
     */
    public abstract RecyclerView getRecyclerView();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Shared view model, keyed by the class name in the activity's store
        FragmentActivity activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        // The provider uses the activity's store, so the view model outlives this fragment's view
        // and is shared with the activity.
        ViewModelProvider lookup = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        String className = modelClass.getQualifiedName();
        // A class with no qualified name cannot form the key, so the lookup is refused.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the key that ViewModelProvider.get(Class) uses. If HomeActivity has already
        // stored its HomeViewModel in the same store, this returns that same instance, so both
        // read the same LiveData.
        viewModel = lookup.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), HomeViewModel.class);

        Context context = requireContext();
        // The host must be HomeActivity; any other activity fails this cast.
        boolean isMobile = !((HomeActivity) requireActivity()).isTvDevice();
        MenuAdapter menu = new MenuAdapter();
        menu.context = context;
        menu.homeFragment = this;
        menu.mobileLayout = isMobile;
        // Menu entries in display order. Each pairs a label, an icon and the MenuType that
        // identifies it.
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(context.getString(R.string.live), R.drawable.tv, MenuItem.MenuType.LIVE));
        items.add(new MenuItem(context.getString(R.string.movies), R.drawable.movies, MenuItem.MenuType.MOVIES));
        items.add(new MenuItem(context.getString(R.string.shows), R.drawable.series, MenuItem.MenuType.SERIES));
        items.add(new MenuItem(context.getString(R.string.favourites), R.drawable.favorite, MenuItem.MenuType.FAVOURITES));
        items.add(new MenuItem(context.getString(R.string.continue_watching), R.drawable.my_list, MenuItem.MenuType.CONTINUE_WATCHING));
        items.add(new MenuItem(context.getString(R.string.settings), R.drawable.user_settings, MenuItem.MenuType.SETTINGS));
        menu.items = items;
        menuAdapter = menu;

        // One MediaAdapter class serves three rows. The cast picks which constructor overload
        // receives this fragment as its listener.
        movieAdapter = new MediaAdapter(requireContext(), (MovieClickListener) this);
        seriesAdapter = new MediaAdapter(requireContext(), (SeriesClickListener) this);
        Context trendsContext = requireContext();
        TrendAdapter trends = new TrendAdapter();
        trends.context = trendsContext;
        trends.listener = this;
        trendsAdapter = trends;
        historyAdapter = new MediaAdapter(requireContext(), (WatchHistoryClickListener) this);

        // The adapter starts empty and is attached before any section exists. Sections are added
        // by index later.
        concatAdapter = new ConcatAdapter(new Adapter[0]);
        getRecyclerView().setAdapter(concatAdapter);

        // The menu row sits at index 0 with an empty title. The section observers insert their
        // rows at index 1 or later, which relies on this.
        SectionAdapter menuSection = new SectionAdapter(requireContext(), "", menuAdapter);
        concatAdapter.addAdapter(0, menuSection);

        // The second argument picks the section: 0 movies, 1 series, 2 history, 3 trends, matching
        // the switch in HomeSectionObserver. Observing with the view lifecycle owner stops updates
        // once the view is destroyed.
        viewModel.moviesLiveData.observe(getViewLifecycleOwner(), new HomeSectionObserver(this, 0));
        viewModel.seriesLiveData.observe(getViewLifecycleOwner(), new HomeSectionObserver(this, 1));
        viewModel.historyLiveData.observe(getViewLifecycleOwner(), new HomeSectionObserver(this, 2));
        viewModel.trendsLiveData.observe(getViewLifecycleOwner(), new HomeSectionObserver(this, 3));
    }

    /**
     * Handles a series row click. The position indexes seriesAdapter.items, and that series' id
     * goes to SeriesInfoActivity as the "id" extra.
     */
    @Override
    public final void onItemClick(int position, View view) {
        Series selected = (Series) seriesAdapter.items.get(position);
        Intent intent = new Intent(requireContext(), SeriesInfoActivity.class);
        intent.putExtra("id", selected.getId());

        // The iv_poster view inside the clicked item is shared with the next screen under the
        // transition_poster name.
        Bundle bundle = ActivityOptions
                .makeSceneTransitionAnimation(requireActivity(),
                        view.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster)).toBundle();
        startActivity(intent, bundle);
    }

    @Override
    public final void onMovieClick(int position, View view) {
        // Handles a movie row click the same way, using movieAdapter and MovieInfoActivity.
        Movie selected = (Movie) movieAdapter.items.get(position);
        Intent intent = new Intent(requireContext(), MovieInfoActivity.class);
        intent.putExtra("id", selected.getId());

        Bundle bundle = ActivityOptions
                .makeSceneTransitionAnimation(requireActivity(),
                        view.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster)).toBundle();
        startActivity(intent, bundle);
    }

    @Override
    public final void onHistoryClick(int position, View view) {
        WatchHistory selected = (WatchHistory) historyAdapter.items.get(position);

        Intent intent;

        // Only this content type opens MovieInfoActivity. Every other value opens
        // SeriesInfoActivity.
        if (selected.getContentType().equals("item_group_movie_stream")) {
            intent = new Intent(requireContext(), MovieInfoActivity.class);
        } else {
            intent = new Intent(requireContext(), SeriesInfoActivity.class);
        }

        // A history entry keeps the watched content's id in its own field, and that content id is
        // what the info screens receive.
        intent.putExtra("id", selected.getContentId());

        Bundle bundle = ActivityOptions
                .makeSceneTransitionAnimation(requireActivity(),
                        view.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster)).toBundle();
        startActivity(intent, bundle);
    }

}
