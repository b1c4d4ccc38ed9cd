/*
 * Routes every ContentRepository call to a DAO taken from the shared AppDatabase, and runs a query
 * or write object for it through DBUtil.performBlocking on that DAO's db. Single results come from
 * createSingle, so their query runs at subscription on the subscribing thread, and again for each
 * new subscription. The Boolean and Long methods and the save, insert and update methods run at
 * once and block the caller. The Observable checks wrap such a Single and reduce its list or count
 * to one Boolean.
 */
package app.data.repo;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.britetro.aromatv.data.local.db.AppDatabase;
import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.ItemSettings;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.LiveStreamHistory;
import com.britetro.aromatv.data.model.WatchHistory;

import app.storage.QueryFunction;

import app.data.db.CatalogQuery;
import app.data.db.WatchHistoryQuery;
import app.data.db.InsertAction;
import app.data.db.ItemSettingsUpdateAction;
import app.data.db.ItemSettingsQuery;
import app.data.db.IdQuery;
import app.data.db.EpisodeWatchHistoryDao;
import app.data.db.ItemSettingsDao;
import app.data.db.LiveCategoryDao;
import app.data.db.LiveStreamDao;
import app.data.db.LiveStreamHistoryDao;
import app.data.db.SeriesCategoryDao;
import app.data.db.SeriesDao;
import app.data.db.WatchHistoryDao;
import dao.MovieCategoryDao;
import dao.MovieDao;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.internal.operators.single.SingleToObservable;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Implementation of {@link ContentRepository} backed by {@link AppDatabase}.
 */
public final class LocalContentRepository implements ContentRepository {
    /**
     * Final and set once in the constructor. CacheResetTask reads it directly, so the repository
     * and the reset task reach the same DAOs.
     */
    public final AppDatabase database;

    /**
     * RepositoryProvider with kind 0 builds a new instance here from the AppDatabase its provider
     * gives.
     */
    public LocalContentRepository(AppDatabase database) {
        this.database = database;
    }

    /** A Single that runs the read query when subscribed (Room's createSingle; no row gives an error). */
    private static Single createSingle(RoomDatabase db, Function1 query) {
        // fromCallable defers the blocking read until subscription and repeats it for each
        // subscriber. The flags are fixed at true, false, so reads that need a different second
        // flag call performBlocking themselves.
        return Single.fromCallable(() -> DBUtil.performBlocking(db, true, false, query));
    }

    /**
     * This pairs with getLiveStreamsByCategory: both query LiveStreamDao through CatalogQuery, with kinds
     * 4 and 3.
     */
    @Override
    public Single searchLiveStreams(String text) {
        LiveStreamDao liveStreamDao = database.getLiveStreamDao();
        return createSingle(liveStreamDao.db, new CatalogQuery(text, 4));
    }

    /**
     * Overloads getWatchHistory(int). This one runs WatchHistoryQuery kind 3, while
     * isInWatchHistory and getWatchPosition use kinds 2 and 1 with the same id and type pair.
     */
    @Override
    public Single getWatchHistory(String contentId, String contentType) {
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        return createSingle(watchHistoryDao.db, new WatchHistoryQuery(contentId, contentType, 3));
    }

    @Override
    public Boolean isInWatchHistory(String contentId, String contentType) {
        // The cast passes a null query result through as null, so a caller that unboxes the answer
        // would throw.
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        // Reads pass true as the first flag to DBUtil.performBlocking and writes pass false, true. The second flag
        // also differs between reads (false here, true in hasEpisodeWatched), so copy both flags
        // from a method of the same shape.
        return (Boolean) DBUtil.performBlocking(watchHistoryDao.db, true, false, new WatchHistoryQuery(contentId, contentType, 2));
    }

    @Override
    public void saveSeries(List items) {
        // An empty list returns before any DAO is fetched, so no write starts, and a null list
        // throws at isEmpty. The five other list save methods keep the same guard, while
        // saveWatchHistory and saveEpisodeWatchHistory take one object and always write.
        if (items.isEmpty()) return;
        SeriesDao seriesDao = database.getSeriesDao();
        // The number after the DAO selects InsertAction's operation and goes with that DAO: 7
        // here, 5 for movies, 2 for live streams, 4 and 6 for movie and series categories, and 1
        // for live categories.
        DBUtil.performBlocking(seriesDao.db, false, true, new InsertAction(seriesDao, 7, items));
    }

