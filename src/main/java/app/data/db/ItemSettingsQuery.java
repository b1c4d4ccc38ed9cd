/*
 * Runs one read query against item_settings_table for a fixed itemId, itemGroup and itemType, as a
 * function applied to a SQLiteConnection. queryIndex chooses which query runs when invoke is
 * called. Each branch prepares its own statement, binds the three values in that order, steps at
 * most once, and closes the statement before returning. The result is a Boolean for the two EXISTS
 * checks and an ItemSettings or null for the row lookup.
 */
package app.data.db;

import com.britetro.aromatv.data.model.ItemSettings;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class ItemSettingsQuery implements Function1 {
    // 0: checks for an active item flag, 1: loads the settings row, otherwise: checks that a row exists.
    public final int queryIndex;
    public final String itemGroup;
    public final String itemId;
    public final String itemType;

    /**
     * The arguments are only stored here. Nothing touches the database until invoke receives a
     * connection, so an instance can be built first and run later by the caller.
     */
    public ItemSettingsQuery(String itemId, String itemGroup, String itemType, int index) {
        this.queryIndex = index;
        this.itemId = itemId;
        this.itemGroup = itemGroup;
        this.itemType = itemType;
    }

    /**
     * object must be a SQLiteConnection, or the cast throws. Any Throwable, including that cast
     * failure, is caught and rethrown unchanged through sneakyThrow.
     */
    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.queryIndex) {
                case 0:
                    String activeGroup = this.itemGroup;
                    String activeType = this.itemType;
                    SQLiteStatement activeStatement = ((SQLiteConnection) object).prepare("SELECT EXISTS( SELECT 1 from item_settings_table WHERE itemId=? AND itemGroup=? AND itemType=? and itemValue='item_action_true')");
                    try {
                        String activeItemId = this.itemId;
                        // A null itemId is bound as NULL. Because itemId=NULL matches no row in
                        // SQL, EXISTS then returns 0 and this branch yields false.
                        if (activeItemId == null) {
                            activeStatement.bindNull(1);
                        } else {
                            activeStatement.bindText(1, activeItemId);
                        }
                        activeStatement.bindText(2, activeGroup);
                        activeStatement.bindText(3, activeType);
                        Boolean result = null;
                        // EXISTS always produces one row holding 0 or 1, so result becomes false
                        // or true. It would stay null only if step found no row or the column were
                        // NULL.
                        if (activeStatement.step()) {
                            Integer value = activeStatement.isNull(0) ? null : Integer.valueOf((int) activeStatement.getLong(0));
                            if (value != null) {
                                result = value.intValue() != 0;
                            }
                        }
                        return result;
                    } finally {
                        // Closing in finally releases the prepared statement whether the branch
                        // returns a value or throws.
                        activeStatement.close();
                    }
                case 1:
                    String settingsGroup = this.itemGroup;
                    String settingsType = this.itemType;
                    SQLiteStatement settingsStatement = ((SQLiteConnection) object).prepare("SELECT * from item_settings_table where itemId=? AND itemGroup=? AND itemType=? limit 1");
                    try {
                        String settingsItemId = this.itemId;
                        if (settingsItemId == null) {
                            settingsStatement.bindNull(1);
                        } else {
                            settingsStatement.bindText(1, settingsItemId);
                        }
                        settingsStatement.bindText(2, settingsGroup);
                        settingsStatement.bindText(3, settingsType);
                        // Positions are looked up by name because the query selects every column.
                        // If a column is missing, getColumnIndexOrThrow fails instead of reading
                        // the wrong index.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(settingsStatement, "id");
                        int itemIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(settingsStatement, "itemId");
                        int itemGroupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(settingsStatement, "itemGroup");
                        int itemTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(settingsStatement, "itemType");
                        int itemValueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(settingsStatement, "itemValue");
                        int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(settingsStatement, "timestamp");
                        ItemSettings itemSettings = null;
                        // Only one step is taken, and limit 1 already caps the result. If several
                        // rows share the same three values, whichever row SQLite returns first is
                        // used; if none match, itemSettings stays null.
                        if (settingsStatement.step()) {
                            // id is read as a 64-bit value and narrowed to int, so a stored id
                            // above Integer.MAX_VALUE would wrap.
                            int id = (int) settingsStatement.getLong(idIndex);
                            String rowItemId = settingsStatement.isNull(itemIdIndex) ? null : settingsStatement.getText(itemIdIndex);
                            String rowItemGroup = settingsStatement.isNull(itemGroupIndex) ? null : settingsStatement.getText(itemGroupIndex);
                            String rowItemType = settingsStatement.isNull(itemTypeIndex) ? null : settingsStatement.getText(itemTypeIndex);
                            String rowItemValue = settingsStatement.isNull(itemValueIndex) ? null : settingsStatement.getText(itemValueIndex);
                            itemSettings = new ItemSettings(id, rowItemId, rowItemGroup, rowItemType, rowItemValue);
                            // timestamp is not a constructor argument, so it is set after
                            // construction. A NULL column becomes a null Long rather than 0.
                            itemSettings.setTimestamp(settingsStatement.isNull(timestampIndex) ? null : Long.valueOf(settingsStatement.getLong(timestampIndex)));
                        }
                        return itemSettings;
                    } finally {
                        settingsStatement.close();
                    }
                default:
                    String existsGroup = this.itemGroup;
                    String existsType = this.itemType;
                    // This branch uses the same binding as case 0 but drops the itemValue filter.
                    // A row with any value, including 'item_action_true', counts as existing.
                    SQLiteStatement existsStatement = ((SQLiteConnection) object).prepare("SELECT EXISTS( SELECT 1 from item_settings_table where itemId=? AND itemGroup=? AND itemType=?)");
                    try {
                        String existsItemId = this.itemId;
                        if (existsItemId == null) {
                            existsStatement.bindNull(1);
                        } else {
                            existsStatement.bindText(1, existsItemId);
                        }
                        existsStatement.bindText(2, existsGroup);
                        existsStatement.bindText(3, existsType);
                        Boolean result = null;
                        if (existsStatement.step()) {
                            Integer value = existsStatement.isNull(0) ? null : Integer.valueOf((int) existsStatement.getLong(0));
                            if (value != null) {
                                result = value.intValue() != 0;
                            }
                        }
                        return result;
                    } finally {
                        existsStatement.close();
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from closing a statement without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
