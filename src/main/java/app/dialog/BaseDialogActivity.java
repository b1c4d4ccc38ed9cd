package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Base Dialog Activity class
 */
public abstract class BaseDialogActivity
        extends Activity
        implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
}
