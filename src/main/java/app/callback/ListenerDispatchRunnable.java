package app.callback;

import app.ui.ListenerRegistry;

import app.listener.Listener;

import java.util.ArrayList;

public final class ListenerDispatchRunnable implements Runnable {
    public final int kind;

    public final ListenerRegistry owner;

    public ListenerDispatchRunnable(ListenerRegistry owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 dispatches to every listener; any other kind only touches each listener.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ArrayList listeners = (ArrayList) owner.listeners;
                    // The size is captured before the loop, so listeners added during dispatch are
                    // not run this pass. A removal makes a later get throw
                    // IndexOutOfBoundsException.
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((Listener) listener).dispatch();
                    }
                    // Unlike the Task version, nothing is returned.
                    return;
                }
            default:
                {
                    ArrayList listeners = (ArrayList) owner.listeners;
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
