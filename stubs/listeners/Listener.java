package listeners;

/** Stand-in for androidx.transition's non-public notification target (a transition listener). */
public interface Listener {
    void notifyStart(Subject subject);

    void notifyEnd(Subject subject);

    void notifyCancel(Subject subject);

    void notifyPause();

    void notifyResume();
}
