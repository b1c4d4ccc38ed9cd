/*
 * Holds one process-wide instance of each download component and builds each one on first request.
 * The getters call each other: the cache needs the directory and the database provider, and the
 * DownloadManager needs the provider, the cache and the HTTP factory. Every method is static
 * synchronized on the class, so the nested calls re-enter the same lock and a component is never
 * built twice. Call initDownloadManager before reading downloadManager or downloadTracker; both
 * stay null until then.
 */
package app.support;

import android.content.Context;
import android.net.http.HttpEngine;
import android.os.Build;
import android.os.ext.SdkExtensions;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.HttpEngineDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.cronet.CronetDataSource;
import androidx.media3.datasource.cronet.CronetUtil;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

import app.net.HttpEngineBuilders;

import com.britetro.aromatv.utils.DemoDownloadService;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

/** Shared download components, created lazily. */
public abstract class DownloadUtil {

  /**
   * Built by getDataSourceFactory. It reads from the download cache and falls back to the network.
   */
  public static CacheDataSource.Factory cacheDataSourceFactory;
  public static HttpDataSource.Factory httpDataSourceFactory;
  public static StandaloneDatabaseProvider databaseProvider;
  public static File downloadDirectory;
  public static SimpleCache downloadCache;
  public static DownloadManager downloadManager;
  public static DownloadTracker downloadTracker;
  public static DownloadNotificationHelper notificationHelper;

  /**
   * The helper is created with the first service passed in and reused after that. The channel id
   * is fixed, so every caller shares one channel.
   */
  public static synchronized DownloadNotificationHelper getNotificationHelper(DemoDownloadService service) {
    if (notificationHelper == null) {
      notificationHelper = new DownloadNotificationHelper(service, "download_channel");
    }
    return notificationHelper;
  }

  public static synchronized void initDownloadManager(Context context) {
    if (downloadManager == null) {
      // The manager takes the HTTP factory directly, with no cache layer, and a pool of 6 threads
      // for download work.
      downloadManager = new DownloadManager(context, getDatabaseProvider(context), getDownloadCache(context),
              getHttpDataSourceFactory(context), Executors.newFixedThreadPool(6));
      // Created inside the same null check, so the tracker attaches to this manager exactly once
      // and both fields become non-null together.
      downloadTracker = new DownloadTracker(context, getHttpDataSourceFactory(context), 
          downloadManager);
    }
  }
  public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
    if (cacheDataSourceFactory == null) {
      // Switches to the application context so the long-lived factory does not hold an Activity.
      context = context.getApplicationContext();
      DefaultDataSource.Factory upstreamFactory =
          new DefaultDataSource.Factory(context, getHttpDataSourceFactory(context));
      Cache downloadCache = getDownloadCache(context);
      // A null write sink makes the cache read-only for this factory, so playback reads downloaded
      // data but never adds to the cache. FLAG_IGNORE_CACHE_ON_ERROR sends reads to the upstream
      // source when a cache read fails.
      cacheDataSourceFactory =
          new CacheDataSource.Factory()
                  .setCache(downloadCache)
                  .setUpstreamDataSourceFactory(upstreamFactory)
                  .setCacheWriteDataSinkFactory(null)
              .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
    return cacheDataSourceFactory;
  }

  public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
    if (databaseProvider == null) {
      // The first caller's context builds the provider, and the cache and the manager share that
      // single database.
      databaseProvider = new StandaloneDatabaseProvider(context);
    }
    return databaseProvider;
  }

  public static synchronized Cache getDownloadCache(Context context) {
    if (downloadCache == null) {
      // Content goes in a "downloads" subfolder of the download directory. NoOpCacheEvictor never
      // removes anything, so the folder grows until downloads are removed.
      File downloadContentDirectory = 
          new File(getDownloadDirectory(context), "downloads");
      downloadCache =
          new SimpleCache(
              downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
    }
    return downloadCache;
  }

  /**
   * Chooses the HTTP stack once per process. UPSIDE_DOWN_CAKE (API 34) and up use the platform
   * HttpEngine where the S extension 7 has it. Older devices use Cronet when an engine can be built, and otherwise
   * DefaultHttpDataSource.
   */
  public static synchronized DataSource.Factory getHttpDataSourceFactory(Context context) {
      if (httpDataSourceFactory != null) {
          return httpDataSourceFactory;
      }
      Context appContext = context.getApplicationContext();
      // Both checks must pass. An API 34 device whose S extension is below 7 takes the Cronet or
      // default path.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 7) {
          HttpEngineBuilders.ensureAvailable();
          HttpEngine httpEngine = HttpEngineBuilders.newBuilder(appContext).build();
          httpDataSourceFactory =
                  new HttpEngineDataSource.Factory(httpEngine, Executors.newSingleThreadExecutor());
      } else {
          // buildCronetEngine returns null when no Cronet provider can be loaded, which selects
          // the final fallback.
          CronetEngine cronetEngine = CronetUtil.buildCronetEngine(appContext);
          if (cronetEngine != null) {
              httpDataSourceFactory =
                      new CronetDataSource.Factory(cronetEngine, Executors.newSingleThreadExecutor());
          } else {
              // Installs a process-wide default CookieHandler that HttpURLConnection-based
              // requests will use. ACCEPT_ORIGINAL_SERVER stores only cookies whose domain matches
              // the responding server.
              CookieManager cookieManager = new CookieManager();
              cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
              CookieHandler.setDefault(cookieManager);

              // Cross-protocol redirects are allowed, so an http URL that redirects to https, or
              // the reverse, is followed instead of failing.
              httpDataSourceFactory =
                      new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
          }
      }
      return httpDataSourceFactory;
  }

  public static synchronized File getDownloadDirectory(Context context) {
      if (downloadDirectory == null) {
          // getExternalFilesDir returns null when shared storage is unavailable, and internal
          // storage is used in that case.
          downloadDirectory = context.getExternalFilesDir(null);
          if (downloadDirectory == null) {
              downloadDirectory = context.getFilesDir();
          }
      }
      return downloadDirectory;
  }
}
