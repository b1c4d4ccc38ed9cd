package com.britetro.aromatv.data.local.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.data.repo.AppDatabaseSchemaDelegate;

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
  public volatile LiveCatDao _liveHistoryHolder;

  public volatile LiveCategoryDao _liveCategoryDao;

  public volatile LiveStreamDao _seriesHistoryHolder;

  public volatile SeriesDao _contentHistoryHolder;

  public volatile LiveStreamHistoryDao _liveStreamHistoryHolder;

  public volatile SeriesCategoryDao _seriesCategoryDao;

  public volatile ItemSettingsDao _episodeHistoryHolder;

  public volatile WatchHistoryDao _categoryHistoryHolder;

  public volatile SeriesCatDao _genreHistoryHolder;

  public volatile EpisodeWatchHistoryDao _contentListHolder;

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
    _typeConvertersMap.put(LiveStreamDao.class, Collections.emptyList());
    _typeConvertersMap.put(LiveCatDao.class, Collections.emptyList());
    _typeConvertersMap.put(EpisodeWatchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(WatchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(SeriesDao.class, Collections.emptyList());
    _typeConvertersMap.put(SeriesCatDao.class, Collections.emptyList());
    _typeConvertersMap.put(LiveCategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(SeriesCategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(LiveStreamHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(ItemSettingsDao.class, Collections.emptyList());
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
  public final LiveCatDao getLiveStreamDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The second
    // check inside synchronized stops two racing threads from each creating a DAO. Every getter
    // below follows the same pattern.
    if (_liveHistoryHolder != null) {
      return _liveHistoryHolder;
    } else {
      synchronized(this) {
        if(_liveHistoryHolder == null) {
          _liveHistoryHolder = new LiveCatDao(this);
        }
        return _liveHistoryHolder;
      }
    }
  }

  @Override
  public final LiveCategoryDao getLiveCategoryDao() {
    if (_liveCategoryDao != null) {
      return _liveCategoryDao;
    } else {
      synchronized(this) {
        // Locks on the database instance, as all getters do, so creating different DAOs is
        // serialised too.
        if(_liveCategoryDao == null) {
          _liveCategoryDao = new LiveCategoryDao(this);
        }
        return _liveCategoryDao;
      }
    }
  }

  @Override
  public final LiveStreamDao getMovieDao() {
    if (_seriesHistoryHolder != null) {
      return _seriesHistoryHolder;
    } else {
      synchronized(this) {
        if(_seriesHistoryHolder == null) {
          _seriesHistoryHolder = new LiveStreamDao(this);
        }
        return _seriesHistoryHolder;
      }
    }
  }

  @Override
  public final SeriesDao getMovieCategoryDao() {
    if (_contentHistoryHolder != null) {
      return _contentHistoryHolder;
    } else {
      synchronized(this) {
        if(_contentHistoryHolder == null) {
          _contentHistoryHolder = new SeriesDao(this);
        }
        return _contentHistoryHolder;
      }
    }
  }

  @Override
  public final LiveStreamHistoryDao getSeriesDao() {
    if (_liveStreamHistoryHolder != null) {
      return _liveStreamHistoryHolder;
    } else {
      synchronized(this) {
        if(_liveStreamHistoryHolder == null) {
          _liveStreamHistoryHolder = new LiveStreamHistoryDao(this);
        }
        return _liveStreamHistoryHolder;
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
  public final ItemSettingsDao getItemSettingsDao() {
    if (_episodeHistoryHolder != null) {
      return _episodeHistoryHolder;
    } else {
      synchronized(this) {
        if(_episodeHistoryHolder == null) {
          _episodeHistoryHolder = new ItemSettingsDao(this);
        }
        return _episodeHistoryHolder;
      }
    }
  }

  @Override
  public final WatchHistoryDao getWatchHistoryDao() {
    if (_categoryHistoryHolder != null) {
      return _categoryHistoryHolder;
    } else {
      synchronized(this) {
        if(_categoryHistoryHolder == null) {
          _categoryHistoryHolder = new WatchHistoryDao(this);
        }
        return _categoryHistoryHolder;
      }
    }
  }

  @Override
  public final SeriesCatDao getLiveStreamHistoryDao() {
    if (_genreHistoryHolder != null) {
      return _genreHistoryHolder;
    } else {
      synchronized(this) {
        if(_genreHistoryHolder == null) {
          _genreHistoryHolder = new SeriesCatDao(this);
        }
        return _genreHistoryHolder;
      }
    }
  }

  @Override
  public final EpisodeWatchHistoryDao getEpisodeWatchHistoryDao() {
    if (_contentListHolder != null) {
      return _contentListHolder;
    } else {
      synchronized(this) {
        if(_contentListHolder == null) {
          _contentListHolder = new EpisodeWatchHistoryDao(this);
        }
        return _contentListHolder;
      }
    }
  }
}
