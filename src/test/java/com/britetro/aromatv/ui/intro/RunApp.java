/*
 * Runs the whole start as one JUnit test and reports the first screen. It fixes the screen size,
 * starts a server through IntroDriver, launches the app and grants its permission. It then draws
 * the decor view into a PNG and prints the visible texts that describe() collects from the view
 * tree.
 */
package com.britetro.aromatv.ui.intro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the program (README "Run"): server stand-in, settings, launcher activity; writes and describes its screen. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Sets the screen to 411 by 891 dp, which fixes the size of the drawn bitmap.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp");
        // The server is always started; the VPN flag comes from the app.vpn.enabled property and
        // defaults to true.
        IntroDriver.settings(true, Boolean.parseBoolean(System.getProperty("app.vpn.enabled", "true")));
        IntroActivity activity = IntroDriver.launch();
        IntroDriver.allow(activity);
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has width or height 0, meaning it was never laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if target does
        // not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder shown = new StringBuilder(activity.getClass().getSimpleName() + ", screen in " + png + ":");
        describe(root, shown);
        System.out.println(shown);
    }

    /**
     * Walks the tree depth first and skips any view that is not shown, along with its subtree. A
     * TextView adds its text, or its hint when the text is empty, and adds nothing if it has
     * neither; its children are never visited. Example: an empty EditText with hint Password adds
     * the line "  EditText: Password".
     */
    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.append("\n  ").append(view.getClass().getSimpleName()).append(": ").append(shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
