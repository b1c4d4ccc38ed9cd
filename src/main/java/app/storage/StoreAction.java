package app.storage;

import android.content.Context;

import androidx.datastore.preferences.SharedPreferencesMigrationKt;

import kotlin.collections.AbstractCollection;

import kotlin.jvm.functions.Function1;

import java.util.Collections;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * What target holds depends on index, and each case casts it to its own type.
 */
public final class StoreAction implements Function1 {
    public final int index;
    public final Object target;

    public StoreAction(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                PreferenceStore preferenceStore = (PreferenceStore) this.target;
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "it");
                String storeName = preferenceStore.name;
                Set keysToMigrate = SharedPreferencesMigrationKt.getMIGRATE_ALL_KEYS();
                Intrinsics.checkNotNullParameter(storeName, "sharedPreferencesName");
                Intrinsics.checkNotNullParameter(keysToMigrate, "keysToMigrate");
                // The migration covers only the keys in SharedPreferencesMigrationKt.MIGRATE_ALL_KEYS of the shared
                // preferences file named like the store.
                // The result is handed back as a list, because the store setup consumes a list of
                // migrations.
                return Collections.singletonList(SharedPreferencesMigrationKt.SharedPreferencesMigration(context, storeName, keysToMigrate));
            }
            case 5:
                // A collection that contains itself prints a marker here instead of recursing
                // forever.
                return obj == (AbstractCollection) this.target ? "(this Collection)" : String.valueOf(obj);
            default: {
                Throwable error = (Throwable) obj;
                // The error is not inspected; the flow subscription of index 6 is not kept, so
                // nothing is finished here.
                return Unit.INSTANCE;
            }
        }
    }
}
