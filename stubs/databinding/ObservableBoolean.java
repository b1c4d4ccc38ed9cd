/*
 * A boolean whose changed set tells registered bindings directly, unlike androidx, which calls
 * notifyChange on property callbacks.
 */
package databinding;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for androidx.databinding.ObservableBoolean (data-binding runtime not served); mValue is the value. */
public class ObservableBoolean {
    public volatile boolean mValue;
    private final CopyOnWriteArrayList<ViewDataBinding> bindings = new CopyOnWriteArrayList<>();

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            for (ViewDataBinding binding : bindings) binding.fieldChanged(this);
        }
    }

    void add(ViewDataBinding binding) {
        bindings.addIfAbsent(binding);
    }

    void remove(ViewDataBinding binding) {
        bindings.remove(binding);
    }
}
