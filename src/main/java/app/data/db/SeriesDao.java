/*
 * Keeps the RoomDatabase and an EntityInsertAdapter built with argument 8. It has no methods.
 */
package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of series_table (Series); its queries run through the query classes in app.data.db. */
public final class SeriesDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(8);

    public SeriesDao(RoomDatabase db) {
        this.db = db;
    }
}
