/*
 * Handles the Enter button of the parental-password dialog for a movie category. The typed text
 * must be non-empty and equal to the password kept in the account store; anything else shows a
 * wrong-password toast. Kind 0 removes the category's lock, both in the store through
 * updateItemAction and on the category object. Any other kind loads the category's movies. The
 * dialog is dismissed in every case.
 */
package com.britetro.aromatv.ui.movies;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.adapter.CategoryAdapter;
import base.BaseViewModel;
import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MovieCategory;

import java.util.List;

public final class PasswordConfirmClickListener implements View.OnClickListener {
    // 0: unlock the category, otherwise open it
    public final int kind;
    public final BaseMoviesFragment fragment;
    public final EditText passwordField;
    public final MovieCategory category;
    public final AlertDialog dialog;

    public PasswordConfirmClickListener(BaseMoviesFragment baseMoviesFragment, EditText editText, MovieCategory movieCategory, AlertDialog alertDialog, int i) {
        this.kind = i;
        this.fragment = baseMoviesFragment;
        this.passwordField = editText;
        this.category = movieCategory;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                String password = this.passwordField.getText().toString();
                BaseMoviesFragment baseMoviesFragment = this.fragment;
                String parentPassword = baseMoviesFragment.viewModel.store.accountStore.getParentalPassword();
                // The emptiness test runs first, so blank input is rejected whatever the stored
                // password is.
                if (!password.isEmpty() && password.equals(parentPassword)) {
                    BaseViewModel viewModel = baseMoviesFragment.viewModel;
                    MovieCategory movieCategory = this.category;
                    // The lock entry for this category id is written as "item_action_false" under
                    // the movie-category group and the lock type.
                    viewModel.updateItemAction(movieCategory.getCatId(), "item_group_movie_category", "item_type_lock", "item_action_false");
                    CategoryAdapter categoryAdapter = baseMoviesFragment.categoriesAdapter;
                    List list = categoryAdapter.items;
                    // The stored action is always written, but the in-memory flag and the redraw
                    // happen only when the adapter holds items.
                    if (list != null && !list.isEmpty()) {
                        movieCategory.setLocked(Boolean.FALSE);
                        categoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    baseMoviesFragment.showToast(baseMoviesFragment.getString(R.string.wrong_password));
                }
                // The dialog closes even after a wrong password, so another attempt means opening
                // it again.
                this.dialog.dismiss();
                return;
            default:
                BaseMoviesFragment baseMoviesFragment2 = this.fragment;
                String password2 = this.passwordField.getText().toString();
                String parentPassword2 = baseMoviesFragment2.viewModel.store.accountStore.getParentalPassword();
                if (!password2.isEmpty() && password2.equals(parentPassword2)) {
                    // loadMovies chooses between a network refresh and the local repository. The
                    // results reach moviesData, which CategoryItemClickListener observes when the
                    // row is tapped.
                    baseMoviesFragment2.viewModel.loadMovies(this.category.getCatId());
                } else {
                    baseMoviesFragment2.showToast(baseMoviesFragment2.getString(R.string.wrong_password));
                }
                this.dialog.dismiss();
                return;
        }
    }
}
