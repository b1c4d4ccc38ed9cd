/*
 * run() always fails with NullPointerException, since throwing null raises one.
 */
package util;

public final class ThrowingRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        throw null;
    }
}
