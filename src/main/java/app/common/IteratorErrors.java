/*
 * Builds, but does not throw, an IllegalStateException naming the iterator's next element. Calling
 * it advances the iterator, and an exhausted iterator throws NoSuchElementException instead.
 */
package app.common;

import java.util.Iterator;

/** Left by the shrinker where DownloadTracker's listener type was removed: no listener can be in the set. */
public final class IteratorErrors {
    public static IllegalStateException fromNext(Iterator iterator) {
        return new IllegalStateException("Unexpected download listener " + iterator.next());
    }
}
