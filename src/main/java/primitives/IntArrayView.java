/*
 * Presents the slice [from, to) of an int array as a fixed-size List of Integer, boxing on each
 * read and writing straight into the array on set. Nothing is copied: subList returns another view
 * over the same array, so all views see each other's writes. Searches work on absolute array
 * indexes and subtract from to report list positions. add and remove are inherited from
 * AbstractList and throw UnsupportedOperationException.
 */
package primitives;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int from;
    public final int to;

    /**
     * Bounds are not checked here. get, isEmpty and toString rely on 0 <= from < to <=
     * array.length, which subList keeps by returning an empty list instead of a view for an empty
     * range.
     */
    public IntArrayView(int from, int to, int[] array) {
        this.array = array;
        this.from = from;
        this.to = to;
    }

    public final boolean contains(Object obj) {
        if (obj instanceof Integer) {
            int value = ((Integer) obj).intValue();
            if (Ints.indexOf(this.array, value, this.from, this.to) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Views compare element by element from their own offsets, so equal slices of different arrays
     * or positions are equal. Other objects fall back to AbstractList, which also matches any List
     * holding the same Integers.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntArrayView) {
            IntArrayView other = (IntArrayView) obj;
            int size = size();
            if (other.size() != size) {
                return false;
            }
            for (int index = 0; index < size; index++) {
                int arrayIndex = this.from + index;
                if (this.array[arrayIndex] != other.array[other.from + index]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    public final Object get(int index) {
        com.google.common.base.Preconditions.checkElementIndex(index, size());
        return Integer.valueOf(this.array[this.from + index]);
    }

    public final int hashCode() {
        int hash = 1;
        for (int index = this.from; index < this.to; index++) {
            hash = (hash * 31) + this.array[index];
        }
        return hash;
    }

    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int value = ((Integer) obj).intValue();
            int found = Ints.indexOf(this.array, value, this.from, this.to);
            if (found >= 0) {
                return found - this.from;
            }
            return -1;
        }
        return -1;
    }

    public final boolean isEmpty() {
        return false;
    }

    public final int lastIndexOf(Object obj) {
        int found = -1;
        if (obj instanceof Integer) {
            int value = ((Integer) obj).intValue();
            // Scans down from to - 1 and stops at the first match or below from: with from 2, to 6
            // and the value at array indexes 3 and 5, it finds 5 and returns 3.
            int index = this.to;
            while (true) {
                index--;
                if (index >= this.from) {
                    if (this.array[index] == value) {
                        found = index;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (found >= 0) {
                return found - this.from;
            }
            return -1;
        }
        return -1;
    }

    public final Object set(int index, Object obj) {
        Integer element = (Integer) obj;
        com.google.common.base.Preconditions.checkElementIndex(index, size());
        int arrayIndex = this.from + index;
        int[] array = this.array;
        int old = array[arrayIndex];
        // Throws NullPointerException for a null element before the write, so the array keeps its
        // old value.
        element.getClass();
        array[arrayIndex] = element.intValue();
        return Integer.valueOf(old);
    }

    public final int size() {
        return this.to - this.from;
    }

    public final List subList(int fromIndex, int toIndex) {
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        if (fromIndex == toIndex) {
            return Collections.EMPTY_LIST;
        }
        int[] array = this.array;
        int from = this.from;
        // subList(1, 3) on a view with from 4 covers array indexes 5 and 6.
        return new IntArrayView(fromIndex + from, from + toIndex, array);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] array = this.array;
        int index = this.from;
        sb.append(array[index]);
        while (true) {
            index++;
            if (index < this.to) {
                sb.append(", ");
                sb.append(array[index]);
            } else {
                sb.append(']');
                return sb.toString();
            }
        }
    }
}
