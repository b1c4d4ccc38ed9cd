package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of series_table (Series); its queries run through the query classes in app.data.db. */
public final class ContentHistoryHolder {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(8);

    public ContentHistoryHolder(RoomDatabase db) {
        this.db = db;
    }
}
