/*
 * Drives the app's start under Robolectric. settings() puts the server URL and VPN flag into
 * system properties and empties the remote config's activated values. launch() builds the activity
 * named by the package's launch intent, then spins the main looper through until() until a
 * permission request is recorded. allow() answers that request as granted. The calls go settings,
 * launch, allow, as RunApp uses them, and allow() reads the last permission request, which
 * launch() waits for.
 */
package com.britetro.aromatv.ui.intro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The host's part of the program's start: settings, the launcher activity, the main looper, the permission dialog. */
final class IntroDriver {
    /**
     * Holds the controller of the most recently launched activity so its lifecycle can be driven
     * later; each launch() overwrites it.
     */
    static ActivityController<? extends Activity> controller;

    static void settings(boolean server, boolean vpn) throws Exception {
        // With a server, the URL comes from ContentServer.start(); without one the property is
        // removed rather than set to an empty value.
        if (server) System.setProperty("app.server.url", ContentServer.start());
        else System.clearProperty("app.server.url");
        // Stored as the text "true" or "false".
        System.setProperty("app.vpn.enabled", String.valueOf(vpn));
        // A new process has no activated remote config.
        Field active = FirebaseRemoteConfig.class.getDeclaredField("active");
        // The field is private, so set() would throw IllegalAccessException without this.
        active.setAccessible(true);
        // The new empty map replaces the activated values on the shared instance, so values from
        // an earlier run in the same JVM are gone.
        active.set(FirebaseRemoteConfig.getInstance(), new HashMap<>());
    }

    /** Starts the manifest's launcher activity and runs the main looper until it asks for the permissions. */
    static IntroActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and the next line would then
        // throw NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the class by name makes the driver follow whatever the manifest declares;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in order.
        controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        until(() -> shadowOf(activity).getLastRequestedPermission() != null);
        return (IntroActivity) activity;
    }

    /**
     * Polls for at most 20 seconds of wall time. Each pass first runs all due main-looper tasks,
     * then checks the condition, then sleeps 10 ms so background work can post back. A condition
     * that is already true returns after the first idle; a timeout throws AssertionError.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** The user's "allow" on the permission dialog. */
    static void allow(Activity activity) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Consumes and discards the next started activity the shadow recorded, so a later
        // getNextStartedActivity call sees only activities started after the grant.
        shadowOf(activity).getNextStartedActivity();
        // The grant comes before the callback so that a permission check inside it reports
        // granted.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission is reported as allowed.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Runs the work the result callback posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
