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
  public volatile LiveHistoryHolder _liveCategoryDao;

  public volatile MovieCategoryDao _movieCategoryDao;

  public volatile SeriesHistoryHolder _liveStreamDao;

  public volatile ContentHistoryHolder _seriesDao;

  public volatile LiveStreamHistoryHolder _liveStreamHistoryDao;

  public volatile MovieDao _movieDao;

  public volatile EpisodeHistoryHolder _itemSettingsDao;

  public volatile CategoryHistoryHolder _watchHistoryDao;

  public volatile GenreHistoryHolder _seriesCategoryDao;

  public volatile ContentListHolder _episodeWatchHistoryDao;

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
  public final LiveHistoryHolder getLiveCategoryDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The second
    // check inside synchronized stops two racing threads from each creating a DAO. Every getter
    // below follows the same pattern.
    if (_liveCategoryDao != null) {
      return _liveCategoryDao;
    } else {
      synchronized(this) {
        if(_liveCategoryDao == null) {
          _liveCategoryDao = new LiveHistoryHolder(this);
        }
        return _liveCategoryDao;
      }
    }
  }

  @Override
  public final MovieCategoryDao getMovieCategoryDao() {
    if (_movieCategoryDao != null) {
      return _movieCategoryDao;
    } else {
      synchronized(this) {
        // Locks on the database instance, as all getters do, so creating different DAOs is
        // serialised too.
        if(_movieCategoryDao == null) {
          _movieCategoryDao = new MovieCategoryDao(this);
        }
        return _movieCategoryDao;
      }
    }
  }

  @Override
  public final SeriesHistoryHolder getLiveStreamDao() {
    if (_liveStreamDao != null) {
      return _liveStreamDao;
    } else {
      synchronized(this) {
        if(_liveStreamDao == null) {
          _liveStreamDao = new SeriesHistoryHolder(this);
        }
        return _liveStreamDao;
      }
    }
  }

  @Override
  public final ContentHistoryHolder getSeriesDao() {
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new ContentHistoryHolder(this);
        }
        return _seriesDao;
      }
    }
  }

  @Override
  public final LiveStreamHistoryHolder getLiveStreamHistoryDao() {
    if (_liveStreamHistoryDao != null) {
      return _liveStreamHistoryDao;
    } else {
      synchronized(this) {
        if(_liveStreamHistoryDao == null) {
          _liveStreamHistoryDao = new LiveStreamHistoryHolder(this);
        }
        return _liveStreamHistoryDao;
      }
    }
  }

  @Override
  public final MovieDao getMovieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDao(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  public final EpisodeHistoryHolder getItemSettingsDao() {
    if (_itemSettingsDao != null) {
      return _itemSettingsDao;
    } else {
      synchronized(this) {
        if(_itemSettingsDao == null) {
          _itemSettingsDao = new EpisodeHistoryHolder(this);
        }
        return _itemSettingsDao;
      }
    }
  }

  @Override
  public final CategoryHistoryHolder getWatchHistoryDao() {
    if (_watchHistoryDao != null) {
      return _watchHistoryDao;
    } else {
      synchronized(this) {
        if(_watchHistoryDao == null) {
          _watchHistoryDao = new CategoryHistoryHolder(this);
        }
        return _watchHistoryDao;
      }
    }
  }

  @Override
  public final GenreHistoryHolder getSeriesCategoryDao() {
    if (_seriesCategoryDao != null) {
      return _seriesCategoryDao;
    } else {
      synchronized(this) {
        if(_seriesCategoryDao == null) {
          _seriesCategoryDao = new GenreHistoryHolder(this);
        }
        return _seriesCategoryDao;
      }
    }
  }

  @Override
  public final ContentListHolder getEpisodeWatchHistoryDao() {
    if (_episodeWatchHistoryDao != null) {
      return _episodeWatchHistoryDao;
    } else {
      synchronized(this) {
        if(_episodeWatchHistoryDao == null) {
          _episodeWatchHistoryDao = new ContentListHolder(this);
        }
        return _episodeWatchHistoryDao;
      }
    }
  }
}
