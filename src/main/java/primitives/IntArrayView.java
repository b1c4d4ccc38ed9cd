package primitives;

import cursor.CursorUtil;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Writable list view over array[from, to). set() writes into the shared array, so every view of
 * that array sees the change.
 */
public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int from;
    public final int to;

    public IntArrayView(int i, int i2, int[] iArr) {
        this.array = iArr;
        this.from = i;
        this.to = i2;
    }

    public final boolean contains(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            if (CursorUtil.indexOfRange(this.array, intValue, this.from, this.to) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two views match element by element even when their from offsets differ. Any other list falls
     * back to AbstractList's element comparison.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntArrayView) {
            IntArrayView intArrayView = (IntArrayView) obj;
            int size = size();
            if (intArrayView.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                int i2 = this.from + i;
                if (this.array[i2] != intArrayView.array[intArrayView.from + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    public final Object get(int i) {
        com.google.common.base.Preconditions.checkElementIndex(i, size());
        return Integer.valueOf(this.array[this.from + i]);
    }

    /**
     * Matches List.hashCode, so a view hashes the same as an equal list of Integers.
     */
    public final int hashCode() {
        int i = 1;
        for (int i2 = this.from; i2 < this.to; i2++) {
            i = (i * 31) + this.array[i2];
        }
        return i;
    }

    /**
     * The result is relative to from. With from 3 and a match at array index 5, this returns 2.
     */
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int indexOfRange = CursorUtil.indexOfRange(this.array, intValue, this.from, this.to);
            if (indexOfRange >= 0) {
                return indexOfRange - this.from;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Views are treated as never empty: subList returns the shared empty list rather than an empty
     * view, and toString reads array[from] without a check.
     */
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Scans backwards from to - 1 down to from, so the last match wins.
     */
    public final int lastIndexOf(Object obj) {
        int i = -1;
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i2 = this.to;
            while (true) {
                i2--;
                if (i2 >= this.from) {
                    if (this.array[i2] == intValue) {
                        i = i2;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (i >= 0) {
                return i - this.from;
            }
            return -1;
        }
        return -1;
    }

    public final Object set(int i, Object obj) {
        Integer num = (Integer) obj;
        // The index is checked before the read. A null value fails at getClass before anything is
        // written.
        com.google.common.base.Preconditions.checkElementIndex(i, size());
        int i2 = this.from + i;
        int[] iArr = this.array;
        int i3 = iArr[i2];
        num.getClass();
        iArr[i2] = num.intValue();
        return Integer.valueOf(i3);
    }

    public final int size() {
        return this.to - this.from;
    }

    public final List subList(int i, int i2) {
        com.google.common.base.Preconditions.checkPositionIndexes(i, i2, size());
        if (i == i2) {
            return Collections.EMPTY_LIST;
        }
        int[] iArr = this.array;
        int i3 = this.from;
        // Bounds are shifted by from. With from 2, subList(1, 3) covers array[3, 5).
        return new IntArrayView(i + i3, i3 + i2, iArr);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] iArr = this.array;
        int i = this.from;
        sb.append(iArr[i]);
        while (true) {
            i++;
            if (i < this.to) {
                sb.append(", ");
                sb.append(iArr[i]);
            } else {
                sb.append(']');
                return sb.toString();
            }
        }
    }
}
