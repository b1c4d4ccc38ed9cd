package b1;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for androidx.databinding.ObservableBoolean (data-binding runtime not served); t is the value. */
public class e_2 {
    public volatile boolean t;
    private final CopyOnWriteArrayList<l_2> bindings = new CopyOnWriteArrayList<>();

    public boolean get() {
        return t;
    }

    public void set(boolean value) {
        if (value != t) {
            t = value;
            for (l_2 binding : bindings) binding.fieldChanged(this);
        }
    }

    void add(l_2 binding) {
        bindings.addIfAbsent(binding);
    }

    void remove(l_2 binding) {
        bindings.remove(binding);
    }
}
