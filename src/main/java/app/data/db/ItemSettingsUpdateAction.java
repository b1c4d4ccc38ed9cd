/*
 * Performs one write to item_settings_table for a given ItemSettings, as a function applied to a
 * SQLiteConnection, using adapters held by the owning ItemSettingsDao. actionIndex 0 inserts
 * through the owner's insertAdapter. Any other value runs an UPDATE OR REPLACE keyed on id through
 * the owner's updateAdapter, then reads changes() on the same connection. Both paths return null.
 */
package app.data.db;

import com.britetro.aromatv.data.model.ItemSettings;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

public final class ItemSettingsUpdateAction implements Function1 {
    public final int actionIndex;
    public final ItemSettingsDao owner;
    public final ItemSettings settings;

    public ItemSettingsUpdateAction(ItemSettingsDao owner, ItemSettings itemSettings, int index) {
        this.actionIndex = index;
        this.owner = owner;
        this.settings = itemSettings;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.actionIndex) {
            case 0:
                this.owner.insertAdapter.insert((SQLiteConnection) object, this.settings);
                return null;
            default:
                SQLiteConnection connection = (SQLiteConnection) object;
                UpdateAdapter updateAdapter = this.owner.updateAdapter;
                ItemSettings model = this.settings;
                // A null settings object skips the update entirely, and the branch returns null
                // without preparing any statement.
                if (model != null) {
                    // The statement has seven placeholders: the six SET columns, then the WHERE id
                    // at position 7. updateAdapter.bind fills them from the model.
                    SQLiteStatement updateStatement = connection.prepare("UPDATE OR REPLACE `item_settings_table` SET `id` = ?,`itemId` = ?,`itemGroup` = ?,`itemType` = ?,`itemValue` = ?,`timestamp` = ? WHERE `id` = ?");
                    try {
                        updateAdapter.bind(updateStatement, model);
                        updateStatement.step();
                    } catch (Throwable thrown) {
                        // closeFinally closes the statement and attaches any failure from closing
                        // to the original exception, which is then rethrown. The success path
                        // below closes it with null.
                        AutoCloseableKt.closeFinally(updateStatement, thrown);
                        throw thrown;
                    }
                    AutoCloseableKt.closeFinally(updateStatement, null);
                    // changes() is queried on the same connection right after the update, so it
                    // reports the rows changed by that UPDATE.
                    SQLiteStatement changesStatement = connection.prepare("SELECT changes()");
                    try {
                        changesStatement.step();
                        changesStatement.getLong(0);
                    } catch (Throwable thrown) {
                        AutoCloseableKt.closeFinally(changesStatement, thrown);
                        throw thrown;
                    }
                    AutoCloseableKt.closeFinally(changesStatement, null);
                }
                return null;
        }
    }
}
