package primitives;

import java.io.Serializable;

/**
 * Holds the given array without copying it, so later writes to the caller's array show through.
 */
public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] array;
    public final int size;

    public ImmutableIntArray(int[] iArr) {
        int length = iArr.length;
        this.array = iArr;
        this.size = length;
    }

    /**
     * Sizes are compared first. The index checks then always pass, since i3 stays below both
     * sizes.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImmutableIntArray) {
            ImmutableIntArray immutableIntArray = (ImmutableIntArray) obj;
            int i = immutableIntArray.size;
            int i2 = this.size;
            if (i2 != i) {
                return false;
            }
            for (int i3 = 0; i3 < i2; i3++) {
                com.google.common.base.Preconditions.checkElementIndex(i3, i2);
                int i4 = this.array[i3];
                com.google.common.base.Preconditions.checkElementIndex(i3, i);
                if (i4 != immutableIntArray.array[i3]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same 31-based formula as List.hashCode. For example, [1, 2] gives (1 * 31 + 1) * 31 + 2 =
     * 994.
     */
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + this.array[i2];
        }
        return i;
    }

    public final String toString() {
        int i = this.size;
        if (i == 0) {
            return "[]";
        }
        // Five characters per element is only a starting capacity. The builder grows if values are
        // longer.
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        int[] iArr = this.array;
        sb.append(iArr[0]);
        for (int i2 = 1; i2 < i; i2++) {
            sb.append(", ");
            sb.append(iArr[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
