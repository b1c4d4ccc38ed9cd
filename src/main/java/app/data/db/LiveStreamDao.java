/*
 * Holds the RoomDatabase plus an EntityInsertAdapter built with argument 3. It has no methods.
 */
package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of live_table (LiveStream); its queries run through the query classes in app.data.db. */
public final class LiveStreamDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(3);

    public LiveStreamDao(RoomDatabase db) {
        this.db = db;
    }
}
