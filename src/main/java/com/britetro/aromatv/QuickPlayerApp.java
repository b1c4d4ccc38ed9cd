/*
 * Sets up the application at startup: it applies the saved language to the base context, checks
 * the APK's first signing certificate, and builds the dependency graph that activities are
 * injected from. The certificate's SHA-256 digest is compared with the hash returned by
 * NativeDecryption.getExpectedCertHash. Only on a match are the certificate bytes handed to
 * setKeyMaterial. onCreate then wires shared providers in dependency order and maps twelve
 * activity classes to their injector providers. The result is stored in appComponent, which
 * activityInjector returns, so injection depends on onCreate having completed first.
 */
package com.britetro.aromatv;

import android.content.Context;
import android.content.pm.Signature;

import com.britetro.aromatv.ui.continue_watching.ContinueWatchingActivity;
import com.britetro.aromatv.ui.favourite.FavouriteActivity;
import com.britetro.aromatv.ui.home.HomeActivity;
import com.britetro.aromatv.ui.intro.IntroActivity;
import com.britetro.aromatv.ui.live.LiveActivity;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;
import com.britetro.aromatv.ui.movies.MoviesActivity;
import com.britetro.aromatv.ui.series.SeriesActivity;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;
import com.britetro.aromatv.ui.settings.SettingsActivity;
import com.britetro.aromatv.ui.vod_exo.VodActivity;
import com.britetro.aromatv.ui.youtube.YouTubePlayerActivity;
import com.britetro.aromatv.utils.FirebaseConfigManager;
import com.britetro.aromatv.utils.NativeDecryption;

import component.ProviderFactory;
import component.ProviderRegistry;

import factory.DependencyFactory;

import app.holder.TaggedHolder;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import modules.HttpClientModule;
import modules.ModuleFactory;

import app.data.repo.RepositoryProvider;

import app.store.ForwardingStoreFactory;

import app.support.LanguageUtil;

import wiring.AppModule;

import android.app.Activity;
import android.app.Application;

/**
 * Implementing HasActivityInjector makes the dagger.android framework call activityInjector when
 * an activity asks to be injected.
 */
public class QuickPlayerApp extends Application implements HasActivityInjector {

    /**
     * Assigned as the first step after super.onCreate, so it stays null for any code that runs
     * before that point.
     */
    public static QuickPlayerApp instance;
    public static FirebaseConfigManager configManager;
    /**
     * Null until the last line of onCreate runs; activityInjector returns it without any check.
     */
    public TaggedHolder appComponent;

    static {
        // Runs once, when the class is initialized and before attachBaseContext or onCreate. If
        // the library cannot be loaded, UnsatisfiedLinkError is thrown and the app fails to start.
        System.loadLibrary("app");
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Both the language lookup and the wrapping use the raw base context, because the
        // application's own context is not attached yet; super receives the wrapped context
        // instead of base.
        super.attachBaseContext(LanguageUtil.applyLanguage(base, LanguageUtil.getSelectedLanguage(base)));
    }

