/*
 * Each interface method reads only the final selector, so one instance can be passed through every
 * interface, but only the selector it was built with matters. Selectors 0 to 2 pick an extractor
 * format, 10 to 14 shape apply, 22 to 25 pick a listener call, and 27 or 28 pick what
 * resolveVersion reports. accept, run and then behave the same for every selector, and the
 * ExtractorsFactory configuration methods defer to the interface defaults. No state changes after
 * construction.
 */
package androidx.media3.extractor.ts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.wav.WavExtractor;

import app.version.VersionNameProvider;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import listeners.Listener;
import listeners.ListenerNotifier;
import listeners.Subject;

import io.reactivex.internal.operators.observable.ObservableJust;


/**
 * One class backs many callback interfaces. The selector field decides each method's behaviour, and
 * each method's last branch catches every selector not listed before it.
 */
public final class SelectorCallbacks implements ExtractorsFactory, Function, Consumer, Action, SuccessContinuation, ListenerNotifier, VersionNameProvider {
    public final int selector;

    public SelectorCallbacks(int type) {
        this.selector = type;
    }

    /**
     * The argument type depends on the selector: Integer for 10, 11 and the default, List for 12
     * to 14. Any other type throws ClassCastException, and a null Integer throws on unboxing. Zero
     * and negative numbers also give true in the default branch.
     */
    public Object apply(Object obj) {
        // Selectors 10 and 11 test for zero, and 12 to 14 wrap list emptiness in a holder. Any
        // other value tests for at most 1, so 1 gives true and 2 gives false.
        switch (this.selector) {
            case 10:
                return Boolean.valueOf(((Integer) obj).intValue() == 0);
            case 11:
                return Boolean.valueOf(((Integer) obj).intValue() == 0);
            case 12:
                // Each result is an RxJava ObservableJust that emits the single Boolean and
                // completes.
                return new ObservableJust(Boolean.valueOf(((List) obj).isEmpty()));
            case 13:
                return new ObservableJust(Boolean.valueOf(((List) obj).isEmpty()));
            case 14:
                return new ObservableJust(Boolean.valueOf(((List) obj).isEmpty()));
            default:
                return Boolean.valueOf(((Integer) obj).intValue() <= 1);
        }
    }

    /**
     * The argument is cast to Throwable, so a non-Throwable argument throws ClassCastException;
     * null passes.
     */
    @Override
    public void accept(Object obj) {
        // Reported errors are ignored.
        Throwable th = (Throwable) obj;
    }

    /**
     * As an Action, run does nothing for every selector.
     */
    @Override
    public void run() {
    }

    @Override
    public String resolveVersion(Context context) {
        switch (selector) {
            case 27:
                // Missing application info yields an empty string rather than null.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // For example, targetSdkVersion 34 becomes "34".
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 28:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an
                // empty string.
                return applicationInfo2 != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo2.minSdkVersion) : "";
            default:
                int sdkInt = Build.VERSION.SDK_INT;
                // Features are tested in a fixed order, so a device reporting both television and
                // watch gets "tv". The embedded check runs only from API 26, where that feature
                // name exists. A device matching none gets an empty string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
        }
    }

    @Override
    public void notifyListener(Listener listener, Subject subject) {
        // Selectors 22 to 24 pass the subject on. Selector 25 and every other value call methods
        // without it.
        int kind = this.selector;
        // For example, an instance built with selector 0 for extractors lands in the last branch
        // and calls notifyResume.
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


    /**
     * Ignores its argument and returns a task already completed with a null result, whatever the
     * selector.
     */
    @Override
    public Task then(Object obj) {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    @Override
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int codecFlags) {
        int selector = this.selector;
        // Delegates to the interface default, so the selector makes no difference here; the same
        // holds for the two configuration methods below.
        return ExtractorsFactory.super.experimentalSetCodecsToParseWithinGopSampleDependencies(codecFlags);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        int selector = this.selector;
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(enabled);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int selector = this.selector;
        return ExtractorsFactory.super.setSubtitleParserFactory(factory);
    }

    @Override
    public Extractor[] createExtractors() {
        // Selectors other than 0 to 2 all fall through to the WAV extractors.
        switch (selector) {
            case 0:
                // Selector 0 yields ADTS, 1 PS and 2 TS; for example, selector 27 yields the WAV
                // extractors.
                return AdtsExtractor.FACTORY.createExtractors();
            case 1:
                return PsExtractor.FACTORY.createExtractors();
            case 2:
                return TsExtractor.FACTORY.createExtractors();
            default:
                return WavExtractor.FACTORY.createExtractors();
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        int selector = this.selector;
        // The interface default in Media3 calls createExtractors() with no arguments, so the URI
        // and headers are not consulted and the selector still picks the format.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
