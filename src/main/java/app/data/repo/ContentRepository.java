package app.data.repo;

import com.bumptech.glide.f_2;
import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.ItemSettings;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.WatchHistory;

import app.reactive.ReactiveSource;

import java.util.List;

public interface ContentRepository {

    f_2 getLiveCategory(String streamId);

    f_2 getItemByGroup(String name, String type);

    Boolean hasItem(String name, String type);

    void saveMovies(List movies);

    f_2 getSeriesCategory(String type);

    ReactiveSource observeLiveCategories();

    ReactiveSource observeSeriesItems(String id);

    ReactiveSource observeMovieItems(String id);

    void saveSeriesCategories(List series);

    void saveLiveCategories(List channels);

    void saveItemSettingsA(ItemSettings setting);

    void saveLiveStreams(List live);

    Boolean isMovieFavourite(String value);

    void saveItemSettingsB(ItemSettings setting);

    ReactiveSource observeMovieCategories();

    f_2 getEpisodeHistory(int id);

    com.bumptech.glide.e_2 createLivePlayer(LiveStream movie);

    void saveWatchHistory(WatchHistory history);

    Boolean hasEpisodeWatched(String episodeId);

    void saveSeriesEpisodes(List episodes);

    void saveEpisodeWatchHistory(EpisodeWatchHistory history);

    f_2 getSeriesHistoryByName(String name);

    f_2 getMovieByName(String name);

    Boolean isFavouriteItem(String id, String group, String type);

    f_2 getLiveCategoryByName(String name);

    Boolean isCustomOrderEmpty();

    f_2 observeMovieFavourites();

    f_2 getWatchHistoryById(int episodeId);

    /**
     * LocalContentRepository treats the second argument as the item type.
     * "item_group_series_episode" reads episode history, any other value reads watch history, and
     * a missing position gives 0.
     */
    Long getWatchPosition(String episodeId, String type);

    ReactiveSource observeSeriesCategories();

    void saveSeriesItems(List items);

    Boolean isSeriesFavourite(String value);

    f_2 observeLiveStreams();

    f_2 getEpisodeByIds(String baseName, String group);

    /**
     * In LocalContentRepository this clears only three tables, while clearWatchHistories clears
     * all ten.
     */
    void clearCaches();

    /**
     * The arguments are used in order as item id, group id and item type, whatever the parameter
     * names say.
     */
    f_2 getSettingsItem(String name, String type, String id);

    f_2 observeFavourites();

    ReactiveSource observeWatchHistories();

    f_2 getWatchHistories();

    /**
     * The arguments are used in order as item id, group id and item type, as in getSettingsItem.
     */
    Boolean hasSetting(String name, String type, String id);

    f_2 observeSeriesFavourites();

    void saveCustomOrder(String id, String group, String url);

    void clearWatchHistories();
}
