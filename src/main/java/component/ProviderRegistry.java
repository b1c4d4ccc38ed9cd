/*
 * Holds the app graph's providers as raw Provider fields, set from outside and read by
 * ProviderFactory.
 */
package component;

import javax.inject.Provider;

/** The app component: the providers of the graph QuickPlayerApp builds. */
public final class ProviderRegistry {
    /**
     * Raw types, so callers must cast what get returns, as ProviderFactory does with
     * dependencyProvider.
     */
    public Provider homeActivityProvider;
    public Provider introActivityProvider;
    public Provider seriesActivityProvider;
    public Provider seriesInfoActivityProvider;
    public Provider moviesActivityProvider;
    public Provider movieInfoActivityProvider;
    public Provider vodActivityProvider;
    public Provider liveActivityProvider;
    public Provider favouriteActivityProvider;
    public Provider continueWatchingActivityProvider;
    public Provider youTubePlayerActivityProvider;
    public Provider settingsActivityProvider;
    public Provider contextProvider;
    public Provider storeProvider;
    public Provider httpClientProvider;
    /** The AppViewModelFactory. */
    public Provider dependencyProvider;
}
