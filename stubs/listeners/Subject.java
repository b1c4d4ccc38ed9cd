package listeners;

/** Stand-in for the transition a notification is about. */
public interface Subject {
}
