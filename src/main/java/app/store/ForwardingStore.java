package app.store;

import android.os.Build;

import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.ItemSettings;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.WatchHistory;

import app.data.repo.ContentRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.account.AccountStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delegates content operations to a [ContentRepository] and account
 * operations to an [AccountStore], and builds the JSON request bodies
 * from the stored account data.
 */
public final class ForwardingStore implements ContentRepository, AccountStore {
    /**
     * Every ContentRepository call goes to settingsStore and every AccountStore call to
     * accountStore. Nothing is cached here, so each result reflects the delegate at the time of
     * the call.
     */
    public final ContentRepository settingsStore;
    public final AccountStore accountStore;

    /** The names the screens also use for the two delegates. */
    public final ContentRepository dbHelper, databaseHelper, dataSource;
    public final AccountStore prefsHelper, preferencesHelper, preferences;

    public ForwardingStore(ContentRepository settingsStore, AccountStore accountStore) {
        this.settingsStore = settingsStore;
        this.accountStore = accountStore;
        dbHelper = databaseHelper = dataSource = settingsStore;
        prefsHelper = preferencesHelper = preferences = accountStore;
    }

    /**
     * Builds a new object on every call from the current account values. If put throws
     * JSONException, the stack trace is printed and the object is returned holding only the keys
     * written before the failure.
     */
    public final JSONObject buildAuthJson() {
        AccountStore s = accountStore;
        JSONObject json = new JSONObject();
        try {
            // isCodeLogin returns a boxed Boolean. A null unboxes to a NullPointerException, which
            // the JSONException catch below does not handle.
            if (s.isCodeLogin()) {
                json.put("code", s.getCode());
            } else {
                // In user/password mode the "code" key is still sent, fixed at eight zeros, so
                // every body carries "code" in both modes.
                json.put("code", "00000000");
                json.put("user", s.getUser());
                json.put("pass", s.getPassword());
            }
            json.put("mac", s.getMac());
            // "sn" carries the same MAC value as "mac"; no separate serial is read here.
            json.put("sn", s.getMac());
            // The model comes from the platform's Build.DEVICE, not from the account store.
            json.put("model", Build.DEVICE);
            json.put("group", 1);
            // The token is added on both login paths. With org.json, putting a null value removes
            // the key, so a missing token leaves "token" out of the body.
            json.put("token", s.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Starts from a fresh auth body and adds "mode". For example, buildModeJson("live") gives the
     * auth keys plus "mode":"live". A failure on this put still returns the auth fields.
     */
    public final JSONObject buildModeJson(String mode) {
        JSONObject json = buildAuthJson();
        try {
            json.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The request body of a load, as the live screen names it. */
    public final JSONObject readCachedData(String mode) {
        return buildModeJson(mode);
    }

    /**
     * Every ContentRepository method from here to clearAll forwards its arguments
     * unchanged and returns the delegate's result as is.
     */
    @Override
    public final void saveLiveCategories(List categories) {
        settingsStore.saveLiveCategories(categories);
    }

    @Override
    public final Single searchLiveStreams(String text) {
        return settingsStore.searchLiveStreams(text);
    }

    @Override
    public final Single getLiveStreamsByCategory(String categoryId) {
        return settingsStore.getLiveStreamsByCategory(categoryId);
    }

    @Override
    public final Single getEpisodeWatchHistory(String episodeId) {
        return settingsStore.getEpisodeWatchHistory(episodeId);
    }

    @Override
    public final Observable hasNoSeriesCategories() {
        return settingsStore.hasNoSeriesCategories();
    }

    @Override
    public final void saveMovies(List items) {
        settingsStore.saveMovies(items);
    }

    @Override
    public final Single getSeriesByCategory(String categoryId) {
        return settingsStore.getSeriesByCategory(categoryId);
    }

    @Override
    public final Boolean isMovieFavourite(String itemId) {
        return settingsStore.isMovieFavourite(itemId);
    }

    @Override
    public final Observable hasNoSeries(String categoryId) {
        return settingsStore.hasNoSeries(categoryId);
    }

    @Override
    public final Observable hasAtMostOneLiveCategory() {
        return settingsStore.hasAtMostOneLiveCategory();
    }

    @Override
    public final void saveSeriesCategories(List categories) {
        settingsStore.saveSeriesCategories(categories);
    }

    @Override
    public final void saveSeries(List items) {
        settingsStore.saveSeries(items);
    }

    @Override
    public final Observable hasNoMovies(String categoryId) {
        return settingsStore.hasNoMovies(categoryId);
    }

    @Override
    public final Observable hasNoLiveStreams() {
        return settingsStore.hasNoLiveStreams();
    }

    @Override
    public final Boolean isSeriesFavourite(String itemId) {
        return settingsStore.isSeriesFavourite(itemId);
    }

    @Override
    public final void saveMovieCategories(List categories) {
        settingsStore.saveMovieCategories(categories);
    }

    @Override
    public final Single getEpisodeWatchHistories(String seriesId, String seasonId) {
        return settingsStore.getEpisodeWatchHistories(seriesId, seasonId);
    }

    @Override
    public final void saveLiveStreams(List streams) {
        settingsStore.saveLiveStreams(streams);
    }

    @Override
    public final Single getSeriesCategories() {
        return settingsStore.getSeriesCategories();
    }

    @Override
    public final Boolean hasEpisodeWatched(String episodeId) {
        return settingsStore.hasEpisodeWatched(episodeId);
    }

    @Override
    public final void saveEpisodeWatchHistory(EpisodeWatchHistory history) {
        settingsStore.saveEpisodeWatchHistory(history);
    }

    @Override
    public final Single getLiveStreamHistory(int limit) {
        return settingsStore.getLiveStreamHistory(limit);
    }

    @Override
    public final Single getMoviesByCategory(String categoryId) {
        return settingsStore.getMoviesByCategory(categoryId);
    }

    @Override
    public final Single getWatchHistory(int limit) {
        return settingsStore.getWatchHistory(limit);
    }

    @Override
    public final Single getMovieCategories() {
        return settingsStore.getMovieCategories();
    }

    @Override
    public final Observable hasNoMovieCategories() {
        return settingsStore.hasNoMovieCategories();
    }

    @Override
    public final Single getFavourites() {
        return settingsStore.getFavourites();
    }

    @Override
    public final void saveWatchHistory(WatchHistory history) {
        settingsStore.saveWatchHistory(history);
    }

    @Override
    public final void insertItemSettings(ItemSettings settings) {
        settingsStore.insertItemSettings(settings);
    }

    @Override
    public final void updateItemSettings(ItemSettings settings) {
        settingsStore.updateItemSettings(settings);
    }

    @Override
    public final Long getWatchPosition(String itemId, String type) {
        return settingsStore.getWatchPosition(itemId, type);
    }

    @Override
    public final Boolean hasSetting(String itemId, String groupId, String itemType) {
        return settingsStore.hasSetting(itemId, groupId, itemType);
    }

    @Override
    public final Single getWatchHistory(String contentId, String contentType) {
        return settingsStore.getWatchHistory(contentId, contentType);
    }

    @Override
    public final void saveCustomOrder(String id, String group, String order) {
        settingsStore.saveCustomOrder(id, group, order);
    }

    @Override
    public final Boolean shouldOpenFirstCategory() {
        return settingsStore.shouldOpenFirstCategory();
    }

    @Override
    public final Single getSettingsItem(String itemId, String groupId, String itemType) {
        return settingsStore.getSettingsItem(itemId, groupId, itemType);
    }

    @Override
    public final Single getFavoriteLiveStreams() {
        return settingsStore.getFavoriteLiveStreams();
    }

    @Override
    public final Single getLiveCategories() {
        return settingsStore.getLiveCategories();
    }

    @Override
    public final Boolean isFavouriteItem(String id, String group, String type) {
        return settingsStore.isFavouriteItem(id, group, type);
    }

    @Override
    public final Boolean isInWatchHistory(String contentId, String contentType) {
        return settingsStore.isInWatchHistory(contentId, contentType);
    }

    /**
     * Player creation also goes to settingsStore, not accountStore, even though it takes a stream
     * rather than stored settings.
     */
    @Override
    public final Completable addLiveStreamHistory(LiveStream liveStream) {
        return settingsStore.addLiveStreamHistory(liveStream);
    }

    @Override
    public final void clearHistory() {
        settingsStore.clearHistory();
    }

    @Override
    public final void clearAll() {
        settingsStore.clearAll();
    }

    /**
     * Every AccountStore method from here on forwards to accountStore with the same arguments and
     * return value.
     */
    @Override
    public final String getServerUrl() {
        return accountStore.getServerUrl();
    }

    @Override
    public final void setServerUrl(String url) {
        accountStore.setServerUrl(url);
    }

    @Override
    public final String getUser() {
        return accountStore.getUser();
    }

    @Override
    public final void setUser(String value) {
        accountStore.setUser(value);
    }

    @Override
    public final String getPassword() {
        return accountStore.getPassword();
    }

    @Override
    public final void setPassword(String value) {
        accountStore.setPassword(value);
    }

    /**
     * This is forwarded as one call rather than as setUser and setPassword, so any handling the
     * store applies to the pair stays in effect.
     */
    @Override
    public final void setCredentials(String user, String password) {
        accountStore.setCredentials(user, password);
    }

    @Override
    public final boolean isSameCredentials(String user, String password) {
        return accountStore.isSameCredentials(user, password);
    }

    @Override
    public final String getMac() {
        return accountStore.getMac();
    }

    @Override
    public final void setMac(String mac) {
        accountStore.setMac(mac);
    }

    @Override
    public final String getToken() {
        return accountStore.getToken();
    }

    @Override
    public final void setToken(String token) {
        accountStore.setToken(token);
    }

    @Override
    public final String getCode() {
        return accountStore.getCode();
    }

    @Override
    public final void setCode(String value) {
        accountStore.setCode(value);
    }

    @Override
    public final int getLastSync() {
        return accountStore.getLastSync();
    }

    @Override
    public final void setLastSync(int value) {
        accountStore.setLastSync(value);
    }

    @Override
    public final int getRefreshInterval() {
        return accountStore.getRefreshInterval();
    }

    @Override
    public final void setRefreshInterval(int value) {
        accountStore.setRefreshInterval(value);
    }

    @Override
    public final void setSubscription(String value) {
        accountStore.setSubscription(value);
    }

    @Override
    public final String getPortal() {
        return accountStore.getPortal();
    }

    @Override
    public final void setPortal(String value) {
        accountStore.setPortal(value);
    }

    @Override
    public final int getFontSize() {
        return accountStore.getFontSize();
    }

    @Override
    public final void setFontSize(int value) {
        accountStore.setFontSize(value);
    }

    @Override
    public final boolean isAutoPlay() {
        return accountStore.isAutoPlay();
    }

    @Override
    public final void setAutoPlay(boolean value) {
        accountStore.setAutoPlay(value);
    }

    @Override
    public final String getLanguage() {
        return accountStore.getLanguage();
    }

    @Override
    public final void setLanguage(String value) {
        accountStore.setLanguage(value);
    }

    @Override
    public final int getTheme() {
        return accountStore.getTheme();
    }

    @Override
    public final void setTheme(int value) {
        accountStore.setTheme(value);
    }

    /**
     * buildAuthJson reads this value to choose between code login and user/password login.
     */
    @Override
    public final Boolean isCodeLogin() {
        return accountStore.isCodeLogin();
    }

    @Override
    public final void setLoggedIn(Boolean value) {
        accountStore.setLoggedIn(value);
    }

    @Override
    public final int getLastLogin() {
        return accountStore.getLastLogin();
    }

    @Override
    public final void setPlayerType(String value) {
        accountStore.setPlayerType(value);
    }

    @Override
    public final void setSerial(String value) {
        accountStore.setSerial(value);
    }

    @Override
    public final void setModel(String value) {
        accountStore.setModel(value);
    }

    /**
     * saveCode and setCode are separate methods on the store and are forwarded separately.
     */
    @Override
    public final void saveCode(String code) {
        accountStore.saveCode(code);
    }

    @Override
    public final String getDeviceId() {
        return accountStore.getDeviceId();
    }

    @Override
    public final void setDeviceId(String id) {
        accountStore.setDeviceId(id);
    }

    @Override public final int getPlayerType() { return accountStore.getPlayerType(); }
    @Override public final boolean isVpnAutoConnect() { return accountStore.isVpnAutoConnect(); }
    @Override public final String getParentalPassword() { return accountStore.getParentalPassword(); }
    @Override public final void savePassword(String parentalPassword) { accountStore.savePassword(parentalPassword); }
    @Override public final int getLastChannelPosition() { return accountStore.getLastChannelPosition(); }
    @Override public final void setLastChannelPosition(int position) { accountStore.setLastChannelPosition(position); }
    @Override public final String getTimeZone() { return accountStore.getTimeZone(); }
    @Override public final void setTimezone(String value) { accountStore.setTimezone(value); }
    @Override public final void saveMessage(String value) { accountStore.saveMessage(value); }
    @Override public final void setExpire(String value) { accountStore.setExpire(value); }
    @Override public final void setUserAgent(String value) { accountStore.setUserAgent(value); }
    @Override public final void setPlayerApi(String value) { accountStore.setPlayerApi(value); }
    @Override public final void setHost(String value) { accountStore.setHost(value); }
    @Override public final void setEpgApi(String value) { accountStore.setEpgApi(value); }
    @Override public final boolean isUpdateRequired(String id, String type) { return accountStore.isUpdateRequired(id, type); }
    @Override public final void setLastUpdate(String id, String type) { accountStore.setLastUpdate(id, type); }
}
