/*
 * Copies lists delivered by LiveData into the adapters of a BaseMoviesFragment. Kinds 0 and 1
 * replace the movie list, and kind 0 also scrolls to the top when rows exist. Any other kind
 * replaces the category list, installs the row click listener and restores a selection: a pending
 * category id takes precedence over the saved selectedIndex.
 */
package com.britetro.aromatv.ui.movies;

import androidx.lifecycle.Observer;

import app.adapter.CategoryAdapter;
import app.adapter.MediaAdapter;
import com.britetro.aromatv.data.model.MovieCategory;

import java.util.List;

public final class CategoryListObserver implements Observer {
    // 0: movies and scroll to the top, 1: movies, otherwise categories
    public final int kind;
    public final BaseMoviesFragment fragment;

    public CategoryListObserver(BaseMoviesFragment baseMoviesFragment, int i) {
        this.kind = i;
        this.fragment = baseMoviesFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // The value is cast without a check. Kinds 0 and 1 pass a null list straight to the movies
        // adapter, while the category branch ignores a null or empty list and keeps the old
        // categories.
        List list = (List) value;
        switch (kind) {
            case 0: {
                BaseMoviesFragment fragment = this.fragment;
                MediaAdapter moviesAdapter = fragment.moviesAdapter;
                moviesAdapter.items = list;
                moviesAdapter.notifyDataSetChanged();
                // scrollToPosition(0) runs only when there is at least one row.
                if (list != null && list.size() > 0) {
                    fragment.recyclerView.scrollToPosition(0);
                }
                return;
            }
            case 1: {
                MediaAdapter moviesAdapter = this.fragment.moviesAdapter;
                moviesAdapter.items = list;
                moviesAdapter.notifyDataSetChanged();
                return;
            }
            default:
                if (list != null && !list.isEmpty()) {
                    BaseMoviesFragment fragment = this.fragment;
                    CategoryAdapter categoriesAdapter = fragment.categoriesAdapter;
                    categoriesAdapter.items = list;
                    categoriesAdapter.notifyDataSetChanged();
                    // The listener is set again on every delivery, always with kind 0 for movie
                    // categories.
                    fragment.listView.setOnItemClickListener(new CategoryItemClickListener(0, fragment));
                    // Select the requested category if one is pending
                    if (fragment.pendingCategoryId != null) {
                        // A linear scan by category id. A match clears pendingCategoryId, so later
                        // deliveries fall back to selectedIndex. With no match, for example a
                        // pending id absent from the list, the id stays pending and no selection
                        // is restored.
                        for (int i = 0; i < list.size(); i++) {
                            if (((MovieCategory) list.get(i)).getCatId().equals(fragment.pendingCategoryId)) {
                                fragment.selectedIndex = i;
                                fragment.listView.setSelection(i);
                                fragment.pendingCategoryId = null;
                                return;
                            }
                        }
                        return;
                    }
                    int selectedIndex = fragment.selectedIndex;
                    // Out-of-range indexes are skipped: with 3 categories, a selectedIndex of 5 or
                    // -1 leaves the selection unchanged.
                    if (selectedIndex >= 0 && selectedIndex < list.size()) {
                        fragment.listView.setSelection(fragment.selectedIndex);
                    }
                }
                return;
        }
    }
}
