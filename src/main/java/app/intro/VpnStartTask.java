/*
 * Calls startVpn on the VpnManager it was given each time it runs, and holds no other state.
 */
package app.intro;

import com.britetro.aromatv.utils.VpnManager;

/** Starts the tunnel once the user has given the VPN consent. */
public final class VpnStartTask implements Runnable {
    public final VpnManager manager;

    public VpnStartTask(VpnManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.startVpn();
    }
}
