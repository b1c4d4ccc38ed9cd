/*
 * Linear scan that returns the first match; from is inclusive and to is exclusive.
 */
package primitives;

/** Index of {@code target} in {@code array[from, to)}, or -1. */
public final class Ints {
    public static int indexOf(int[] array, int target, int from, int to) {
        // Example: {4,7,7} searched for 7 over [0,3) gives 1. When from >= to, the loop never runs
        // and the result is -1.
        for (int i = from; i < to; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }
}
