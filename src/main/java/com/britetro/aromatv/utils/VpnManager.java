/*
 * Wraps the OpenVPN service for the intro. register adds this as a state listener and release
 * removes it, so they must be called in pairs. connect asks for consent or starts the tunnel
 * directly. Each state change updates connected and is forwarded to the optional callback on the
 * UI thread.
 */
package com.britetro.aromatv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import de.blinkt.openvpn.core.OpenVPNService;

import messages.MessageCallback;

/** Drives the OpenVPN tunnel for the intro and passes each state change on to its message callback. */
public class VpnManager implements OpenVPNService.StateListener {
    public final Context context;
    public MessageCallback callback;
    /**
     * volatile, since updateState may run on a thread other than the one reading the flag.
     */
    public volatile boolean connected;

    public VpnManager(Activity activity) {
        // The application context is kept, not the activity, so the manager does not hold the
        // screen.
        context = activity.getApplicationContext();
    }

    /** Asks for the VPN consent (its answer comes to onActivityResult with request code 1), or starts when given. */
    public void connect(Activity activity) {
        // VpnService.prepare returns null when consent has already been given.
        Intent consent = VpnService.prepare(context);
        if (consent != null) {
            activity.startActivityForResult(consent, 1);
        } else {
            startVpn();
        }
    }

    public void register() {
        OpenVPNService.addStateListener(this);
    }

    public void bind(String action) {
        OpenVPNService.bind(action, this);
    }

    public void startVpn() {
        OpenVPNService.startVpn();
    }

    public void disconnect() {
        OpenVPNService.stopVpn();
    }

    public void release() {
        OpenVPNService.removeStateListener(this);
    }

    @Override
    public void updateState(String state, String message) {
        // Only the CONNECTED state sets the flag; every other state clears it.
        connected = OpenVPNService.CONNECTED.equals(state);
        // Without a callback the state change only updates the flag.
        if (callback != null) callback.showOnUiThread(state, message);
    }
}
