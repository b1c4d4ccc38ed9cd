package app.storage;

import android.content.Context;

import androidx.lifecycle.o0_2;

import base.EmptyResult;

import collection.BaseCollection;

import delegate.MigrationKeys;
import delegate.MigrationStep;

import driver.DriverDatabase;

import events.Listener;
import events.ListenerRegistry;

import flow.Subscriber;
import flow.Subscription;

import functions.UnaryFunction;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import migration.MigrationDefaults;
import migration.SharedPrefsMigration;

import prefs.MutablePrefs;
import prefs.PrefKey;

import room.ConnectionOwner;

import runtime.ParamChecks;

import services.Registry;

import sql.SupportDatabase;

import stats.DailyCounter;

import store.KeyMigration;

import text.TextUtil;

/**
 * What target holds depends on index, and each case casts it to its own type.
 */
public final class StoreAction implements UnaryFunction {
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
                ParamChecks.checkParameter(context, "it");
                String storeName = preferenceStore.name;
                LinkedHashSet keysToMigrate = MigrationKeys.ALL;
                ParamChecks.checkParameter(storeName, "sharedPreferencesName");
                ParamChecks.checkParameter(keysToMigrate, "keysToMigrate");
                // The migration covers only the keys in MigrationKeys.ALL of the shared
                // preferences file named like the store.
                KeyMigration keyMigration = new KeyMigration(keysToMigrate, null, 2);
                MigrationStep migrationStep = new MigrationStep(3, null);
                LinkedHashSet defaultKeys = MigrationDefaults.DEFAULT_KEYS;
                // The result is handed back as a list, because the store setup consumes a list of
                // migrations.
                return com.bumptech.glide.d_2.u(new SharedPrefsMigration(context, storeName, defaultKeys, keyMigration, migrationStep));
            }
            case 1: {
                ConnectionOwner owner = (ConnectionOwner) this.target;
                DriverDatabase db = (DriverDatabase) obj;
                ParamChecks.checkParameter(db, "db");
                owner.database = db;
                return EmptyResult.INSTANCE;
            }
            case 2: {
                o0_2 observer = (o0_2) this.target;
                ParamChecks.checkParameter((SupportDatabase) obj, "it");
                observer.a();
                return EmptyResult.INSTANCE;
            }
            case 3: {
                Listener listener = (Listener) this.target;
                Registry registry = (Registry) obj;
                ParamChecks.checkParameter(registry, "it");
                ListenerRegistry listenerRegistry = (ListenerRegistry) registry;
                // The add happens under the registry's own lock, so it cannot interleave with
                // other holders of that lock.
                synchronized (listenerRegistry.lock) {
                    listenerRegistry.listeners.add(listener);
                }
                return EmptyResult.INSTANCE;
            }
            case 4: {
                // keeps only today's entry in every set and stores how many sets were kept
                DailyCounter counter = (DailyCounter) this.target;
                MutablePrefs prefs = (MutablePrefs) obj;
                PrefKey totalKey = DailyCounter.TOTAL_KEY;
                long kept = 0L;
                for (Map.Entry entry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        PrefKey key = (PrefKey) entry.getKey();
                        Set value = (Set) entry.getValue();
                        // The day is computed again for each entry, so a pass that crosses
                        // midnight compares later sets with the new day.
                        String today = counter.dayOf(System.currentTimeMillis());
                        if (value.contains(today)) {
                            Object[] elements = {today};
                            HashSet set = new HashSet<>(1);
                            Object element = elements[0];
                            Objects.requireNonNull(element);
                            if (!set.add(element)) {
                                String message = TextUtil.withPrefix(element, "duplicate element: ");
                                throw new IllegalArgumentException(message);
                            }
                            // The set is replaced by an unmodifiable set holding only today's
                            // entry.
                            prefs.put(key, Collections.unmodifiableSet(set));
                            kept += 1L;
                            continue;
                        }
                        prefs.remove(key);
                    }
                }
                // When no set holds today's entry, the total key is removed rather than stored as
                // 0.
                if (kept == 0L) {
                    prefs.remove(totalKey);
                } else {
                    prefs.put(totalKey, kept);
                }
                return null;
            }
            case 5:
                // A collection that contains itself prints a marker here instead of recursing
                // forever.
                return obj == (BaseCollection) this.target ? "(this Collection)" : String.valueOf(obj);
            default: {
                Subscription subscription = (Subscription) this.target;
                Throwable error = (Throwable) obj;
                // The error is not inspected; the subscription finishes with null on any failure.
                subscription.finish(null);
                return EmptyResult.INSTANCE;
            }
        }
    }

    /**
     * Index 6 falls to the default case; the subscriber is not stored.
     */
    public StoreAction(Subscription target, Subscriber subscriber) {
        this.index = 6;
        this.target = target;
    }
}
