package app.data.repo;

import com.bumptech.glide.f_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.britetro.aromatv.data.local.db.AppDatabase;
import com.britetro.aromatv.data.local.db.AppDatabase_Impl;
import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.ItemSettings;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.WatchHistory;

import app.storage.QueryFunction;

import app.reactive.ReactiveSource;
import app.reactive.blocking.BlockingValueReader;
import app.reactive.deferred.DeferredAction;
import app.reactive.source.MappingSource;
import app.reactive.source.QuerySource;
import app.reactive.source.WrappedSource;
import app.reactive.transform.TransformedSource;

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
import app.data.db.MovieCategoryDao;
import app.data.db.MovieDao;
import app.data.db.SeriesCategoryDao;
import app.data.db.WatchHistoryDao;

import app.database.BaseDatabase;

import androidx.media3.exoplayer.analytics.b_2;
import androidx.media3.extractor.ts.a_2;

import java.util.List;

/**
 * Implementation of {@link ContentRepository} backed by {@link AppDatabase}.
 */
public final class LocalContentRepository implements ContentRepository {
    public final AppDatabase database;

    /**
     * CacheResetTask reads the database through this field, so both work on the same instance.
     */
    public LocalContentRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * This pairs with getLiveCategoryByName: both query MovieDao through CatalogQuery, with kinds
     * 4 and 3.
     */
    @Override
    public f_2 getLiveCategory(String categoryId) {
        MovieDao movieDao = database.getMovieDao();
        return com.bumptech.glide.d_2.n((BaseDatabase) movieDao.db, new CatalogQuery(categoryId, 4));
    }

