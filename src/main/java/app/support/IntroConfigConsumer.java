/*
 * Handles one completion callback in the intro flow. A one-element boolean array serves as both
 * lock and done flag, so only the first callback that holds the same array acts. The winner
 * interrupts the waiting thread and posts an IntroErrorTask to the IntroActivity's UI thread: code
 * 2 normally, or code 0 if checking the config throws.
 */
package app.support;

import app.holder.TaggedHolder;
import app.intro.IntroErrorTask;

import com.britetro.aromatv.ui.intro.IntroActivity;
import com.britetro.aromatv.utils.FirebaseConfigManager;

import java.util.function.Consumer;

public final class IntroConfigConsumer implements Consumer {
  public final FirebaseConfigManager configManager;
  
  /**
   * Shared by reference with other callbacks. Flipping element 0 under its monitor is what makes
   * the first arrival the only one to act.
   */
  public final boolean[] doneFlag;
  
  public final Thread thread;
  
  public final TaggedHolder host;
  
  public IntroConfigConsumer(FirebaseConfigManager configManager, boolean[] doneFlag, Thread thread, TaggedHolder host) {
    this.configManager = configManager;
    this.doneFlag = doneFlag;
    this.thread = thread;
    this.host = host;
  }
  
  @Override
  public final void accept(Object value) {
    FirebaseConfigManager manager = this.configManager;
    boolean[] done = this.doneFlag;
    Thread waitingThread = this.thread;
    TaggedHolder holder = this.host;
    // Locking on the array makes the check and the set a single step, so two callbacks arriving
    // together cannot both see false.
    synchronized (done) {
      if (!done[0]) {
        done[0] = true;
        // The interrupt tells the waiting thread a result arrived, so it stops waiting. Later
        // callbacks skip this, because the flag is already true.
        waitingThread.interrupt();
        try {
          // The hasValidConfig call sits inside the try, so an exception it throws changes the
          // posted code to 0.
          if (manager.hasValidConfig()) {
            ((IntroActivity)(holder.target)).runOnUiThread(new IntroErrorTask(holder, 2));
          } else {
            ((IntroActivity)(holder.target)).runOnUiThread(new IntroErrorTask(holder, 2));
          } 
        } catch (Exception exception) {
          exception.getMessage();
          ((IntroActivity)(holder.target)).runOnUiThread(new IntroErrorTask(holder, 0));
        } 
      } 
    } 
  }
}
