/*
 * Sleeps for seconds on the thread that runs it, then claims finished[0] under the array's lock.
 * Only if the flag was still false does it post IntroErrorTask mode 1 to the UI thread of
 * holder.target, which must be an IntroActivity. An interrupt during the sleep ends the task with
 * the flag untouched.
 */
package actions;

import app.holder.TaggedHolder;
import app.intro.IntroErrorTask;

import com.britetro.aromatv.ui.intro.IntroActivity;

/** Waits for the remote config; when neither outcome has come after the wait, it moves the intro on (mode 1). */
public final class ConfigWaitTask implements Runnable {
    public final boolean[] finished;
    public final int seconds;
    public final TaggedHolder holder;

    public ConfigWaitTask(boolean[] finished, int seconds, TaggedHolder holder) {
        this.finished = finished;
        this.seconds = seconds;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            return;
        }
        synchronized (finished) {
            if (finished[0]) return;
            finished[0] = true;
        }
        ((IntroActivity) holder.target).runOnUiThread(new IntroErrorTask(holder, 1));
    }
}
