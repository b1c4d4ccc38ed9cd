/*
 * Disposable task executor; scheduleNanos hands a ScheduledRunnable to schedule with nanosecond
 * units.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public abstract class Worker implements Disposable {
    public abstract Disposable schedule(Runnable runnable, TimeUnit timeUnit);

    public void scheduleNanos(io.reactivex.internal.schedulers.ScheduledRunnable task) {
        schedule(task, TimeUnit.NANOSECONDS);
    }
}
