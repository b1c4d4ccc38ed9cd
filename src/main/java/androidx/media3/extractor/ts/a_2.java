package androidx.media3.extractor.ts;

import app.ui.InstanceContainer;
import app.ui.InstanceFactory;
import app.ui.LazyValue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.wav.WavExtractor;

import app.version.LibraryVersion;
import app.version.LibraryVersionRegistry;
import app.version.VersionCollector;
import app.version.VersionNameProvider;

import callbacks.ValueCallback;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import compat.FutureUtil;

import events.EventPayload;

import executors.SharedExecutor;

import java.util.List;
import java.util.Map;
import java.util.Set;

import listeners.Listener;
import listeners.ListenerNotifier;
import listeners.Subject;

import mapping.ValueFunction;

import results.ValueHolder;

import tasks.AsyncResult;
import tasks.ResultContinuation;

/**
 * One class backs many callback interfaces. The selector s decides each method's behaviour, and
 * each method's last branch catches every selector not listed before it.
 */
public final class a_2 implements ExtractorsFactory, InstanceFactory, ValueFunction, ValueCallback, ResultContinuation, ListenerNotifier, VersionNameProvider {
    public final int s;

    public a_2(int type) {
        this.s = type;
    }

    public Object e(Object obj) {
        // Selectors 10 and 11 test for zero, and 12 to 14 wrap list emptiness in a holder. Any
        // other value tests for at most 1, so 1 gives true and 2 gives false.
        switch (this.s) {
            case 10:
                return Boolean.valueOf(((Integer) obj).intValue() == 0);
            case 11:
                return Boolean.valueOf(((Integer) obj).intValue() == 0);
            case 12:
                return new ValueHolder(Boolean.valueOf(((List) obj).isEmpty()));
            case 13:
                return new ValueHolder(Boolean.valueOf(((List) obj).isEmpty()));
            case 14:
                return new ValueHolder(Boolean.valueOf(((List) obj).isEmpty()));
            default:
                return Boolean.valueOf(((Integer) obj).intValue() <= 1);
        }
    }

    @Override
    public void accept(Object obj) {
        // Reported errors are ignored.
        Throwable th = (Throwable) obj;
    }

    @Override
    public String a(Context context) {
        switch (s) {
            case 27:
                // Missing application info yields an empty string rather than null.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 28:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an
                // empty string.
                return applicationInfo2 != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(FutureUtil.minSdkVersion(applicationInfo2)) : "";
            default:
                int sdkInt = Build.VERSION.SDK_INT;
                // Features are tested in a fixed order, so a device reporting both television and
                // watch gets "tv". The embedded check runs only from API 26, where that feature
                // name exists. A device matching none gets an empty string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
        }
    }

    @Override
    public void b(Listener listener, Subject subject) {
        // Selectors 22 to 24 pass the subject on. Selector 25 and every other value call methods
        // without it.
        int kind = this.s;
        if (kind == 22) {
            listener.notifyStart(subject);
            return;
        }
        if (kind == 23) {
            listener.notifyEnd(subject);
            return;
        }
        if (kind == 24) {
            listener.notifyCancel(subject);
        } else if (kind == 25) {
            listener.notifyPause();
        } else {
            listener.notifyResume();
        }
    }

    @Override
    public Object c(InstanceContainer container) {
        int kind = this.s;
        if (kind == 4) {
            return ExecutorsRegistrar.a.get();
        }
        if (kind == 5) {
            return ExecutorsRegistrar.c.get();
        }
        if (kind == 6) {
            return ExecutorsRegistrar.b.get();
        }
        // Returns the shared executor, not a value read from the registrar.
        if (kind == 7) {
            // Reading the registrar field makes sure its executors are set up first.
            LazyValue registrarExecutor = ExecutorsRegistrar.a;
            return SharedExecutor.INSTANCE;
        }
        if (kind == 17) {
            return FirebaseInstallationsRegistrar.a(container);
        }
        // Any selector not listed above builds a version collector.
        Set versions = container.instancesOf(LibraryVersion.class);
        // Shared registry, created once on first use.
        LibraryVersionRegistry libraryVersionRegistry = LibraryVersionRegistry.instance;
        // Double-checked creation. The second read under the lock stops two threads that both saw
        // null from each creating a registry.
        if (libraryVersionRegistry == null) {
            synchronized (LibraryVersionRegistry.class) {
                libraryVersionRegistry = LibraryVersionRegistry.instance;
                if (libraryVersionRegistry == null) {
                    libraryVersionRegistry = new LibraryVersionRegistry(0);
                    LibraryVersionRegistry.instance = libraryVersionRegistry;
                }
            }
        }
        return new VersionCollector(versions, libraryVersionRegistry);
    }

    @Override
    public AsyncResult d(Object obj) {
        EventPayload event = (EventPayload) obj;
        return android.support.v4.media.session.a_2.k(null);
    }

    @Override
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int codecFlags) {
        int selector = this.s;
        return androidx.media3.extractor.c_2.b(this, codecFlags);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        int selector = this.s;
        return androidx.media3.extractor.c_2.c(this, enabled);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int selector = this.s;
        return androidx.media3.extractor.c_2.d(this, factory);
    }

    @Override
    public Extractor[] createExtractors() {
        // Selectors other than 0 to 2 all fall through to the WAV extractors.
        switch (s) {
            case 0:
                return AdtsExtractor.a();
            case 1:
                return PsExtractor.a();
            case 2:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        int selector = this.s;
        return androidx.media3.extractor.c_2.a(this, uri, map);
    }
}
