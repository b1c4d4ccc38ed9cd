package com.britetro.aromatv.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.Trend;

import app.account.AccountStoreImpl;
import app.data.repo.RepositoryProvider;
import app.store.ForwardingStore;
import app.store.ForwardingStoreFactory;
import contentserver.ContentServer;
import wiring.ComponentBuilder;

import java.net.ServerSocket;
import java.util.List;

import javax.inject.Provider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native layer's loads through HomeViewModel: the stand-in's rows, and "" on every failure. */
@RunWith(RobolectricTestRunner.class)
public class NativeLoadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentBuilder module = new ComponentBuilder(28);
    private ForwardingStore store;
    private HomeViewModel vm;

    @Before
    public void open() throws Exception {
        System.setProperty("app.server.url", ContentServer.start());
        Provider<Object> context = () -> module.provideContext(app);
        Provider<Object> db = () -> module.provideDatabase(app, module.provideDatabaseName());
        Provider<Object> repo = () -> new ForwardingStoreFactory(module, new ForwardingStoreFactory(db), 2).get();
        Provider<Object> account = () -> module.provideAccountStore(new AccountStoreImpl(app, module.providePreferencesName()));
        store = (ForwardingStore) new ForwardingStoreFactory(module, new RepositoryProvider(context, repo, () -> null, account), 1).get();
        store.accountStore.setCredentials("demo", "demo1234");
        vm = new HomeViewModel(store, module.provideAppPreferences());
    }

    private String request(String mode) {
        return store.buildModeJson(mode).toString();
    }

    @Test
    public void homeLoadsPostTheServersRows() {
        vm.loadLatestMoviesData(request("movies_latest"));
        vm.loadLatestSeriesData(request("series_latest"));
        vm.loadTrendsData(request("trends"));
        shadowOf(Looper.getMainLooper()).idle();
        List<Movie> movies = (List<Movie>) vm.moviesLiveData.getValue();
        assertEquals("Quiet Rooms", movies.get(0).getTitle());
        assertEquals(4, movies.size());
        assertEquals("Cold Harbour", ((List<Series>) vm.seriesLiveData.getValue()).get(0).getTitle());
        assertEquals("movie", ((List<Trend>) vm.trendsLiveData.getValue()).get(0).getStreamType());
        assertFalse(vm.isLoading.get());
    }

    @Test
    public void refusedOrUnreachableServerHandsOverNothing() throws Exception {
        store.accountStore.setCredentials("lapsed", "old00000");
        vm.setLoading(true);
        vm.loadTrendsData(request("trends"));
        assertFalse(vm.isLoading.get());
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("app.server.url", "http://127.0.0.1:" + port);
        vm.setLoading(true);
        vm.loadLatestMoviesData(request("movies_latest"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vm.isLoading.get());
        assertNull(vm.trendsLiveData.getValue());
        assertNull(vm.moviesLiveData.getValue());
    }
}
