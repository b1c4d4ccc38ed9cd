/*
 * Base scheduler in which each direct task runs on a fresh Worker from createWorker. The task is
 * wrapped in a DisposeTask, which is returned as its handle.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public abstract class Scheduler {
    public Disposable schedule(Runnable runnable) {
        return scheduleDirect(runnable);
    }

    public Disposable scheduleDirect(Runnable runnable) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        Worker worker = createWorker();
        // The task holds both the runnable and the worker that runs it.
        DisposeTask task = new DisposeTask(runnable, worker);
        worker.schedule(task, unit);
        return task;
    }

    static {
        Boolean.getBoolean("rx2.scheduler.use-nanotime");
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());
    }

    public abstract Worker createWorker();
}
