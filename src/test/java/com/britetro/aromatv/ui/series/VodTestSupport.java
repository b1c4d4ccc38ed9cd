package com.britetro.aromatv.ui.series;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import app.account.AccountStoreImpl;

import contentserver.ContentServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import wiring.AppModule;

/** The content server stand-in, a signed-in account (user demo) and a wait on the main looper. */
public final class VodTestSupport {
    public static void signIn() throws Exception {
        System.setProperty("app.server.url", ContentServer.start());
        new AccountStoreImpl(RuntimeEnvironment.getApplication(), AppModule.PREFERENCES_NAME).setCredentials("demo", "demo1234");
    }

    /** Makes the device a TV (leanback), so the screens choose their TV fragments. */
    public static void tv() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("condition not met");
    }
}
