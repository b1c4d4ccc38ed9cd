package com.britetro.aromatv.ui.series;

import app.ui.x_2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.x0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.MediaAdapter;
import app.adapter.SeriesClickListener;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.movies.CategoryLongClickListener;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;

import d.l_2;

import java.util.List;

import listener.QueryTextListener;

import n1.p_2;

/**
 * Base for the phone and TV series screens. Subclasses must have their series list ready before
 * calling M here, because M reads it through getSeriesRecycler.
 */
public abstract class AbstractSeriesFragment extends p_2 implements SeriesClickListener {

    public SeriesViewModel viewModel;
    public SearchView searchView;
    public ListView categoryList;
    public RecyclerView seriesRecycler;
    public CategoryAdapter categoryAdapter;
    public MediaAdapter seriesAdapter;
    public SeriesCategory selectedCategory;
    public final android.os.Handler handler = new android.os.Handler();
    public int selectedPosition = 0;
    public boolean reorderPending = false;
    public int movedIndex = -1;
    public String selectedCatId = null;

    @Override
    public void M(View view, Bundle bundle) {
        // Obtain the view model from the activity's store under the default key
        l_2 activity = P();
        x0_2 store = activity.d();
        v0_2 factory = activity.i();
        u1.c_2 extras = activity.c();
        va.g_2.e(store, "store");
        va.g_2.e(factory, "factory");
        x_2 provider = new x_2(store, factory, extras);
        va.d_2 modelClass = va.o_2.a(SeriesViewModel.class);
        String modelName = modelClass.b();
        // Local and anonymous classes have no name, so no key can be built. The key is the
        // default-key prefix plus the class name, on the activity's store, so every fragment of
        // one activity gets the same view model.
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (SeriesViewModel) provider.o(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));


        categoryList = (ListView) view.findViewById(R.id.rv_packages);
        seriesRecycler = getSeriesRecycler();
        searchView = view.findViewById(R.id.search_view);
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(p().getColor(R.color.colorPrimary));
        searchText.setHintTextColor(p().getColor(R.color.grey_light));
        searchText.setOnClickListener(new SeriesViewListener(this, 2));
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close_white_24dp);
        ((ImageView) searchView.findViewById(R.id.search_button)).setImageResource(R.drawable.ic_search_white);
        // Expands the search field, then drops its focus so the keyboard does not open when the
        // screen appears.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new QueryTextListener(5, this));


        categoryAdapter = new CategoryAdapter(2);
        categoryAdapter.context = Q();
        categoryList.setAdapter(categoryAdapter);

        seriesAdapter = new MediaAdapter(Q(), this);

        seriesRecycler.setAdapter(seriesAdapter);

        categoryList.setOnItemLongClickListener(new CategoryLongClickListener(1, this));

        // Series results reach the screen through this observer, which follows the fragment's view
        // lifecycle.
        viewModel.seriesData.e(s(), new SeriesObserver(this, 2));

    }

    /**
     * Clears the pending flag and the moved index before anything else, so a second call sees no
     * move. Cancelling, or having no moved item, reloads the categories and drops the on-screen
     * order.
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

        // With no categories, the method returns with nothing saved and no message.
        List list = categoryAdapter.items.isEmpty() ? null : categoryAdapter.items;
        if (list == null || list.isEmpty()) return;

        selectedCatId = ((SeriesCategory) list.get(workingIndex)).getCatId();

        // Persist the new position of every category
        for (int i = 0; i < list.size(); i++) {
            SeriesCategory cat = (SeriesCategory) list.get(i);
            // Positions are stored 1-based, so the first category is saved as "1".
            viewModel.appStore.saveItemOrder(cat.getCatId(), "item_group_series_category", String.valueOf(i + 1));
        }

        // Runs a follow-up task on this fragment 800 ms after every position is written.
        handler.postDelayed(new androidx.core.app.a_2(9, this), 800);


        if (workingIndex < list.size()) {
            selectedPosition = workingIndex;
        }
        showToast("Category order saved");

    }


    public final void showKeyboard(View v) {
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager)
                        Q().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(v, 0);
    }


    public final void showToast(String msg) {
        android.widget.Toast.makeText(Q(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onItemClick(int index, View v) {
        // Only the series id goes to the info screen, and the poster is shared through the
        // transition_poster animation.
        Series item = (Series) seriesAdapter.items.get(index);
        Intent intent = new Intent(Q(), SeriesInfoActivity.class);

        intent.putExtra("id", item.getId());

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(P(), v.findViewById(R.id.iv_poster), q(R.string.transition_poster));
        V(intent, options.toBundle());

    }


    /**
     * Must return a non-null list by the time M here runs.
     */
    public abstract RecyclerView getSeriesRecycler();


}
