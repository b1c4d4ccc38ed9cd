/*
 * Packs many single-argument callbacks into one Function1, with the branch fixed by the index
 * given at construction. Index 0 is the preferences corruption handler and index 1 keeps only Job
 * context elements. Indices 3 and 4 step a statement handed in by the caller. Indices 5 to 21 and
 * the default branch each take a SQLiteConnection, prepare one SQL statement, run it and close it
 * in a finally block. Reads turn every result row into a model object in result order, while
 * deletes clear a whole table. Any Throwable, checked or not, leaves invoke unchanged through
 * sneakyThrow.
 */
package app.storage;

import android.os.Process;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import com.britetro.aromatv.data.model.FavModel;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.data.model.SeriesCategory;

import java.util.ArrayList;


public final class QueryFunction implements Function1 {
    /**
     * Chooses the branch in invoke. Any value outside 0 to 21, including a negative one, reaches
     * the default branch and clears watch_history_table.
     */
    public final int index;

    public QueryFunction(int index) {
        this.index = index;
    }

    /**
     * The owner argument is not stored, so an instance built here behaves exactly like one built
     * with the one-argument constructor.
     */
    public QueryFunction(int index, Object owner) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            // Each branch casts argument to the type it expects, so passing the wrong type for an
            // index raises ClassCastException, which the outer catch rethrows as is.
            switch (this.index) {
                case 0: {
                    // corrupted preferences are replaced by an empty set
                    Intrinsics.checkNotNullParameter((CorruptionException) argument, "ex");
                    Reflection.getOrCreateKotlinClass(PreferenceStore.class).getSimpleName();
                    Process.myPid();
                    return PreferencesFactory.createEmpty();
                }
                case 1: {
                    // Any context element that is not a Job maps to null.
                    Element element = (Element) argument;
                    // A null argument fails the instanceof test and so also yields null.
                    return element instanceof Job ? (Job) element : null;
                }
                case 2:
                    Intrinsics.checkNotNullParameter((DatabaseConfiguration) argument, "config");
                    throw new NotImplementedError();
                case 3: {
                    SQLiteStatement statement = (SQLiteStatement) argument;
                    Intrinsics.checkNotNullParameter(statement, "it");
                    // Performs exactly one step and returns true while a row is available, false
                    // once the rows are used up. The caller keeps ownership of the statement and
                    // must close it.
                    return statement.step();
                }
                case 4: {
                    SQLiteStatement statement = (SQLiteStatement) argument;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    SetBuilder ids = new SetBuilder();
                    while (statement.step()) {
                        // The cast keeps the low 32 bits of the long, so 4294967297 becomes 1.
                        // Duplicate ids collapse into one entry, and a query with no rows gives an
                        // empty set.
                        ids.add((int) statement.getLong(0));
                    }
                    // build seals the builder, so the returned set is read-only.
                    return SetsKt.build(ids);
                }
                case 5: {
                    // The statement is closed in finally, so it is released even when step throws.
                    // Index 5, 14 and the default case return Unit.INSTANCE, while the
                    // other deletes return null.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM episode_watch_history_table");
                    try {
                        // A DELETE with no WHERE clause removes every row and produces no result
                        // rows, so a single step runs it to completion.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM item_settings_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 7: {
                    // Merges favourite series and favourite movies with UNION ALL, each part
                    // keeping only items whose settings row has the favourite type and true value.
                    // The final ORDER BY applies to the whole union, newest timestamp first. An
                    // item matched by several such settings rows appears once per match.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT 'series' AS type, s.id, s.title, s.icon, s.rating, ist.timestamp FROM series_table s INNER JOIN item_settings_table ist ON ist.itemId = s.id AND ist.itemGroup = 'item_group_series_stream' AND ist.itemType = 'item_type_favourite' AND ist.itemValue = 'item_action_true' UNION ALL SELECT 'movie' AS type, m.id, m.title, m.icon, m.rating, ist.timestamp FROM movie_table m INNER JOIN item_settings_table ist ON ist.itemId = m.id AND ist.itemGroup = 'item_group_movie_stream' AND ist.itemType = 'item_type_favourite' AND ist.itemValue = 'item_action_true' ORDER BY timestamp DESC");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            // Columns are read by position in select-list order: type, id, title,
                            // icon and rating as text, then timestamp as a Long. A SQL NULL in any
                            // column becomes a Java null.
                            FavModel favModel = new FavModel(
                                    statement.isNull(0) ? null : statement.getText(0),
                                    statement.isNull(1) ? null : statement.getText(1),
                                    statement.isNull(2) ? null : statement.getText(2),
                                    statement.isNull(3) ? null : statement.getText(3),
                                    statement.isNull(4) ? null : statement.getText(4),
                                    statement.isNull(5) ? null : Long.valueOf(statement.getLong(5))
                            );
                            arrayList.add(favModel);
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 8: {
                    // isLocked is 1 when a matching lock row exists. Ordering uses the
                    // custom-order value when one exists and viewOrder otherwise, both cast to
                    // REAL: as text "10" sorts before "9", but as REAL 9 comes before 10. More
                    // than one custom-order row for the same category multiplies that category's
                    // rows.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT LC.id, LC.categoryName, LC.categoryType, LC.categoryIcon, LC.viewOrder, LC.chCount, CASE WHEN ITS.id IS NULL THEN 0 ELSE 1 END AS isLocked, LC.parent FROM liveCat_table AS LC LEFT JOIN item_settings_table AS ITS ON ITS.itemId = LC.id   AND ITS.itemGroup = 'item_group_live_category'   AND ITS.itemType = 'item_type_lock'   AND ITS.itemValue = 'item_action_true' LEFT JOIN item_settings_table AS CO ON CO.itemId = LC.id   AND CO.itemGroup = 'item_group_live_category'   AND CO.itemType = 'item_type_custom_order' ORDER BY COALESCE(  CAST(CO.itemValue AS REAL),   CAST(LC.viewOrder AS REAL)) ASC");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            LiveCategory liveCategory = new LiveCategory(
                                    statement.isNull(0) ? null : statement.getText(0),
                                    statement.isNull(1) ? null : statement.getText(1),
                                    statement.isNull(2) ? null : Integer.valueOf((int) statement.getLong(2)),
                                    statement.isNull(3) ? null : statement.getText(3),
                                    statement.isNull(4) ? null : statement.getText(4),
                                    statement.isNull(5) ? null : Integer.valueOf((int) statement.getLong(5)),
                                    statement.isNull(6) ? null : Boolean.valueOf((int) statement.getLong(6) != 0),
                                    statement.isNull(7) ? null : Integer.valueOf((int) statement.getLong(7))
                            );
                            arrayList.add(liveCategory);
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 9: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM liveCat_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 10: {
                    // COUNT(*) always yields one row, so the LIMIT does not cap the count. Rows
                    // whose id is '-1' or '-2' are left out of it.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT COUNT(*) FROM liveCat_table WHERE id NOT IN ('-1','-2') LIMIT 2");
                    try {
                        // A null is returned only if no row or a NULL count comes back; otherwise
                        // the count is narrowed to int.
                        return statement.step() && !statement.isNull(0)
                                ? Integer.valueOf((int) statement.getLong(0))
                                : null;
                    } finally {
                        statement.close();
                    }
                }
                case 11: {
                    // The favourite join compares itemId with channelId cast to TEXT, and the
                    // result is ordered by channelId ascending. A channel matched by several
                    // favourite rows is listed once per match.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT l.* FROM live_table l INNER JOIN item_settings_table f ON f.itemId = CAST(l.channelId AS TEXT)   AND f.itemGroup = 'item_group_live_stream'   AND f.itemType = 'item_type_favourite'   AND f.itemValue = 'item_action_true' ORDER BY l.channelId");
                    try {
                        // Indices are resolved by column name once, before the loop.
                        // getColumnIndexOrThrow throws when a name is absent, so a missing column
                        // fails here before any row is read.
                        int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamDisplayName");
                        int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                        int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamIcon");
                        int viewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "viewOrder");
                        int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchive");
                        int hasEpgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasEPG");
                        int streamUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamUrl");
                        int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFavorite");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(new LiveStream(
                                    statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex)),
                                    statement.isNull(nameIndex) ? null : statement.getText(nameIndex),
                                    statement.isNull(categoryIndex) ? null : Integer.valueOf((int) statement.getLong(categoryIndex)),
                                    statement.isNull(iconIndex) ? null : statement.getText(iconIndex),
                                    statement.isNull(viewOrderIndex) ? null : Integer.valueOf((int) statement.getLong(viewOrderIndex)),
                                    (int) statement.getLong(tvArchiveIndex),
                                    (int) statement.getLong(hasEpgIndex),
                                    statement.isNull(streamUrlIndex) ? null : statement.getText(streamUrlIndex),
                                    (int) statement.getLong(isFavoriteIndex)
                            ));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM live_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 13: {
                    // Maps rows exactly as index 11 does, but without the favourite filter and
                    // without ORDER BY, so rows come back in whatever order SQLite yields.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT * FROM live_table");
                    try {
                        int channelIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
                        int nameIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamDisplayName");
                        int categoryIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                        int iconIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamIcon");
                        int viewOrderIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "viewOrder");
                        int tvArchiveIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchive");
                        int hasEpgIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasEPG");
                        int streamUrlIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamUrl");
                        int isFavoriteIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFavorite");
                        ArrayList arrayList2 = new ArrayList();
                        while (statement.step()) {
                            arrayList2.add(new LiveStream(
                                    statement.isNull(channelIdIndex2) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex2)),
                                    statement.isNull(nameIndex2) ? null : statement.getText(nameIndex2),
                                    statement.isNull(categoryIndex2) ? null : Integer.valueOf((int) statement.getLong(categoryIndex2)),
                                    statement.isNull(iconIndex2) ? null : statement.getText(iconIndex2),
                                    statement.isNull(viewOrderIndex2) ? null : Integer.valueOf((int) statement.getLong(viewOrderIndex2)),
                                    (int) statement.getLong(tvArchiveIndex2),
                                    (int) statement.getLong(hasEpgIndex2),
                                    statement.isNull(streamUrlIndex2) ? null : statement.getText(streamUrlIndex2),
                                    (int) statement.getLong(isFavoriteIndex2)
                            ));
                        }
                        return arrayList2;
                    } finally {
                        statement.close();
                    }
                }
                case 14: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM live_stream_history_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT COUNT(*) FROM live_stream_history_table");
                    try {
                        // Same null rule as index 10: null only if no row or a NULL count is
                        // returned.
                        return statement.step() && !statement.isNull(0)
                                ? Integer.valueOf((int) statement.getLong(0))
                                : null;
                    } finally {
                        statement.close();
                    }
                }
                case 16: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM movie_Cat_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 17: {
                    // Movie categories are locked as in index 8, but the custom-order value comes
                    // from a scalar subquery rather than a join, so extra custom-order rows do not
                    // multiply the category rows. Ordering again compares REAL values, falling
                    // back to catOrder.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT MC.catId, MC.catName, MC.catIcon, CASE WHEN ITS.id IS NULL THEN 0 ELSE 1 END AS isLocked, MC.streamCount, MC.catOrder, MC.parentId FROM movie_Cat_table AS MC LEFT JOIN item_settings_table AS ITS ON ITS.itemId = MC.catId   AND ITS.itemGroup = 'item_group_movie_category'   AND ITS.itemType = 'item_type_lock'   AND ITS.itemValue = 'item_action_true' ORDER BY COALESCE(  CAST((SELECT itemValue FROM item_settings_table         WHERE itemId = MC.catId         AND itemGroup = 'item_group_movie_category'         AND itemType = 'item_type_custom_order') AS REAL),   CAST(MC.catOrder AS REAL)) ASC");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            // Column 3 is isLocked, turned into a Boolean; column 5, catOrder, is
                            // read as text even though it is sorted numerically.
                            MovieCategory movieCategory = new MovieCategory(
                                    statement.isNull(0) ? null : statement.getText(0),
                                    statement.isNull(1) ? null : statement.getText(1),
                                    statement.isNull(2) ? null : statement.getText(2),
                                    statement.isNull(3) ? null : Boolean.valueOf((int) statement.getLong(3) != 0),
                                    statement.isNull(4) ? null : Integer.valueOf((int) statement.getLong(4)),
                                    statement.isNull(5) ? null : statement.getText(5),
                                    statement.isNull(6) ? null : statement.getText(6)
                            );
                            arrayList.add(movieCategory);
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 18: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM movie_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 19: {
                    // Mirrors index 17 against seriesCat_table and the series-category group, with
                    // the same lock flag and REAL ordering.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT SC.catId, SC.catName, SC.catIcon, CASE WHEN ITS.id IS NULL THEN 0 ELSE 1 END AS isLocked, SC.streamCount, SC.catOrder, SC.parentId FROM seriesCat_table AS SC LEFT JOIN item_settings_table AS ITS ON ITS.itemId = SC.catId   AND ITS.itemGroup = 'item_group_series_category'   AND ITS.itemType = 'item_type_lock'   AND ITS.itemValue = 'item_action_true' ORDER BY COALESCE(  CAST((SELECT itemValue FROM item_settings_table         WHERE itemId = SC.catId         AND itemGroup = 'item_group_series_category'         AND itemType = 'item_type_custom_order') AS REAL),   CAST(SC.catOrder AS REAL)) ASC");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            // Column positions match the select list, just as in the
                            // movie-category mapping.
                            SeriesCategory seriesCategory = new SeriesCategory(
                                    statement.isNull(0) ? null : statement.getText(0),
                                    statement.isNull(1) ? null : statement.getText(1),
                                    statement.isNull(2) ? null : statement.getText(2),
                                    statement.isNull(3) ? null : Boolean.valueOf((int) statement.getLong(3) != 0),
                                    statement.isNull(4) ? null : Integer.valueOf((int) statement.getLong(4)),
                                    statement.isNull(5) ? null : statement.getText(5),
                                    statement.isNull(6) ? null : statement.getText(6)
                            );
                            arrayList.add(seriesCategory);
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 20: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM seriesCat_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 21: {
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM series_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                default: {
                    // Reached by every index not listed above, and, like indices 5 and 14, returns
                    // Unit rather than null.
                    SQLiteStatement statement = ((SQLiteConnection) argument).prepare("DELETE FROM watch_history_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see that this
            // path ends invoke.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so it performs no check and the original Throwable is
        // thrown as is, even a checked exception that invoke does not declare.
        throw (T) thrown;
    }
}
