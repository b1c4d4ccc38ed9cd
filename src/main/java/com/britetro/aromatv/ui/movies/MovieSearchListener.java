/*
 * SearchView listener that searches movies as the user types. Each change either reloads the
 * selected category (empty text) or starts a MoviesLoadRunnable in mode 1 with the Base64-encoded
 * query. Submitting is left to SearchView.
 */
package com.britetro.aromatv.ui.movies;

import android.util.Base64;

import androidx.appcompat.widget.SearchView;

/** Search as you type, picked by kind (3: movies). */
public final class MovieSearchListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object target;

    public MovieSearchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False lets SearchView handle the submit itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        BaseMoviesFragment fragment = (BaseMoviesFragment) target;
        MoviesViewModel vm = fragment.viewModel;
        // Clearing the text shows the selected category again.
        if (text.isEmpty()) {
            // With no category selected, clearing the text reloads nothing.
            if (fragment.selectedCategory != null) {
                vm.loadMovies(fragment.selectedCategory.getCatId());
            }
        } else {
            vm.setLoading(true);
            // Base64.DEFAULT adds line breaks, so the encoded text ends with a newline. For
            // example, "ab" gives "base64:YWI=" followed by a newline.
            String query = "base64:" + Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
            new Thread(new MoviesLoadRunnable(vm, query, 1)).start();
        }
        // False leaves any further handling to SearchView.
        return false;
    }
}
