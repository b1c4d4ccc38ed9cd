package i9;

import android.app.Application;

import app.account.AccountStoreImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import wiring.ComponentBuilder;

/** The application instance (no module), or a module provision of it: 1 the context, 2 the account store. */
public final class c_2 implements Factory {
    public final ComponentBuilder module;
    public final Object instance;
    public final Provider provider;
    public final int kind;

    public c_2(Object instance) {
        this(null, null, 0, instance);
    }

    public c_2(ComponentBuilder module, Provider provider, int kind) {
        this(module, provider, kind, null);
    }

    private c_2(ComponentBuilder module, Provider provider, int kind, Object instance) {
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
