package de.blinkt.openvpn.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for ics-openvpn's OpenVPNService and VpnStatus (the OpenVPN library is not served): one tunnel whose
 * state changes on start and stop and is reported to every state listener, at once to a new one.
 */
public class OpenVPNService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String CONNECTED = "CONNECTED";
    private static final Set<StateListener> listeners = new CopyOnWriteArraySet<>();
    private static String state = "NOPROCESS";
    private static String message = "Not running";

    public interface StateListener {
        void updateState(String state, String message);
    }

    public static void addStateListener(StateListener listener) {
        listeners.add(listener);
        listener.updateState(state, message);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    /** A bind with the start action answers the tunnel's current state. */
    public static void bind(String action, StateListener listener) {
        if (START_SERVICE.equals(action)) listener.updateState(state, message);
    }

    public static void startVpn() {
        // Passes straight through CONNECTING to CONNECTED on the calling thread with no process or
        // network, unlike the real tunnel, which connects asynchronously.
        setState("CONNECTING", "Connecting");
        setState(CONNECTED, "Connected");
    }

    public static void stopVpn() {
        setState("NOPROCESS", "Disconnected");
    }

    private static synchronized void setState(String newState, String newMessage) {
        state = newState;
        message = newMessage;
        for (StateListener listener : listeners) listener.updateState(state, message);
    }
}
