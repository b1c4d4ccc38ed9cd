/*
 * Contract for the persisted settings. Most values come as getter and setter pairs. Some are
 * write-only (subscription, serial, model, message, expire, host and the API addresses), and some
 * are read-only (last login, VPN auto connect).
 */
package app.account;

/** The account, session and player settings, kept across restarts (AccountStoreImpl). */
public interface AccountStore {
    String getServerUrl();
    void setServerUrl(String url);
    String getUser();
    void setUser(String value);
    String getPassword();
    void setPassword(String value);
    void setCredentials(String user, String password);
    boolean isSameCredentials(String user, String password);
    String getMac();
    void setMac(String mac);
    String getToken();
    void setToken(String token);
    String getCode();
    void setCode(String value);
    /**
     * In AccountStoreImpl, saveCode and setCode write the same key, so either can be used.
     */
    void saveCode(String code);
    int getLastSync();
    void setLastSync(int value);
    int getRefreshInterval();
    void setRefreshInterval(int value);
    void setSubscription(String value);
    String getPortal();
    void setPortal(String value);
    int getFontSize();
    void setFontSize(int value);
    boolean isAutoPlay();
    void setAutoPlay(boolean value);
    String getLanguage();
    void setLanguage(String value);
    int getTheme();
    void setTheme(int value);
    /**
     * Returns a boxed Boolean; AccountStoreImpl never returns null here, defaulting to false.
     */
    Boolean isCodeLogin();
    /**
     * In AccountStoreImpl only a value other than TRUE acts, clearing the account and the download
     * marks; TRUE leaves everything unchanged.
     */
    void setLoggedIn(Boolean value);
    int getLastLogin();
    /**
     * Read as an int but stored by setPlayerType as text, which the implementation parses.
     */
    int getPlayerType();
    void setPlayerType(String value);
    void setSerial(String value);
    void setModel(String value);
    String getDeviceId();
    void setDeviceId(String id);
    boolean isVpnAutoConnect();
    String getParentalPassword();
    void setParentalPassword(String parentalPassword);
    int getLastChannelPosition();
    void setLastChannelPosition(int position);
    String getTimeZone();
    void setTimezone(String value);
    void saveMessage(String value);
    void setExpire(String value);
    void setUserAgent(String value);
    void setPlayerApi(String value);
    void setHost(String value);
    void setEpgApi(String value);
    /** True when the (id, type) download was never saved or is older than the refresh interval. */
    boolean isUpdateRequired(String id, String type);
    /** Marks the (id, type) download as saved now. */
    void setLastUpdate(String id, String type);
}
