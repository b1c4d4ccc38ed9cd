/*
 * get either returns the object fixed at construction or, for module kinds, resolves the one
 * provider and passes the result through the module. The cast must match the kind: an Application
 * for 1, an AccountStoreImpl for 2.
 */
package factory;

import android.app.Application;

import app.account.AccountStoreImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import wiring.AppModule;

/** The application instance (no module), or a module provision of it: 1 the context, 2 the account store. */
public final class ProvisionFactory implements Factory {
    public final AppModule module;
    public final Object instance;
    public final Provider provider;
    public final int kind;

    public ProvisionFactory(Object instance) {
        // Kind 0 falls to the default branch, so every get returns this same instance, null
        // included.
        this(null, null, 0, instance);
    }

    public ProvisionFactory(AppModule module, Provider provider, int kind) {
        // Only kinds 1 and 2 use the module; with any other kind the instance is null and get
        // returns null.
        this(module, provider, kind, null);
    }

    private ProvisionFactory(AppModule module, Provider provider, int kind, Object instance) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1: return module.provideContext((Application) provider.get());
            case 2: return module.provideAccountStore((AccountStoreImpl) provider.get());
            default: return instance;
        }
    }
}
