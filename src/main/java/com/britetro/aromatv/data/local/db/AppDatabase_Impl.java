/*
 * Supplies the concrete Room database for ten tables. It provides the open delegate, an
 * invalidation tracker over those tables, empty auto-migration and type-converter data, table
 * clearing, and lazily created DAOs. Each DAO field starts null and is filled on the first request
 * through a double-checked lock on this object. Each DAO is therefore built at most once per
 * database instance, and every later call returns that same object.
 */
package com.britetro.aromatv.data.local.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.data.repo.AppDatabaseSchemaDelegate;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile makes a thread that reads a non-null value without the lock also see the DAO's
  // finished construction; each _...Dao field below relies on the same rule.
  public volatile LiveCategoryDao _liveCategoryDao;

  public volatile MovieCategoryDao _movieCategoryDao;

  public volatile LiveStreamDao _liveStreamDao;

  public volatile SeriesDao _seriesDao;

  public volatile LiveStreamHistoryDao _liveStreamHistoryDao;

  public volatile MovieDao _movieDao;

  public volatile ItemSettingsDao _itemSettingsDao;

  public volatile WatchHistoryDao _watchHistoryDao;

  public volatile SeriesCategoryDao _seriesCategoryDao;

  public volatile EpisodeWatchHistoryDao _episodeWatchHistoryDao;

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // Room calls this while opening the database; the returned delegate is given this database
    // instance.
    return new AppDatabaseSchemaDelegate(this);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no table is shadowed by another or watched through a view. Observers
    // hear only about changes to these ten tables, so a table left off this list would never
    // trigger invalidation.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "live_table","liveCat_table","movie_table","movie_Cat_table","series_table","seriesCat_table","item_settings_table","watch_history_table","live_stream_history_table","episode_watch_history_table");
  }


  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are both empty.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Every DAO class maps to an empty list, so none of them requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LiveStreamDao.class, Collections.emptyList());
    _typeConvertersMap.put(LiveCategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(EpisodeWatchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(WatchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(SeriesDao.class, Collections.emptyList());
    _typeConvertersMap.put(SeriesCategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(MovieCategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(MovieDao.class, Collections.emptyList());
    _typeConvertersMap.put(LiveStreamHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(ItemSettingsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // false tells Room the schema has no foreign keys, so foreign-key checks are not toggled
    // around the deletes. The same ten tables as the tracker are emptied.
    performClear(false, "live_table", "liveCat_table", "movie_table", "movie_Cat_table", "series_table", "seriesCat_table", "item_settings_table", "watch_history_table", "live_stream_history_table", "episode_watch_history_table");
  }

  // Passes the open connection to internalInitInvalidationTracker, which sets up change tracking
  // for the tables listed in createInvalidationTracker.
  public final void initTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final LiveCategoryDao getLiveCategoryDao() {
    // The first check, made without the lock, returns the cached DAO quickly. The second check
    // inside synchronized stops two threads that both saw null from building two DAOs. Every
    // getter below repeats this pattern with its own field.
    if (_liveCategoryDao != null) {
      return _liveCategoryDao;
    } else {
      synchronized(this) {
        if(_liveCategoryDao == null) {
          // Created with this database; every later caller, on any thread, receives this same
          // instance.
          _liveCategoryDao = new LiveCategoryDao(this);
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
        if(_movieCategoryDao == null) {
          _movieCategoryDao = new MovieCategoryDao(this);
        }
        return _movieCategoryDao;
      }
    }
  }

  @Override
  public final LiveStreamDao getLiveStreamDao() {
    if (_liveStreamDao != null) {
      return _liveStreamDao;
    } else {
      synchronized(this) {
        if(_liveStreamDao == null) {
          _liveStreamDao = new LiveStreamDao(this);
        }
        return _liveStreamDao;
      }
    }
  }

  @Override
  public final SeriesDao getSeriesDao() {
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new SeriesDao(this);
        }
        return _seriesDao;
      }
    }
  }

  @Override
  public final LiveStreamHistoryDao getLiveStreamHistoryDao() {
    if (_liveStreamHistoryDao != null) {
      return _liveStreamHistoryDao;
    } else {
      synchronized(this) {
        if(_liveStreamHistoryDao == null) {
          _liveStreamHistoryDao = new LiveStreamHistoryDao(this);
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
  public final ItemSettingsDao getItemSettingsDao() {
    if (_itemSettingsDao != null) {
      return _itemSettingsDao;
    } else {
      synchronized(this) {
        if(_itemSettingsDao == null) {
          _itemSettingsDao = new ItemSettingsDao(this);
        }
        return _itemSettingsDao;
      }
    }
  }

  @Override
  public final WatchHistoryDao getWatchHistoryDao() {
    if (_watchHistoryDao != null) {
      return _watchHistoryDao;
    } else {
      synchronized(this) {
        if(_watchHistoryDao == null) {
          _watchHistoryDao = new WatchHistoryDao(this);
        }
        return _watchHistoryDao;
      }
    }
  }

  @Override
  public final SeriesCategoryDao getSeriesCategoryDao() {
    if (_seriesCategoryDao != null) {
      return _seriesCategoryDao;
    } else {
      synchronized(this) {
        if(_seriesCategoryDao == null) {
          _seriesCategoryDao = new SeriesCategoryDao(this);
        }
        return _seriesCategoryDao;
      }
    }
  }

  @Override
  public final EpisodeWatchHistoryDao getEpisodeWatchHistoryDao() {
    if (_episodeWatchHistoryDao != null) {
      return _episodeWatchHistoryDao;
    } else {
      synchronized(this) {
        if(_episodeWatchHistoryDao == null) {
          _episodeWatchHistoryDao = new EpisodeWatchHistoryDao(this);
        }
        return _episodeWatchHistoryDao;
      }
    }
  }
}
