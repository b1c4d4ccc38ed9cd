/*
 * Callback contract for a source that either completes or fails and emits no values.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface CompletableObserver {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);
}
