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
 * Handles the lock choice for a category: id 0 is live, 1 is movies, and any other id is series.
 * owner and category must be the matching fragment and category types, or the casts throw
 * ClassCastException. locked picks a password dialog to unlock, or a confirmation dialog to lock.
 */
public final class LiveCategoryLockClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final Fragment owner;
    public final AlertDialog dialog;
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
        final Fragment h = owner;
        final Object category = this.category;
        final boolean locked = this.locked;
        final AlertDialog dialog = this.dialog;
        switch (actionId) {
            case 0:
                BaseLiveFragment o = (BaseLiveFragment) h;
                LiveCategory liveCategory = (LiveCategory) category;
                // The menu dialog closes before the next dialog opens, so only one dialog is on
                // screen.
                dialog.dismiss();

                if (locked) {
                    // Category is locked → ask for password to unlock
                    AlertDialog.Builder builderInner = new AlertDialog.Builder(o.requireActivity());
                    LayoutInflater inflaterInner = o.getLayoutInflater();
                    // Inflated with a null parent, so the root element's layout_ attributes are
                    // not applied.
                    View dialogViewInner = inflaterInner.inflate(R.layout.dialog_enter_password, null);

                    EditText passwordInput = dialogViewInner.findViewById(R.id.password);
                    // Focus alone does not raise the soft keyboard. It opens only through the
                    // click listener below, id 4 of LiveClickListener.
                    passwordInput.setShowSoftInputOnFocus(false);
                    passwordInput.setOnClickListener(new LiveClickListener(o, /* showKeyboard */ 4));

                    Button btnEnter = dialogViewInner.findViewById(R.id.enter_password);
                    Button btnCancel = dialogViewInner.findViewById(R.id.cancel_button);

                    builderInner.setView(dialogViewInner);
                    AlertDialog dialogInner = builderInner.create();
                    // A transparent window background means only the layout's own background is
                    // drawn.
                    dialogInner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogInner.show();

                    // Every LiveDialogDismissListener id only dismisses. Id 2 just marks this call
                    // site.
                    btnCancel.setOnClickListener(new LiveDialogDismissListener(dialogInner, /* dismiss */ 2));
                    // LiveDialogConfirmListener treats any id other than 0 as the unlock path, so
                    // id 1 checks the password and clears the lock. Id 0 would instead cast the
                    // category to EditText.
                    btnEnter.setOnClickListener(new LiveDialogConfirmListener(o, passwordInput, liveCategory, dialogInner, /* password check */ 1));

                } else {
                    // Category is unlocked → ask to lock it
                    AlertDialog.Builder builder = new AlertDialog.Builder(o.requireActivity());
                    LayoutInflater inflater = o.getLayoutInflater();
                    View messageView = inflater.inflate(R.layout.dialog_message, null);

                    Button yesBtn = messageView.findViewById(R.id.yes_button);
                    Button noBtn = messageView.findViewById(R.id.cancel_button);
                    TextView titleTv = messageView.findViewById(R.id.dialog_title);
                    TextView textTv = messageView.findViewById(R.id.dialog_text);

                    yesBtn.setText(R.string.add_lock);
                    textTv.setText(R.string.lock_message);
                    titleTv.setText(R.string.lock_group_title);

                    builder.setView(messageView);
                    AlertDialog dialogInner = builder.create();
                    dialogInner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogInner.show();

                    // Id 0 of LiveLockConfirmListener is the live lock path and casts its category
                    // to LiveCategory, so it must match the object passed here.
                    yesBtn.setOnClickListener(new LiveLockConfirmListener(o, dialogInner, liveCategory, 0 /* lock add */));
                    noBtn.setOnClickListener(new LiveDialogDismissListener(dialogInner, 3 /* simple dismiss */));
                }
                break;
            case 1:
                // Movies follow the same flow as the live case, using requireContext() for the
                // builder and the activity's inflater.
                BaseMoviesFragment frag1 = (BaseMoviesFragment) h;
                MovieCategory movieCategory = (MovieCategory) category;
                dialog.dismiss();

                if (locked) {
                    // Category is locked → ask for password to unlock
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(frag1.requireContext());
                    LayoutInflater inflater1 = frag1.requireActivity().getLayoutInflater();
                    View dialogView1 = inflater1.inflate(R.layout.dialog_enter_password, null);

                    EditText passwordInput = dialogView1.findViewById(R.id.password);
                    passwordInput.setShowSoftInputOnFocus(false);
                    passwordInput.setOnClickListener(new ForwardingClickListener(frag1, 2));

                    Button enterBtn = dialogView1.findViewById(R.id.enter_password);
                    Button cancelBtn = dialogView1.findViewById(R.id.cancel_button);

                    builder1.setView(dialogView1);
                    AlertDialog dialog1 = builder1.create();
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog1.show();

                    cancelBtn.setOnClickListener(new LiveDialogDismissListener(dialog1, 4));

                    enterBtn.setOnClickListener(new PasswordConfirmClickListener(frag1, passwordInput, movieCategory, dialog1, 0));

                } else {
                    // Category is NOT locked → ask to add lock
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(frag1.requireContext());
                    LayoutInflater inflater2 = frag1.requireActivity().getLayoutInflater();
                    View dialogView2 = inflater2.inflate(R.layout.dialog_message, null);

                    Button yesBtn = dialogView2.findViewById(R.id.yes_button);
                    Button noBtn = dialogView2.findViewById(R.id.cancel_button);
                    TextView title = dialogView2.findViewById(R.id.dialog_title);
                    TextView message = dialogView2.findViewById(R.id.dialog_text);

                    yesBtn.setText(frag1.getString(R.string.add_lock));
                    message.setText(frag1.getString(R.string.lock_message));
                    title.setText(frag1.getString(R.string.lock_group_title));

                    builder2.setView(dialogView2);
                    AlertDialog dialog2 = builder2.create();
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog2.show();

                    // Id 1 is the movie lock path of LiveLockConfirmListener, which persists the
                    // lock under getCatId().
                    yesBtn.setOnClickListener(new LiveLockConfirmListener(frag1, dialog2, movieCategory, 1));
                    noBtn.setOnClickListener(new LiveDialogDismissListener(dialog2, 7));
                }
                break;
            default:
                // Series repeats the same flow. Id 2 below is the lock path that casts to
                // SeriesCategory.
                AbstractSeriesFragment frag = (AbstractSeriesFragment) h;
                SeriesCategory seriesCategory = (SeriesCategory) category;
                dialog.dismiss();

                if (locked) {
                    // Category is locked → ask for password to unlock
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(frag.requireContext());
                    LayoutInflater inflater1 = frag.requireActivity().getLayoutInflater();
                    View dialogView1 = inflater1.inflate(R.layout.dialog_enter_password, null);

                    EditText passwordInput = dialogView1.findViewById(R.id.password);
                    passwordInput.setShowSoftInputOnFocus(false);
                    passwordInput.setOnClickListener(new SearchTextClickListener(frag, 0));

                    Button enterBtn = dialogView1.findViewById(R.id.enter_password);
                    Button cancelBtn = dialogView1.findViewById(R.id.cancel_button);

                    builder1.setView(dialogView1);
                    AlertDialog dlg = builder1.create();
                    dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dlg.show();

                    cancelBtn.setOnClickListener(new LiveDialogDismissListener(dlg, 8));
                    enterBtn.setOnClickListener(new PasswordDialogListener(frag, passwordInput, seriesCategory, dlg, 0));

                } else {
                    // Category is NOT locked → ask to add lock
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(frag.requireContext());
                    LayoutInflater inflater2 = frag.requireActivity().getLayoutInflater();
                    View dialogView2 = inflater2.inflate(R.layout.dialog_message, null);

                    Button yesBtn = dialogView2.findViewById(R.id.yes_button);
                    Button noBtn = dialogView2.findViewById(R.id.cancel_button);
                    TextView title = dialogView2.findViewById(R.id.dialog_title);
                    TextView message = dialogView2.findViewById(R.id.dialog_text);

                    yesBtn.setText(frag.getString(R.string.add_lock));
                    message.setText(frag.getString(R.string.lock_message));
                    title.setText(frag.getString(R.string.lock_group_title));

                    builder2.setView(dialogView2);
                    AlertDialog dlg2 = builder2.create();
                    dlg2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dlg2.show();

                    yesBtn.setOnClickListener(new LiveLockConfirmListener(frag, dlg2, seriesCategory, 2));
                    noBtn.setOnClickListener(new LiveDialogDismissListener(dlg2, 11));
                }
                break;
        }
    }
}
