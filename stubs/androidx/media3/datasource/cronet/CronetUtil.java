package androidx.media3.datasource.cronet;

import android.content.Context;

import org.chromium.net.CronetEngine;

/** Stand-in for media3-datasource-cronet's CronetUtil (not on Maven Central): no Cronet provider is installed here. */
public final class CronetUtil {
    public static CronetEngine buildCronetEngine(Context context) {
        return null;
    }
}
