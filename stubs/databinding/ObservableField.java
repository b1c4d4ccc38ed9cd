/*
 * Bare fields only, without androidx's get, set or change notification.
 */
package databinding;

/** Stand-in for androidx.databinding.ObservableField (data-binding runtime not served): mValue the value, mCallbacks its callbacks. */
public class ObservableField {
    public Object mValue;
    public PropertyChangeRegistry mCallbacks;
}
