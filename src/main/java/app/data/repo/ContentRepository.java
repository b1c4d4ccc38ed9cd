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

    Single getLiveCategory(String streamId);

    Single getWatchHistory(String name, String type);

    Boolean isInWatchHistory(String name, String type);

    void saveMovies(List movies);

    /** The episode's watch-history row. */
    Single getItemById(String type);

    Observable getSeriesCategoryList();

    Observable observeSeriesItems(String id);

    Observable getSeriesListByCategory(String id);

    void saveSeriesCategories(List series);

    void saveLiveCategories(List channels);

    void updateItemSettings(ItemSettings setting);

    void saveLiveStreams(List live);

    Boolean isMovieFavourite(String value);

    void insertItemSettings(ItemSettings setting);

    Observable observeMovieCategories();

    Single getLiveStreamHistory(int id);

    Completable addLiveStreamHistory(LiveStream movie);

    void saveWatchHistory(WatchHistory history);

    Boolean hasEpisodeWatched(String episodeId);

    void saveMovieCategories(List episodes);

    void saveEpisodeWatchHistory(EpisodeWatchHistory history);

    /** The movies of a category. */
    Single getSeriesHistoryByName(String name);

    Single getSeriesByCategory(String name);

    Boolean isFavouriteItem(String id, String group, String type);

    Single getLiveCategoryByName(String name);

    Boolean shouldOpenFirstCategory();

    Single observeMovieFavourites();

    Single getWatchHistory(int episodeId);

    /**
     * LocalContentRepository treats the second argument as the item type.
     * "item_group_series_episode" reads episode history, any other value reads watch history, and
     * a missing position gives 0.
     */
    Long getWatchPosition(String episodeId, String type);

    Observable getAllLiveStreams();

    void saveSeries(List items);

    Boolean isSeriesFavourite(String value);

    Single getSeriesCategories();

    Single getEpisodeByIds(String baseName, String group);

    /**
     * In LocalContentRepository this clears only three tables, while clearWatchHistories clears
     * all ten.
     */
    void clearCaches();

    /**
     * The arguments are used in order as item id, group id and item type, whatever the parameter
     * names say.
     */
    Single getSettingsItem(String name, String type, String id);

    Single observeFavourites();

    Observable getMovieCategories();

    Single getWatchHistories();

    /**
     * The arguments are used in order as item id, group id and item type, as in getSettingsItem.
     */
    Boolean hasSetting(String name, String type, String id);

    Single getFavoriteLiveStreams();

    void saveCustomOrder(String id, String group, String url);

    void clearWatchHistories();

    /** The names the screens also call these by. */
    default void insertWatchHistory(WatchHistory history) { saveWatchHistory(history); }

    default Boolean hasItem(String id, String group, String type) { return hasSetting(id, group, type); }

    default void saveOrder(String id, String group, String order) { saveCustomOrder(id, group, order); }

    default void setItemOrder(String id, String group, String order) { saveCustomOrder(id, group, order); }

    default void saveItemOrder(String id, String group, String order) { saveCustomOrder(id, group, order); }
}
