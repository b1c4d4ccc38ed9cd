package app.support;

import app.concurrent.FutureUtil;
import app.tasks.AsyncCallback;
import app.tasks.AsyncResult;

import java.util.concurrent.CompletableFuture;

/**
 * Passes an AsyncCallback result on to the CompletableFuture that is held as an Object.
 */
public final class CompletableFutureCallback implements AsyncCallback {
  public final Object future;
  
  public CompletableFutureCallback(Object future) {
    this.future = future;
  }
  
  @Override
  public void onComplete(AsyncResult result) {
    CompletableFuture target = (CompletableFuture)(this.future);
    if (result.isSuccessful()) {
      // A successful result must be a Boolean or null. Any other type throws ClassCastException.
      Boolean value = (Boolean)result.getResult();
      FutureUtil.complete(target, value);
    } else {
      result.getException();
      FutureUtil.fail(target, result.getException());
    } 
  }
}
