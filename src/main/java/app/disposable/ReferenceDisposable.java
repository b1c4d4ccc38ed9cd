/*
 * Holds one value in an AtomicReference and treats a null reference as disposed, with the mode
 * deciding what dispose does with the value. getAndSet(null) hands the old value to only one
 * caller, so the action runs at most once even when calls race. Mode 0 runs a Runnable, mode 1
 * calls a CancelHandle's callback, and other modes, including the 2 set by the no-argument
 * constructor, defer to DisposableHelper.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import app.callbacks.CancelHandle;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ReferenceDisposable extends AtomicReference implements Disposable {
    public final int mode;

    public ReferenceDisposable(int type, Object value) {
        super(value);
        this.mode = type;
    }

    public ReferenceDisposable() {
        super();
        this.mode = 2;
    }

    @Override
    public final void dispose() {
        switch (mode) {
            case 0: {
                Object o;
                // The plain get() skips the atomic swap when the reference is already cleared.
                if (this.get() != null && (o = this.getAndSet(null)) != null) {
                    ((Runnable) o).run();
                }
                break;
            }
            case 1: {
                CancelHandle handle;
                if (this.get() != null && (handle = (CancelHandle) this.getAndSet(null)) != null) {
                    // Exceptions thrown by the callback go to RxJavaPlugins.onError instead of
                    // escaping from dispose.
                    try {
                        handle.callback.onCancel(null);
                    } catch (Exception e) {
                        Exceptions.throwIfFatal(e);
                        RxJavaPlugins.onError(e);
                    }
                }
                break;
            }
            default: {
                DisposableHelper.dispose(this);
                break;
            }
        }
    }

    /**
     * True once dispose has cleared the reference, and also when the object was built with a null
     * value.
     */
    public boolean isDisposed() {
        return this.get() == null;
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + this.get() + ")";
            default:
                return super.toString();
        }
    }
}
