package com.britetro.aromatv.ui.movies;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.account.AccountStoreImpl;
import contentserver.ContentServer;
import wiring.ComponentBuilder;

/** Content server stand-in and the demo account for the movie screens' tests. */
public abstract class MoviesTestBase {
    public static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start();
    }

    @Before
    public void account() {
        System.setProperty("app.server.url", server);
        new AccountStoreImpl(RuntimeEnvironment.getApplication(), ComponentBuilder.PREFERENCES_NAME).setCredentials("demo", "demo1234");
    }

    /** Runs the main looper until the condition holds (loads run on their own threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

}
