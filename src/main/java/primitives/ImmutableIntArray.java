/*
 * Wraps an int array as a value with element-wise equals, a list-style hash and a bracketed
 * string. The array is kept by reference and size is fixed to its length at construction, so
 * writes through the caller's reference show through. EMPTY is one shared zero-length instance.
 */
package primitives;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] array;
    public final int size;

    public ImmutableIntArray(int[] array) {
        int length = array.length;
        this.array = array;
        this.size = length;
    }

    /**
     * Sizes are compared first. The index checks then always pass, since index stays below both
     * sizes.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImmutableIntArray) {
            ImmutableIntArray other = (ImmutableIntArray) obj;
            int otherSize = other.size;
            int size = this.size;
            if (size != otherSize) {
                return false;
            }
            for (int index = 0; index < size; index++) {
                com.google.common.base.Preconditions.checkElementIndex(index, size);
                int value = this.array[index];
                com.google.common.base.Preconditions.checkElementIndex(index, otherSize);
                if (value != other.array[index]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Starts at 1 and folds in each element as hash * 31 + value, the same as IntArrayView over
     * the same numbers: [2, 3] gives (1 * 31 + 2) * 31 + 3 = 1026.
     */
    public final int hashCode() {
        int hash = 1;
        for (int index = 0; index < this.size; index++) {
            hash = (hash * 31) + this.array[index];
        }
        return hash;
    }

    public final String toString() {
        int size = this.size;
        // Returns early because the code below appends array[0] unconditionally.
        if (size == 0) {
            return "[]";
        }
        // Capacity assumes about five characters per element; the builder grows if it needs more.
        StringBuilder sb = new StringBuilder(size * 5);
        sb.append('[');
        int[] array = this.array;
        sb.append(array[0]);
        for (int index = 1; index < size; index++) {
            sb.append(", ");
            sb.append(array[index]);
        }
        sb.append(']');
        return sb.toString();
    }
}
