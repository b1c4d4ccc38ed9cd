/*
 * Lets a caller get a version string resolved from an Android Context.
 */
package app.version;

import android.content.Context;

public interface VersionNameProvider {
  String resolveVersion(Context context);
}
