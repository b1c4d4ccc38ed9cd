/*
 * Reads episode watch history, live streams, movies and series from a SQLite connection through
 * the androidx driver API, wrapped as a Kotlin Function1 so a caller can hand it a connection and
 * get back one result. The constructor fixes which of nine queries runs and the text value it
 * binds. invoke casts its argument to SQLiteConnection, prepares that query's SQL, binds the text
 * as the single parameter, steps through the rows and maps them to a model object, a list, a Long,
 * an Integer or a Boolean. Every branch closes its statement in a finally block, and any throwable
 * is passed on unwrapped through rethrow. Nothing is kept between calls, so each invoke prepares a
 * fresh statement.
 */
package app.data.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Runs one of several catalog queries on a connection, selected by {@link #queryIndex},
 * binding {@link #argument} as the single query parameter.
 */
public final class CatalogQuery implements Function1 {
    /**
     * Picks the query. Values 0 to 7 select the matching case, and every other value, negative
     * ones included, runs the series count in the default branch.
     */
    public final int queryIndex;
    /**
     * Bound as the only ? parameter. A null is bound as SQL NULL, and since = NULL is never true
     * in SQL, a null argument yields null, false, 0 or an empty list, depending on the branch.
     */
    public final String argument;

    /**
     * The parameters come as argument first and index second, the reverse of the field order, so
     * call sites must keep that order.
     */
    public CatalogQuery(String argument, int queryIndex) {
        this.queryIndex = queryIndex;
        this.argument = argument;
    }

    /**
     * The connection arrives as Object to fit the raw Function1 signature, and anything other than
     * a SQLiteConnection fails with ClassCastException, passed on by rethrow. The return type
     * depends on queryIndex, so callers must cast to what their branch produces.
     */
    @Override
    public final Object invoke(Object connection) {
        // One try around all branches sends every failure, checked or not, to the single catch
        // below.
        try {
            switch (this.queryIndex) {
                case 0: {
                    // Resume position of a partially watched episode
                    SQLiteStatement statement = ((SQLiteConnection) connection)
                            .prepare("SELECT contentPosition FROM episode_watch_history_table WHERE episodeId = ? AND watchPercent > 0 AND watchPercent < 100 LIMIT 1");
                    String argument = this.argument;
                    try {
                        // bindText takes a non-null String, so a null argument has to go through
                        // bindNull instead.
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        // step() is false when no partly watched episode matches, which gives
                        // null, and a NULL position also gives null rather than 0. Example: a row
                        // at watchPercent 40 with contentPosition 125000 returns 125000L, while
                        // rows at 0 or 100 percent are filtered out by the WHERE.
                        return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        // Runs after the return value has been computed and also when an exception
                        // is thrown, so the statement is released on every path.
                        statement.close();
                    }
                }
                case 1: {
                    // Whether any watch history exists for the episode
                    SQLiteStatement statement = ((SQLiteConnection) connection)
                            .prepare("SELECT EXISTS( SELECT 1 from episode_watch_history_table WHERE episodeId = ?)");
                    String argument = this.argument;
                    Boolean exists;
                    try {
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        exists = null;
                        // EXISTS always yields one row holding 0 or 1, so in practice the result
                        // is TRUE or FALSE. The null checks only come into play if no row or a
                        // NULL comes back.
                        if (statement.step()) {
                            Integer value = statement.isNull(0) ? null : (int) statement.getLong(0);
                            if (value != null) {
                                exists = value.intValue() != 0;
                            }
                        }
                    } finally {
                        statement.close();
                    }
                    return exists;
                }
                case 2: {
                    // Watch history entry of the episode
                    SQLiteStatement statement = ((SQLiteConnection) connection)
                            .prepare("SELECT * FROM episode_watch_history_table WHERE episodeId = ? LIMIT 1");
                    String argument = this.argument;
                    EpisodeWatchHistory history;
                    try {
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        // SELECT * gives the table's column order, not a fixed one, so indices are
                        // found by name. A missing column throws here, before any row is read.
                        int episodeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "episodeId");
                        int seriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seriesId");
                        int seasonIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seasonId");
                        int watchPercentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "watchPercent");
                        int contentPositionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentPosition");
                        int lastWatchedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastWatchedTimestamp");
                        history = null;
                        // Only the first row is mapped, matching LIMIT 1. With no row, history
                        // stays null.
                        if (statement.step()) {
                            String episodeId = statement.isNull(episodeIdIndex) ? null : statement.getText(episodeIdIndex);
                            String seriesId = statement.isNull(seriesIdIndex) ? null : statement.getText(seriesIdIndex);
                            String seasonId = statement.isNull(seasonIdIndex) ? null : statement.getText(seasonIdIndex);
                            // The numeric columns are read without the null checks used for the
                            // three id strings.
                            int watchPercent = (int) statement.getLong(watchPercentIndex);
                            long contentPosition = statement.getLong(contentPositionIndex);
                            long lastWatchedTimestamp = statement.getLong(lastWatchedIndex);
                            history = new EpisodeWatchHistory(episodeId, seriesId, seasonId, watchPercent, contentPosition, lastWatchedTimestamp);
                        }
                    } finally {
                        statement.close();
                    }
                    return history;
                }
                // The LEFT JOIN keeps every stream of the category and sets isFavorite to 1 only
                // when a settings row marks it favourite with item_action_true. channelId is cast
                // to TEXT to compare with the text itemId, so channel 42 matches itemId '42'.
                // Sorting uses the custom-order value as REAL when there is one, else viewOrder.
                // Example: streams A, B and C with viewOrder 1, 2 and 3, where A has custom order
                // '2.5', come out as B, A, C.
                case 3: {
                    // Live streams of a category with favourite flag, in custom order
                    SQLiteStatement statement = ((SQLiteConnection) connection)
                            .prepare("SELECT l.channelId, l.streamDisplayName, l.categoryId, l.streamIcon, l.viewOrder, l.tvArchive, l.hasEPG, l.streamUrl, CASE WHEN f.itemId IS NOT NULL THEN 1 ELSE 0 END as isFavorite FROM live_table l LEFT JOIN item_settings_table f ON f.itemId = CAST(l.channelId AS TEXT)   AND f.itemGroup = 'item_group_live_stream'   AND f.itemType = 'item_type_favourite'   AND f.itemValue = 'item_action_true' WHERE l.categoryId = ? ORDER BY COALESCE(  CAST((SELECT itemValue FROM item_settings_table         WHERE itemId = CAST(l.channelId AS TEXT)         AND itemGroup = 'item_group_live_stream'         AND itemType = 'item_type_custom_order') AS REAL),   CAST(l.viewOrder AS REAL)) ASC");
                    String argument = this.argument;
                    ArrayList<LiveStream> arrayList;
                    try {
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        arrayList = new ArrayList<>();
                        // Columns are read by position in the order of the SELECT list, so
                        // changing that list means updating indices 0 to 8.
                        while (statement.step()) {
                            Integer channelId = statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0));
                            String displayName = statement.isNull(1) ? null : statement.getText(1);
                            Integer categoryId = statement.isNull(2) ? null : Integer.valueOf((int) statement.getLong(2));
                            String icon = statement.isNull(3) ? null : statement.getText(3);
                            Integer viewOrder = statement.isNull(4) ? null : Integer.valueOf((int) statement.getLong(4));
                            // tvArchive, hasEPG and the computed isFavorite are read without null
                            // checks. The CASE always makes isFavorite 0 or 1.
                            int tvArchive = (int) statement.getLong(5);
                            int hasEpg = (int) statement.getLong(6);
                            String streamUrl = statement.isNull(7) ? null : statement.getText(7);
                            int isFavorite = (int) statement.getLong(8);
                            arrayList.add(new LiveStream(channelId, displayName, categoryId, icon, viewOrder, tvArchive, hasEpg, streamUrl, isFavorite));
                        }
                    } finally {
                        statement.close();
                    }
                    return arrayList;
                }
                // The search text is wrapped in % on both sides inside the SQL, so it matches
                // anywhere in the name. Any % or _ in the argument acts as a wildcard, and a null
                // argument turns the whole pattern into NULL, so no row matches. With no ORDER BY,
                // rows come back in whatever order SQLite returns them.
                case 4: {
                    // Live streams whose name contains the search text
                    SQLiteStatement statement = ((SQLiteConnection) connection)
                            .prepare("SELECT * FROM live_table WHERE streamDisplayName LIKE '%' || ? || '%'");
                    String argument = this.argument;
                    ArrayList<LiveStream> arrayList;
                    try {
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        // Indices are looked up by name because of SELECT *. Each of the nine
                        // names must be a column of live_table, or the lookup throws before any
                        // row is read.
                        int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
                        int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamDisplayName");
                        int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                        int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamIcon");
                        int viewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "viewOrder");
                        int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchive");
                        int hasEpgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasEPG");
                        int streamUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamUrl");
                        int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFavorite");
                        arrayList = new ArrayList<>();
                        while (statement.step()) {
                            Integer channelId = statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex));
                            String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                            Integer categoryId = statement.isNull(categoryIdIndex) ? null : Integer.valueOf((int) statement.getLong(categoryIdIndex));
                            String icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                            Integer viewOrder = statement.isNull(viewOrderIndex) ? null : Integer.valueOf((int) statement.getLong(viewOrderIndex));
                            int tvArchive = (int) statement.getLong(tvArchiveIndex);
                            int hasEpg = (int) statement.getLong(hasEpgIndex);
                            String streamUrl = statement.isNull(streamUrlIndex) ? null : statement.getText(streamUrlIndex);
                            int isFavorite = (int) statement.getLong(isFavoriteIndex);
                            arrayList.add(new LiveStream(channelId, displayName, categoryId, icon, viewOrder, tvArchive, hasEpg, streamUrl, isFavorite));
                        }
                    } finally {
                        statement.close();
                    }
                    return arrayList;
                }
                // Two LEFT JOINs on the same settings table, aliased f and w, give independent
                // favourite and watched flags, each 1 only for an item_action_true row. m.id is
                // compared with itemId directly, with no cast, and is read back as text. Ordering
                // follows the same rule as the live stream query: custom order as REAL first,
                // viewOrder as the fallback.
                case 5: {
                    // Movies of a category with favourite and watched flags, in custom order
                    SQLiteStatement statement = ((SQLiteConnection) connection)
                            .prepare("SELECT m.id, m.title, m.categoryId, m.icon, m.backdrop, m.viewOrder, m.plot, m.rating, m.genre, m.`cast`, m.year, m.streamUrl, CASE WHEN f.itemId IS NOT NULL THEN 1 ELSE 0 END as favorite, CASE WHEN w.itemId IS NOT NULL THEN 1 ELSE 0 END as watched FROM movie_table m LEFT JOIN item_settings_table f ON f.itemId = m.id   AND f.itemGroup = 'item_group_movie_stream'   AND f.itemType = 'item_type_favourite'   AND f.itemValue = 'item_action_true' LEFT JOIN item_settings_table w ON w.itemId = m.id   AND w.itemGroup = 'item_group_movie_stream'   AND w.itemType = 'item_type_movies_watched'   AND w.itemValue = 'item_action_true' WHERE m.categoryId = ? ORDER BY COALESCE(  CAST((SELECT itemValue FROM item_settings_table         WHERE itemId = m.id         AND itemGroup = 'item_group_movie_stream'         AND itemType = 'item_type_custom_order') AS REAL),   CAST(m.viewOrder AS REAL)) ASC");
                    String argument = this.argument;
                    ArrayList<Movie> arrayList;
                    try {
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        // Positions 0 to 13 follow the SELECT list, with the two computed flags
                        // last.
                        arrayList = new ArrayList<>();
                        while (statement.step()) {
                            String id = statement.isNull(0) ? null : statement.getText(0);
                            String title = statement.isNull(1) ? null : statement.getText(1);
                            String categoryId = statement.isNull(2) ? null : statement.getText(2);
                            String icon = statement.isNull(3) ? null : statement.getText(3);
                            String backdrop = statement.isNull(4) ? null : statement.getText(4);
                            // viewOrder is read as text here, so NULL stays null, while the series
                            // query reads it as an int.
                            String viewOrder = statement.isNull(5) ? null : statement.getText(5);
                            String plot = statement.isNull(6) ? null : statement.getText(6);
                            String rating = statement.isNull(7) ? null : statement.getText(7);
                            String genre = statement.isNull(8) ? null : statement.getText(8);
                            String cast = statement.isNull(9) ? null : statement.getText(9);
                            String year = statement.isNull(10) ? null : statement.getText(10);
                            String streamUrl = statement.isNull(11) ? null : statement.getText(11);
                            // The CASE columns hold only 0 or 1, and nonzero becomes true.
                            boolean favorite = (int) statement.getLong(12) != 0;
                            boolean watched = (int) statement.getLong(13) != 0;
                            arrayList.add(new Movie(id, title, categoryId, icon, backdrop, viewOrder, plot, rating, genre, cast, year, streamUrl, favorite, watched));
                        }
                    } finally {
                        statement.close();
                    }
                    return arrayList;
                }
                case 6: {
                    // Number of movies in a category
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT COUNT(*) FROM movie_table WHERE categoryId = ?");
                    String argument = this.argument;
                    try {
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        // COUNT(*) always returns one non-null row, so the result is an Integer, 0
                        // for an unknown or null category. The int cast cannot overflow for counts
                        // within int range.
                        return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                    } finally {
                        statement.close();
                    }
                }
                // Same shape as the movie query but over series_table, using
                // item_group_series_stream and item_type_series_watched for the two flags and the
                // custom order.
                case 7: {
                    // Series of a category with favourite and watched flags, in custom order
                    SQLiteStatement statement = ((SQLiteConnection) connection)
                            .prepare("SELECT s.id, s.title, s.icon, s.categoryId, s.iconBig, s.backdrop, s.genre, s.plot, s.`cast`, s.rating, s.director, s.releaseDate, s.viewOrder, CASE WHEN f.itemId IS NOT NULL THEN 1 ELSE 0 END as favorite, CASE WHEN w.itemId IS NOT NULL THEN 1 ELSE 0 END as watched FROM series_table s LEFT JOIN item_settings_table f ON f.itemId = s.id   AND f.itemGroup = 'item_group_series_stream'   AND f.itemType = 'item_type_favourite'   AND f.itemValue = 'item_action_true' LEFT JOIN item_settings_table w ON w.itemId = s.id   AND w.itemGroup = 'item_group_series_stream'   AND w.itemType = 'item_type_series_watched'   AND w.itemValue = 'item_action_true' WHERE s.categoryId = ? ORDER BY COALESCE(  CAST((SELECT itemValue FROM item_settings_table         WHERE itemId = s.id         AND itemGroup = 'item_group_series_stream'         AND itemType = 'item_type_custom_order') AS REAL),   CAST(s.viewOrder AS REAL)) ASC");
                    String argument = this.argument;
                    ArrayList<Series> arrayList;
                    try {
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        arrayList = new ArrayList<>();
                        while (statement.step()) {
                            // Positions 0 to 14 follow the SELECT list, and icon comes before
                            // categoryId here, unlike in the movie query.
                            String id = statement.isNull(0) ? null : statement.getText(0);
                            String title = statement.isNull(1) ? null : statement.getText(1);
                            String icon = statement.isNull(2) ? null : statement.getText(2);
                            String categoryId = statement.isNull(3) ? null : statement.getText(3);
                            String iconBig = statement.isNull(4) ? null : statement.getText(4);
                            String backdrop = statement.isNull(5) ? null : statement.getText(5);
                            String genre = statement.isNull(6) ? null : statement.getText(6);
                            String plot = statement.isNull(7) ? null : statement.getText(7);
                            String cast = statement.isNull(8) ? null : statement.getText(8);
                            String rating = statement.isNull(9) ? null : statement.getText(9);
                            String director = statement.isNull(10) ? null : statement.getText(10);
                            String releaseDate = statement.isNull(11) ? null : statement.getText(11);
                            // viewOrder is read as an int without a null check, unlike the text
                            // read in the movie branch.
                            int viewOrder = (int) statement.getLong(12);
                            boolean favorite = (int) statement.getLong(13) != 0;
                            boolean watched = (int) statement.getLong(14) != 0;
                            arrayList.add(new Series(id, title, icon, categoryId, iconBig, backdrop, genre, plot, cast, rating, director, releaseDate, viewOrder, favorite, watched));
                        }
                    } finally {
                        statement.close();
                    }
                    return arrayList;
                }
                // Reached for every queryIndex outside 0 to 7, not only 8.
                default: {
                    // Number of series in a category
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT COUNT(*) FROM series_table WHERE categoryId = ?");
                    String argument = this.argument;
                    try {
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        // As with the movie count, one row always comes back, giving 0 when the
                        // category has no series.
                        return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Putting throw in front of the call lets the compiler see that
            // this path ends, and the original throwable leaves unwrapped, checked exceptions
            // included.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable unchecked. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it checks nothing and the throwable is thrown as
        // is. Because T is inferred as unchecked at the call site, invoke needs no throws clause.
        throw (T) thrown;
    }
}
