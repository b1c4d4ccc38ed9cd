/*
 * Guesses an adaptive-streaming MIME type from a URI path's file extension. It returns null when
 * the path is missing or the extension is not recognised.
 */
package app.support;

import android.net.Uri;

import androidx.media3.common.MimeTypes;

import java.util.Locale;

public abstract class MimeTypeResolver {
    
    public static String getMimeType(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        // Lowercasing with Locale.ROOT gives the same result in any device language. For example,
        // "/live/Index.M3U8" matches ".m3u8". Query strings are not part of the path, so they
        // never affect the match.
        path = path.toLowerCase(Locale.ROOT);
        
        if (path.endsWith(".m3u8")) {
            return MimeTypes.APPLICATION_M3U8;
        }
        if (path.endsWith(".mpd")) {
            return MimeTypes.APPLICATION_MPD;
        }
        if (path.endsWith(".ism") || path.endsWith(".isml")) {
            return MimeTypes.APPLICATION_SS;
        }
        
        // Null lets the caller fall back to its own format detection for progressive files such as
        // .mp4.
        return null;
    }
}