    /** Returns the raw bytes of the first signing certificate of the current APK, or null. */
    public final byte[] getSigningCertFingerprint() {
        try {
            android.content.pm.PackageManager pm = getPackageManager();
            Signature sig;
            // From API 28 the signers come from SigningInfo; older releases use the deprecated
            // signatures field. Each branch returns null when no signer is present.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                android.content.pm.PackageInfo info = pm.getPackageInfo(getPackageName(),
                        android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES);
                // signingInfo can be null even though GET_SIGNING_CERTIFICATES was requested, so
                // this guard is needed before calling getApkContentsSigners.
                if (info.signingInfo == null) return null;
                Signature[] sigs = info.signingInfo.getApkContentsSigners();
                if (sigs == null || sigs.length == 0) return null;
                // Only the first signer is used, so any other signers on the package are ignored
                // by the check in onCreate.
                sig = sigs[0];
            } else {
                Signature[] sigs = pm.getPackageInfo(getPackageName(),
                        android.content.pm.PackageManager.GET_SIGNATURES).signatures;
                if (sigs == null || sigs.length == 0) return null;
                sig = sigs[0];
            }
            return sig.toByteArray();
        } catch (Exception e) {
            // Any failure, such as a missing package, gives the same null result as an unsigned
            // package, so the caller never sees an exception from here.
            return null;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        // Hand the signing certificate to the native layer when its SHA-256 matches the expected hash.
        try {
            // A null or empty result skips the whole comparison, so setKeyMaterial is never called
            // and startup carries on.
            byte[] certBytes = getSigningCertFingerprint();
            if (certBytes != null && certBytes.length > 0) {
                boolean ok = false;
                try {
                    byte[] actual = java.security.MessageDigest.getInstance("SHA-256").digest(certBytes);
                    byte[] expected = new NativeDecryption().getExpectedCertHash();
                    // ok becomes true only if the expected hash is non-null, exactly 32 bytes long
                    // (the SHA-256 length) and equal to the computed digest; a shorter or null
                    // value counts as a mismatch.
                    ok = expected != null && expected.length == 32
                        && java.security.MessageDigest.isEqual(actual, expected);
                } catch (Exception ignored) {}
                // A fresh NativeDecryption instance receives the full certificate bytes, not their
                // digest; when the check fails, nothing is set.
                if (ok) new NativeDecryption().setKeyMaterial(certBytes);
            }
        } catch (Exception ignored) {}

        // Build the dependency graph and the per-activity injector map.
        AppModule module = new AppModule(28);
        // The registry holds the shared providers. Each ProviderFactory gets the registry itself,
        // so the registry's later fields must be assigned before any activity injector is used.
        ProviderRegistry registry = new ProviderRegistry();
        registry.homeActivityProvider = new ProviderFactory(registry, 3);
        registry.introActivityProvider = new ProviderFactory(registry, 4);
        registry.seriesActivityProvider = new ProviderFactory(registry, 5);
        registry.seriesInfoActivityProvider = new ProviderFactory(registry, 6);
        registry.moviesActivityProvider = new ProviderFactory(registry, 7);
        registry.movieInfoActivityProvider = new ProviderFactory(registry, 8);
        registry.vodActivityProvider = new ProviderFactory(registry, 9);
        registry.liveActivityProvider = new ProviderFactory(registry, 10);
        registry.favouriteActivityProvider = new ProviderFactory(registry, 11);
        registry.continueWatchingActivityProvider = new ProviderFactory(registry, 0);
        registry.youTubePlayerActivityProvider = new ProviderFactory(registry, 1);
        registry.settingsActivityProvider = new ProviderFactory(registry, 2);
        factory.ProvisionFactory applicationFactory = new factory.ProvisionFactory(this);
        // DoubleCheck.provider caches the first value get() produces and returns that same
        // instance afterwards. The context provider is stored in the registry and also kept
        // locally for the database factory.
        Provider contextProvider = registry.contextProvider = DoubleCheck.provider(new factory.ProvisionFactory(module, applicationFactory, 1));
        ModuleFactory databaseNameFactory = new ModuleFactory(module, 0);
        // The database provider is built from the context provider, so it has to come after it;
        // the repository and store providers in turn chain from this one.
        Provider databaseProvider = DoubleCheck.provider(new DependencyFactory(module, databaseNameFactory, contextProvider));
        Provider repositoryProvider = DoubleCheck.provider(new RepositoryProvider(databaseProvider));
        registry.storeProvider = DoubleCheck.provider(new RepositoryProvider(module, repositoryProvider, 2));
        registry.httpClientProvider = DoubleCheck.provider(new HttpClientModule());
        ModuleFactory preferencesNameFactory = new ModuleFactory(module, 1);
        // Reads registry.contextProvider, which was assigned at the top of this sequence; moving
        // this above that assignment would pass null.
        DependencyFactory accountStoreFactory = new DependencyFactory(registry.contextProvider, preferencesNameFactory, 0);
        Provider accountStoreProvider = DoubleCheck.provider(new factory.ProvisionFactory(module, accountStoreFactory, 2));
        // Depends on the context, store and HTTP client providers assigned above, plus the account store
        // provider from the line before.
        Provider forwardingStoreProvider = DoubleCheck.provider(new ForwardingStoreFactory(registry.contextProvider, registry.storeProvider,
                registry.httpClientProvider, accountStoreProvider));
        Provider moduleStoreProvider = DoubleCheck.provider(new RepositoryProvider(module, forwardingStoreProvider, 1));
        ModuleFactory appPreferencesFactory = new ModuleFactory(module, 2);
        // dependencyProvider sits at the end of the chain forwardingStoreProvider →
        // moduleStoreProvider → this, so all of those must exist before this line.
        registry.dependencyProvider = DoubleCheck.provider(new DependencyFactory(moduleStoreProvider, appPreferencesFactory, 1));
        // The expected size of 12 matches the twelve put calls that follow.
        ImmutableMap.Builder injectorMapBuilder = ImmutableMap.builderWithExpectedSize(12);
        injectorMapBuilder.put(HomeActivity.class, registry.homeActivityProvider);
        injectorMapBuilder.put(IntroActivity.class, registry.introActivityProvider);
        injectorMapBuilder.put(SeriesActivity.class, registry.seriesActivityProvider);
        injectorMapBuilder.put(SeriesInfoActivity.class, registry.seriesInfoActivityProvider);
        injectorMapBuilder.put(MoviesActivity.class, registry.moviesActivityProvider);
        injectorMapBuilder.put(MovieInfoActivity.class, registry.movieInfoActivityProvider);
        injectorMapBuilder.put(VodActivity.class, registry.vodActivityProvider);
        injectorMapBuilder.put(LiveActivity.class, registry.liveActivityProvider);
        injectorMapBuilder.put(FavouriteActivity.class, registry.favouriteActivityProvider);
        injectorMapBuilder.put(ContinueWatchingActivity.class, registry.continueWatchingActivityProvider);
        injectorMapBuilder.put(YouTubePlayerActivity.class, registry.youTubePlayerActivityProvider);
        injectorMapBuilder.put(SettingsActivity.class, registry.settingsActivityProvider);
        // buildOrThrow throws IllegalArgumentException if any activity class was put twice, which
        // would abort onCreate.
        ImmutableMap injectorMap = injectorMapBuilder.buildOrThrow();
        appComponent = new TaggedHolder(14, injectorMap);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return appComponent;
    }
}
