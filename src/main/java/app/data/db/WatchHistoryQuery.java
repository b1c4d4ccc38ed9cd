/*
 * Reads watch-progress rows through a caller-supplied SQLite connection and turns them into model
 * objects or single values. Each branch prepares its statement, binds primaryKey to the first
 * placeholder and secondaryKey to the second, steps through the result, and closes the statement
 * in a finally block. The return type depends on selector: an ArrayList, a Long or null, a Boolean
 * or null, or a WatchHistory or null, so the caller must cast to match the selector it chose. All
 * fields are final, so the object holds no state that changes between calls to invoke.
 */
package app.data.db;

import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.WatchHistory;


import java.util.ArrayList;


import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of four read queries on the SQLiteConnection passed to invoke, picked by selector.
 * primaryKey and secondaryKey are the two bind values. 0 lists episode history, 1 reads a resume
 * position, 2 checks existence, and every other value loads one WatchHistory row.
 */
public final class WatchHistoryQuery implements Function1 {
    /**
     * Values 0, 1 and 2 pick their own cases; any other value, negative ones included, runs the
     * single WatchHistory lookup in the default branch.
     */
    public final int selector;
    /**
     * Bound to the first placeholder: the series id in case 0 and the content id in every other
     * case.
     */
    public final String primaryKey;
    /**
     * Bound to the second placeholder: the season id in case 0 and the content type in every other
     * case.
     */
    public final String secondaryKey;

    /**
     * The parameter order differs from the field order, with selector passed last, so callers must
     * pass the arguments in this order.
     */
    public WatchHistoryQuery(String primaryKey, String secondaryKey, int selector) {
        this.selector = selector;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }

