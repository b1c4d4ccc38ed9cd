/*
 * Shared base for the movie screens. onViewCreated fetches the MoviesViewModel scoped to the host
 * activity and styles the search box. It then attaches a category adapter to the ListView and a
 * movie adapter to the grid the subclass supplies through getRecyclerView. Category results reach
 * the screen through an observer on the view model's categoriesData. Reordering keeps its state in
 * reorderMode and reorderPosition, and confirmCategoryMove ends it by either refetching or saving
 * every category's position. Movie clicks come back through MovieClickListener and open the detail
 * screen.
 */
package com.britetro.aromatv.ui.movies;

import androidx.lifecycle.ViewModelProvider;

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
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.MediaAdapter;
import app.adapter.MovieClickListener;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class BaseMoviesFragment extends Fragment
        implements MovieClickListener {

    public MoviesViewModel viewModel;
    public ListView listView;
    public RecyclerView recyclerView;
    public MovieCategory selectedCategory;

    /**
     * Created with the looper of the thread that builds the fragment; confirmCategoryMove posts
     * its delayed task here.
     */
    public final Handler handler = new Handler();

    public CategoryAdapter categoriesAdapter;
    public MediaAdapter moviesAdapter;
    public int selectedIndex = 0;
    public SearchView searchView;

    public boolean reorderMode = false;
    /**
     * -1 means no category is being moved; confirmCategoryMove treats any negative value as
     * nothing to save.
     */
    public int reorderPosition = -1;

    /**
     * Holds the id of the category just moved once its order is saved; null until then.
     */
    public String pendingCategoryId = null;
    /**
     * onViewCreated calls this. Subclasses assign their grid before calling super.onViewCreated, because super.onViewCreated sets the
     * movies adapter on whatever this returns.
     */
    public abstract RecyclerView getRecyclerView();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        // Built from the activity's store, factory and extras rather than the fragment's, so the
        // view model belongs to the activity scope and is shared by fragments of that activity.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(MoviesViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix joined to the qualified class name, the same key
        // ViewModelProvider.get(Class) builds, so a lookup by class alone reaches this instance.
        viewModel = (MoviesViewModel) provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), MoviesViewModel.class);

        listView = view.findViewById(R.id.rv_packages);
        recyclerView = getRecyclerView();
        searchView = view.findViewById(R.id.search_view);

        EditText searchText =
                searchView.findViewById(R.id.search_src_text);

        searchText.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchText.setHintTextColor(getResources().getColor(R.color.grey_light));

        searchText.setOnClickListener(v -> showKeyboard(v));

        ImageView closeIcon =
                searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageResource(R.drawable.ic_close_white_24dp);


        ImageView magIcon =
                searchView.findViewById(R.id.search_button);
        magIcon.setImageResource(R.drawable.ic_search_white);


        // Expanding the search view also gives it focus; clearing focus right after leaves it open
        // without grabbing input.
        searchView.setIconified(false);
        searchView.clearFocus();


        searchView.setOnQueryTextListener(new MovieSearchListener(3, this));

        categoriesAdapter = new CategoryAdapter(3);
        categoriesAdapter.context = requireContext();
        listView.setAdapter(categoriesAdapter);

        moviesAdapter = new MediaAdapter(requireContext(), this);
        recyclerView.setAdapter(moviesAdapter);

        listView.setOnItemLongClickListener(new CategoryLongClickListener(0, this));

        // Observing with the view's lifecycle owner ties delivery to this view, so updates stop
        // reaching it once the view is destroyed.
        viewModel.categoriesData.observe(getViewLifecycleOwner(), new CategoryListObserver(this, 2));
    }

    /**
     * Ends reorder mode either way. Cancelling, or having no moved item, calls fetchCategories and
     * shows a toast instead of saving; saving writes every category's position to the store.
     */
    public final void confirmCategoryMove(boolean isSave) {
        reorderMode = false;

        // The position is copied before reorderPosition is reset so the save path can still use
        // it.
        int movedItem = reorderPosition;

        reorderPosition = -1;


        if (!isSave || movedItem < 0) {
            viewModel.fetchCategories();

            showToast("Move cancelled");

            return;
        }


        List<MovieCategory> items = categoriesAdapter.items;


        // A null or empty adapter list returns here with no save and no toast, although reorder
        // state was already cleared.
        if (items == null || items.isEmpty()) {
            return;
        }


        pendingCategoryId = items.get(movedItem).getCatId();



        // Positions are 1-based strings in list order: for categories [A, B, C], A gets "1", B "2"
        // and C "3", each under the item_group_movie_category group.
        for (int i = 0; i < items.size(); i++) {

            MovieCategory category = items.get(i);


            viewModel.store.saveCustomOrder(
                    category.getCatId(),
                    "item_group_movie_category",
                    String.valueOf(i + 1)
            );

        }

        Runnable task = new CategoryTask(7, this);

        // Posted only after every saveCustomOrder call has been issued. The task runs 800 ms later.
        handler.postDelayed(task, 800);



        // selectedIndex follows the moved category to its position.
        if (movedItem < items.size()) {

            selectedIndex = movedItem;

        }



        showToast("Category order saved");

    }



    /*SHOW KEYBOARD*/

    public final void showKeyboard(View v) {
        InputMethodManager imm =
                (InputMethodManager) requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

        // getSystemService can return null, and then the keyboard request is skipped.
        if (imm != null)
            imm.showSoftInput(v, 0);
    }


    /*TOAST*/

    public final void showToast(String message) {
        Toast.makeText(requireContext(), message,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onMovieClick(int position, View view) {
        // The clicked position indexes moviesAdapter.items directly, and the item is cast to
        // Movie.
        Movie movie = (Movie) moviesAdapter.items.get(position);

        Intent intent = new Intent(requireContext(), MovieInfoActivity.class);
        intent.putExtra("id", movie.getId());
        View posterView = view.findViewById(R.id.iv_poster);

        // The poster inside the clicked row is the shared element, named by the transition_poster
        // string, for the scene transition into MovieInfoActivity.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                requireActivity(),
                posterView,
                getString(R.string.transition_poster)
        );

        startActivity(intent, options.toBundle());
    }
}
