/*
 * Stores the RoomDatabase and an EntityInsertAdapter created with argument 9. It declares no
 * methods.
 */
package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of watch_history_table (WatchHistory); its queries run through the query classes in app.data.db. */
public final class WatchHistoryDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(9);

    public WatchHistoryDao(RoomDatabase db) {
        this.db = db;
    }
}
