package com.britetro.aromatv.data.local.db;

import androidx.room.RoomDatabase;

import app.data.db.CategoryHistoryHolder;
import app.data.db.ContentHistoryHolder;
import app.data.db.ContentListHolder;
import app.data.db.EpisodeHistoryHolder;
import app.data.db.GenreHistoryHolder;
import dao.MovieCategoryDao;
import app.data.db.LiveHistoryHolder;
import app.data.db.LiveStreamHistoryHolder;
import dao.MovieDao;
import app.data.db.SeriesHistoryHolder;

/**
 * Getter names and return types differ: getMovieDao returns a MovieDao, getSeriesDao a
 * ContentHistoryHolder. Go by the getter name.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract LiveHistoryHolder getLiveCategoryDao();

    public abstract MovieCategoryDao getMovieCategoryDao();

    public abstract SeriesHistoryHolder getLiveStreamDao();

    public abstract ContentHistoryHolder getSeriesDao();

    public abstract LiveStreamHistoryHolder getLiveStreamHistoryDao();

    public abstract MovieDao getMovieDao();

    public abstract EpisodeHistoryHolder getItemSettingsDao();

    public abstract CategoryHistoryHolder getWatchHistoryDao();

    public abstract GenreHistoryHolder getSeriesCategoryDao();

    public abstract ContentListHolder getEpisodeWatchHistoryDao();
}