    @Override
    public f_2 getItemByGroup(String itemId, String groupId) {
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) watchHistoryDao.db, new WatchHistoryQuery(itemId, groupId, 3));
    }

    @Override
    public Boolean hasItem(String itemId, String groupId) {
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        // Reads pass true as the first flag to i4_2.k and writes pass false, true. The second flag
        // also differs between reads (false here, true in hasEpisodeWatched), so copy both flags
        // from a method of the same shape.
        return (Boolean) i4_2.k((AppDatabase_Impl) watchHistoryDao.db, true, false, new WatchHistoryQuery(itemId, groupId, 2));
    }

    @Override
    public void saveMovies(List items) {
        // An empty batch returns before any database call, and a null list throws on isEmpty().
        // The other list saves follow the same rule.
        if (items.isEmpty()) return;
        MovieCategoryDao movieCategoryDao = database.getMovieCategoryDao();
        i4_2.k((AppDatabase_Impl) movieCategoryDao.db, false, true, new InsertAction(movieCategoryDao, 7, items));
    }

    @Override
    public f_2 getSeriesCategory(String groupId) {
        SeriesCategoryDao seriesCategoryDao = database.getSeriesCategoryDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) seriesCategoryDao.db, new CatalogQuery(groupId, 5));
    }

    @Override
    public ReactiveSource observeLiveCategories() {
        LiveStreamHistoryDao liveStreamHistoryDao = database.getLiveStreamHistoryDao();
        // This is the same query as observeLiveStreams, with the a_2(13) transform added on top.
        QuerySource raw = com.bumptech.glide.d_2.n((AppDatabase_Impl) liveStreamHistoryDao.db, new QueryFunction(19));
        a_2 mapped = new a_2(13);
        return new TransformedSource(raw, mapped);
    }

    @Override
    public ReactiveSource observeSeriesItems(String groupId) {
        SeriesCategoryDao seriesCategoryDao = database.getSeriesCategoryDao();
        QuerySource raw = com.bumptech.glide.d_2.n((AppDatabase_Impl) seriesCategoryDao.db, new CatalogQuery(groupId, 6));
        a_2 mapped = new a_2(10);
        // The movie and series item streams and observeMovieCategories use MappingSource followed
        // by WrappedSource. The category and history streams use TransformedSource instead.
        MappingSource safe = new MappingSource(raw, mapped, 0);
        return new WrappedSource(safe);
    }

    @Override
    public ReactiveSource observeMovieItems(String groupId) {
        MovieCategoryDao movieCategoryDao = database.getMovieCategoryDao();
        QuerySource raw = com.bumptech.glide.d_2.n((AppDatabase_Impl) movieCategoryDao.db, new CatalogQuery(groupId, 8));
        a_2 mapped = new a_2(11);
        MappingSource safe = new MappingSource(raw, mapped, 0);
        return new WrappedSource(safe);
    }

    @Override
    public void saveSeriesCategories(List items) {
        if (items.isEmpty()) return;
        SeriesCategoryDao seriesCategoryDao = database.getSeriesCategoryDao();
        i4_2.k((AppDatabase_Impl) seriesCategoryDao.db, false, true, new InsertAction(seriesCategoryDao, 5, items));
    }

    @Override
    public void saveLiveCategories(List items) {
        if (items.isEmpty()) return;
        MovieDao movieDao = database.getMovieDao();
        i4_2.k((BaseDatabase) movieDao.db, false, true, new InsertAction(movieDao, 2, items));
    }

    @Override
    public void saveItemSettingsA(ItemSettings itemSettings) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        i4_2.k((AppDatabase_Impl) itemSettingsDao.db, false, true, new ItemSettingsUpdateAction(itemSettingsDao, itemSettings, 1));
    }

    @Override
    public void saveLiveStreams(List items) {
        if (items.isEmpty()) return;
        LiveCategoryDao liveCategoryDao = database.getLiveCategoryDao();
        i4_2.k((AppDatabase_Impl) liveCategoryDao.db, false, true, new InsertAction(liveCategoryDao, 4, items));
    }

    @Override
    public Boolean isMovieFavourite(String itemId) {
        // The group and type strings must match those the rows were stored with, or the lookup
        // finds nothing.
        return hasSetting(itemId, "item_group_movie_stream", "item_type_favourite");
    }

    @Override
    public void saveItemSettingsB(ItemSettings itemSettings) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        i4_2.k((AppDatabase_Impl) itemSettingsDao.db, false, true, new ItemSettingsUpdateAction(itemSettingsDao, itemSettings, 0));
    }

    @Override
    public ReactiveSource observeMovieCategories() {
        LiveStreamDao liveStreamDao = database.getLiveStreamDao();
        QuerySource raw = com.bumptech.glide.d_2.n((AppDatabase_Impl) liveStreamDao.db, new QueryFunction(10));
        a_2 mapped = new a_2(15);
        MappingSource safe = new MappingSource(raw, mapped, 0);
        return new WrappedSource(safe);
    }

    @Override
    public f_2 getEpisodeHistory(int episodeId) {
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) database.getSeriesDao().db, new IdQuery(episodeId, 0));
    }

    @Override
    public com.bumptech.glide.e_2 createLivePlayer(LiveStream liveStream) {
        b_2 components = new b_2(this, 14, liveStream);
        return new DeferredAction(1, components);
    }

    @Override
    public void saveWatchHistory(WatchHistory watchHistory) {
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        i4_2.k((AppDatabase_Impl) watchHistoryDao.db, false, true, new InsertAction(watchHistoryDao, 8, watchHistory));
    }

    @Override
    public Boolean hasEpisodeWatched(String episodeId) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
        return (Boolean) i4_2.k((AppDatabase_Impl) episodeWatchHistoryDao.db, true, true, new CatalogQuery(episodeId, 1));
    }

    @Override
    public void saveSeriesEpisodes(List items) {
        if (items.isEmpty()) return;
        LiveStreamHistoryDao liveStreamHistoryDao = database.getLiveStreamHistoryDao();
        i4_2.k((AppDatabase_Impl) liveStreamHistoryDao.db, false, true, new InsertAction(liveStreamHistoryDao, 6, items));
    }

    @Override
    public void saveEpisodeWatchHistory(EpisodeWatchHistory watchHistory) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
        i4_2.k((AppDatabase_Impl) episodeWatchHistoryDao.db, false, true, new InsertAction(episodeWatchHistoryDao, 0, watchHistory));
    }

    @Override
    public f_2 getSeriesHistoryByName(String name) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) episodeWatchHistoryDao.db, new CatalogQuery(name, 2));
    }

    @Override
    public f_2 getMovieByName(String name) {
        MovieCategoryDao movieCategoryDao = database.getMovieCategoryDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) movieCategoryDao.db, new CatalogQuery(name, 7));
    }

    @Override
    public Boolean isFavouriteItem(String itemId, String groupId, String itemType) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        return (Boolean) i4_2.k((AppDatabase_Impl) itemSettingsDao.db, true, true, new ItemSettingsQuery(itemId, groupId, itemType, 2));
    }

    @Override
    public f_2 getLiveCategoryByName(String categoryId) {
        MovieDao movieDao = database.getMovieDao();
        return com.bumptech.glide.d_2.n((BaseDatabase) movieDao.db, new CatalogQuery(categoryId, 3));
    }

    @Override
    public Boolean isCustomOrderEmpty() {
        // The query's value is read through a BlockingValueReader, and the result is true only
        // when that value equals 0. A null value throws when it is unboxed.
        f_2 raw = com.bumptech.glide.d_2.n((AppDatabase_Impl) database.getSeriesDao().db, new QueryFunction(15));
        BlockingValueReader values = new BlockingValueReader(1);
        raw.B(values);
        return ((Integer) values.awaitValue()).intValue() == 0;
    }

    @Override
    public f_2 observeMovieFavourites() {
        LiveStreamDao liveStreamDao = database.getLiveStreamDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) liveStreamDao.db, new QueryFunction(8));
    }

    @Override
    public f_2 getWatchHistoryById(int id) {
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) watchHistoryDao.db, new IdQuery(id, 1));
    }

    @Override
    public Long getWatchPosition(String itemId, String itemType) {
        // A null itemType throws here. Episode items are looked up in episode history by id alone.
        // Every other type is passed to watch history as the second key.
        if (itemType.equals("item_group_series_episode")) {
            EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
            Long position = (Long) i4_2.k((AppDatabase_Impl) episodeWatchHistoryDao.db, true, false, new CatalogQuery(itemId, 0));
            // When no position is stored, the result is 0.
            return position != null ? position.longValue() : 0L;
        }
        WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
        Long position2 = (Long) i4_2.k((AppDatabase_Impl) watchHistoryDao.db, true, false, new WatchHistoryQuery(itemId, itemType, 1));
        return position2 != null ? position2.longValue() : 0L;
    }

    @Override
    public ReactiveSource observeSeriesCategories() {
        MovieDao movieDao = database.getMovieDao();
        QuerySource raw = com.bumptech.glide.d_2.n((BaseDatabase) movieDao.db, new QueryFunction(13));
        a_2 mapped = new a_2(12);
        return new TransformedSource(raw, mapped);
    }

    @Override
    public void saveSeriesItems(List items) {
        if (items.isEmpty()) return;
        LiveStreamDao liveStreamDao = database.getLiveStreamDao();
        i4_2.k((AppDatabase_Impl) liveStreamDao.db, false, true, new InsertAction(liveStreamDao, 1, items));
    }

    @Override
    public Boolean isSeriesFavourite(String itemId) {
        return hasSetting(itemId, "item_group_series_stream", "item_type_favourite");
    }

    @Override
    public f_2 observeLiveStreams() {
        LiveStreamHistoryDao liveStreamHistoryDao = database.getLiveStreamHistoryDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) liveStreamHistoryDao.db, new QueryFunction(19));
    }

    @Override
    public f_2 getEpisodeByIds(String episodeId, String seasonId) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) episodeWatchHistoryDao.db, new WatchHistoryQuery(episodeId, seasonId, 0));
    }

    @Override
    public void clearCaches() {
        CacheResetTask cacheResetTask = new CacheResetTask(this, 1);
        database.runInTransaction(cacheResetTask);
    }

    @Override
    public f_2 getSettingsItem(String itemId, String groupId, String itemType) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) itemSettingsDao.db, new ItemSettingsQuery(itemId, groupId, itemType, 1));
    }

    @Override
    public f_2 observeFavourites() {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) itemSettingsDao.db, new QueryFunction(7));
    }

    @Override
    public ReactiveSource observeWatchHistories() {
        LiveCategoryDao liveCategoryDao = database.getLiveCategoryDao();
        QuerySource raw = com.bumptech.glide.d_2.n((AppDatabase_Impl) liveCategoryDao.db, new QueryFunction(17));
        a_2 mapped = new a_2(14);
        return new TransformedSource(raw, mapped);
    }

    @Override
    public f_2 getWatchHistories() {
        // This is the same query as observeWatchHistories, without the a_2(14) transform.
        LiveCategoryDao liveCategoryDao = database.getLiveCategoryDao();
        return com.bumptech.glide.d_2.n((AppDatabase_Impl) liveCategoryDao.db, new QueryFunction(17));
    }

    @Override
    public Boolean hasSetting(String itemId, String groupId, String itemType) {
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        return (Boolean) i4_2.k((AppDatabase_Impl) itemSettingsDao.db, true, true, new ItemSettingsQuery(itemId, groupId, itemType, 0));
    }

    @Override
    public f_2 observeSeriesFavourites() {
        MovieDao movieDao = database.getMovieDao();
        return com.bumptech.glide.d_2.n((BaseDatabase) movieDao.db, new QueryFunction(11));
    }

    @Override
    public void saveCustomOrder(String itemId, String groupId, String orderUrls) {
        ItemSettings itemSettings = new ItemSettings(itemId, groupId, "item_type_custom_order", orderUrls);
        ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
        i4_2.k((AppDatabase_Impl) itemSettingsDao.db, false, true, new ItemSettingsUpdateAction(itemSettingsDao, itemSettings, 0));
    }

    @Override
    public void clearWatchHistories() {
        CacheResetTask cacheResetTask = new CacheResetTask(this, 0);
        database.runInTransaction(cacheResetTask);
    }
}
