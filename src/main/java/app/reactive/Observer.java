/*
 * Callback contract for a source that emits values and then completes or fails.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface Observer {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object obj);

    void onSubscribe(Disposable disposable);
}