    @Override
    public Single getMoviesByCategory(String categoryId) {
        MovieDao movieDao = database.getMovieDao();
        return createSingle(movieDao.db, new CatalogQuery(categoryId, 5));
    }

    @Override
    public Observable hasNoSeriesCategories() {
        SeriesCategoryDao seriesCategoryDao = database.getSeriesCategoryDao();
        // This is the same query as getSeriesCategories, with the isEmpty transform added on top.
        Single raw = createSingle(seriesCategoryDao.db, new QueryFunction(19));
        // Turns the list into exactly one Boolean followed by completion. For example, an empty
        // list gives true and three categories give false, while a failed query reaches the
        // subscriber as onError with no value.
        Function<List, ObservableSource<Boolean>> mapped = list -> Observable.just(list.isEmpty());
        return new SingleFlatMapObservable(raw, mapped);
    }

    @Override
    public Observable hasNoMovies(String categoryId) {
        MovieDao movieDao = database.getMovieDao();
        Single raw = createSingle(movieDao.db, new CatalogQuery(categoryId, 6));
        // Unboxes the count: 0 rows give true and 12 give false. A null count throws inside map
        // and arrives as an error.
        Function<Integer, Boolean> mapped = count -> count == 0;
        // The movie and series item streams and hasAtMostOneLiveCategory use map followed
        // by SingleToObservable. The category and stream lists use SingleFlatMapObservable instead.
        Single safe = raw.map(mapped);
        // Emits the one Boolean, then completes; an error ends the stream instead.
        return new SingleToObservable(safe);
    }

    @Override
    public Observable hasNoSeries(String categoryId) {
        // Kind 8 feeds an Integer to the map below, while getSeriesByCategory uses kind 7 on this
        // DAO.
        SeriesDao seriesDao = database.getSeriesDao();
        Single raw = createSingle(seriesDao.db, new CatalogQuery(categoryId, 8));
        Function<Integer, Boolean> mapped = count -> count == 0;
        Single safe = raw.map(mapped);
        return new SingleToObservable(safe);
    }

    @Override
    public void saveMovies(List items) {
        if (items.isEmpty()) return;
        MovieDao movieDao = database.getMovieDao();
        DBUtil.performBlocking(movieDao.db, false, true, new InsertAction(movieDao, 5, items));
    }

    @Override
    public void saveLiveStreams(List items) {
        if (items.isEmpty()) return;
        LiveStreamDao liveStreamDao = database.getLiveStreamDao();
        DBUtil.performBlocking(liveStreamDao.db, false, true, new InsertAction(liveStreamDao, 2, items));
    }

