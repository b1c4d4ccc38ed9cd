/*
 * Each test gets a fresh folder and a ForwardingStore built through the module and the provider
 * chain over a real Room database file, and uses it through blocking calls on the returned Rx
 * types. Helpers parse JSON fixtures with Gson and save a small live or VOD catalogue. The tests
 * then check ordering, flags, history, favourites, clearing, schema checking and account values.
 * The database built last is kept in db so that @After can close it.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.britetro.aromatv.data.local.db.AppDatabase;
import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.FavModel;
import com.britetro.aromatv.data.model.ItemSettings;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.LiveStreamHistory;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.data.model.WatchHistory;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountStore;
import app.account.AccountStoreImpl;
import app.data.repo.RepositoryProvider;
import app.store.ForwardingStore;
import app.store.ForwardingStoreFactory;
import prefs.AppPreferences;
import wiring.AppModule;

/** The data layer wired as QuickPlayerApp wires it, on a database file in the test's folder. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * A new folder per test, removed afterwards, so database files never carry over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Robolectric's application supplies a Context and SharedPreferences without a device.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppModule module = new AppModule(28);
    /**
     * Assigned as a side effect whenever the database provider in build runs, so it always holds
     * the last database built, which close shuts.
     */
    private AppDatabase db;
    private ForwardingStore store;

    @Before
    public void open() throws Exception {
        // Each test starts with its own app.db file in its folder.
        store = build(tmp.getRoot() + "/app.db");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * The providers are lambdas. The context provider runs provideContext so that module.context
     * is set, and the database provider records its database in db. The account store reads the
     * module's preferences name, and the third provider given to ForwardingStoreFactory yields
     * null. Kinds 2 and 1 pick RepositoryProvider's provisions.
     */
    private ForwardingStore build(String file) {
        Provider<Object> context = () -> module.provideContext(app);
        Provider<Object> database = () -> db = module.provideDatabase(app, file);
        Provider<Object> repo = () -> new RepositoryProvider(module, new RepositoryProvider(database), 2).get();
        Provider<Object> account = () -> module.provideAccountStore(new AccountStoreImpl(app, module.providePreferencesName()));
        return (ForwardingStore) new RepositoryProvider(module, new ForwardingStoreFactory(context, repo, () -> null, account), 1).get();
    }

    private static <T> List<T> json(String s, Class<T[]> type) {
        // Gson fills fields by their JSON names; Arrays.asList gives a fixed-size list backed by
        // the parsed array.
        return Arrays.asList(new Gson().fromJson(s, type));
    }

    private void saveLive() {
        // View orders 2 and 1 run opposite to the ids 1 and 2, so a read sorted by id and a read
        // sorted by view order give different results.
        store.saveLiveCategories(json("[{\"id\":\"1\",\"category_name\":\"News\",\"view_order\":\"2\"},{\"id\":\"2\",\"category_name\":\"Sport\",\"view_order\":\"1\"}]", LiveCategory[].class));
        // Both streams are in category 1, with view orders 1 and 2.
        store.saveLiveStreams(json("[{\"id\":10,\"stream_display_name\":\"Ten\",\"category_id\":1,\"view_order\":1},{\"id\":11,\"stream_display_name\":\"Eleven\",\"category_id\":1,\"view_order\":2}]", LiveStream[].class));
    }

    private void saveVod() {
        store.saveMovieCategories(json("[{\"id\":\"m1\",\"category_name\":\"Drama\",\"cat_order\":\"1\"}]", MovieCategory[].class));
        store.saveMovies(json("[{\"id\":\"100\",\"stream_display_name\":\"Film\",\"category_id\":\"m1\",\"rating\":\"7\"}]", Movie[].class));
        store.saveSeriesCategories(json("[{\"id\":\"s1\",\"category_name\":\"Comedy\",\"cat_order\":\"1\"}]", SeriesCategory[].class));
        store.saveSeries(json("[{\"id\":\"200\",\"title\":\"Show\",\"catid\":\"s1\",\"view_order\":1}]", Series[].class));
    }

    @Test
    public void liveCatalogueIsSavedToItsTablesAndReadBackInOrder() {
        // A fresh database has no live streams; blockingFirst waits for the first emitted value.
        assertTrue((Boolean) store.hasNoLiveStreams().blockingFirst());
        saveLive();
        List<LiveCategory> cats = (List<LiveCategory>) store.getLiveCategories().blockingGet();
        // Sport (view order 1) comes before News (view order 2), so categories are sorted by view
        // order, not by id.
        assertEquals("Sport", cats.get(0).getCategoryName());
        assertFalse((Boolean) store.hasAtMostOneLiveCategory().blockingFirst());
        List<LiveStream> streams = (List<LiveStream>) store.getLiveStreamsByCategory("1").blockingGet();
        assertEquals("Ten", streams.get(0).getStreamDisplayName());
        // "lev" matches only inside "Eleven", so search matches a substring anywhere in the name.
        assertEquals("Eleven", ((List<LiveStream>) store.searchLiveStreams("lev").blockingGet()).get(0).getStreamDisplayName());
        assertFalse((Boolean) store.hasNoLiveStreams().blockingFirst());
    }

    @Test
    public void vodCatalogueIsSavedToItsTablesAndReadBack() {
        saveVod();
        assertEquals("Drama", ((List<MovieCategory>) store.getMovieCategories().blockingGet()).get(0).getCatName());
        assertEquals("Film", ((List<Movie>) store.getMoviesByCategory("m1").blockingGet()).get(0).getTitle());
        // hasNoMovies and hasNoSeries answer per category: m1 has a movie, while the unknown
        // category "none" has no series.
        assertFalse((Boolean) store.hasNoMovies("m1").blockingFirst());
        assertEquals("Comedy", ((List<SeriesCategory>) store.getSeriesCategories().blockingGet()).get(0).getCatName());
        assertEquals("Show", ((List<Series>) store.getSeriesByCategory("s1").blockingGet()).get(0).getTitle());
        assertTrue((Boolean) store.hasNoSeries("none").blockingFirst());
    }

    @Test
    public void itemSettingsSetFlagsAndCustomOrderUpserts() {
        saveLive();
        saveVod();
        store.insertItemSettings(new ItemSettings("10", "item_group_live_stream", "item_type_favourite", "item_action_true"));
        store.insertItemSettings(new ItemSettings("2", "item_group_live_category", "item_type_lock", "item_action_true"));
        store.insertItemSettings(new ItemSettings("100", "item_group_movie_stream", "item_type_favourite", "item_action_true"));
        // Saving the same key twice keeps only the last value. With "5", News would come after
        // Sport's view order 1; with "0" it comes first, which the next read checks.
        store.saveCustomOrder("1", "item_group_live_category", "5");
        store.saveCustomOrder("1", "item_group_live_category", "0");
        List<LiveCategory> cats = (List<LiveCategory>) store.getLiveCategories().blockingGet();
        assertEquals("News", cats.get(0).getCategoryName());
        // Category 2 is Sport, now second, and it carries the lock set above.
        assertTrue(cats.get(1).getLocked());
        // Stream 10, Ten, is first, and its favourite flag reads as 1.
        assertEquals(1, ((List<LiveStream>) store.getLiveStreamsByCategory("1").blockingGet()).get(0).getIsFavorite());
        assertTrue(store.isMovieFavourite("100"));
        assertTrue(((List<Movie>) store.getMoviesByCategory("m1").blockingGet()).get(0).isFavorite());
        ItemSettings lock = (ItemSettings) store.getSettingsItem("2", "item_group_live_category", "item_type_lock").blockingGet();
        lock.setItemValue("item_action_false");
        // The update rewrites the row found by item, group and type.
        store.updateItemSettings(lock);
        // After the value turns false, hasSetting answers false while isFavouriteItem still
        // answers true for the same key; the test fixes both answers.
        assertFalse(store.hasSetting("2", "item_group_live_category", "item_type_lock"));
        assertTrue(store.isFavouriteItem("2", "item_group_live_category", "item_type_lock"));
    }

    @Test
    public void watchHistoryKeepsPositionsAndListsTheLastN() {
        for (int i = 1; i <= 3; i++) {
            // Ids 1 to 3 get last arguments 1000, 2000 and 3000 and positions 60, 120 and 180.
            WatchHistory h = new WatchHistory("" + i, "Film " + i, "m1", null, null, null, null, "item_group_movie_stream", 50, 1000L * i);
            h.setContentPosition(i * 60L);
            store.saveWatchHistory(h);
        }
        assertTrue(store.isInWatchHistory("2", "item_group_movie_stream"));
        // Id 2 was saved with position 2 × 60 = 120.
        assertEquals(120L, (long) store.getWatchPosition("2", "item_group_movie_stream"));
        // An id that was never saved reads as position 0 rather than failing.
        assertEquals(0L, (long) store.getWatchPosition("9", "item_group_movie_stream"));
        assertEquals("Film 1", ((WatchHistory) store.getWatchHistory("1", "item_group_movie_stream").blockingGet()).getTitle());
        List<WatchHistory> last = (List<WatchHistory>) store.getWatchHistory(2).blockingGet();
        // The limit of 2 keeps the entries with the largest last argument, largest first: 3000
        // then 2000, which are ids 3 and 2.
        assertEquals(Arrays.asList("3", "2"), Arrays.asList(last.get(0).getContentId(), last.get(1).getContentId()));
    }

    @Test
    public void episodeHistoryIsKeptPerSeriesAndSeason() {
        // e1 and e2 share series 200 and season 1. Their fourth arguments are 40 and 100, and
        // their positions 300 and 900.
        store.saveEpisodeWatchHistory(new EpisodeWatchHistory("e1", "200", "1", 40, 300L, 1L));
        store.saveEpisodeWatchHistory(new EpisodeWatchHistory("e2", "200", "1", 100, 900L, 2L));
        assertTrue(store.hasEpisodeWatched("e1"));
        assertEquals(300L, (long) store.getWatchPosition("e1", "item_group_series_episode"));
        // e2, saved with 100, reads position 0 through getWatchPosition, even though the later
        // lookup still returns its stored position 900.
        assertEquals(0L, (long) store.getWatchPosition("e2", "item_group_series_episode"));
        List<EpisodeWatchHistory> eps = (List<EpisodeWatchHistory>) store.getEpisodeWatchHistories("200", "1").blockingGet();
        // e2 comes first because its last argument, 2, is the larger.
        assertEquals("e2", eps.get(0).getEpisodeId());
        assertEquals(900L, ((EpisodeWatchHistory) store.getEpisodeWatchHistory("e2").blockingGet()).getContentPosition());
    }

    @Test
    public void liveHistoryListsTheLastOpenedChannels() {
        saveLive();
        // With no live history yet, the first category should open.
        assertTrue(store.shouldOpenFirstCategory());
        List<LiveStream> streams = (List<LiveStream>) store.getLiveStreamsByCategory("1").blockingGet();
        // blockingAwait waits for each insert to complete before the next starts, so the order of
        // the two entries is fixed.
        store.addLiveStreamHistory(streams.get(0)).blockingAwait();
        store.addLiveStreamHistory(streams.get(1)).blockingAwait();
        List<LiveStreamHistory> last = (List<LiveStreamHistory>) store.getLiveStreamHistory(1).blockingGet();
        // The limit of 1 returns one row even though two were added.
        assertEquals(1, last.size());
        // Once any channel history exists, the first category is no longer opened.
        assertFalse(store.shouldOpenFirstCategory());
    }

    @Test
    public void favouritesUnionSeriesAndMoviesNewestFirst() {
        saveVod();
        ItemSettings movie = new ItemSettings("100", "item_group_movie_stream", "item_type_favourite", "item_action_true");
        // Timestamps 1 and 2 put the series first when favourites are listed newest first.
        movie.setTimestamp(1L);
        ItemSettings series = new ItemSettings("200", "item_group_series_stream", "item_type_favourite", "item_action_true");
        series.setTimestamp(2L);
        store.insertItemSettings(movie);
        store.insertItemSettings(series);
        List<FavModel> favs = (List<FavModel>) store.getFavourites().blockingGet();
        // The type strings are "series" and "movie"; FavouriteFragment.open branches on "movie".
        assertEquals(Arrays.asList("series", "movie"), Arrays.asList(favs.get(0).getType(), favs.get(1).getType()));
        assertTrue(store.isSeriesFavourite("200"));
    }

    @Test
    public void clearHistoryKeepsTheCatalogueAndClearAllEmptiesItAfterReopen() {
        saveLive();
        store.saveWatchHistory(new WatchHistory("1", "F", "m1", null, null, null, null, "item_group_movie_stream", 5, 1L));
        // clearHistory removes only watch history; the catalogue stays, which is checked after
        // reopening.
        store.clearHistory();
        assertFalse(store.isInWatchHistory("1", "item_group_movie_stream"));
        // Closing and building again on the same file shows that the live streams were written to
        // disk, not held in memory.
        db.close();
        store = build(tmp.getRoot() + "/app.db");
        assertFalse((Boolean) store.hasNoLiveStreams().blockingFirst());
        // clearAll empties the catalogue tables too.
        store.clearAll();
        assertTrue((Boolean) store.hasNoLiveStreams().blockingFirst());
    }

    @Test
    public void aFileWhoseTablesDifferFromTheSchemaIsRefused() {
        String file = tmp.getRoot() + "/old.db";
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        // A live_table with a single column and user version 1 differs from the schema Room
        // expects.
        old.execSQL("CREATE TABLE live_table (channelId INTEGER PRIMARY KEY)");
        old.setVersion(1);
        old.close();
        // The test's own database is closed here, because build reassigns db and @After closes
        // only the new one.
        db.close();
        try {
            // Room opens the file lazily, so the schema check and its IllegalStateException happen
            // at the first query, not inside build.
            build(file).hasNoLiveStreams().blockingFirst();
            // fail throws AssertionError, which the catch below does not take, so reaching this
            // line fails the test.
            org.junit.Assert.fail();
        } catch (IllegalStateException e) {
            // The exception message names the mismatched table.
            assertTrue(e.getMessage().contains("live_table"));
        }
    }

    @Test
    public void accountValuesSurviveANewStoreInstance() {
        // Uses the same preferences name as the account store, so both work on one file.
        AppPreferences prefs = new AppPreferences(app, module.providePreferencesName());
        prefs.setUseActiveCode(true);
        store.setUser("u");
        store.setMac("00:11");
        store.setParentalPassword("1234");
        // No update has been recorded yet for this pair, so one is required; after setLastUpdate,
        // the new instance reports none.
        assertTrue(store.isUpdateRequired("all", "movies"));
        store.setLastUpdate("all", "movies");
        // A separate AccountStoreImpl on the same name sees every value, including the flag
        // written through AppPreferences.
        AccountStore again = new AccountStoreImpl(app, module.providePreferencesName());
        assertTrue(again.isCodeLogin());
        assertEquals("u", again.getUser());
        assertEquals("1234", again.getParentalPassword());
        assertFalse(again.isUpdateRequired("all", "movies"));
        // The request JSON built by the store carries the MAC set above under "sn".
        assertEquals("00:11", store.buildModeJson("channels").optString("sn"));
    }
}
