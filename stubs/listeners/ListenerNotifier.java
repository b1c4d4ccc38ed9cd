package listeners;

/** Stand-in for androidx.transition's package-private Transition.TransitionNotification. */
public interface ListenerNotifier {
    void notifyListener(Listener listener, Subject subject);
}