    @Override
    public void updateItemSettings(ItemSettings itemSettings) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        // ItemSettingsUpdateAction kind 1 is used only here. insertItemSettings and
        // saveCustomOrder pass kind 0 for the same DAO.
        DBUtil.performBlocking(itemSettingsDao.db, false, true, new ItemSettingsUpdateAction(itemSettingsDao, itemSettings, 1));
    }

    @Override
    public void saveMovieCategories(List items) {
        if (items.isEmpty()) return;
        MovieCategoryDao movieCategoryDao = database.getMovieCategoryDao();
        DBUtil.performBlocking(movieCategoryDao.db, false, true, new InsertAction(movieCategoryDao, 4, items));
    }

    @Override
    public Boolean isMovieFavourite(String itemId) {
        // Runs the same ItemSettingsQuery kind 0 as hasSetting, with group and type fixed.
        // isSeriesFavourite differs only in the group string, and isFavouriteItem takes all three
        // but runs kind 2.
        return hasSetting(itemId, "item_group_movie_stream", "item_type_favourite");
    }

    @Override
    public void insertItemSettings(ItemSettings itemSettings) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        DBUtil.performBlocking(itemSettingsDao.db, false, true, new ItemSettingsUpdateAction(itemSettingsDao, itemSettings, 0));
    }

    @Override
    public Observable hasAtMostOneLiveCategory() {
        LiveCategoryDao liveCategoryDao = database.getLiveCategoryDao();
        Single raw = createSingle(liveCategoryDao.db, new QueryFunction(10));
        // For example, 0 or 1 categories give true, and 2 or more give false.
        Function<Integer, Boolean> mapped = count -> count <= 1;
        Single safe = raw.map(mapped);
        return new SingleToObservable(safe);
    }

    @Override
    public Single getLiveStreamHistory(int limit) {
        // IdQuery kind 0 with the given limit, on live-stream history. getWatchHistory(int) passes
        // its limit with kind 1 on watch history.
        return createSingle(database.getLiveStreamHistoryDao().db, new IdQuery(limit, 0));
    }

    @Override
    public Completable addLiveStreamHistory(LiveStream liveStream) {
        // Nothing is inserted until the Completable is subscribed. Each subscription inserts
        // another row with a fresh System.currentTimeMillis, so the time recorded is that of the
        // write, not of this call.
        Action insert = () -> {
            LiveStreamHistoryDao dao = database.getLiveStreamHistoryDao();
            DBUtil.performBlocking(dao.db, false, true, new InsertAction(dao, 3, new LiveStreamHistory(liveStream, System.currentTimeMillis())));
        };
        return Completable.fromAction(insert);
    }

    @Override
    public void saveWatchHistory(WatchHistory watchHistory) {
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        DBUtil.performBlocking(watchHistoryDao.db, false, true, new InsertAction(watchHistoryDao, 8, watchHistory));
    }

    @Override
    public Boolean hasEpisodeWatched(String episodeId) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
        // Both flags are true here, unlike getWatchPosition's read on this DAO. CatalogQuery kinds
        // 0, 1 and 2 on this DAO serve getWatchPosition, this method and getEpisodeWatchHistory.
        return (Boolean) DBUtil.performBlocking(episodeWatchHistoryDao.db, true, true, new CatalogQuery(episodeId, 1));
    }

    @Override
    public void saveSeriesCategories(List items) {
        if (items.isEmpty()) return;
        SeriesCategoryDao seriesCategoryDao = database.getSeriesCategoryDao();
        DBUtil.performBlocking(seriesCategoryDao.db, false, true, new InsertAction(seriesCategoryDao, 6, items));
    }

    @Override
    public void saveEpisodeWatchHistory(EpisodeWatchHistory watchHistory) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
        DBUtil.performBlocking(episodeWatchHistoryDao.db, false, true, new InsertAction(episodeWatchHistoryDao, 0, watchHistory));
    }

    @Override
    public Single getEpisodeWatchHistory(String episodeId) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
        return createSingle(episodeWatchHistoryDao.db, new CatalogQuery(episodeId, 2));
    }

    @Override
    public Single getSeriesByCategory(String categoryId) {
        SeriesDao seriesDao = database.getSeriesDao();
        return createSingle(seriesDao.db, new CatalogQuery(categoryId, 7));
    }

    @Override
    public Boolean isFavouriteItem(String itemId, String groupId, String itemType) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        // Takes the same arguments as hasSetting and getSettingsItem but runs ItemSettingsQuery
        // kind 2; those two use kinds 0 and 1.
        return (Boolean) DBUtil.performBlocking(itemSettingsDao.db, true, true, new ItemSettingsQuery(itemId, groupId, itemType, 2));
    }

    @Override
    public Single getLiveStreamsByCategory(String categoryId) {
        LiveStreamDao liveStreamDao = database.getLiveStreamDao();
        return createSingle(liveStreamDao.db, new CatalogQuery(categoryId, 3));
    }

    @Override
    public Boolean shouldOpenFirstCategory() {
        // The query's value is read through a BlockingMultiObserver, and the result is true only
        // when that value equals 0. A null value throws when it is unboxed.
        Single raw = createSingle(database.getLiveStreamHistoryDao().db, new QueryFunction(15));
        // createSingle runs the query inside subscribe on this thread, so blockingGet finds the
        // value already there. A query error is rethrown from blockingGet rather than returned.
        BlockingMultiObserver values = new BlockingMultiObserver();
        raw.subscribe(values);
        return ((Integer) values.blockingGet()).intValue() == 0;
    }

    @Override
    public Single getLiveCategories() {
        LiveCategoryDao liveCategoryDao = database.getLiveCategoryDao();
        return createSingle(liveCategoryDao.db, new QueryFunction(8));
    }

    @Override
    public Single getWatchHistory(int limit) {
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        return createSingle(watchHistoryDao.db, new IdQuery(limit, 1));
    }

    @Override
    public Long getWatchPosition(String itemId, String itemType) {
        // Only this exact itemType reads episode history, by id alone; any other value reads watch
        // history by id and type. A null itemType throws here.
        if (itemType.equals("item_group_series_episode")) {
            EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
            Long position = (Long) DBUtil.performBlocking(episodeWatchHistoryDao.db, true, false, new CatalogQuery(itemId, 0));
            // A null position becomes 0, so the caller always gets a number.
            return position != null ? position.longValue() : 0L;
        }
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        Long position2 = (Long) DBUtil.performBlocking(watchHistoryDao.db, true, false, new WatchHistoryQuery(itemId, itemType, 1));
        return position2 != null ? position2.longValue() : 0L;
    }

    @Override
    public Observable hasNoLiveStreams() {
        LiveStreamDao liveStreamDao = database.getLiveStreamDao();
        Single raw = createSingle(liveStreamDao.db, new QueryFunction(13));
        Function<List, ObservableSource<Boolean>> mapped = list -> Observable.just(list.isEmpty());
        return new SingleFlatMapObservable(raw, mapped);
    }

    @Override
    public void saveLiveCategories(List items) {
        if (items.isEmpty()) return;
        LiveCategoryDao liveCategoryDao = database.getLiveCategoryDao();
        DBUtil.performBlocking(liveCategoryDao.db, false, true, new InsertAction(liveCategoryDao, 1, items));
    }

    @Override
    public Boolean isSeriesFavourite(String itemId) {
        return hasSetting(itemId, "item_group_series_stream", "item_type_favourite");
    }

    @Override
    public Single getSeriesCategories() {
        SeriesCategoryDao seriesCategoryDao = database.getSeriesCategoryDao();
        return createSingle(seriesCategoryDao.db, new QueryFunction(19));
    }

    @Override
    public Single getEpisodeWatchHistories(String seriesId, String seasonId) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
        // WatchHistoryQuery also serves this DAO: kind 0 takes the series id and the season id, in
        // that order.
        return createSingle(episodeWatchHistoryDao.db, new WatchHistoryQuery(seriesId, seasonId, 0));
    }

    @Override
    public void clearHistory() {
        // Mode 1 deletes only the three history tables. runInTransaction runs the task on this
        // thread before returning. If a deletion throws, the transaction is not marked successful,
        // so the earlier deletions roll back and the exception reaches the caller.
        CacheResetTask cacheResetTask = new CacheResetTask(this, 1);
        database.runInTransaction(cacheResetTask);
    }

    @Override
    public Single getSettingsItem(String itemId, String groupId, String itemType) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        return createSingle(itemSettingsDao.db, new ItemSettingsQuery(itemId, groupId, itemType, 1));
    }

    @Override
    public Single getFavourites() {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        return createSingle(itemSettingsDao.db, new QueryFunction(7));
    }

    @Override
    public Observable hasNoMovieCategories() {
        MovieCategoryDao movieCategoryDao = database.getMovieCategoryDao();
        Single raw = createSingle(movieCategoryDao.db, new QueryFunction(17));
        Function<List, ObservableSource<Boolean>> mapped = list -> Observable.just(list.isEmpty());
        return new SingleFlatMapObservable(raw, mapped);
    }

    @Override
    public Single getMovieCategories() {
        // This is the same query as hasNoMovieCategories, without the isEmpty transform.
        MovieCategoryDao movieCategoryDao = database.getMovieCategoryDao();
        return createSingle(movieCategoryDao.db, new QueryFunction(17));
    }

    @Override
    public Boolean hasSetting(String itemId, String groupId, String itemType) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        return (Boolean) DBUtil.performBlocking(itemSettingsDao.db, true, true, new ItemSettingsQuery(itemId, groupId, itemType, 0));
    }

    @Override
    public Single getFavoriteLiveStreams() {
        LiveStreamDao liveStreamDao = database.getLiveStreamDao();
        return createSingle(liveStreamDao.db, new QueryFunction(11));
    }

    @Override
    public void saveCustomOrder(String itemId, String groupId, String order) {
        // The write uses kind 0, the same as insertItemSettings.
        ItemSettings itemSettings = new ItemSettings(itemId, groupId, "item_type_custom_order", order);
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        DBUtil.performBlocking(itemSettingsDao.db, false, true, new ItemSettingsUpdateAction(itemSettingsDao, itemSettings, 0));
    }

    @Override
    public void clearAll() {
        // Mode 0 empties all ten tables, the history tables included, in one transaction the same
        // way clearHistory does.
        CacheResetTask cacheResetTask = new CacheResetTask(this, 0);
        database.runInTransaction(cacheResetTask);
    }
}
