/*
 * Checks that the platform HttpEngine is present and creates its builder.
 */
package app.net;

import android.content.Context;
import android.net.http.HttpEngine;
import android.os.Build;
import android.os.ext.SdkExtensions;

/** The platform HttpEngine (API 34+, S extension 7). */
public final class HttpEngineBuilders {
    public static void ensureAvailable() {
        // Below S extension level 7 this throws, so callers fail here before touching HttpEngine.
        // newBuilder does no check of its own.
        if (SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) < 7) {
            throw new IllegalStateException("HttpEngine is not available");
        }
    }

    public static HttpEngine.Builder newBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }
}
