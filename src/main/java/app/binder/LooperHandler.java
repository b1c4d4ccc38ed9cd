/*
 * A Handler bound to the given Looper, optionally with a Callback; the constructor that takes an
 * int ignores that value.
 */
package app.binder;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper target, int kind){
        super(target);
        Looper.getMainLooper();
    }
    public LooperHandler(Looper looper) {
        super(looper);
    }
    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
