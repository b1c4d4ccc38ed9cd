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
 * Getter names and return types differ: getMovieDao returns a SeriesHistoryHolder, getSeriesDao a
 * LiveStreamHistoryHolder. Go by the returned type.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract LiveHistoryHolder getLiveStreamDao();

    public abstract MovieCategoryDao getLiveCategoryDao();

    public abstract SeriesHistoryHolder getMovieDao();

    public abstract ContentHistoryHolder getMovieCategoryDao();

    public abstract LiveStreamHistoryHolder getSeriesDao();

    public abstract MovieDao getSeriesCategoryDao();

    public abstract EpisodeHistoryHolder getItemSettingsDao();

    public abstract CategoryHistoryHolder getWatchHistoryDao();

    public abstract GenreHistoryHolder getLiveStreamHistoryDao();

    public abstract ContentListHolder getEpisodeWatchHistoryDao();
}
