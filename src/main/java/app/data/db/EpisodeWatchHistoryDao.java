/*
 * Keeps the RoomDatabase it was built with and one EntityInsertAdapter constructed with the
 * argument 0. It defines no methods.
 */
package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of episode_watch_history_table (EpisodeWatchHistory); its queries run through the query classes in app.data.db. */
public final class EpisodeWatchHistoryDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(0);

    public EpisodeWatchHistoryDao(RoomDatabase db) {
        this.db = db;
    }
}
