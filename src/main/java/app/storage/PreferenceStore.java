package app.storage;

import android.content.Context;

import contexts.EmptyContext;

import coroutines.DispatcherSource;
import coroutines.ParentJob;
import coroutines.Scopes;

import delegate.StoreDelegate;

import dispatch.IoDispatcher;
import dispatch.SharedDispatcher;

import functions.UnaryFunction;

import handlers.CorruptionHandler;

import java.util.List;

import migration.FileProducer;

import prefs.MutablePrefs;

import reflect.PropertyHandle;

import runtime.BoundReceiver;
import runtime.ClassLookup;
import runtime.ParamChecks;
import runtime.PropertyLink;

import scope.ContextScope;

import store.FileStorage;
import store.SingleProcessStore;
import store.StorageSource;

import tasks.SuspendTask;

import wrap.StoreWrapper;

/**
 * This wraps a preferences data store whose file, migrations and corruption reset are all tied to
 * the given name.
 */
public final class PreferenceStore {
    public static final PropertyHandle[] properties;
    public final String name;
    public final ThreadLocal localHolder;
    public final StoreWrapper dataStore;

    static {
        PropertyLink dataStoreProperty = new PropertyLink(BoundReceiver.NONE, PreferenceStore.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        ClassLookup.provider.getClass();
        properties = new PropertyHandle[]{dataStoreProperty};
    }

    public PreferenceStore(Context context, String name) {
        ParamChecks.checkParameter(context, "context");
        ParamChecks.checkParameter(name, "name");
        this.name = name;
        this.localHolder = new ThreadLocal<>();
        // Corrupted data is replaced by empty preferences instead of failing reads.
        QueryFunction corruptionReset = new QueryFunction(0, this);
        CorruptionHandler corruptionHandler = new CorruptionHandler(4, corruptionReset);
        StoreAction migrations = new StoreAction(0, this);
        SharedDispatcher sharedDispatcher = DispatcherSource.shared;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        ParentJob parentJob = new ParentJob(null);
        ioDispatcher.getClass();
        // Store work runs on the IO dispatcher, under a parent job owned by this store.
        ContextScope storeScope = Scopes.scopeOf(com.bumptech.glide.g_2.r(ioDispatcher, parentJob));
        // Each PreferenceStore builds its own delegate, so every instance gets its own store.
        StoreDelegate storeDelegate = new StoreDelegate(name, corruptionHandler, migrations, storeScope);
        ParamChecks.checkParameter(properties[0], "property");
        StoreWrapper current = (StoreWrapper) storeDelegate.instance;
        // the store is created once, under the delegate's lock
        if (current == null) {
            synchronized (storeDelegate.lock) {
                // The instance is checked again under the lock, because another thread may have
                // set it after the first check.
                if ((StoreWrapper) storeDelegate.instance == null) {
                    // The application context is used because it outlives any single activity that
                    // may be passed in.
                    Context applicationContext = context.getApplicationContext();
                    ParamChecks.checkExpression(applicationContext, "applicationContext");
                    // Migrations are built once, here, and run as the store's init task before the
                    // first access.
                    List list = (List) migrations.invoke(applicationContext);
                    FileProducer producer = new FileProducer(applicationContext, storeDelegate, 1);
                    FileStorage storage = new FileStorage(new StorageSource(1, producer));
                    List initTasks = com.bumptech.glide.d_2.u(new SuspendTask(list, null, 1));
                    SingleProcessStore singleProcessStore = new SingleProcessStore(storage, initTasks, corruptionHandler, storeScope);
                    StoreWrapper inner = new StoreWrapper(12, singleProcessStore);
                    storeDelegate.instance = new StoreWrapper(12, inner);
                }
                current = (StoreWrapper) storeDelegate.instance;
                ParamChecks.checkNotNull(current);
            }
        }
        this.dataStore = current;
    }

    // runs the given block against the store and waits for it to finish
    public final void read(UnaryFunction function1) {
        SuspendTask loader = new SuspendTask(this, function1, null, 5);
        MutablePrefs prefs = (MutablePrefs) Scopes.runAndWait(EmptyContext.INSTANCE, loader);
    }
}
