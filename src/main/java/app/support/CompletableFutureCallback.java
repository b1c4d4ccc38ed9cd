/*
 * Completes a CompletableFuture, held untyped, from a Play services Task. Success completes it
 * with the Task result cast to Boolean, and failure completes it exceptionally with the Task's
 * exception.
 */
package app.support;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CompletableFuture;

/**
 * Passes a Task result on to the CompletableFuture that is held as an Object.
 */
public final class CompletableFutureCallback implements OnCompleteListener {
  public final Object future;
  
  public CompletableFutureCallback(Object future) {
    this.future = future;
  }
  
  @Override
  public void onComplete(Task result) {
    // The field is an Object, so a value that is not a CompletableFuture fails here with
    // ClassCastException before the Task is read.
    CompletableFuture target = (CompletableFuture)(this.future);
    if (result.isSuccessful()) {
      // A non-Boolean result throws ClassCastException out of onComplete, and the future is then
      // never completed.
      Boolean value = (Boolean)result.getResult();
      target.complete(value);
    } else {
      result.getException();
      target.completeExceptionally(result.getException());
    } 
  }
}
