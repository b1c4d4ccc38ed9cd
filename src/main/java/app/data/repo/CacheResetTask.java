package app.data.repo;

import androidx.room.util.DBUtil;

import com.britetro.aromatv.data.local.db.AppDatabase;

import app.data.db.EpisodeWatchHistoryDao;
import app.data.db.ItemSettingsDao;
import app.data.db.LiveCategoryDao;
import app.data.db.LiveStreamDao;
import app.data.db.SeriesCategoryDao;
import app.data.db.SeriesDao;
import app.data.db.WatchHistoryDao;
import dao.MovieCategoryDao;
import dao.MovieDao;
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
        // Mode 0 deletes from ten tables. Any other value, including the 1 passed by clearHistory,
        // deletes only watch history, episode watch history and live-stream history.
        switch (mode) {
            case 0: {
                AppDatabase database = repository.database;
                LiveStreamDao liveStreamDao = database.getLiveStreamDao();
                DBUtil.performBlocking(liveStreamDao.db, false, true, new QueryFunction(12));
                LiveCategoryDao liveCategoryDao = database.getLiveCategoryDao();
                DBUtil.performBlocking(liveCategoryDao.db, false, true, new QueryFunction(9));
                MovieDao movieDao = database.getMovieDao();
                DBUtil.performBlocking(movieDao.db, false, true, new QueryFunction(18));
                MovieCategoryDao movieCategoryDao = database.getMovieCategoryDao();
                DBUtil.performBlocking(movieCategoryDao.db, false, true, new QueryFunction(16));
                SeriesDao seriesDao = database.getSeriesDao();
                DBUtil.performBlocking(seriesDao.db, false, true, new QueryFunction(21));
                SeriesCategoryDao seriesCategoryDao = database.getSeriesCategoryDao();
                DBUtil.performBlocking(seriesCategoryDao.db, false, true, new QueryFunction(20));
                ItemSettingsDao itemSettingsDao = database.getItemSettingsDao();
                DBUtil.performBlocking(itemSettingsDao.db, false, true, new QueryFunction(6));
                WatchHistoryDao watchHistoryDao = database.getWatchHistoryDao();
                // The last three deletions are identical in both branches. Keep the two lists in
                // step when a table is added or removed.
                DBUtil.performBlocking(watchHistoryDao.db, false, true, new QueryFunction(22));
                EpisodeWatchHistoryDao episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
                DBUtil.performBlocking(episodeWatchHistoryDao.db, false, true, new QueryFunction(5));
                DBUtil.performBlocking(database.getLiveStreamHistoryDao().db, false, true, new QueryFunction(14));
                break;
            }
            // This branch is reached by every mode except 0.
            default: {
                AppDatabase database2 = repository.database;
                WatchHistoryDao watchHistoryDao2 = database2.getWatchHistoryDao();
                DBUtil.performBlocking(watchHistoryDao2.db, false, true, new QueryFunction(22));
                EpisodeWatchHistoryDao episodeWatchHistoryDao2 = database2.getEpisodeWatchHistoryDao();
                DBUtil.performBlocking(episodeWatchHistoryDao2.db, false, true, new QueryFunction(5));
                DBUtil.performBlocking(database2.getLiveStreamHistoryDao().db, false, true, new QueryFunction(14));
                break;
            }
        }
    }
}
