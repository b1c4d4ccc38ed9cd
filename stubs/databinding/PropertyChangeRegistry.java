package databinding;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for androidx.databinding.PropertyChangeRegistry (data-binding runtime not served). */
public class PropertyChangeRegistry {
    public final CopyOnWriteArrayList<Runnable> callbacks = new CopyOnWriteArrayList<>();

    /** As the real notifyCallbacks(sender, propertyId, null). */
    public void notifyCallbacks(Object sender, int propertyId) {
        // Ignores sender and propertyId; androidx passes both to each callback's
        // onPropertyChanged.
        for (Runnable callback : callbacks) callback.run();
    }
}
