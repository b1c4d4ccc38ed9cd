/*
 * Keeps the RoomDatabase, an EntityInsertAdapter built with argument 1, and the UpdateAdapter that
 * rewrites item_settings_table rows by id. It has no methods.
 */
package app.data.db;

import androidx.room.RoomDatabase;

/** DAO of item_settings_table (ItemSettings); its queries run through the query classes in app.data.db. */
public final class ItemSettingsDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(1);
    public final UpdateAdapter updateAdapter = new UpdateAdapter();

    public ItemSettingsDao(RoomDatabase db) {
        this.db = db;
    }
}
