package app.callback;

import app.ui.ListenerRegistry;

import app.listener.Listener;

import app.lang.Unit;

import functions.Task;

import java.util.ArrayList;

public final class ListenerDispatchTask implements Task {
    public final int kind;

    public final ListenerRegistry owner;

    public ListenerDispatchTask(ListenerRegistry owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 dispatches to every listener; any other kind only touches each listener.
    @Override
    public final Object execute() {
        switch (kind) {
            case 0:
                {
                    ArrayList listeners = (ArrayList) owner.listeners;
                    // The size is read once. Listeners added during dispatch are skipped this
                    // pass, and a removal makes get throw IndexOutOfBoundsException.
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((Listener) listener).dispatch();
                    }
                    // Task needs a result, so Unit.INSTANCE is returned after the loop.
                    return Unit.INSTANCE;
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
                    return Unit.INSTANCE;
                }
        }
    }
}
