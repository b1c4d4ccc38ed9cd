/*
 * Opens a preferences DataStore under the given name and lets callers edit it synchronously. The
 * constructor hands the singleton delegate three things: a corruption handler built on
 * QueryFunction index 0, which yields empty preferences; a migration list from StoreAction index
 * 0, which imports the shared preferences file of the same name; and a scope on the IO dispatcher.
 * The resulting store is kept in dataStore, which edit reads, so edit works only on a fully
 * constructed instance.
 */
package app.storage;

import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;

import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function1;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlinx.coroutines.CoroutineScope;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;

public final class PreferenceStore {
    /**
     * Holds the single property reference that the delegate's getValue takes as its second
     * argument; index 0 is the dataStore reference.
     */
    public static final KProperty[] properties;
    public final String name;
    public final ThreadLocal localHolder;
    public final DataStore dataStore;

    static {
        PropertyReference1Impl dataStoreProperty = new PropertyReference1Impl(CallableReference.NO_RECEIVER, PreferenceStore.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        Reflection.property1(dataStoreProperty);
        properties = new KProperty[]{dataStoreProperty};
    }

    public PreferenceStore(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.localHolder = new ThreadLocal<>();
        QueryFunction corruptionReset = new QueryFunction(0, this);
        ReplaceFileCorruptionHandler corruptionHandler = new ReplaceFileCorruptionHandler(corruptionReset);
        StoreAction migrations = new StoreAction(0, this);
        Dispatchers sharedDispatcher = Dispatchers.INSTANCE;
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // A supervisor job with no parent, so one failed child coroutine in the store's scope does
        // not cancel the others.
        CompletableJob parentJob = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        ioDispatcher.getClass();
        CoroutineScope storeScope = CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(parentJob));
        PreferenceDataStoreSingletonDelegate storeDelegate = new PreferenceDataStoreSingletonDelegate(name, corruptionHandler, migrations, storeScope);
        Intrinsics.checkNotNullParameter(properties[0], "property");
        // the store is created once, under the delegate's lock
        DataStore current = storeDelegate.getValue(context, properties[0]);
        this.dataStore = current;
    }

    // runs the given block against the store and waits for it to finish
    public final void edit(Function1 block) throws InterruptedException {
        // Adapts block to the suspending transform of PreferencesKt.edit; whatever block returns
        // is dropped and Unit is handed back in its place.
        kotlin.jvm.functions.Function2 loader = (scope, c) -> PreferencesKt.edit(dataStore, (p, c2) -> { block.invoke(p); return Unit.INSTANCE; }, (kotlin.coroutines.Continuation) c);
        // runBlocking occupies the calling thread until the write completes, and throws
        // InterruptedException if that thread is interrupted meanwhile.
        MutablePreferences prefs = (MutablePreferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, loader);
    }
}
