/*
 * Plain provider methods with no caching. The names are constants, and the database and
 * preferences are built fresh on each call. provideContext is the only method that stores state,
 * and provideAppPreferences later reads it.
 */
package wiring;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.britetro.aromatv.data.local.db.AppDatabase;

import app.account.AccountStore;
import app.account.AccountStoreImpl;
import prefs.AppPreferences;

/** The app module: what the component's factories provide. */
public final class AppModule {
    public static final String DATABASE_NAME = "aroma_tv.db";
    public static final String PREFERENCES_NAME = "aroma_tv_prefs";
    /**
     * Null until provideContext runs.
     */
    public Context context;

    public AppModule(int tag) {
    }

    public Context provideContext(Application application) {
        context = application;
        return application;
    }

    public String provideDatabaseName() {
        return DATABASE_NAME;
    }

    public AppDatabase provideDatabase(Context context, String name) {
        // Without this, Room throws when a query runs on the main thread. Each call builds a new
        // instance, so the caller decides how many exist.
        return Room.databaseBuilder(context, AppDatabase.class, name).allowMainThreadQueries().build();
    }

    public String providePreferencesName() {
        return PREFERENCES_NAME;
    }

    /** Binds the SharedPreferences store, built as new AccountStoreImpl(context, providePreferencesName()). */
    public AccountStore provideAccountStore(AccountStoreImpl store) {
        // Returns the same object, only typed as the AccountStore interface.
        return store;
    }

    /** Needs provideContext to have run (the store, resolved first, depends on the context). */
    public AppPreferences provideAppPreferences() {
        return new AppPreferences(context, PREFERENCES_NAME);
    }
}
