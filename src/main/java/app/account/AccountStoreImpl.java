/*
 * Every accessor maps to a fixed key in one private SharedPreferences file chosen by name. Absent
 * strings read as null, except the parental password, which reads as "", and absent numbers read
 * as the given defaults. Writes go through apply(), so later reads see a value at once while the
 * disk write happens in the background. Download marks are wall-clock timestamps under
 * "update_<type>_<id>" keys, compared with the refresh interval in hours.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

/** AccountStore on the app's SharedPreferences file (AppPreferences writes the same file). */
public final class AccountStoreImpl implements AccountStore {
    public static final String KEY_CODE_LOGIN = "code_login";
    public static final String KEY_VPN_AUTO_CONNECT = "vpn_auto_connect";
    public static final String KEY_PARENTAL_PASSWORD = "parental_password";
    public final SharedPreferences prefs;

    public AccountStoreImpl(Context context, String name) {
        // Instances created with the same name share the same file and values.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String text(String key) { return prefs.getString(key, null); }
    /**
     * Per the SharedPreferences contract, a null value removes the key, so a later text() returns
     * null.
     */
    private void put(String key, String v) { prefs.edit().putString(key, v).apply(); }
    /**
     * The default applies only when the key is absent; a key stored with another type makes getInt
     * throw ClassCastException.
     */
    private int number(String key, int def) { return prefs.getInt(key, def); }
    private void put(String key, int v) { prefs.edit().putInt(key, v).apply(); }

    @Override public String getServerUrl() { return text("server_url"); }
    @Override public void setServerUrl(String url) { put("server_url", url); }
    @Override public String getUser() { return text("username"); }
    @Override public void setUser(String value) { put("username", value); }
    @Override public String getPassword() { return text("password"); }
    @Override public void setPassword(String value) { put("password", value); }
    @Override public void setCredentials(String user, String password) { setUser(user); setPassword(password); }
    @Override public boolean isSameCredentials(String user, String password) {
        // A null argument gives false, as does a stored value that is missing or different; both
        // user and password must match.
        return user != null && user.equals(getUser()) && password != null && password.equals(getPassword());
    }
    @Override public String getMac() { return text("mac"); }
    @Override public void setMac(String mac) { put("mac", mac); }
    @Override public String getToken() { return text("token"); }
    @Override public void setToken(String token) { put("token", token); }
    @Override public String getCode() { return text("code"); }
    @Override public void setCode(String value) { put("code", value); }
    @Override public void saveCode(String code) { put("code", code); }
    @Override public int getLastSync() { return number("last_sync", 0); }
    @Override public void setLastSync(int value) { put("last_sync", value); }
    /** Hours after which a saved download is fetched again. */
    @Override public int getRefreshInterval() { return number("refresh_interval", 24); }
    @Override public void setRefreshInterval(int value) { put("refresh_interval", value); }
    @Override public void setSubscription(String value) { put("subscription", value); }
    @Override public String getPortal() { return text("portal"); }
    @Override public void setPortal(String value) { put("portal", value); }
    @Override public int getFontSize() { return number("font_size", 0); }
    @Override public void setFontSize(int value) { put("font_size", value); }
    @Override public boolean isAutoPlay() { return prefs.getBoolean("auto_play", false); }
    @Override public void setAutoPlay(boolean value) { prefs.edit().putBoolean("auto_play", value).apply(); }
    @Override public String getLanguage() { return text("language"); }
    @Override public void setLanguage(String value) { put("language", value); }
    @Override public int getTheme() { return number("theme", 0); }
    @Override public void setTheme(int value) { put("theme", value); }
    /**
     * setLoggedIn removes this key, so after a logout this reads false until something writes it
     * again.
     */
    @Override public Boolean isCodeLogin() { return prefs.getBoolean(KEY_CODE_LOGIN, false); }
    /** Logged out (Reset app): the account and the download marks of the emptied tables are forgotten, so the intro asks again. */
    @Override public void setLoggedIn(Boolean value) {
        // Boolean.TRUE.equals also returns false for null, so null logs out just like false.
        if (Boolean.TRUE.equals(value)) return;
        SharedPreferences.Editor editor = prefs.edit().remove("code").remove("username").remove("password").remove("token").remove(KEY_CODE_LOGIN);
        // Removals are queued on the editor rather than on the map being iterated, and all take
        // effect together on apply.
        for (String key : prefs.getAll().keySet()) {
            // Only the download marks made by setLastUpdate carry this prefix; other settings such
            // as the server URL, theme and device id survive logout.
            if (key.startsWith("update_")) editor.remove(key);
        }
        editor.apply();
    }
    @Override public int getLastLogin() { return number("last_login", 0); }
    /** 0 the built-in player, 1 MX Player, else VLC. */
    @Override public int getPlayerType() {
        try {
            // A missing key reads "0"; a value that is not a whole number, such as "vlc", also
            // falls back to 0.
            return Integer.parseInt(prefs.getString("player_type", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    @Override public void setPlayerType(String value) { put("player_type", value); }
    @Override public void setSerial(String value) { put("serial", value); }
    @Override public void setModel(String value) { put("model", value); }
    /**
     * The device id lives under "device_mac", a different key from the one getMac and setMac use.
     */
    @Override public String getDeviceId() { return text("device_mac"); }
    @Override public void setDeviceId(String id) { put("device_mac", id); }
    @Override public boolean isVpnAutoConnect() { return prefs.getBoolean(KEY_VPN_AUTO_CONNECT, false); }
    @Override public String getParentalPassword() { return prefs.getString(KEY_PARENTAL_PASSWORD, ""); }
    @Override public void setParentalPassword(String parentalPassword) { put(KEY_PARENTAL_PASSWORD, parentalPassword); }
    @Override public int getLastChannelPosition() { return number("last_channel_position", 0); }
    @Override public void setLastChannelPosition(int position) { put("last_channel_position", position); }
    @Override public String getTimeZone() { return text("timezone"); }
    @Override public void setTimezone(String value) { put("timezone", value); }
    @Override public void saveMessage(String value) { put("message", value); }
    @Override public void setExpire(String value) { put("expire", value); }
    @Override public void setUserAgent(String value) { put("user_agent", value); }
    @Override public void setPlayerApi(String value) { put("player_api", value); }
    @Override public void setHost(String value) { put("host", value); }
    @Override public void setEpgApi(String value) { put("epg_api", value); }
    @Override public boolean isUpdateRequired(String id, String type) {
        long saved = prefs.getLong("update_" + type + "_" + id, 0);
        // 3600_000L keeps the product in long arithmetic. With the default 24 hours the limit is
        // 86,400,000 ms, so a mark saved 25 hours ago needs an update and one saved 23 hours ago
        // does not. An interval of 0 requires an update as soon as any time has passed.
        return saved == 0 || System.currentTimeMillis() - saved > getRefreshInterval() * 3600_000L;
    }
    @Override public void setLastUpdate(String id, String type) {
        prefs.edit().putLong("update_" + type + "_" + id, System.currentTimeMillis()).apply();
    }
}
