package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of live_table (LiveStream); its queries run through the query classes in app.data.db. */
public final class SeriesHistoryHolder {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(3);

    public SeriesHistoryHolder(RoomDatabase db) {
        this.db = db;
    }
}
