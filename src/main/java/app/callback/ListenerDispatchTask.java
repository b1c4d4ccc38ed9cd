/*
 * Does the same two-way listener dispatch as ListenerDispatchRunnable, packaged as a Kotlin
 * Function0 so it can be passed where a no-argument lambda is expected. invoke() picks the branch
 * from kind. With 0 it calls onNetworkAvailable on each listener of the NetworkObserver; with any
 * other value it walks the list without a callback. Both branches return Unit.
 */
package app.callback;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver.Listener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class ListenerDispatchTask implements Function0 {
    /**
     * Fixed at construction. Only 0 is treated specially, so 1 and every other value take the
     * default branch.
     */
    public final int kind;

    public final NetworkObserver owner;

    public ListenerDispatchTask(NetworkObserver owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 dispatches to every listener; any other kind only touches each listener.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ArrayList listeners = (ArrayList) owner.getListeners();
                    // The count is captured before the loop, so entries appended during dispatch
                    // are skipped.
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((Listener) listener).onNetworkAvailable();
                    }
                    // Function0 needs a result, so Unit.INSTANCE is returned after the loop.
                    return Unit.INSTANCE;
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
                    return Unit.INSTANCE;
                }
        }
    }
}
