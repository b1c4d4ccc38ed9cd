package app.data.db;

import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.LiveStreamHistory;
import com.britetro.aromatv.data.model.WatchHistory;

import java.util.List;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import dao.MovieCategoryDao;
import dao.MovieDao;

/**
 * Performs one insert on the SQLiteConnection passed to invoke. selector decides which DAO's
 * insertAdapter is used and whether payload is a single entity or a List.
 */
public final class InsertAction implements Function1 {
    public final int selector;
    public final Object target;
    public final Object payload;

    public InsertAction(Object target, int selector, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object db) {
        // target and payload must match the casts of the chosen case, or a ClassCastException is
        // thrown before any insert. Cases 0, 3 and default insert one entity. Cases 1, 2 and 4 to
        // 7 pass a List to insert. Any selector outside 0..7 is treated as a WatchHistory
        // insert.
        switch (selector) {
            case 0:
                ((EpisodeWatchHistoryDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (EpisodeWatchHistory) payload);
                // Every case returns null, so callers get only the side effect.
                return null;
            case 1:
                ((LiveCategoryDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (List) payload);
                return null;
            case 2:
                ((LiveStreamDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (List) payload);
                return null;
            case 3:
                ((LiveStreamHistoryDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (LiveStreamHistory) payload);
                return null;
            case 4:
                ((MovieCategoryDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (List) payload);
                return null;
            case 5:
                ((MovieDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (List) payload);
                return null;
            case 6:
                ((SeriesCategoryDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (List) payload);
                return null;
            case 7:
                ((SeriesDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (List) payload);
                return null;
            default:
                ((WatchHistoryDao) target).insertAdapter
                        .insert((SQLiteConnection) db, (WatchHistory) payload);
                return null;
        }
    }
}
