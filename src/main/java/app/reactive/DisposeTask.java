/*
 * Runs a task once and then disposes its Worker, whether the task returns or throws. While the
 * task runs, the current thread is recorded, so a dispose call made from inside the task on an
 * ExecutorWorker shuts that executor down itself instead of delegating to the worker.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;
import app.workers.ExecutorWorker;

public final class DisposeTask implements Disposable, Runnable {
    /**
     * Non-null only while run is executing.
     */
    public Thread runner;
    public final Runnable task;
    public final Worker worker;

    public DisposeTask(Runnable runnable, Worker worker) {
        this.task = runnable;
        this.worker = worker;
    }

    @Override
    public final void dispose() {
        // Disposing from the running thread shuts an executor-backed worker down directly.
        if (this.runner != Thread.currentThread() || !(this.worker instanceof ExecutorWorker)) {
            this.worker.dispose();
        } else {
            ExecutorWorker executorWorker = (ExecutorWorker) this.worker;
            // Marking the worker disposed before shutdown means repeat calls on this path shut the
            // executor down only once.
            if (!executorWorker.disposed) {
                executorWorker.disposed = true;
                executorWorker.executor.shutdown();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        // A task that is still running never reports disposed, even when its worker already is.
        return this.runner == null && this.worker.isDisposed();
    }

    @Override
    public final void run() {
        // The running thread is recorded so dispose can tell whether it is being called from
        // inside the task.
        this.runner = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            // Runs even if the task throws, so the worker is always released after one run.
            dispose();
            // Cleared after dispose, so later dispose calls take the general worker path.
            this.runner = null;
        }
    }
}
