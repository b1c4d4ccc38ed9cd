package app.reactive;

import java.util.concurrent.TimeUnit;

import app.disposable.Disposable;
import app.operators.ScheduledTask;

public abstract class Worker implements Disposable {
    public abstract Disposable schedule(Runnable runnable, TimeUnit timeUnit);

    /**
     * Forwards the task with a nanosecond unit; no delay amount is passed.
     */
    public void scheduleNanos(ScheduledTask task) {
        schedule(task, TimeUnit.NANOSECONDS);
    }
}
