/*
 * Holds the RoomDatabase and an EntityInsertAdapter made with argument 7. It defines no methods.
 */
package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of seriesCat_table (SeriesCategory); its queries run through the query classes in app.data.db. */
public final class SeriesCategoryDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(7);

    public SeriesCategoryDao(RoomDatabase db) {
        this.db = db;
    }
}
