package com.britetro.aromatv.data.local.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.data.repo.AppDatabaseSchemaDelegate;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO is created lazily, at most once per database instance, on first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The DAO fields are volatile so the unlocked first check in each getter sees a fully
  // constructed object published by another thread.
  public volatile LiveHistoryHolder _liveHistoryHolder;

  public volatile MovieCategoryDao _liveCategoryDao;

  public volatile SeriesHistoryHolder _seriesHistoryHolder;

  public volatile ContentHistoryHolder _contentHistoryHolder;

  public volatile LiveStreamHistoryHolder _liveStreamHistoryHolder;

  public volatile MovieDao _seriesCategoryDao;

  public volatile EpisodeHistoryHolder _episodeHistoryHolder;

  public volatile CategoryHistoryHolder _categoryHistoryHolder;

  public volatile GenreHistoryHolder _genreHistoryHolder;

  public volatile ContentListHolder _contentListHolder;

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // Returns a new schema delegate bound to this database each time it is called.
    return new AppDatabaseSchemaDelegate(this);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Ten table names, one for each DAO getter; both maps passed here start empty.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "live_table","liveCat_table","movie_table","movie_Cat_table","series_table","seriesCat_table","item_settings_table","watch_history_table","live_stream_history_table","episode_watch_history_table");
  }


  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so every call returns a new empty set.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    // No auto-migrations exist; the passed spec map is not read.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Every DAO class maps to an empty list, so none of them needs type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SeriesHistoryHolder.class, Collections.emptyList());
    _typeConvertersMap.put(LiveHistoryHolder.class, Collections.emptyList());
    _typeConvertersMap.put(ContentListHolder.class, Collections.emptyList());
    _typeConvertersMap.put(CategoryHistoryHolder.class, Collections.emptyList());
    _typeConvertersMap.put(ContentHistoryHolder.class, Collections.emptyList());
    _typeConvertersMap.put(GenreHistoryHolder.class, Collections.emptyList());
    _typeConvertersMap.put(MovieCategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(MovieDao.class, Collections.emptyList());
    _typeConvertersMap.put(LiveStreamHistoryHolder.class, Collections.emptyList());
    _typeConvertersMap.put(EpisodeHistoryHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    performClear(false, "live_table", "liveCat_table", "movie_table", "movie_Cat_table", "series_table", "seriesCat_table", "item_settings_table", "watch_history_table", "live_stream_history_table", "episode_watch_history_table");
  }

  public final void initTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final LiveHistoryHolder getLiveStreamDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The second
    // check inside synchronized stops two racing threads from each creating a DAO. Every getter
    // below follows the same pattern.
    if (_liveHistoryHolder != null) {
      return _liveHistoryHolder;
    } else {
      synchronized(this) {
        if(_liveHistoryHolder == null) {
          _liveHistoryHolder = new LiveHistoryHolder(this);
        }
        return _liveHistoryHolder;
      }
    }
  }

  @Override
  public final MovieCategoryDao getLiveCategoryDao() {
    if (_liveCategoryDao != null) {
      return _liveCategoryDao;
    } else {
      synchronized(this) {
        // Locks on the database instance, as all getters do, so creating different DAOs is
        // serialised too.
        if(_liveCategoryDao == null) {
          _liveCategoryDao = new MovieCategoryDao(this);
        }
        return _liveCategoryDao;
      }
    }
  }

  @Override
  public final SeriesHistoryHolder getMovieDao() {
    if (_seriesHistoryHolder != null) {
      return _seriesHistoryHolder;
    } else {
      synchronized(this) {
        if(_seriesHistoryHolder == null) {
          _seriesHistoryHolder = new SeriesHistoryHolder(this);
        }
        return _seriesHistoryHolder;
      }
    }
  }

  @Override
  public final ContentHistoryHolder getMovieCategoryDao() {
    if (_contentHistoryHolder != null) {
      return _contentHistoryHolder;
    } else {
      synchronized(this) {
        if(_contentHistoryHolder == null) {
          _contentHistoryHolder = new ContentHistoryHolder(this);
        }
        return _contentHistoryHolder;
      }
    }
  }

  @Override
  public final LiveStreamHistoryHolder getSeriesDao() {
    if (_liveStreamHistoryHolder != null) {
      return _liveStreamHistoryHolder;
    } else {
      synchronized(this) {
        if(_liveStreamHistoryHolder == null) {
          _liveStreamHistoryHolder = new LiveStreamHistoryHolder(this);
        }
        return _liveStreamHistoryHolder;
      }
    }
  }

  @Override
  public final MovieDao getSeriesCategoryDao() {
    if (_seriesCategoryDao != null) {
      return _seriesCategoryDao;
    } else {
      synchronized(this) {
        if(_seriesCategoryDao == null) {
          _seriesCategoryDao = new MovieDao(this);
        }
        return _seriesCategoryDao;
      }
    }
  }

  @Override
  public final EpisodeHistoryHolder getItemSettingsDao() {
    if (_episodeHistoryHolder != null) {
      return _episodeHistoryHolder;
    } else {
      synchronized(this) {
        if(_episodeHistoryHolder == null) {
          _episodeHistoryHolder = new EpisodeHistoryHolder(this);
        }
        return _episodeHistoryHolder;
      }
    }
  }

  @Override
  public final CategoryHistoryHolder getWatchHistoryDao() {
    if (_categoryHistoryHolder != null) {
      return _categoryHistoryHolder;
    } else {
      synchronized(this) {
        if(_categoryHistoryHolder == null) {
          _categoryHistoryHolder = new CategoryHistoryHolder(this);
        }
        return _categoryHistoryHolder;
      }
    }
  }

  @Override
  public final GenreHistoryHolder getLiveStreamHistoryDao() {
    if (_genreHistoryHolder != null) {
      return _genreHistoryHolder;
    } else {
      synchronized(this) {
        if(_genreHistoryHolder == null) {
          _genreHistoryHolder = new GenreHistoryHolder(this);
        }
        return _genreHistoryHolder;
      }
    }
  }

  @Override
  public final ContentListHolder getEpisodeWatchHistoryDao() {
    if (_contentListHolder != null) {
      return _contentListHolder;
    } else {
      synchronized(this) {
        if(_contentListHolder == null) {
          _contentListHolder = new ContentListHolder(this);
        }
        return _contentListHolder;
      }
    }
  }
}
