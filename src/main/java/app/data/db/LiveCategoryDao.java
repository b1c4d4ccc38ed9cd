/*
 * Stores the RoomDatabase and one EntityInsertAdapter created with argument 2. It declares no
 * methods of its own.
 */
package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of liveCat_table (LiveCategory); its queries run through the query classes in app.data.db. */
public final class LiveCategoryDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(2);

    public LiveCategoryDao(RoomDatabase db) {
        this.db = db;
    }
}
