/*
 * Callback contract for a source that ends with exactly one value or one error.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface SingleObserver {
    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(Object obj);
}
