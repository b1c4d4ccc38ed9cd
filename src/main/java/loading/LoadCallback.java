/*
 * A single callback with no arguments and no result.
 */
package loading;

/** Told when a screen's load has finished. */
public interface LoadCallback {
    void onLoaded();
}
