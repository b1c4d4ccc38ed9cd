/*
 * Turns a click on a category's lock action into the next dialog of the parental-lock flow for
 * live, movie or series categories. The id picks the kind: 0 treats owner and category as a live
 * fragment and live category, 1 as movies, and any other value as series. A mismatched pair fails
 * its cast with ClassCastException. Each branch first dismisses the dialog it was given. It then
 * builds a password dialog when the category is locked, or a lock confirmation dialog when it is
 * not. Each button of the new dialog gets a listener that holds the new dialog so it can close it.
 */
package com.britetro.aromatv.ui.live;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.movies.BaseMoviesFragment;
import com.britetro.aromatv.ui.movies.ForwardingClickListener;
import com.britetro.aromatv.ui.movies.PasswordConfirmClickListener;
import com.britetro.aromatv.ui.series.AbstractSeriesFragment;
import com.britetro.aromatv.ui.series.PasswordDialogListener;
import com.britetro.aromatv.ui.series.SearchTextClickListener;

/**
 * Holds everything the follow-up dialog needs, captured when the listener is created; all fields
 * are final, so one instance always opens the same kind of dialog for the same category.
 */
public final class LiveCategoryLockClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final Fragment owner;
    public final AlertDialog dialog;
    /**
     * Lock state as it was when the listener was built; this value, not a fresh read from the
     * category, decides between the unlock and the add-lock dialog.
     */
    public final boolean locked;
    public final Object category;

    public LiveCategoryLockClickListener(Fragment owner, AlertDialog dialog, boolean locked, Object category, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.dialog = dialog;
        this.locked = locked;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Fields are copied to locals before the switch; each branch then casts them to the types
        // its id requires.
        final Fragment fragment = owner;
        final Object category = this.category;
        final boolean locked = this.locked;
        final AlertDialog dialog = this.dialog;
        switch (actionId) {
            case 0:
                BaseLiveFragment liveFragment = (BaseLiveFragment) fragment;
                LiveCategory liveCategory = (LiveCategory) category;
                // The calling dialog is closed before the new one is created and shown, so the two
                // are not on screen together.
                dialog.dismiss();

                if (locked) {
                    // Category is locked → ask for password to unlock
                    AlertDialog.Builder builder = new AlertDialog.Builder(liveFragment.requireActivity());
                    LayoutInflater inflater = liveFragment.getLayoutInflater();
                    // Inflated with no parent; the builder takes the view through setView below.
                    View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);

                    EditText passwordInput = dialogView.findViewById(R.id.password);
                    // Focusing the field does not raise the soft keyboard; the click listener set
                    // next opens it instead, and id 4 reaches the default branch of
                    // LiveClickListener, which calls the fragment's showKeyboard.
                    passwordInput.setShowSoftInputOnFocus(false);
                    passwordInput.setOnClickListener(new LiveClickListener(liveFragment, /* showKeyboard */ 4));

                    Button btnEnter = dialogView.findViewById(R.id.enter_password);
                    Button btnCancel = dialogView.findViewById(R.id.cancel_button);

                    builder.setView(dialogView);
                    AlertDialog nextDialog = builder.create();
                    // The window is read after create() and before show(), replacing the default
                    // dialog background with a transparent one so only the inflated layout is
                    // drawn.
                    nextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The buttons' listeners are set only now because they must hold nextDialog,
                    // which exists only after create().
                    nextDialog.show();

                    // Any id given to LiveDialogDismissListener just dismisses the dialog.
                    btnCancel.setOnClickListener(new LiveDialogDismissListener(nextDialog, /* dismiss */ 2));
                    // Id 1 selects the unlock branch of LiveDialogConfirmListener, which compares
                    // the typed text with the stored parental password, clears the lock on a match
                    // and closes nextDialog either way.
                    btnEnter.setOnClickListener(new LiveDialogConfirmListener(liveFragment, passwordInput, liveCategory, nextDialog, /* password check */ 1));

                } else {
                    // Category is unlocked → ask to lock it
                    AlertDialog.Builder builder = new AlertDialog.Builder(liveFragment.requireActivity());
                    LayoutInflater inflater = liveFragment.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_message, null);

                    Button yesBtn = dialogView.findViewById(R.id.yes_button);
                    Button noBtn = dialogView.findViewById(R.id.cancel_button);
                    TextView titleTv = dialogView.findViewById(R.id.dialog_title);
                    TextView textTv = dialogView.findViewById(R.id.dialog_text);

                    // The message layout gets its button, text and title from string resources;
                    // the movie and series branches resolve the same three strings through
                    // getString first.
                    yesBtn.setText(R.string.add_lock);
                    textTv.setText(R.string.lock_message);
                    titleTv.setText(R.string.lock_group_title);

                    builder.setView(dialogView);
                    AlertDialog nextDialog = builder.create();
                    nextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    nextDialog.show();

                    // Id 0 reaches the live case of LiveLockConfirmListener, which persists the
                    // lock unless the category id is -1 or -2, then marks the category locked in
                    // the package adapter.
                    yesBtn.setOnClickListener(new LiveLockConfirmListener(liveFragment, nextDialog, liveCategory, 0 /* lock add */));
                    noBtn.setOnClickListener(new LiveDialogDismissListener(nextDialog, 3 /* simple dismiss */));
                }
                break;
            case 1:
                // Movie branch: builds the same two dialogs as the live one, but the builder uses
                // requireContext and the inflater comes from the activity.
                BaseMoviesFragment moviesFragment = (BaseMoviesFragment) fragment;
                MovieCategory movieCategory = (MovieCategory) category;
                dialog.dismiss();

                if (locked) {
                    // Category is locked → ask for password to unlock
                    AlertDialog.Builder builder = new AlertDialog.Builder(moviesFragment.requireContext());
                    LayoutInflater inflater = moviesFragment.requireActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);

                    EditText passwordInput = dialogView.findViewById(R.id.password);
                    passwordInput.setShowSoftInputOnFocus(false);
                    passwordInput.setOnClickListener(new ForwardingClickListener(moviesFragment, 2));

                    Button enterBtn = dialogView.findViewById(R.id.enter_password);
                    Button cancelBtn = dialogView.findViewById(R.id.cancel_button);

                    builder.setView(dialogView);
                    AlertDialog nextDialog = builder.create();
                    nextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    nextDialog.show();

                    cancelBtn.setOnClickListener(new LiveDialogDismissListener(nextDialog, 4));

                    // Password confirmation for a movie category is handed to
                    // PasswordConfirmClickListener with id 0.
                    enterBtn.setOnClickListener(new PasswordConfirmClickListener(moviesFragment, passwordInput, movieCategory, nextDialog, 0));

                } else {
                    // Category is NOT locked → ask to add lock
                    AlertDialog.Builder builder = new AlertDialog.Builder(moviesFragment.requireContext());
                    LayoutInflater inflater = moviesFragment.requireActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_message, null);

                    Button yesBtn = dialogView.findViewById(R.id.yes_button);
                    Button noBtn = dialogView.findViewById(R.id.cancel_button);
                    TextView title = dialogView.findViewById(R.id.dialog_title);
                    TextView message = dialogView.findViewById(R.id.dialog_text);

                    yesBtn.setText(moviesFragment.getString(R.string.add_lock));
                    message.setText(moviesFragment.getString(R.string.lock_message));
                    title.setText(moviesFragment.getString(R.string.lock_group_title));

                    builder.setView(dialogView);
                    AlertDialog nextDialog = builder.create();
                    nextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    nextDialog.show();

                    // Id 1 makes LiveLockConfirmListener persist the lock by getCatId under
                    // item_group_movie_category and mark the category locked in categoriesAdapter.
                    yesBtn.setOnClickListener(new LiveLockConfirmListener(moviesFragment, nextDialog, movieCategory, 1));
                    noBtn.setOnClickListener(new LiveDialogDismissListener(nextDialog, 7));
                }
                break;
            // Every id other than 0 and 1 is treated as a series request, so an id meant for
            // another screen fails its casts here rather than being ignored.
            default:
                AbstractSeriesFragment seriesFragment = (AbstractSeriesFragment) fragment;
                SeriesCategory seriesCategory = (SeriesCategory) category;
                dialog.dismiss();

                if (locked) {
                    // Category is locked → ask for password to unlock
                    AlertDialog.Builder builder = new AlertDialog.Builder(seriesFragment.requireContext());
                    LayoutInflater inflater = seriesFragment.requireActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);

                    EditText passwordInput = dialogView.findViewById(R.id.password);
                    passwordInput.setShowSoftInputOnFocus(false);
                    passwordInput.setOnClickListener(new SearchTextClickListener(seriesFragment, 0));

                    Button enterBtn = dialogView.findViewById(R.id.enter_password);
                    Button cancelBtn = dialogView.findViewById(R.id.cancel_button);

                    builder.setView(dialogView);
                    AlertDialog nextDialog = builder.create();
                    nextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    nextDialog.show();

                    cancelBtn.setOnClickListener(new LiveDialogDismissListener(nextDialog, 8));
                    // Password confirmation for a series category is handed to
                    // PasswordDialogListener with id 0.
                    enterBtn.setOnClickListener(new PasswordDialogListener(seriesFragment, passwordInput, seriesCategory, nextDialog, 0));

                } else {
                    // Category is NOT locked → ask to add lock
                    AlertDialog.Builder builder = new AlertDialog.Builder(seriesFragment.requireContext());
                    LayoutInflater inflater = seriesFragment.requireActivity().getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_message, null);

                    Button yesBtn = dialogView.findViewById(R.id.yes_button);
                    Button noBtn = dialogView.findViewById(R.id.cancel_button);
                    TextView title = dialogView.findViewById(R.id.dialog_title);
                    TextView message = dialogView.findViewById(R.id.dialog_text);

                    yesBtn.setText(seriesFragment.getString(R.string.add_lock));
                    message.setText(seriesFragment.getString(R.string.lock_message));
                    title.setText(seriesFragment.getString(R.string.lock_group_title));

                    builder.setView(dialogView);
                    AlertDialog nextDialog = builder.create();
                    nextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    nextDialog.show();

                    // Id 2 makes LiveLockConfirmListener persist the lock under
                    // item_group_series_category and mark the category locked in categoryAdapter.
                    yesBtn.setOnClickListener(new LiveLockConfirmListener(seriesFragment, nextDialog, seriesCategory, 2));
                    noBtn.setOnClickListener(new LiveDialogDismissListener(nextDialog, 11));
                }
                break;
        }
    }
}