    @Override
    public final Object invoke(Object connection) {
        // There is no break in this switch because every case returns from inside its try block,
        // so control never falls through to the next case.
        switch (this.selector) {
            case 0:
                String seriesId = this.primaryKey;
                String seasonId = this.secondaryKey;
                // Rows come back newest first, so index 0 of the returned list is the episode
                // watched most recently.
                SQLiteStatement episodeStatement = ((SQLiteConnection) connection).prepare("SELECT * FROM episode_watch_history_table WHERE seriesId = ? and seasonId = ? ORDER BY lastWatchedTimestamp DESC");
                try {
                    // A null key binds SQL NULL, and "seriesId = NULL" never evaluates to true in
                    // SQL. A null seriesId or seasonId therefore returns an empty list rather than
                    // matching rows whose column is NULL.
                    if (seriesId == null) {
                        episodeStatement.bindNull(1);
                    } else {
                        episodeStatement.bindText(1, seriesId);
                    }
                    if (seasonId == null) {
                        episodeStatement.bindNull(2);
                    } else {
                        episodeStatement.bindText(2, seasonId);
                    }
                    // Column positions are looked up by name once, before stepping, because SELECT
                    // * does not fix the column order. If a named column is missing from the
                    // result, this throws before any row is read.
                    int episodeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(episodeStatement, "episodeId");
                    int episodeSeriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(episodeStatement, "seriesId");
                    int episodeSeasonIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(episodeStatement, "seasonId");
                    int episodeWatchPercentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(episodeStatement, "watchPercent");
                    int episodePositionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(episodeStatement, "contentPosition");
                    int episodeTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(episodeStatement, "lastWatchedTimestamp");
                    ArrayList arrayList = new ArrayList();
                    // Each step that returns a row adds one EpisodeWatchHistory. If no row
                    // matches, the loop never runs and the method returns an empty list, not null.
                    while (episodeStatement.step()) {
                        String episodeSeasonId = null;
                        String episodeId = episodeStatement.isNull(episodeIdIndex) ? null : episodeStatement.getText(episodeIdIndex);
                        String episodeSeriesId = episodeStatement.isNull(episodeSeriesIdIndex) ? null : episodeStatement.getText(episodeSeriesIdIndex);
                        if (!episodeStatement.isNull(episodeSeasonIdIndex)) {
                            episodeSeasonId = episodeStatement.getText(episodeSeasonIdIndex);
                        }
                        // The three text columns are checked for NULL first. watchPercent is read
                        // as a long and narrowed to int by the cast.
                        arrayList.add(new EpisodeWatchHistory(episodeId, episodeSeriesId, episodeSeasonId, (int) episodeStatement.getLong(episodeWatchPercentIndex), episodeStatement.getLong(episodePositionIndex), episodeStatement.getLong(episodeTimestampIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the statement after the return value has been
                    // computed, and also when binding or mapping throws.
                    episodeStatement.close();
                }
            case 1:
                String positionContentType = this.secondaryKey;
                // Only partly watched content matches. For example, a row with watchPercent 0 or
                // 100 is skipped, so unstarted or finished content yields null instead of a
                // position.
                SQLiteStatement positionStatement = ((SQLiteConnection) connection).prepare("SELECT contentPosition FROM watch_history_table WHERE contentId = ? AND contentType = ? AND watchPercent > 0 AND watchPercent < 100 LIMIT 1");
                String positionContentId = this.primaryKey;
                try {
                    if (positionContentId == null) {
                        positionStatement.bindNull(1);
                    } else {
                        positionStatement.bindText(1, positionContentId);
                    }
                    positionStatement.bindText(2, positionContentType);
                    // The result is null when no row qualifies or when the stored position is
                    // NULL. Otherwise the position is returned as a boxed Long.
                    return (positionStatement.step() && !positionStatement.isNull(0)) ? Long.valueOf(positionStatement.getLong(0)) : null;
                } finally {
                    positionStatement.close();
                }
            case 2:
                String contentType = this.secondaryKey;
                // EXISTS always produces exactly one row holding 0 or 1, so the answer is read
                // from column 0 of the first step.
                SQLiteStatement existsStatement = ((SQLiteConnection) connection).prepare("SELECT EXISTS(SELECT 1 FROM watch_history_table WHERE contentId = ? AND contentType = ?)");
                String contentId = this.primaryKey;
                Boolean exists = null;
                try {
                    if (contentId == null) {
                        existsStatement.bindNull(1);
                    } else {
                        existsStatement.bindText(1, contentId);
                    }
                    existsStatement.bindText(2, contentType);
                    // For example, a stored 1 becomes Boolean.TRUE and a stored 0 becomes
                    // Boolean.FALSE. exists stays null only if the step yields no row or the
                    // column is NULL.
                    if (existsStatement.step()) {
                        Integer value = existsStatement.isNull(0) ? null : Integer.valueOf((int) existsStatement.getLong(0));
                        if (value != null) {
                            exists = Boolean.valueOf(value.intValue() != 0);
                        }
                    }
                    return exists;
                } finally {
                    existsStatement.close();
                }
            default:
                // LIMIT 1 means that if several rows share the same contentId and contentType,
                // only the first row SQLite returns is mapped.
                SQLiteStatement historyStatement = ((SQLiteConnection) connection).prepare("SELECT * FROM watch_history_table WHERE contentId = ? AND contentType = ? LIMIT 1");
                try {
                    String historyContentId = this.primaryKey;
                    if (historyContentId == null) {
                        historyStatement.bindNull(1);
                    } else {
                        historyStatement.bindText(1, historyContentId);
                    }
                    String historyContentType = this.secondaryKey;
                    if (historyContentType == null) {
                        historyStatement.bindNull(2);
                    } else {
                        historyStatement.bindText(2, historyContentType);
                    }
                    // As in case 0, the indexes are resolved by name. All fifteen columns must be
                    // present, or getColumnIndexOrThrow throws before the row is read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "id");
                    int contentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "contentId");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "title");
                    int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "categoryId");
                    int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "backdrop");
                    int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "icon");
                    int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "rating");
                    int genreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "genre");
                    int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "contentType");
                    int watchPercentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "watchPercent");
                    int contentPositionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "contentPosition");
                    int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "lastWatchedTimestamp");
                    int lastEpisodeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "lastEpisodeId");
                    int seasonIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "seasonId");
                    int episodeNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "episodeNum");
                    // This stays null when no row matches, and that null is what the caller
                    // receives.
                    WatchHistory _result = null;
                    if (historyStatement.step()) {
                        // The constructor takes ten values: eight text columns, with NULL mapped
                        // to Java null, then watchPercent narrowed to int, then the timestamp.
                        WatchHistory watchHistory = new WatchHistory(historyStatement.isNull(contentIdIndex) ? null : historyStatement.getText(contentIdIndex), historyStatement.isNull(titleIndex) ? null : historyStatement.getText(titleIndex), historyStatement.isNull(categoryIdIndex) ? null : historyStatement.getText(categoryIdIndex), historyStatement.isNull(backdropIndex) ? null : historyStatement.getText(backdropIndex), historyStatement.isNull(iconIndex) ? null : historyStatement.getText(iconIndex), historyStatement.isNull(ratingIndex) ? null : historyStatement.getText(ratingIndex), historyStatement.isNull(genreIndex) ? null : historyStatement.getText(genreIndex), historyStatement.isNull(contentTypeIndex) ? null : historyStatement.getText(contentTypeIndex), (int) historyStatement.getLong(watchPercentIndex), historyStatement.getLong(timestampIndex));
                        // The remaining five columns are applied through setters after
                        // construction, so the returned object carries the row's id and resume
                        // data as well.
                        watchHistory.setId(historyStatement.getLong(idIndex));
                        watchHistory.setContentPosition(historyStatement.getLong(contentPositionIndex));
                        watchHistory.setLastEpisodeId(historyStatement.isNull(lastEpisodeIdIndex) ? null : historyStatement.getText(lastEpisodeIdIndex));
                        watchHistory.setSeasonId(historyStatement.isNull(seasonIdIndex) ? null : historyStatement.getText(seasonIdIndex));
                        watchHistory.setEpisodeNum(historyStatement.isNull(episodeNumIndex) ? null : historyStatement.getText(episodeNumIndex));
                        _result = watchHistory;
                    }
                    return _result;
                } finally {
                    historyStatement.close();
                }
        }
    }
}
