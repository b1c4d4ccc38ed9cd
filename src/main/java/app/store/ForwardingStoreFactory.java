/*
 * Dagger factory that builds a new ForwardingStore on each get() call from four injected
 * providers, using only the content repository and account store.
 */
package app.store;

import android.content.Context;

import app.data.repo.ContentRepository;

import app.account.AccountStore;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.net.HttpClient;

public final class ForwardingStoreFactory implements Factory {
    /**
     * Raw Provider fields, so each value is cast to its type in get(); a provider of the wrong
     * type fails there with ClassCastException.
     */
    public final Provider contextProvider;
    public final Provider contentRepositoryProvider;
    public final Provider httpClientProvider;
    public final Provider accountStoreProvider;

    public ForwardingStoreFactory(Provider contextProvider, Provider contentRepositoryProvider, Provider httpClientProvider, Provider accountStoreProvider) {
        this.contextProvider = contextProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.httpClientProvider = httpClientProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    @Override
    public final Object get() {
        // The context and HTTP client are resolved but not passed to the store.
        Context context = (Context) contextProvider.get();
        // On every get(), providers are called in this order: context, repository, HTTP client,
        // account store.
        ContentRepository contentRepository = (ContentRepository) contentRepositoryProvider.get();
        HttpClient httpClient = (HttpClient) httpClientProvider.get();
        AccountStore accountStore = (AccountStore) accountStoreProvider.get();
        // Nothing is cached in this factory, so repeated get() calls return distinct store
        // instances.
        return new ForwardingStore(contentRepository, accountStore);
    }
}
