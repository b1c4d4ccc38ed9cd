/*
 * Handles a failure in the intro flow. Its input is the Throwable, and it returns null as the
 * replacement value. It shares the one-element flag-and-lock array protocol with the consumer
 * callback, so only the first arrival interrupts the waiting thread and posts an IntroErrorTask.
 * Code 2 is posted when the config manager still reports a valid config, and code 0 when it does
 * not or when that check throws.
 */
package app.support;

import app.holder.TaggedHolder;
import app.intro.IntroErrorTask;

import com.britetro.aromatv.ui.intro.IntroActivity;
import com.britetro.aromatv.utils.FirebaseConfigManager;

import java.util.function.Function;

public final class IntroConfigFunction implements Function {
  public final FirebaseConfigManager configManager;
  
  public final boolean[] doneFlag;
  
  public final Thread thread;
  
  public final TaggedHolder host;
  
  public IntroConfigFunction(FirebaseConfigManager configManager, boolean[] doneFlag, Thread thread, TaggedHolder host) {
    this.configManager = configManager;
    this.doneFlag = doneFlag;
    this.thread = thread;
    this.host = host;
  }
  
  @Override
  public final Object apply(Object value) {
    FirebaseConfigManager manager = this.configManager;
    boolean[] done = this.doneFlag;
    Thread waitingThread = this.thread;
    TaggedHolder holder = this.host;
    // The cast happens before the lock, so an input that is not a Throwable throws
    // ClassCastException without touching the flag.
    Throwable error = (Throwable) value;
    synchronized (done) {
      // If another callback already set the flag, the method does nothing but return null.
      if (!done[0]) {
        done[0] = true;
        waitingThread.interrupt();
        try {
          // A still-valid config, for example one loaded earlier, gets the same code 2 as the
          // success path even though this call reports an error.
          if (manager.hasValidConfig()) {
            ((IntroActivity)(holder.target)).runOnUiThread(new IntroErrorTask(holder, 2));
          } else {
            error.getMessage();
            ((IntroActivity)(holder.target)).runOnUiThread(new IntroErrorTask(holder, 0));
          } 
        } catch (Exception exception) {
          error.getMessage();
          ((IntroActivity)(holder.target)).runOnUiThread(new IntroErrorTask(holder, 0));
        } 
      } 
    } 
    // Returning null makes the handled stage complete normally with a null value.
    return null;
  }
}
