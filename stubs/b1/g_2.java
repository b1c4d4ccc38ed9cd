package b1;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for androidx.databinding.PropertyChangeRegistry (data-binding runtime not served). */
public class g_2 {
    public final CopyOnWriteArrayList<Runnable> callbacks = new CopyOnWriteArrayList<>();

    /** notifyCallbacks(sender, propertyId, null) */
    public void c(Object sender, int propertyId) {
        for (Runnable callback : callbacks) callback.run();
    }
}
