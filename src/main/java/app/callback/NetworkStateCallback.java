/*
 * Bridges ConnectivityManager network callbacks to NetworkObserver listeners by posting a
 * ListenerDispatchRunnable to the main thread: kind 0 on onAvailable, kind 1 on onLost.
 */
package app.callback;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkObserver owner;
    public final Handler handler;

    public NetworkStateCallback(NetworkObserver owner) {
        // Bound to the main looper, so listeners run on the main thread whatever thread the system
        // callback arrives on.
        handler = new Handler(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        // A null network throws here, before anything is posted.
        Intrinsics.checkNotNullParameter(network, "network");
        ListenerDispatchRunnable runnable = new ListenerDispatchRunnable(owner, 0);
        handler.post(runnable);
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        ListenerDispatchRunnable runnable = new ListenerDispatchRunnable(owner, 1);
        handler.post(runnable);
    }
}
