/*
 * A Dagger Factory whose get() chooses by kind. Kind 0 wraps the provider's AppDatabase in a new
 * LocalContentRepository on every call. Kind 1 returns the provider's ForwardingStore, and any
 * other kind returns the provider's LocalContentRepository. Both of those throw
 * NullPointerException when the provider yields null.
 */
package app.data.repo;

import com.britetro.aromatv.data.local.db.AppDatabase;

import dagger.internal.Factory;
import wiring.AppModule;
import javax.inject.Provider;
import app.store.ForwardingStore;

/**
 * Supplies an instance selected by {@code kind}: 0 builds a new repository from the
 * database, 1 and the rest return the provided dependency after a null check.
 */
public final class RepositoryProvider implements Factory {
    public final int kind;
    public final Provider provider;

    public RepositoryProvider(AppModule module, Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    /**
     * Fixes kind at 0, so each get builds a fresh repository and nothing is cached here.
     */
    public RepositoryProvider(Provider provider) {
        this.kind = 0;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: return new LocalContentRepository((AppDatabase) provider.get());
            case 1: {
                ForwardingStore instance = (ForwardingStore) provider.get();
                if (instance == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                return instance;
            }
            default: {
                LocalContentRepository instance = (LocalContentRepository) provider.get();
                if (instance == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                return instance;
            }
        }
    }
}
