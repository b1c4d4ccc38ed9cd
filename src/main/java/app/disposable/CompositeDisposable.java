/*
 * Holds a group of Disposable items and disposes them all at once. The mode fixed at construction
 * picks the storage: mode 0 keeps items in an OpenHashSet, any other mode in a LinkedList, and
 * both are held in the untyped items field. Every add, remove and dispose path first checks the
 * volatile disposed flag without locking, then checks it again inside synchronized(this), so only
 * one thread ever sets the flag and takes the collection. After dispose, items is null and any
 * later add disposes its argument at once instead of storing it.
 */
package app.disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.reactive.DisposeTask;
import app.util.OpenHashSet;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

public final class CompositeDisposable implements Disposable {
    /**
     * Picks set or list storage, and every method casts items to the matching type.
     */
    public final int mode;
    public volatile boolean disposed;
    /**
     * An OpenHashSet when mode is 0, a LinkedList otherwise; null until the first add and null
     * again after dispose.
     */
    public Object items;

    public CompositeDisposable(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 add builds the set lazily on the first call. If the composite is already disposed, it
     * disposes the argument and returns false so the item is not kept.
     */
    private final boolean addIfActive(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet set = (OpenHashSet) this.items;
                    if (set == null) {
                        set = new OpenHashSet();
                        // 32 - numberOfLeadingZeros(15) is 32 - 28 = 4, so capacity is 16, mask is
                        // 15 and maxSize is 12, the growth threshold at a 0.75 load factor.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        set.mask = capacity - 1;
                        set.maxSize = (int) ((float) capacity * 0.75F);
                        set.keys = new Object[capacity];
                        this.items = set;
                    }

                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when disposed was seen as true, either before taking the lock or inside it.
        disposable.dispose();
        return false;
    }

    /**
     * Mode 0 remove looks the item up with the same hash and probe sequence the set uses, then
     * lets removeEntry clear the slot. It returns false when disposed, when no set exists yet, or
     * when the item is absent, and it never disposes the item.
     */
    private final boolean removeFromSet(Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (!this.disposed) {
                OpenHashSet set = (OpenHashSet) this.items;
                if (set != null) {
                    Object[] keys = set.keys;
                    int mask = set.mask;
                    // Spreads the hash code by multiplying, then folds the high 16 bits into the
                    // low ones before masking it to a slot index.
                    int hash = disposable.hashCode() * -1640531527;
                    int index = (hash ^ hash >>> 16) & mask;
                    Object current = keys[index];
                    // An empty home slot means the item was never stored.
                    if (current != null) {
                        if (!current.equals(disposable)) {
                            Object next;
                            // Linear probing until the entry or an empty slot is found
                            do {
                                // The & mask makes the probe wrap around the table; for example,
                                // index 15 with mask 15 steps to 0.
                                index = index + 1 & mask;
                                next = keys[index];
                                if (next == null) {
                                    return false;
                                }
                            } while (!next.equals(disposable));
                            set.removeEntry(keys, index, mask);
                        } else {
                            set.removeEntry(keys, index, mask);
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Mode 0 dispose sets disposed and detaches the set under the lock, then disposes each entry
     * after the lock is released, so the dispose callbacks run without holding this monitor.
     */
    private final void disposeAll() {
        if (!this.disposed) {
            OpenHashSet set;
            List errors;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }

                this.disposed = true;
                set = (OpenHashSet) this.items;
                errors = null;
                this.items = null;
            }
            if (set != null) {
                // The raw keys array contains empty slots, and the instanceof check skips those
                // nulls.
                for (Object entry : set.keys) {
                    if (entry instanceof Disposable) {
                        try {
                            ((Disposable) entry).dispose();
                        } catch (Throwable e) {
                            // Fatal errors are rethrown at once; other failures are collected so
                            // the remaining items still get disposed.
                            Exceptions.throwIfFatal(e);
                            if (errors == null) {
                                errors = new ArrayList<>();
                            }
                            errors.add(e);
                        }
                    }
                }

                // Once every item has been tried, a single failure is rethrown through wrapOrThrow
                // and several are wrapped together in one CompositeException.
                if (errors != null) {
                    if (errors.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    /**
     * Returns true when the item is stored. Otherwise the composite is disposed, so the argument
     * is disposed right away and false is returned. In list mode the same item can be added twice,
     * because LinkedList keeps duplicates.
     */
    public final boolean add(Disposable disposable) {
        switch (this.mode) {
            case 0:
                return this.addIfActive(disposable);
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List list = (LinkedList) this.items;
                            if (list == null) {
                                list = new LinkedList<>();
                                this.items = list;
                            }

                            list.add(disposable);
                            return true;
                        }
                    }
                }

                disposable.dispose();
                return false;
        }
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                this.disposeAll();
                return;
            default:
                if (!this.disposed) {
                    List list;
                    List errors;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }

                        this.disposed = true;
                        list = (LinkedList) this.items;
                        errors = null;
                        this.items = null;
                    }
                    if (list != null) {
                        for (Disposable disposable : (List<Disposable>) list) {
                            try {
                                disposable.dispose();
                            } catch (Throwable e) {
                                Exceptions.throwIfFatal(e);
                                if (errors == null) {
                                    errors = new ArrayList<>();
                                }
                                errors.add(e);
                            }
                        }

                        if (errors != null) {
                            if (errors.size() == 1) {
                                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }
                    }
                }
                return;
        }
    }

    /**
     * List mode removes only the first equal element, and neither branch disposes what it removes.
     */
    public final boolean remove(Disposable disposable) {
        switch (this.mode) {
            case 0:
                return this.removeFromSet(disposable);
            default: {
                boolean removed = false;
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList list = (LinkedList) this.items;
                            if (list != null && list.remove(disposable)) {
                                removed = true;
                            }
                        }
                    }
                }
                return removed;
            }
        }
    }

    /**
     * Disposes the item only when remove actually found it, so an item already taken out, or any
     * item of a disposed composite, is left untouched.
     */
    public final boolean removeAndDispose(Disposable disposable) {
        boolean removed;
        switch (this.mode) {
            case 0:
                removed = false;
                if (this.remove(disposable)) {
                    disposable.dispose();
                    removed = true;
                }

                return removed;
            default:
                removed = false;
                if (this.remove(disposable)) {
                    ((DisposeTask) disposable).dispose();
                    removed = true;
                }

                return removed;
        }
    }
}
