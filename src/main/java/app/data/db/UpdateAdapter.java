/*
 * Gives Room the UPDATE OR REPLACE statement for item_settings_table and fills its seven
 * placeholders from one ItemSettings. With OR REPLACE, a row that would clash on a unique
 * constraint is deleted instead of failing the update.
 */
package app.data.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.britetro.aromatv.data.model.ItemSettings;

/** Update adapter of item_settings_table: binds the row's columns, then its id for the WHERE clause. */
public final class UpdateAdapter extends EntityDeleteOrUpdateAdapter<ItemSettings> {
    @Override
    protected String createQuery() {
        return "UPDATE OR REPLACE `item_settings_table` SET `id` = ?,`itemId` = ?,`itemGroup` = ?,`itemType` = ?,`itemValue` = ?,`timestamp` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement st, ItemSettings s) {
        st.bindLong(1, s.getId());
        // The four text columns take parameters 2 to 5 in SET order. A null value binds SQL NULL.
        String[] texts = {s.getItemId(), s.getItemGroup(), s.getItemType(), s.getItemValue()};
        for (int i = 0; i < 4; i++) {
            if (texts[i] == null) st.bindNull(i + 2); else st.bindText(i + 2, texts[i]);
        }
        // The timestamp is unboxed only after the null check, so a missing timestamp binds NULL
        // instead of throwing.
        if (s.getTimestamp() == null) st.bindNull(6); else st.bindLong(6, s.getTimestamp());
        // The same id fills both SET id and WHERE id, so the row keeps its id.
        st.bindLong(7, s.getId());
    }
}
