// Stands for the package-private fields of RxJava 2's OpenHashSet (linear-probing set), which the first
// commit's copy of CompositeDisposable works on directly.
package app.util;

public final class OpenHashSet {
    public int mask;
    public int size;
    public int maxSize;
    public Object[] keys;

    public boolean add(Object value) {
        int pos = mix(value.hashCode()) & mask;
        for (Object cur; (cur = keys[pos]) != null; pos = (pos + 1) & mask) {
            if (cur.equals(value)) return false;
        }
        keys[pos] = value;
        if (++size >= maxSize) rehash();
        return true;
    }

    public void removeEntry(Object[] a, int pos, int m) {
        size--;
        while (true) {
            int last = pos;
            pos = (pos + 1) & m;
            Object cur;
            while (true) {
                cur = a[pos];
                if (cur == null) {
                    a[last] = null;
                    return;
                }
                int slot = mix(cur.hashCode()) & m;
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) break;
                pos = (pos + 1) & m;
            }
            a[last] = cur;
        }
    }

    private void rehash() {
        Object[] old = keys;
        keys = new Object[old.length << 1];
        mask = keys.length - 1;
        maxSize = (int) (keys.length * 0.75f);
        size = 0;
        for (Object o : old) if (o != null) add(o);
    }

    static int mix(int x) {
        int h = x * 0x9E3779B9;
        return h ^ (h >>> 16);
    }
}
