/*
 * Fans a network event out to the listeners held by a NetworkObserver. NetworkStateCallback posts
 * it to a Handler. The int kind picks the branch in run(): 0 calls onNetworkAvailable on each
 * listener, and any other value visits each listener without a callback.
 */
package app.callback;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver.Listener;

import java.util.ArrayList;

public final class ListenerDispatchRunnable implements Runnable {
    /**
     * Set once at construction. NetworkStateCallback passes 0 from onAvailable and 1 from onLost.
     */
    public final int kind;

    public final NetworkObserver owner;

    public ListenerDispatchRunnable(NetworkObserver owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 dispatches to every listener; any other kind only touches each listener.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // The list is fetched when run() executes, not when the runnable is built, so
                    // listeners registered between post and run are included.
                    ArrayList listeners = (ArrayList) owner.getListeners();
                    // Size is read once, so a listener added during this loop is not called in
                    // this pass.
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((Listener) listener).onNetworkAvailable();
                    }
                    return;
                }
            default:
                {
                    ArrayList listeners = (ArrayList) owner.getListeners();
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((Listener) listener).getClass();
                    }
                    return;
                }
        }
    }
}
