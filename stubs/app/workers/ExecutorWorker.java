// Stands for the non-public state of RxJava 2's NewThreadWorker (its disposed flag and executor), which the
// first commit's copy of DisposeTask reads.
package app.workers;

import java.util.concurrent.ExecutorService;

import app.reactive.Worker;

public abstract class ExecutorWorker extends Worker {
    public volatile boolean disposed;
    public ExecutorService executor;
}
