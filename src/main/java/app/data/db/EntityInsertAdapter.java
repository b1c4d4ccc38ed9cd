package app.data.db;

import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.ItemSettings;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.LiveStreamHistory;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.data.model.WatchHistory;
import androidx.sqlite.SQLiteStatement;

/**
 * Binds one entity to the INSERT statement from createQuery, choosing the entity type and table by
 * tableIndex. Each case in bind must fill the placeholders in exactly the column order of the
 * matching query, counting from 1. A swapped position silently stores a value in the wrong column.
 */
public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    // Selects the table whose entity this adapter binds and inserts.
    public final int tableIndex;

    /**
     * The index is fixed for the adapter's life, so one instance serves one table only. Values 0
     * to 8 pick a named table, and any other value, negative included, falls to the watch history
     * table.
     */
    public EntityInsertAdapter(int tableIndex) {
        super();
        this.tableIndex = tableIndex;
    }

    /**
     * The caller must pass an entity of the class that matches tableIndex; otherwise the cast in
     * the chosen case throws ClassCastException before anything is bound. Nullable fields are
     * bound as SQL NULL rather than skipped, so every placeholder always gets a value.
     */
    @Override
    public final void bind(SQLiteStatement supportStatement, Object e) {
        switch (this.tableIndex) {
            case 0:
                EpisodeWatchHistory episodeWatchHistory = (EpisodeWatchHistory) e;
                if (episodeWatchHistory.getEpisodeId() == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindText(1, episodeWatchHistory.getEpisodeId());
                }
                if (episodeWatchHistory.getSeriesId() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, episodeWatchHistory.getSeriesId());
                }
                if (episodeWatchHistory.getSeasonId() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindText(3, episodeWatchHistory.getSeasonId());
                }
                // These progress and time fields are primitives and are always bound, so the three
                // columns never receive NULL from this adapter.
                supportStatement.bindLong(4, episodeWatchHistory.getWatchPercent());
                supportStatement.bindLong(5, episodeWatchHistory.getContentPosition());
                supportStatement.bindLong(6, episodeWatchHistory.getLastWatchedTimestamp());
                return;
            case 1:
                ItemSettings itemSettings = (ItemSettings) e;
                // An id of 0 turns into NULL through nullif in the query, so 0 means the row has
                // no id of its own yet. Any other value replaces the row that already has that id.
                supportStatement.bindLong(1, itemSettings.getId());
                if (itemSettings.getItemId() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, itemSettings.getItemId());
                }
                if (itemSettings.getItemGroup() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindText(3, itemSettings.getItemGroup());
                }
                if (itemSettings.getItemType() == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindText(4, itemSettings.getItemType());
                }
                if (itemSettings.getItemValue() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindText(5, itemSettings.getItemValue());
                }
                // The timestamp is a nullable Long, unlike the other numeric fields here, so a
                // missing time is stored as NULL, not 0.
                if (itemSettings.getTimestamp() == null) {
                    supportStatement.bindNull(6);
                    return;
                } else {
                    supportStatement.bindLong(6, itemSettings.getTimestamp());
                    return;
                }
            case 2:
                LiveCategory liveCategory = (LiveCategory) e;
                String liveCategoryId = liveCategory.id;
                if (liveCategoryId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindText(1, liveCategoryId);
                }
                String categoryName = liveCategory.categoryName;
                if (categoryName == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, categoryName);
                }
                // Integer wrappers are widened to long for binding; for example, a categoryType of
                // 3 binds as 3L.
                Integer categoryType = liveCategory.categoryType;
                if (categoryType == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindLong(3, (long) categoryType.intValue());
                }
                String categoryIcon = liveCategory.categoryIcon;
                if (categoryIcon == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindText(4, categoryIcon);
                }
                // viewOrder is bound as text in this table, while LiveStream binds its viewOrder
                // as an integer. Keep each binding type when changing either model.
                String categoryViewOrder = liveCategory.viewOrder;
                if (categoryViewOrder == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindText(5, categoryViewOrder);
                }
                Integer chCount = liveCategory.chCount;
                if (chCount == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindLong(6, (long) chCount.intValue());
                }
                // A Boolean is stored as 1 or 0, and a null Boolean stays NULL, so three states
                // survive: true, false and unknown. For example, false binds 0L.
                Boolean isLocked = liveCategory.isLocked;
                Integer liveLockedValue = isLocked == null ? null : Integer.valueOf(isLocked.booleanValue() ? 1 : 0);
                if (liveLockedValue == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindLong(7, (long) liveLockedValue.intValue());
                }
                Integer parent = liveCategory.parent;
                if (parent == null) {
                    supportStatement.bindNull(8);
                    return;
                } else {
                    supportStatement.bindLong(8, (long) parent.intValue());
                    return;
                }
            case 3:
                LiveStream liveStream = (LiveStream) e;
                Integer channelId = liveStream.channelId;
                if (channelId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindLong(1, (long) channelId.intValue());
                }
                String streamDisplayName = liveStream.streamDisplayName;
                if (streamDisplayName == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, streamDisplayName);
                }
                Integer streamCategoryId = liveStream.categoryId;
                if (streamCategoryId == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindLong(3, (long) streamCategoryId.intValue());
                }
                String streamIcon = liveStream.streamIcon;
                if (streamIcon == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindText(4, streamIcon);
                }
                Integer streamViewOrder = liveStream.viewOrder;
                if (streamViewOrder == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindLong(5, (long) streamViewOrder.intValue());
                }
                // tvArchive, hasEPG and isFavorite are primitive numbers, always bound as they
                // stand, so no NULL reaches these columns.
                supportStatement.bindLong(6, (long) liveStream.tvArchive);
                supportStatement.bindLong(7, (long) liveStream.hasEPG);
                String liveStreamUrl = liveStream.streamUrl;
                if (liveStreamUrl == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindText(8, liveStreamUrl);
                }
                supportStatement.bindLong(9, (long) liveStream.isFavorite);
                return;
            case 4:
                // History rows repeat the live_table columns but end with lastOpenedTimestamp in
                // place of isFavorite, so position 9 means a different column in the two tables.
                LiveStreamHistory liveStreamHistory = (LiveStreamHistory) e;
                if (liveStreamHistory.getChannelId() == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindLong(1, (long) liveStreamHistory.getChannelId().intValue());
                }
                if (liveStreamHistory.getStreamDisplayName() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, liveStreamHistory.getStreamDisplayName());
                }
                if (liveStreamHistory.getCategoryId() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindLong(3, (long) liveStreamHistory.getCategoryId().intValue());
                }
                if (liveStreamHistory.getStreamIcon() == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindText(4, liveStreamHistory.getStreamIcon());
                }
                if (liveStreamHistory.getViewOrder() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindLong(5, (long) liveStreamHistory.getViewOrder().intValue());
                }
                supportStatement.bindLong(6, (long) liveStreamHistory.getTvArchive());
                supportStatement.bindLong(7, (long) liveStreamHistory.getHasEPG());
                if (liveStreamHistory.getStreamUrl() == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindText(8, liveStreamHistory.getStreamUrl());
                }
                supportStatement.bindLong(9, liveStreamHistory.getLastOpenedTimestamp());
                return;
            case 5:
                MovieCategory movieCategory = (MovieCategory) e;
                String movieCatId = movieCategory.catId;
                if (movieCatId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindText(1, movieCatId);
                }
                String movieCatName = movieCategory.catName;
                if (movieCatName == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, movieCatName);
                }
                String movieCatIcon = movieCategory.catIcon;
                if (movieCatIcon == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindText(3, movieCatIcon);
                }
                // The lock flag is read through a getter here but as a field in LiveCategory. Both
                // map true to 1, false to 0 and null to NULL.
                Boolean locked = movieCategory.getLocked();
                Integer movieLockedValue = locked == null ? null : Integer.valueOf(locked.booleanValue() ? 1 : 0);
                if (movieLockedValue == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindLong(4, (long) movieLockedValue.intValue());
                }
                if (movieCategory.getStreamCount() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindLong(5, (long) movieCategory.getStreamCount().intValue());
                }
                String movieCatOrder = movieCategory.catOrder;
                if (movieCatOrder == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindText(6, movieCatOrder);
                }
                String movieParentId = movieCategory.parentId;
                if (movieParentId == null) {
                    supportStatement.bindNull(7);
                    return;
                } else {
                    supportStatement.bindText(7, movieParentId);
                    return;
                }
            case 6:
                Movie movie = (Movie) e;
                String movieId = movie.id;
                if (movieId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindText(1, movieId);
                }
                String movieTitle = movie.title;
                if (movieTitle == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, movieTitle);
                }
                String movieCategoryId = movie.categoryId;
                if (movieCategoryId == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindText(3, movieCategoryId);
                }
                String movieIcon = movie.icon;
                if (movieIcon == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindText(4, movieIcon);
                }
                String movieBackdrop = movie.backdrop;
                if (movieBackdrop == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindText(5, movieBackdrop);
                }
                String movieViewOrder = movie.viewOrder;
                if (movieViewOrder == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindText(6, movieViewOrder);
                }
                String moviePlot = movie.plot;
                if (moviePlot == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindText(7, moviePlot);
                }
                String movieRating = movie.rating;
                if (movieRating == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindText(8, movieRating);
                }
                String movieGenre = movie.genre;
                if (movieGenre == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindText(9, movieGenre);
                }
                String movieCast = movie.cast;
                if (movieCast == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindText(10, movieCast);
                }
                String movieYear = movie.year;
                if (movieYear == null) {
                    supportStatement.bindNull(11);
                } else {
                    supportStatement.bindText(11, movieYear);
                }
                String movieStreamUrl = movie.streamUrl;
                if (movieStreamUrl == null) {
                    supportStatement.bindNull(12);
                } else {
                    supportStatement.bindText(12, movieStreamUrl);
                }
                // The favorite and watched flags are bound as 1 or 0 into the columns named
                // favorite and watched, never NULL.
                supportStatement.bindLong(13, movie.isFavorite() ? 1 : 0);
                supportStatement.bindLong(14, movie.isWatched() ? 1 : 0);
                return;
            case 7:
                SeriesCategory seriesCategory = (SeriesCategory) e;
                String seriesCatId = seriesCategory.catId;
                if (seriesCatId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindText(1, seriesCatId);
                }
                String seriesCatName = seriesCategory.catName;
                if (seriesCatName == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, seriesCatName);
                }
                String seriesCatIcon = seriesCategory.catIcon;
                if (seriesCatIcon == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindText(3, seriesCatIcon);
                }
                Boolean seriesLocked = seriesCategory.getLocked();
                Integer seriesLockedValue = seriesLocked == null ? null : Integer.valueOf(seriesLocked.booleanValue() ? 1 : 0);
                if (seriesLockedValue == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindLong(4, (long) seriesLockedValue.intValue());
                }
                if (seriesCategory.getStreamCount() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindLong(5, (long) seriesCategory.getStreamCount().intValue());
                }
                String seriesCatOrder = seriesCategory.catOrder;
                if (seriesCatOrder == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindText(6, seriesCatOrder);
                }
                String seriesParentId = seriesCategory.parentId;
                if (seriesParentId == null) {
                    supportStatement.bindNull(7);
                    return;
                } else {
                    supportStatement.bindText(7, seriesParentId);
                    return;
                }
            case 8:
                // Series binds icon at 3 and categoryId at 4, the reverse of Movie. The
                // series_table query lists its columns in this same order.
                Series series = (Series) e;
                String seriesId = series.id;
                if (seriesId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindText(1, seriesId);
                }
                String seriesTitle = series.title;
                if (seriesTitle == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, seriesTitle);
                }
                String seriesIcon = series.icon;
                if (seriesIcon == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindText(3, seriesIcon);
                }
                String seriesCategoryId = series.categoryId;
                if (seriesCategoryId == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindText(4, seriesCategoryId);
                }
                String seriesIconBig = series.iconBig;
                if (seriesIconBig == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindText(5, seriesIconBig);
                }
                String seriesBackdrop = series.backdrop;
                if (seriesBackdrop == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindText(6, seriesBackdrop);
                }
                String seriesGenre = series.genre;
                if (seriesGenre == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindText(7, seriesGenre);
                }
                String seriesPlot = series.plot;
                if (seriesPlot == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindText(8, seriesPlot);
                }
                String seriesCast = series.cast;
                if (seriesCast == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindText(9, seriesCast);
                }
                String seriesRating = series.rating;
                if (seriesRating == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindText(10, seriesRating);
                }
                String seriesDirector = series.director;
                if (seriesDirector == null) {
                    supportStatement.bindNull(11);
                } else {
                    supportStatement.bindText(11, seriesDirector);
                }
                String seriesReleaseDate = series.releaseDate;
                if (seriesReleaseDate == null) {
                    supportStatement.bindNull(12);
                } else {
                    supportStatement.bindText(12, seriesReleaseDate);
                }
                // viewOrder is a primitive number here, while Movie binds its viewOrder as text.
                supportStatement.bindLong(13, series.viewOrder);
                supportStatement.bindLong(14, series.isFavorite() ? 1 : 0);
                supportStatement.bindLong(15, series.isWatched() ? 1 : 0);
                return;
            default:
                // Reached for every tableIndex outside 0 to 8. The id follows the same rule as
                // item settings: 0 goes through nullif and becomes NULL.
                WatchHistory watchHistory = (WatchHistory) e;
                supportStatement.bindLong(1, watchHistory.getId());
                if (watchHistory.getContentId() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindText(2, watchHistory.getContentId());
                }
                if (watchHistory.getTitle() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindText(3, watchHistory.getTitle());
                }
                if (watchHistory.getCategoryId() == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindText(4, watchHistory.getCategoryId());
                }
                if (watchHistory.getBackdrop() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindText(5, watchHistory.getBackdrop());
                }
                if (watchHistory.getIcon() == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindText(6, watchHistory.getIcon());
                }
                if (watchHistory.getRating() == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindText(7, watchHistory.getRating());
                }
                if (watchHistory.getGenre() == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindText(8, watchHistory.getGenre());
                }
                if (watchHistory.getContentType() == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindText(9, watchHistory.getContentType());
                }
                supportStatement.bindLong(10, watchHistory.getWatchPercent());
                supportStatement.bindLong(11, watchHistory.getContentPosition());
                supportStatement.bindLong(12, watchHistory.getLastWatchedTimestamp());
                if (watchHistory.getLastEpisodeId() == null) {
                    supportStatement.bindNull(13);
                } else {
                    supportStatement.bindText(13, watchHistory.getLastEpisodeId());
                }
                if (watchHistory.getSeasonId() == null) {
                    supportStatement.bindNull(14);
                } else {
                    supportStatement.bindText(14, watchHistory.getSeasonId());
                }
                // episodeNum is bound as text, not a number, and a null one is stored as NULL.
                if (watchHistory.getEpisodeNum() == null) {
                    supportStatement.bindNull(15);
                    return;
                } else {
                    supportStatement.bindText(15, watchHistory.getEpisodeNum());
                    return;
                }
        }
    }

    /**
     * Returns the SQL whose placeholders bind fills, so both methods must switch on the same index
     * values. With INSERT OR REPLACE, a row that clashes on a unique or primary key is deleted and
     * the new one is inserted in its place. A repeated insert of the same key therefore overwrites
     * instead of failing.
     */
    @Override
    public final String createQuery() {
        switch (this.tableIndex) {
            case 0:
                return "INSERT OR REPLACE INTO `episode_watch_history_table` (`episodeId`,`seriesId`,`seasonId`,`watchPercent`,`contentPosition`,`lastWatchedTimestamp`) VALUES (?,?,?,?,?,?)";
            case 1:
                // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. For
                // id 0 the stored key is left to the table; for id 5, row 5 is replaced.
                return "INSERT OR REPLACE INTO `item_settings_table` (`id`,`itemId`,`itemGroup`,`itemType`,`itemValue`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `liveCat_table` (`id`,`categoryName`,`categoryType`,`categoryIcon`,`viewOrder`,`chCount`,`isLocked`,`parent`) VALUES (?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `live_table` (`channelId`,`streamDisplayName`,`categoryId`,`streamIcon`,`viewOrder`,`tvArchive`,`hasEPG`,`streamUrl`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `live_stream_history_table` (`channelId`,`streamDisplayName`,`categoryId`,`streamIcon`,`viewOrder`,`tvArchive`,`hasEPG`,`streamUrl`,`lastOpenedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `movie_Cat_table` (`catId`,`catName`,`catIcon`,`isLocked`,`streamCount`,`catOrder`,`parentId`) VALUES (?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `movie_table` (`id`,`title`,`categoryId`,`icon`,`backdrop`,`viewOrder`,`plot`,`rating`,`genre`,`cast`,`year`,`streamUrl`,`favorite`,`watched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `seriesCat_table` (`catId`,`catName`,`catIcon`,`isLocked`,`streamCount`,`catOrder`,`parentId`) VALUES (?,?,?,?,?,?,?)";
            case 8:
                // Case 8 in bind follows this column order, with icon before categoryId.
                return "INSERT OR REPLACE INTO `series_table` (`id`,`title`,`icon`,`categoryId`,`iconBig`,`backdrop`,`genre`,`plot`,`cast`,`rating`,`director`,`releaseDate`,`viewOrder`,`favorite`,`watched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // The id follows the same nullif rule as item settings.
                return "INSERT OR REPLACE INTO `watch_history_table` (`id`,`contentId`,`title`,`categoryId`,`backdrop`,`icon`,`rating`,`genre`,`contentType`,`watchPercent`,`contentPosition`,`lastWatchedTimestamp`,`lastEpisodeId`,`seasonId`,`episodeNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
