/*
 * Stores its RoomDatabase and one EntityInsertAdapter constructed with argument 4. It has no
 * methods of its own.
 */
package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of live_stream_history_table (LiveStreamHistory); its queries run through the query classes in app.data.db. */
public final class LiveStreamHistoryDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(4);

    public LiveStreamHistoryDao(RoomDatabase db) {
        this.db = db;
    }
}
