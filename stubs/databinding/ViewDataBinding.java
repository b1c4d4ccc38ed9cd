package databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served), under the package name
 * the generated bindings in app/binding use. Views are found by their "layout/..._N" / "binding_N" tags and by id;
 * a change of an observed field re-runs the bindings on the main thread.
 */
public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final View root;
    private ObservableBoolean registered;
    private boolean pendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // bindingComponent and localFieldCount are ignored, unlike androidx, which sizes its
        // per-field listeners from the count.
        this.root = root;
    }

    /** The slot of each view by its tag or, untagged, by id. */
    protected static Object[] mapBindings(View root, int count, SparseIntArray viewsWithIds) {
        Object[] views = new Object[count];
        map(root, views, viewsWithIds);
        return views;
    }

    private static void map(View view, Object[] views, SparseIntArray ids) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && ((String) tag).startsWith("layout/")) {
            index = Integer.parseInt(((String) tag).substring(((String) tag).lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring(8));
        } else if (ids != null && view.getId() != View.NO_ID) {
            index = ids.get(view.getId(), -1);
        }
        if (index >= 0 && index < views.length && views[index] == null) views[index] = view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) map(((ViewGroup) view).getChildAt(i), views, ids);
        }
    }

    protected void setRootTag(View view) {
        // Uses the view's plain tag, unlike androidx, which stores the binding under its own tag
        // key and leaves the plain tag free.
        view.setTag(this);
    }

    /** The bindings run once on the main thread. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        MAIN.post(this::executePendingBindings);
    }

    /** As notifyPropertyChanged(BR.viewModel); no one listens to a binding here. */
    protected void notifyPropertyChanged() {
    }

    /** As updateRegistration(0, observable): observes the field the bindings read. */
    protected boolean updateRegistration(ObservableBoolean observable) {
        // Holds one observable strongly, with field id 0 always, unlike androidx, which keeps a
        // weak listener per local field id.
        if (observable == registered) return false;
        if (registered != null) registered.remove(this);
        registered = observable;
        if (observable != null) observable.add(this);
        return true;
    }

    void fieldChanged(ObservableBoolean observable) {
        if (onFieldChange(0, observable)) requestRebind();
    }

    public void executePendingBindings() {
        synchronized (this) {
            // No guard against a rebind during a rebind, unlike androidx, which defers such a call
            // with requestRebind.
            pendingRebind = false;
        }
        if (hasPendingBindings()) executeBindings();
    }

    public View getRoot() {
        return root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract boolean onFieldChange(int localFieldId, Object observable);

    public abstract boolean setVariable(int variableId, Object value);
}
