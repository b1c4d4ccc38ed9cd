package com.britetro.aromatv.ui.movies;

import app.ui.x_2;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.x0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.MediaAdapter;
import app.adapter.MovieClickListener;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;

import d.l_2;

import java.util.List;

import n1.p_2;

/**
 * Shared base for the phone and TV movie screens. Subclasses provide the layout and the
 * RecyclerView through getRecyclerView.
 */
public abstract class BaseMoviesFragment extends p_2
        implements MovieClickListener {

    public MoviesViewModel viewModel;
    public ListView listView;
    public RecyclerView recyclerView;
    public MovieCategory selectedCategory;

    public final Handler handler = new Handler();

    public CategoryAdapter categoriesAdapter;
    public MediaAdapter moviesAdapter;
    public int selectedIndex = 0;
    public SearchView searchView;

    /**
     * reorderMode and reorderPosition track a category move in progress; -1 means no item is being
     * moved.
     */
    public boolean reorderMode = false;
    public int reorderPosition = -1;

    /**
     * Set to the moved category's id when a new order is saved.
     */
    public String pendingCategoryId = null;
    /**
     * M calls this. Subclasses assign their grid before calling super.M, because super.M sets the
     * movies adapter on whatever this returns.
     */
    public abstract RecyclerView getRecyclerView();
    @Override
    public void M(View view, Bundle savedInstanceState) {

        l_2 activity = P();
        x0_2 store = activity.d();
        v0_2 factory = activity.i();
        u1.c_2 extras = activity.c();
        x_2 provider = new x_2(store, factory, extras);
        va.d_2 modelClass = va.o_2.a(MoviesViewModel.class);
        String className = modelClass.b();
        // The default key below is built from the class name, so a class without one cannot be
        // keyed.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (MoviesViewModel) provider.o(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        listView = view.findViewById(R.id.rv_packages);
        recyclerView = getRecyclerView();
        searchView = view.findViewById(R.id.search_view);

        EditText searchText =
                searchView.findViewById(R.id.search_src_text);

        searchText.setTextColor(p().getColor(R.color.colorPrimary));
        searchText.setHintTextColor(p().getColor(R.color.grey_light));

        searchText.setOnClickListener(v -> showKeyboard(v));

        ImageView closeIcon =
                searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageResource(R.drawable.ic_close_white_24dp);


        ImageView magIcon =
                searchView.findViewById(R.id.search_button);
        magIcon.setImageResource(R.drawable.ic_search_white);


        // Expanding the field and then clearing focus keeps the search box open without it holding
        // focus. A tap on the text raises the keyboard through showKeyboard.
        searchView.setIconified(false);
        searchView.clearFocus();


        searchView.setOnQueryTextListener(new b4.a_2(3, this));

        categoriesAdapter = new CategoryAdapter(3);
        categoriesAdapter.context = Q();
        listView.setAdapter(categoriesAdapter);

        moviesAdapter = new MediaAdapter(Q(), this);
        recyclerView.setAdapter(moviesAdapter);

        listView.setOnItemLongClickListener(new CategoryLongClickListener(0, this));

        viewModel.moviesData.e(s(), new CategoryListObserver(this, 2));
    }

    /**
     * Ends a category move. Reorder state is cleared on every path. A cancel, or no moved item,
     * calls fetchCategories and keeps no new order. A save writes a position for every category.
     */
    public final void confirmCategoryMove(boolean isSave) {
        reorderMode = false;

        int movedItem = reorderPosition;

        reorderPosition = -1;


        if (!isSave || movedItem < 0) {
            viewModel.fetchCategories();

            showToast("Move cancelled");

            return;
        }


        List<MovieCategory> items = categoriesAdapter.items;


        if (items == null || items.isEmpty()) {
            return;
        }


        List<MovieCategory> movies = items;


        if (movies == null || movies.isEmpty()) {
            return;
        }


        // The moved category's id is kept because its position is not stable once the order is
        // rewritten.
        pendingCategoryId = movies.get(movedItem).getCatId();



        for (int i = 0; i < movies.size(); i++) {

            MovieCategory movie = movies.get(i);


            // Positions are 1-based: the first category is stored as "1" and the third as "3".
            viewModel.dataManager.setItemOrder(
                    movie.getCatId(),
                    "item_group_movie_category",
                    String.valueOf(i + 1)
            );

        }

        Runnable task = new androidx.core.app.a_2(7, this);

        // Posted only after every setItemOrder call has been issued. The task runs 800 ms later.
        handler.postDelayed(task, 800);



        // selectedIndex follows the moved item to the position where it now sits.
        if (movedItem < movies.size()) {

            selectedIndex = movedItem;

        }



        showToast("Category order saved");

    }



    /*SHOW KEYBOARD*/

    public final void showKeyboard(View v) {
        InputMethodManager imm =
                (InputMethodManager) Q()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null)
            imm.showSoftInput(v, 0);
    }


    /*TOAST*/

    public final void showToast(String message) {
        Toast.makeText(Q(), message,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onItemClick2(int position, View view) {
        // Only the movie id is passed. The poster is shared with MovieInfoActivity under the
        // transition_poster name.
        Movie movie = (Movie) moviesAdapter.items.get(position);

        Intent intent = new Intent(Q(), MovieInfoActivity.class);
        intent.putExtra("id", movie.getId());
        View posterView = view.findViewById(R.id.iv_poster);

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                P(),
                posterView,
                q(R.string.transition_poster)
        );

        V(intent, options.toBundle());
    }
}
