package listeners;

/** Stand-in for androidx.transition's package-private Transition.TransitionNotification. */
public interface ListenerNotifier {
    void b(Listener listener, Subject subject);
}
