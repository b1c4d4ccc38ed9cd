/*
 * Converts the screen width to dp and divides it by a fixed cell width.
 */
package util;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen helpers for the poster grids. */
public final class ScreenUtils {
    /** Poster columns that fit the screen width, 160 dp each, at least 2. */
    public static int getColumnCount(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: 1080 px at density 2.625 is about 411 dp, which is 2.57 columns, cut to 2. 1920
        // px at density 2 is 960 dp, which gives 6 columns.
        return Math.max(2, (int) (metrics.widthPixels / metrics.density / 160));
    }
}
