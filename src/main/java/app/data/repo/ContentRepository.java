/*
 * Declares the repository operations over stored catalog lists, watch history and item settings.
 * LocalContentRepository implements them against AppDatabase DAOs. Its Single and Observable
 * methods run their query only when subscribed. Its Boolean, Long and void methods query or write
 * on the calling thread before returning. Its Observable checks each emit one Boolean computed
 * from a single query.
 */
package app.data.repo;

import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.ItemSettings;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.WatchHistory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface ContentRepository {

    Single searchLiveStreams(String text);

    Single getWatchHistory(String contentId, String contentType);

    Boolean isInWatchHistory(String contentId, String contentType);

    void saveMovies(List movies);

    /** The episode's watch-history row. */
    Single getEpisodeWatchHistory(String episodeId);

    Observable hasNoSeriesCategories();

    Observable hasNoMovies(String categoryId);

    Observable hasNoSeries(String categoryId);

    void saveSeriesCategories(List categories);

    void saveLiveCategories(List categories);

    void updateItemSettings(ItemSettings setting);

    void saveLiveStreams(List streams);

    Boolean isMovieFavourite(String itemId);

    void insertItemSettings(ItemSettings setting);

    /**
     * Emits true for zero or one live category.
     */
    Observable hasAtMostOneLiveCategory();

    Single getLiveStreamHistory(int limit);

    Completable addLiveStreamHistory(LiveStream stream);

    void saveWatchHistory(WatchHistory history);

    Boolean hasEpisodeWatched(String episodeId);

    void saveMovieCategories(List categories);

    void saveEpisodeWatchHistory(EpisodeWatchHistory history);

    /** The movies of a category. */
    Single getMoviesByCategory(String categoryId);

    Single getSeriesByCategory(String categoryId);

    Boolean isFavouriteItem(String id, String group, String type);

    Single getLiveStreamsByCategory(String categoryId);

    /**
     * In LocalContentRepository this is true only when a live-stream history query yields 0, and
     * the caller blocks until it does.
     */
    Boolean shouldOpenFirstCategory();

    Single getLiveCategories();

    Single getWatchHistory(int limit);

    /**
     * LocalContentRepository answers 0 rather than null when the query gives null, and reads
     * episode history only for the type item_group_series_episode.
     */
    Long getWatchPosition(String itemId, String type);

    Observable hasNoLiveStreams();

    void saveSeries(List items);

    Boolean isSeriesFavourite(String itemId);

    Single getSeriesCategories();

    Single getEpisodeWatchHistories(String seriesId, String seasonId);

    /**
     * In LocalContentRepository this clears only three tables, while clearAll clears
     * all ten.
     */
    void clearHistory();

    /**
     * The arguments are used in order as item id, group id and item type, as the parameter
     * names say.
     */
    Single getSettingsItem(String itemId, String groupId, String itemType);

    Single getFavourites();

    Observable hasNoMovieCategories();

    Single getMovieCategories();

    Boolean hasSetting(String itemId, String groupId, String itemType);

    Single getFavoriteLiveStreams();

    /**
     * LocalContentRepository stores this as an ItemSettings of type item_type_custom_order, with
     * order passed as the fourth constructor argument.
     */
    void saveCustomOrder(String id, String group, String order);

    void clearAll();
}
