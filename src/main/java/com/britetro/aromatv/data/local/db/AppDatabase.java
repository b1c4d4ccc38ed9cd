package com.britetro.aromatv.data.local.db;

import androidx.room.RoomDatabase;

import app.data.db.WatchHistoryDao;
import app.data.db.SeriesDao;
import app.data.db.EpisodeWatchHistoryDao;
import app.data.db.ItemSettingsDao;
import app.data.db.SeriesCatDao;
import dao.LiveCategoryDao;
import app.data.db.LiveCatDao;
import app.data.db.LiveStreamHistoryDao;
import dao.SeriesCategoryDao;
import app.data.db.LiveStreamDao;

/**
 * Getter names and return types differ: getMovieDao returns a LiveStreamDao, getSeriesDao a
 * LiveStreamHistoryDao. Go by the returned type.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract LiveCatDao getLiveStreamDao();

    public abstract LiveCategoryDao getLiveCategoryDao();

    public abstract LiveStreamDao getMovieDao();

    public abstract SeriesDao getMovieCategoryDao();

    public abstract LiveStreamHistoryDao getSeriesDao();

    public abstract SeriesCategoryDao getSeriesCategoryDao();

    public abstract ItemSettingsDao getItemSettingsDao();

    public abstract WatchHistoryDao getWatchHistoryDao();

    public abstract SeriesCatDao getLiveStreamHistoryDao();

    public abstract EpisodeWatchHistoryDao getEpisodeWatchHistoryDao();
}
