/*
 * Base for a push source whose subscribe runs the subclass's subscribeActual. Any unexpected
 * failure is rethrown as a NullPointerException that carries the original cause.
 */
package app.reactive;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Observable {
    public abstract void subscribeActual(Observer observer);

    public final void subscribe(Observer observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            // Fatal errors are rethrown as they are; any other error is first reported to the
            // global RxJava handler and then wrapped.
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

}
