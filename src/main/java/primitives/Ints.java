package cursor;

/** Index of {@code target} in {@code array[from, to)}, or -1. */
public final class CursorUtil {
    public static int indexOfRange(int[] array, int target, int from, int to) {
        for (int i = from; i < to; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }
}
