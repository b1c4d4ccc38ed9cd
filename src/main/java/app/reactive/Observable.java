package app.reactive;

import app.checks.Checks;
import app.operators.BufferedObservable;
import app.operators.ObserveOnObservable;
import app.plugins.ErrorHooks;
import app.registry.RegistryFactory;
import app.schedulers.DeliveryScheduler;

public abstract class Observable {
    public final BufferedObservable buffered(DeliveryScheduler scheduler) {
        int i = BufferConfig.bufferSize;
        // The shared buffer size must be positive; zero or a negative value throws instead.
        if (i > 0) {
            return new BufferedObservable(this, scheduler, i);
        }
        throw new IllegalArgumentException("bufferSize > 0 required but it was " + i);
    }

    public abstract void subscribeActual(Observer observer);

    public final void subscribe(Observer observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            RegistryFactory.throwIfFatal(th);
            ErrorHooks.onError(th);
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    public final ObserveOnObservable observeOn(Scheduler scheduler) {
        // A null scheduler is rejected here, before the operator is built.
        Checks.requireNonNull(scheduler, "scheduler is null");
        return new ObserveOnObservable(this, scheduler);
    }
}
