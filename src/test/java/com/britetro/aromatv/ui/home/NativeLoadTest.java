/*
 * Builds HomeViewModel by hand from AppModule providers and a ForwardingStore, then loads with
 * credentials the server refuses and then with credentials it accepts. It next points the store at
 * an address where nothing listens, and finally hands malformed JSON straight to the callbacks. In
 * each failing case isLoading must end false, and a refused or unreachable load must leave the
 * LiveData null.
 */
package com.britetro.aromatv.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.account.AccountStoreImpl;
import app.data.repo.RepositoryProvider;
import app.store.ForwardingStore;
import app.store.ForwardingStoreFactory;
import contentserver.ContentServer;
import wiring.AppModule;

import java.net.ServerSocket;
import java.util.List;
import java.util.function.Consumer;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native layer hands "" to the callback when the server refuses the account or is not there. */
@RunWith(RobolectricTestRunner.class)
public class NativeLoadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppModule module = new AppModule(28);

    @Test
    public void refusedOrUnreachableServerHandsOverNothing() throws Exception {
        System.setProperty("app.server.url", ContentServer.start());
        Provider<Object> context = () -> module.provideContext(app);
        Provider<Object> db = () -> module.provideDatabase(app, module.provideDatabaseName());
        // The providers are lambdas, so nothing behind them is built until the store asks for it.
        Provider<Object> repo = () -> new RepositoryProvider(module, new RepositoryProvider(db), 2).get();
        Provider<Object> account = () -> module.provideAccountStore(new AccountStoreImpl(app, module.providePreferencesName()));
        ForwardingStore store = (ForwardingStore) new RepositoryProvider(module, new ForwardingStoreFactory(context, repo, () -> null, account), 1).get();
        HomeViewModel vm = new HomeViewModel(store, module.provideAppPreferences());
        // These credentials are refused; the loading flag is already false before the main looper
        // runs.
        store.accountStore.setCredentials("lapsed", "old00000");
        vm.setLoading(true);
        vm.loadTrendsData(store.buildModeJson("trends").toString());
        assertFalse(vm.isLoading.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vm.trendsLiveData.getValue());
        // With accepted credentials, trends arrive once the main looper drains.
        store.accountStore.setCredentials("demo", "demo1234");
        vm.loadTrendsData(store.buildModeJson("trends").toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(vm.trendsLiveData.getValue());

        int port;
        // Binding port 0 yields a free port; closing the socket leaves nothing listening there, so
        // the next load cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("app.server.url", "http://127.0.0.1:" + port);
        vm.setLoading(true);
        vm.loadLatestMoviesData(store.buildModeJson("movies_latest").toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vm.isLoading.get());
        assertNull(vm.moviesLiveData.getValue());

        // "[{]" is malformed JSON, and each of the three callbacks must still clear the loading
        // flag.
        for (Consumer<String> callback : List.<Consumer<String>>of(vm::onLatestMoviesDataReceived, vm::onLatestSeriesDataReceived, vm::onTrendsDataReceived)) {
            vm.setLoading(true);
            callback.accept("[{]");
            assertFalse(vm.isLoading.get());
        }
    }
}
