package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of liveCat_table (LiveCategory); its queries run through the query classes in app.data.db. */
public final class LiveCatDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(2);

    public LiveCatDao(RoomDatabase db) {
        this.db = db;
    }
}
