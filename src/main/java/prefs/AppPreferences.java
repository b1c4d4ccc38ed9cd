/*
 * Opens the named private SharedPreferences once at construction and writes single booleans
 * through apply, under the account store's own key constants.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.AccountStoreImpl;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The login-form choices the view models write; kept in the AccountStore's file so AccountStore reads them back. */
public final class AppPreferences {
    public final SharedPreferences prefs;

    public AppPreferences(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setUseActiveCode(boolean useCode) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // Because the same name gives the same preferences object within the process, another
        // reader sees the value right away.
        prefs.edit().putBoolean(AccountStoreImpl.KEY_CODE_LOGIN, useCode).apply();
    }

    public void setVpnAutoConnect(boolean autoConnect) {
        prefs.edit().putBoolean(AccountStoreImpl.KEY_VPN_AUTO_CONNECT, autoConnect).apply();
    }

    /** The main-thread scheduler results are delivered on. */
    public static Scheduler uiScheduler() { return AndroidSchedulers.mainThread(); }
}
