/*
 * A Runnable that acts on the IntroActivity held in a TaggedHolder's target field. Modes 0 and 1
 * run the same code, a long cannot-connect-to-server toast followed by an app permission request;
 * other modes only request permissions.
 */
package app.intro;

import android.widget.Toast;

import com.britetro.aromatv.R;
import com.britetro.aromatv.ui.intro.IntroActivity;

import app.holder.TaggedHolder;

public final class IntroErrorTask implements Runnable {

    public final int          mode;
    public final TaggedHolder owner;

    public IntroErrorTask(TaggedHolder holder, int i) {
        mode = i;
        owner = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                IntroActivity introActivity = (IntroActivity) owner.target;
                Toast.makeText(introActivity, introActivity.getString(R.string.cant_connect_to_server), Toast.LENGTH_LONG).show();
                IntroActivity.requestAppPermissions(introActivity);
                return;
            }
            case 1: {
                IntroActivity introActivity = (IntroActivity) owner.target;
                Toast.makeText(introActivity, introActivity.getString(R.string.cant_connect_to_server), Toast.LENGTH_LONG).show();
                IntroActivity.requestAppPermissions(introActivity);
                return;
            }
            default: {
                // No message is shown in this mode; only the permission request runs.
                IntroActivity.requestAppPermissions((IntroActivity) owner.target);
                return;
            }
        }
    }
}
