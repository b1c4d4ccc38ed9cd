package app.data.repo;

import com.google.android.gms.internal.measurement.i4_2;
import com.britetro.aromatv.data.local.db.AppDatabase;
import com.britetro.aromatv.data.local.db.AppDatabase_Impl;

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
import app.storage.QueryFunction;

/**
 * Deletes stored rows through the repository's database. Mode 0 clears every table
 * listed below; any other mode clears only the last three of them.
 */
public final class CacheResetTask implements Runnable {

    public final int mode;
    public final LocalContentRepository repository;

    public CacheResetTask(LocalContentRepository repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    /**
     * This task is not a transaction on its own. Both callers in LocalContentRepository run it
     * through database.runInTransaction, so the deletions commit together or are rolled back
     * together if one of them throws.
     */
    @Override
    public void run() {
        // Mode 0 deletes from ten tables. Any other value, including the 1 passed by clearCaches,
        // deletes only watch history, episode watch history and the series DAO's table.
        switch (mode) {
            case 0: {
                AppDatabase database = repository.database;
                MovieDao movieDao = database.getMovieDao();
                i4_2.k((BaseDatabase) movieDao.db, false, true, new QueryFunction(12));
                LiveStreamDao liveStreamDao = database.getLiveStreamDao();
                i4_2.k((AppDatabase_Impl) liveStreamDao.db, false, true, new QueryFunction(9));
                SeriesCategoryDao seriesCategoryDao = database.getSeriesCategoryDao();
                i4_2.k((AppDatabase_Impl) seriesCategoryDao.db, false, true, new QueryFunction(18));
                LiveCategoryDao liveCategoryDao = database.getLiveCategoryDao();
                i4_2.k((AppDatabase_Impl) liveCategoryDao.db, false, true, new QueryFunction(16));
                MovieCategoryDao movieCategoryDao = database.getMovieCategoryDao();
                i4_2.k((AppDatabase_Impl) movieCategoryDao.db, false, true, new QueryFunction(21));
                LiveStreamHistoryDao liveStreamHistoryDao = database.getLiveStreamHistoryDao();
                i4_2.k((AppDatabase_Impl) liveStreamHistoryDao.db, false, true, new QueryFunction(20));
                ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
                i4_2.k((AppDatabase_Impl) itemSettingsDao.db, false, true, new QueryFunction(6));
                WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
                // The last three deletions use a different call from the first seven and are
                // identical in both branches. Keep the two lists in step when a table is added or
                // removed.
                com.bumptech.glide.d_2.m((AppDatabase_Impl) watchHistoryDao.db, new QueryFunction(22)).a();
                EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
                com.bumptech.glide.d_2.m((AppDatabase_Impl) episodeWatchHistoryDao.db, new QueryFunction(5)).a();
                com.bumptech.glide.d_2.m((AppDatabase_Impl) database.getSeriesDao().db, new QueryFunction(14)).a();
                break;
            }
            // This branch is reached by every mode except 0.
            default: {
                AppDatabase database2 = repository.database;
                WatchHistoryDao watchHistoryDao2 = database2.getWatchHistoryDao();
                com.bumptech.glide.d_2.m((AppDatabase_Impl) watchHistoryDao2.db, new QueryFunction(22)).a();
                EpisodeWatchHistoryDao episodeWatchHistoryDao2 = database2.getEpisodeWatchHistoryDao();
                com.bumptech.glide.d_2.m((AppDatabase_Impl) episodeWatchHistoryDao2.db, new QueryFunction(5)).a();
                com.bumptech.glide.d_2.m((AppDatabase_Impl) database2.getSeriesDao().db, new QueryFunction(14)).a();
                break;
            }
        }
    }
}
