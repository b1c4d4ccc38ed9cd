/*
 * Implements both ContentRepository and AccountStore by passing each call straight to one of two
 * delegates fixed at construction; it holds no other state. On top of the forwarding it assembles
 * JSON request bodies. buildAuthJson reads login, device and token values from accountStore at
 * call time, and buildModeJson starts from that object and adds a mode key. Because the body is
 * rebuilt on every call, it reflects whatever the account store holds at that moment.
 */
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
     * Every ContentRepository call goes to contentRepository and every AccountStore call to
     * accountStore. Nothing is cached here, so each result reflects the delegate at the time of
     * the call.
     */
    public final ContentRepository contentRepository;
    /**
     * Source for every AccountStore method and for all values read by buildAuthJson.
     */
    public final AccountStore accountStore;

    /**
     * No null check is made; a null delegate only fails when one of its methods is first called.
     */
    public ForwardingStore(ContentRepository contentRepository, AccountStore accountStore) {
        this.contentRepository = contentRepository;
        this.accountStore = accountStore;
    }

    /**
     * Chooses the credential fields from isCodeLogin(), then adds the device and token fields
     * common to both paths. A code login yields six keys (code, mac, sn, model, group, token); a
     * user login yields eight (code, user, pass, mac, sn, model, group, token). A null from
     * isCodeLogin is unboxed in the if and throws NullPointerException, which the JSONException
     * handler does not catch.
     */
    public final JSONObject buildAuthJson() {
        AccountStore s = accountStore;
        JSONObject json = new JSONObject();
        try {
            if (s.isCodeLogin()) {
                // Only the stored code is sent here; user and pass are left out entirely.
                json.put("code", s.getCode());
            } else {
                // User logins still carry a code key, set to a fixed literal, so the key is
                // present on both paths.
                json.put("code", "00000000");
                json.put("user", s.getUser());
                json.put("pass", s.getPassword());
            }
            // Both mac and sn are filled from getMac(), which is read once per key.
            json.put("mac", s.getMac());
            json.put("sn", s.getMac());
            // Build.DEVICE is the platform's device name for the running hardware, not a stored
            // value.
            json.put("model", Build.DEVICE);
            // Sent as the integer 1 on every request, not as a string.
            json.put("group", 1);
            // With org.json, putting a null value removes the key instead of storing null, so a
            // missing token, code, user, pass or mac simply drops that field.
            json.put("token", s.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds a fresh auth body and adds one more key. For example, buildModeJson("live") returns
     * the same keys as buildAuthJson plus mode=live. A null mode leaves the key out, as with the
     * other fields.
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

    /**
     * Every ContentRepository method from here to clearAll forwards its arguments
     * unchanged and returns the delegate's result as is.
     */
    @Override
    public final void saveLiveCategories(List categories) {
        // Save methods return nothing, so any failure has to surface from the delegate itself;
        // this layer adds no handling.
        contentRepository.saveLiveCategories(categories);
    }

    /**
     * Rx types such as Single and Observable are handed back as is. Nothing is subscribed here, so
     * when the work runs is up to the caller and the delegate.
     */
    @Override
    public final Single searchLiveStreams(String text) {
        return contentRepository.searchLiveStreams(text);
    }

    @Override
    public final Single getLiveStreamsByCategory(String categoryId) {
        return contentRepository.getLiveStreamsByCategory(categoryId);
    }

    @Override
    public final Single getEpisodeWatchHistory(String episodeId) {
        return contentRepository.getEpisodeWatchHistory(episodeId);
    }

    @Override
    public final Observable hasNoSeriesCategories() {
        return contentRepository.hasNoSeriesCategories();
    }

    @Override
    public final void saveMovies(List items) {
        contentRepository.saveMovies(items);
    }

    @Override
    public final Single getSeriesByCategory(String categoryId) {
        return contentRepository.getSeriesByCategory(categoryId);
    }

    /**
     * Boxed Boolean results pass through unchanged, so a null from the delegate reaches the caller
     * as null.
     */
    @Override
    public final Boolean isMovieFavourite(String itemId) {
        return contentRepository.isMovieFavourite(itemId);
    }

    @Override
    public final Observable hasNoSeries(String categoryId) {
        return contentRepository.hasNoSeries(categoryId);
    }

    @Override
    public final Observable hasAtMostOneLiveCategory() {
        return contentRepository.hasAtMostOneLiveCategory();
    }

    @Override
    public final void saveSeriesCategories(List categories) {
        contentRepository.saveSeriesCategories(categories);
    }

    @Override
    public final void saveSeries(List items) {
        contentRepository.saveSeries(items);
    }

    @Override
    public final Observable hasNoMovies(String categoryId) {
        return contentRepository.hasNoMovies(categoryId);
    }

    @Override
    public final Observable hasNoLiveStreams() {
        return contentRepository.hasNoLiveStreams();
    }

    @Override
    public final Boolean isSeriesFavourite(String itemId) {
        return contentRepository.isSeriesFavourite(itemId);
    }

    @Override
    public final void saveMovieCategories(List categories) {
        contentRepository.saveMovieCategories(categories);
    }

    @Override
    public final Single getEpisodeWatchHistories(String seriesId, String seasonId) {
        return contentRepository.getEpisodeWatchHistories(seriesId, seasonId);
    }

    @Override
    public final void saveLiveStreams(List streams) {
        contentRepository.saveLiveStreams(streams);
    }

    @Override
    public final Single getSeriesCategories() {
        return contentRepository.getSeriesCategories();
    }

    @Override
    public final Boolean hasEpisodeWatched(String episodeId) {
        return contentRepository.hasEpisodeWatched(episodeId);
    }

    @Override
    public final void saveEpisodeWatchHistory(EpisodeWatchHistory history) {
        contentRepository.saveEpisodeWatchHistory(history);
    }

    /**
     * The limit is forwarded without range checks; zero or negative values mean whatever the
     * repository makes of them.
     */
    @Override
    public final Single getLiveStreamHistory(int limit) {
        return contentRepository.getLiveStreamHistory(limit);
    }

    @Override
    public final Single getMoviesByCategory(String categoryId) {
        return contentRepository.getMoviesByCategory(categoryId);
    }

    /**
     * Overloaded with getWatchHistory(String, String) below; the int argument selects this limited
     * listing.
     */
    @Override
    public final Single getWatchHistory(int limit) {
        return contentRepository.getWatchHistory(limit);
    }

    @Override
    public final Single getMovieCategories() {
        return contentRepository.getMovieCategories();
    }

    @Override
    public final Observable hasNoMovieCategories() {
        return contentRepository.hasNoMovieCategories();
    }

    @Override
    public final Single getFavourites() {
        return contentRepository.getFavourites();
    }

    @Override
    public final void saveWatchHistory(WatchHistory history) {
        contentRepository.saveWatchHistory(history);
    }

    @Override
    public final void insertItemSettings(ItemSettings settings) {
        contentRepository.insertItemSettings(settings);
    }

    @Override
    public final void updateItemSettings(ItemSettings settings) {
        contentRepository.updateItemSettings(settings);
    }

    /**
     * Returns the delegate's boxed Long unchanged, null included.
     */
    @Override
    public final Long getWatchPosition(String itemId, String type) {
        return contentRepository.getWatchPosition(itemId, type);
    }

    /**
     * hasSetting and getSettingsItem take the same id, group and type triple. The first returns a
     * boxed Boolean directly, the second a Single.
     */
    @Override
    public final Boolean hasSetting(String itemId, String groupId, String itemType) {
        return contentRepository.hasSetting(itemId, groupId, itemType);
    }

    /**
     * Chosen over getWatchHistory(int) when called with a content id and type.
     */
    @Override
    public final Single getWatchHistory(String contentId, String contentType) {
        return contentRepository.getWatchHistory(contentId, contentType);
    }

    @Override
    public final void saveCustomOrder(String id, String group, String order) {
        contentRepository.saveCustomOrder(id, group, order);
    }

    @Override
    public final Boolean shouldOpenFirstCategory() {
        return contentRepository.shouldOpenFirstCategory();
    }

    @Override
    public final Single getSettingsItem(String itemId, String groupId, String itemType) {
        return contentRepository.getSettingsItem(itemId, groupId, itemType);
    }

    @Override
    public final Single getFavoriteLiveStreams() {
        return contentRepository.getFavoriteLiveStreams();
    }

    @Override
    public final Single getLiveCategories() {
        return contentRepository.getLiveCategories();
    }

    /**
     * The id, group and type order must match the repository's parameter order; nothing here
     * reorders them.
     */
    @Override
    public final Boolean isFavouriteItem(String id, String group, String type) {
        return contentRepository.isFavouriteItem(id, group, type);
    }

    @Override
    public final Boolean isInWatchHistory(String contentId, String contentType) {
        return contentRepository.isInWatchHistory(contentId, contentType);
    }

    /**
     * History insertion also goes to contentRepository, not accountStore, even though it takes a stream
     * rather than stored settings.
     */
    @Override
    public final Completable addLiveStreamHistory(LiveStream liveStream) {
        return contentRepository.addLiveStreamHistory(liveStream);
    }

    /**
     * clearHistory and clearAll only touch contentRepository; neither call reaches accountStore.
     */
    @Override
    public final void clearHistory() {
        contentRepository.clearHistory();
    }

    @Override
    public final void clearAll() {
        contentRepository.clearAll();
    }

    /**
     * Account methods from here to the end forward to accountStore in the same way, reading and
     * writing its values live.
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
     * Passes user and password in one call instead of through setUser and setPassword.
     */
    @Override
    public final void setCredentials(String user, String password) {
        accountStore.setCredentials(user, password);
    }

    /**
     * The comparison itself is done by accountStore.
     */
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

    /**
     * buildAuthJson reads the token directly from accountStore, not through this method. Since
     * this method only forwards, both see the same value.
     */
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

    /**
     * Ints such as last sync and refresh interval are passed unboxed, so no null can flow through
     * them.
     */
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
     * Returns a boxed Boolean. buildAuthJson unboxes the same delegate call, so a null here would
     * make that method throw.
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
     * saveCode and setCode both forward to accountStore as separate calls.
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

    /**
     * The remaining compact one-liners follow the same rule: one accountStore call, with arguments
     * and result unchanged.
     */
    @Override public final int getPlayerType() { return accountStore.getPlayerType(); }
    @Override public final boolean isVpnAutoConnect() { return accountStore.isVpnAutoConnect(); }
    @Override public final String getParentalPassword() { return accountStore.getParentalPassword(); }
    @Override public final void setParentalPassword(String parentalPassword) { accountStore.setParentalPassword(parentalPassword); }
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
    /**
     * isUpdateRequired and setLastUpdate are keyed by the same id and type pair.
     */
    @Override public final boolean isUpdateRequired(String id, String type) { return accountStore.isUpdateRequired(id, type); }
    @Override public final void setLastUpdate(String id, String type) { accountStore.setLastUpdate(id, type); }
}
