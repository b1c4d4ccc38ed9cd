/*
 * Declares ten abstract getters, one for each DAO type of the Room database; AppDatabase_Impl
 * supplies their bodies. Callers reach the tables only through these getters, on an instance that
 * Room builds.
 */
package com.britetro.aromatv.data.local.db;

import androidx.room.RoomDatabase;

import app.data.db.WatchHistoryDao;
import app.data.db.SeriesDao;
import app.data.db.EpisodeWatchHistoryDao;
import app.data.db.ItemSettingsDao;
import app.data.db.SeriesCategoryDao;
import dao.MovieCategoryDao;
import app.data.db.LiveCategoryDao;
import app.data.db.LiveStreamHistoryDao;
import dao.MovieDao;
import app.data.db.LiveStreamDao;

/**
 * Each getter returns the DAO of the table its name gives: getMovieDao a MovieDao, getSeriesDao a
 * SeriesDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * In AppDatabase_Impl each getter returns one cached instance per database object.
     */
    public abstract LiveCategoryDao getLiveCategoryDao();

    public abstract MovieCategoryDao getMovieCategoryDao();

    public abstract LiveStreamDao getLiveStreamDao();

    public abstract SeriesDao getSeriesDao();

    public abstract LiveStreamHistoryDao getLiveStreamHistoryDao();

    public abstract MovieDao getMovieDao();

    public abstract ItemSettingsDao getItemSettingsDao();

    public abstract WatchHistoryDao getWatchHistoryDao();

    public abstract SeriesCategoryDao getSeriesCategoryDao();

    public abstract EpisodeWatchHistoryDao getEpisodeWatchHistoryDao();
}
