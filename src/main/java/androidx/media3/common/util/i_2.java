package androidx.media3.common.util;

import android.app.Activity;

import com.britetro.aromatv.ui.intro.IntroActivity;

/** Shows a VPN state message on the intro screen (posted to its UI thread; kind 10). */
public final class i_2 implements Runnable {
    public final Activity activity;
    public final String title;
    public final String message;
    public final int kind;

    public i_2(Activity activity, String title, String message, int kind) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((IntroActivity) activity).showStatusMessage(message == null || message.isEmpty() ? title : message);
    }
}
