/*
 * Runs a newest-first SELECT bounded by LIMIT on a Room SQLiteConnection and maps each row to a
 * model, with kind choosing both the table and the mapping. invoke prepares the statement, binds
 * limit, steps through the rows into a list and closes the statement in finally, whether the
 * mapping returns or throws.
 */
package app.data.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.britetro.aromatv.data.model.LiveStreamHistory;
import com.britetro.aromatv.data.model.WatchHistory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The last {@code limit} rows, newest first: kind 0 live-stream history, kind 1 movie/series watch history. */
public final class IdQuery implements Function1 {
    public final int limit;
    /**
     * Only 0 selects live-stream history. Any other value selects watch history.
     */
    public final int kind;

    public IdQuery(int limit, int kind) {
        this.limit = limit;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement st = ((SQLiteConnection) connection).prepare(kind == 0
                ? "SELECT channelId, streamDisplayName, categoryId, streamIcon, viewOrder, tvArchive, hasEPG, streamUrl, lastOpenedTimestamp FROM live_stream_history_table ORDER BY lastOpenedTimestamp DESC LIMIT ?"
                : "SELECT contentId, title, categoryId, backdrop, icon, rating, genre, contentType, watchPercent, lastWatchedTimestamp, id, contentPosition, lastEpisodeId, seasonId, episodeNum FROM watch_history_table ORDER BY lastWatchedTimestamp DESC LIMIT ?");
        try {
            // Statement parameters are 1-based, so index 1 is the single LIMIT placeholder. In
            // SQLite a negative LIMIT returns every row.
            st.bindLong(1, limit);
            List list = new ArrayList();
            while (st.step()) {
                if (kind == 0) {
                    // Columns 0, 2 and 4 go through integer and may come back null. Columns 5 and
                    // 6 are read with getLong directly and get no null check.
                    list.add(new LiveStreamHistory(integer(st, 0), text(st, 1), integer(st, 2), text(st, 3), integer(st, 4),
                            (int) st.getLong(5), (int) st.getLong(6), text(st, 7), st.getLong(8)));
                } else {
                    // The constructor takes columns 0 to 9. Columns 10 to 14 are set afterwards
                    // through setters.
                    WatchHistory h = new WatchHistory(text(st, 0), text(st, 1), text(st, 2), text(st, 3), text(st, 4), text(st, 5),
                            text(st, 6), text(st, 7), (int) st.getLong(8), st.getLong(9));
                    h.setId(st.getLong(10));
                    h.setContentPosition(st.getLong(11));
                    h.setLastEpisodeId(text(st, 12));
                    h.setSeasonId(text(st, 13));
                    h.setEpisodeNum(text(st, 14));
                    list.add(h);
                }
            }
            // When no row matches, the result is an empty list rather than null.
            return list;
        } finally {
            st.close();
        }
    }

    /**
     * Maps SQL NULL to a Java null instead of handing it to getText.
     */
    private static String text(SQLiteStatement st, int i) {
        return st.isNull(i) ? null : st.getText(i);
    }

    /**
     * The narrowing cast wraps values beyond the int range. For example, 4294967297 becomes 1.
     */
    private static Integer integer(SQLiteStatement st, int i) {
        return st.isNull(i) ? null : (int) st.getLong(i);
    }
}
