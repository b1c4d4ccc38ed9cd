package app.data.repo;

import androidx.room.util.DBUtil;

import com.britetro.aromatv.data.local.db.AppDatabase;

import app.data.db.CategoryHistoryHolder;
import app.data.db.ContentHistoryHolder;
import app.data.db.ContentListHolder;
import app.data.db.EpisodeHistoryHolder;
import app.data.db.GenreHistoryHolder;
import app.data.db.LiveHistoryHolder;
import app.data.db.SeriesHistoryHolder;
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
        // Mode 0 deletes from ten tables. Any other value, including the 1 passed by clearCaches,
        // deletes only watch history, episode watch history and live-stream history.
        switch (mode) {
            case 0: {
                AppDatabase database = repository.database;
                SeriesHistoryHolder movieDao = database.getLiveStreamDao();
                DBUtil.performBlocking(movieDao.db, false, true, new QueryFunction(12));
                LiveHistoryHolder liveStreamDao = database.getLiveCategoryDao();
                DBUtil.performBlocking(liveStreamDao.db, false, true, new QueryFunction(9));
                MovieDao seriesCategoryDao = database.getMovieDao();
                DBUtil.performBlocking(seriesCategoryDao.db, false, true, new QueryFunction(18));
                MovieCategoryDao liveCategoryDao = database.getMovieCategoryDao();
                DBUtil.performBlocking(liveCategoryDao.db, false, true, new QueryFunction(16));
                ContentHistoryHolder movieCategoryDao = database.getSeriesDao();
                DBUtil.performBlocking(movieCategoryDao.db, false, true, new QueryFunction(21));
                GenreHistoryHolder liveStreamHistoryDao = database.getSeriesCategoryDao();
                DBUtil.performBlocking(liveStreamHistoryDao.db, false, true, new QueryFunction(20));
                EpisodeHistoryHolder itemSettingsDao = database.getItemSettingsDao();
                DBUtil.performBlocking(itemSettingsDao.db, false, true, new QueryFunction(6));
                CategoryHistoryHolder watchHistoryDao = database.getWatchHistoryDao();
                // The last three deletions are identical in both branches. Keep the two lists in
                // step when a table is added or removed.
                DBUtil.performBlocking(watchHistoryDao.db, false, true, new QueryFunction(22));
                ContentListHolder episodeWatchHistoryDao = database.getEpisodeWatchHistoryDao();
                DBUtil.performBlocking(episodeWatchHistoryDao.db, false, true, new QueryFunction(5));
                DBUtil.performBlocking(database.getLiveStreamHistoryDao().db, false, true, new QueryFunction(14));
                break;
            }
            // This branch is reached by every mode except 0.
            default: {
                AppDatabase database2 = repository.database;
                CategoryHistoryHolder watchHistoryDao2 = database2.getWatchHistoryDao();
                DBUtil.performBlocking(watchHistoryDao2.db, false, true, new QueryFunction(22));
                ContentListHolder episodeWatchHistoryDao2 = database2.getEpisodeWatchHistoryDao();
                DBUtil.performBlocking(episodeWatchHistoryDao2.db, false, true, new QueryFunction(5));
                DBUtil.performBlocking(database2.getLiveStreamHistoryDao().db, false, true, new QueryFunction(14));
                break;
            }
        }
    }
}
