/*
 * Builds the series screen shared by the phone and TV layouts: a category list, a search box and a
 * grid of series posters. The view model comes from the activity's store, so the activity and
 * other code reading it see the same instance and its LiveData. Subclasses set up their series
 * list before calling onViewCreated here, which reads it through getSeriesRecycler and attaches
 * the adapter. Category data arrives through the categoriesData observer. Tapping a poster opens
 * SeriesInfoActivity. finishCategoryReorder ends a category move, either saving every category's
 * position or reloading the stored order.
 */
package com.britetro.aromatv.ui.series;

import androidx.lifecycle.ViewModelProvider;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.MediaAdapter;
import app.adapter.SeriesClickListener;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.movies.CategoryLongClickListener;
import com.britetro.aromatv.ui.movies.CategoryTask;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.holder.TaggedHolder;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Base for the phone and TV series screens. Subclasses must have their series list ready before
 * calling onViewCreated here, because it reads it through getSeriesRecycler.
 */
public abstract class AbstractSeriesFragment extends Fragment implements SeriesClickListener {

    /**
     * Taken from the activity's store, so it holds state beyond this fragment's view;
     * SeriesResultHandler reaches this and the other public fields directly.
     */
    public SeriesViewModel viewModel;
    public SearchView searchView;
    public ListView categoryList;
    public RecyclerView seriesRecycler;
    public CategoryAdapter categoryAdapter;
    public MediaAdapter seriesAdapter;
    public SeriesCategory selectedCategory;
    public final android.os.Handler handler = new android.os.Handler();
    /**
     * Index of the chosen category in categoryList; set to 0 when categories first load and to the
     * moved row after a saved reorder.
     */
    public int selectedPosition = 0;
    public boolean reorderPending = false;
    /**
     * Index of the category being moved; -1 means no move is in progress.
     */
    public int movedIndex = -1;
    public String selectedCatId = null;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Obtain the view model from the activity's store under the default key
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // The key built from this class name matches the default key ViewModelProvider uses, so
        // the instance is the one a plain provider.get(SeriesViewModel.class) on the activity
        // would return.
        KClass modelClass = Reflection.getOrCreateKotlinClass(SeriesViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (SeriesViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), SeriesViewModel.class);


        categoryList = (ListView) view.findViewById(R.id.rv_packages);
        // Must be non-null here, because the adapter is attached to it below.
        seriesRecycler = getSeriesRecycler();
        searchView = view.findViewById(R.id.search_view);
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchText.setHintTextColor(getResources().getColor(R.color.grey_light));
        searchText.setOnClickListener(new SearchTextClickListener(this, 2));
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close_white_24dp);
        ((ImageView) searchView.findViewById(R.id.search_button)).setImageResource(R.drawable.ic_search_white);
        // Expanding the view and then clearing focus shows the text field open without it holding
        // focus when the screen appears.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new TaggedHolder(5, this));


        categoryAdapter = new CategoryAdapter(2);
        categoryAdapter.context = requireContext();
        categoryList.setAdapter(categoryAdapter);

        seriesAdapter = new MediaAdapter(requireContext(), this);

        seriesRecycler.setAdapter(seriesAdapter);

        categoryList.setOnItemLongClickListener(new CategoryLongClickListener(1, this));

        // Only categories are observed here; seriesData is observed once SeriesResultHandler
        // receives the first non-empty category list.
        viewModel.categoriesData.observe(getViewLifecycleOwner(), new SeriesObserver(this, 2));

    }

    /**
     * Resets reorderPending and movedIndex before branching, so both are cleared on every path.
     * When saving is declined or nothing was moved, the view model reloads categories, dropping
     * the on-screen order.
     */
    public final void finishCategoryReorder(boolean save) {
        reorderPending = false;

        int workingIndex = movedIndex;
        movedIndex = -1;

        if (!save || workingIndex < 0) {
            viewModel.loadCategories();
            showToast("Move cancelled");
            return;
        }

        // An empty adapter list ends the method without saving anything or showing a toast.
        List list = categoryAdapter.items.isEmpty() ? null : categoryAdapter.items;
        if (list == null || list.isEmpty()) return;

        // Remembers the id of the moved category, so it can be found again after the order
        // changes.
        selectedCatId = ((SeriesCategory) list.get(workingIndex)).getCatId();

        // Persist the new position of every category
        for (int i = 0; i < list.size(); i++) {
            SeriesCategory cat = (SeriesCategory) list.get(i);
            // Positions are stored 1-based as strings: for [A, B, C], A gets "1", B "2" and C "3",
            // all under the series category group.
            viewModel.store.saveCustomOrder(cat.getCatId(), "item_group_series_category", String.valueOf(i + 1));
        }

        // Runs CategoryTask on this fragment's handler 800 ms after the positions are saved.
        handler.postDelayed(new CategoryTask(9, this), 800);


        // selectedPosition changes only when the moved index is inside the list.
        if (workingIndex < list.size()) {
            selectedPosition = workingIndex;
        }
        showToast("Category order saved");

    }


    public final void showKeyboard(View v) {
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager)
                        requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // If the input method service is missing, nothing happens.
        if (imm != null) imm.showSoftInput(v, 0);
    }


    public final void showToast(String msg) {
        android.widget.Toast.makeText(requireContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onItemClick(int index, View v) {
        // The index refers to the adapter's current items, so it follows the filtered or category
        // list shown.
        Series item = (Series) seriesAdapter.items.get(index);
        Intent intent = new Intent(requireContext(), SeriesInfoActivity.class);

        intent.putExtra("id", item.getId());

        // The poster view of the tapped item is shared with the new screen under the
        // transition_poster name; SeriesInfoActivity reads the series id from the "id" extra.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(requireActivity(), v.findViewById(R.id.iv_poster), getString(R.string.transition_poster));
        startActivity(intent, options.toBundle());

    }


    /**
     * Must return a non-null list by the time onViewCreated here runs.
     */
    public abstract RecyclerView getSeriesRecycler();


}
