/*
 * Each get resolves both providers and builds a new object, with the kind picking which of the
 * three constructions runs. Nothing is cached here, so any single-instance behaviour has to come
 * from whoever wraps this factory.
 */
package factory;

import android.content.Context;

import app.account.AccountStoreImpl;
import app.store.ForwardingStore;
import app.viewmodel.AppViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import prefs.AppPreferences;
import wiring.AppModule;

/** Provisions with dependencies: the database (module, name, context), 0 the account store (context, name), 1 the view model factory. */
public final class DependencyFactory implements Factory {
    public final AppModule module;
    public final Provider first;
    public final Provider second;
    public final int kind;

    public DependencyFactory(AppModule module, Provider name, Provider context) {
        this.module = module;
        // The parameters are stored crosswise: the third parameter goes to first and the second
        // goes to second. This way first always holds the context, which provideDatabase takes
        // first, even though the parameter order is (module, name, context).
        this.first = context;
        this.second = name;
        this.kind = -1;
    }

    public DependencyFactory(Provider first, Provider second, int kind) {
        // With no module, only kinds 0 and 1 work with this constructor, because any other kind
        // reaches the database branch, which goes through module.
        this.module = null;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: return new AccountStoreImpl((Context) first.get(), (String) second.get());
            case 1: return new AppViewModelFactory((ForwardingStore) first.get(), (AppPreferences) second.get());
            default: return module.provideDatabase((Context) first.get(), (String) second.get());
        }
    }
}
