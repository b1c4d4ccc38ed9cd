/*
 * Closes the dialog it was built with when its view is clicked. Every case, default included,
 * calls dismiss on that same dialog, so the id never changes the result.
 */
package com.britetro.aromatv.ui.live;

import android.app.AlertDialog;
import android.view.View;

public final class LiveDialogDismissListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;
    public final int actionId;

    public LiveDialogDismissListener(AlertDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = this.dialog;
        // Callers pass various ids, such as 2, 3, 4, 7, 8 and 11 from
        // LiveCategoryLockClickListener. No branch does anything but dismiss, and an id with no
        // case falls to the default.
        switch (actionId) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
