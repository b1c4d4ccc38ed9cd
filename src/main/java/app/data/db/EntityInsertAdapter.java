/*
 * Binds one entity's fields to a prepared INSERT OR REPLACE statement and supplies that
 * statement's SQL, for whichever of ten tables tableIndex selects. Room's base insert adapter
 * takes the SQL from createQuery, prepares it, and passes the statement with an entity to bind.
 * For a given tableIndex, the placeholder positions used in bind must therefore match, one for
 * one, the column list in that index's createQuery string. Indexes 0 to 8 each name one table, and
 * any other value falls through to the watch history table in both methods. Nullable object fields
 * become SQL NULL, booleans become 1 or 0, and numbers are written as 64-bit integers.
 */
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
 * The only state is the final tableIndex, so bind and createQuery give the same table and layout
 * on every call for one instance.
 */
public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    // Selects the table whose entity this adapter binds and inserts.
    public final int tableIndex;

    /**
     * tableIndex is not range-checked here. A value below 0 or above 8 reaches the default branch
     * of both switches, so it is treated as the watch history table.
     */
    public EntityInsertAdapter(int tableIndex) {
        super();
        this.tableIndex = tableIndex;
    }

    /**
     * Each case first casts entity to the model for its table, so an entity of another type throws
     * ClassCastException before any placeholder is bound. Placeholder indexes are 1-based and
     * follow the column order of the matching createQuery string, so reordering either side alone
     * shifts every later value into the wrong column.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.tableIndex) {
            case 0:
                // Episode history binds six columns. The three string ids come first and become
                // NULL when absent, and the three numeric progress fields follow in the same order
                // as the SQL.
                EpisodeWatchHistory episodeWatchHistory = (EpisodeWatchHistory) entity;
                if (episodeWatchHistory.getEpisodeId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, episodeWatchHistory.getEpisodeId());
                }
                if (episodeWatchHistory.getSeriesId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, episodeWatchHistory.getSeriesId());
                }
                if (episodeWatchHistory.getSeasonId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, episodeWatchHistory.getSeasonId());
                }
                // watchPercent, contentPosition and lastWatchedTimestamp have no NULL branch. They
                // are passed straight to bindLong and stored as integers.
                statement.bindLong(4, episodeWatchHistory.getWatchPercent());
                statement.bindLong(5, episodeWatchHistory.getContentPosition());
                statement.bindLong(6, episodeWatchHistory.getLastWatchedTimestamp());
                return;
            case 1:
                ItemSettings itemSettings = (ItemSettings) entity;
                // The id is bound even when it is 0. The SQL wraps this placeholder in nullif(?,
                // 0), so id 0 is inserted as NULL while a non-zero id such as 7 stays 7 and,
                // through OR REPLACE, overwrites the row it conflicts with.
                statement.bindLong(1, itemSettings.getId());
                if (itemSettings.getItemId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, itemSettings.getItemId());
                }
                if (itemSettings.getItemGroup() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, itemSettings.getItemGroup());
                }
                if (itemSettings.getItemType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, itemSettings.getItemType());
                }
                if (itemSettings.getItemValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, itemSettings.getItemValue());
                }
                // timestamp is nullable and is the sixth and last placeholder, so both branches
                // return directly instead of falling into the next case.
                if (itemSettings.getTimestamp() == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindLong(6, itemSettings.getTimestamp());
                    return;
                }
            case 2:
                // Live categories are read through public fields rather than getters. Each value
                // is copied to a local first, so the same reference is both null-checked and
                // bound.
                LiveCategory liveCategory = (LiveCategory) entity;
                String liveCategoryId = liveCategory.id;
                if (liveCategoryId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, liveCategoryId);
                }
                String categoryName = liveCategory.categoryName;
                if (categoryName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, categoryName);
                }
                Integer categoryType = liveCategory.categoryType;
                if (categoryType == null) {
                    statement.bindNull(3);
                } else {
                    // Integer wrappers are unboxed only after the null check, so a null never
                    // reaches intValue(). For example, categoryType 2 binds 2L at position 3.
                    statement.bindLong(3, (long) categoryType.intValue());
                }
                String categoryIcon = liveCategory.categoryIcon;
                if (categoryIcon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, categoryIcon);
                }
                String categoryViewOrder = liveCategory.viewOrder;
                if (categoryViewOrder == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, categoryViewOrder);
                }
                Integer chCount = liveCategory.chCount;
                if (chCount == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, (long) chCount.intValue());
                }
                Boolean isLocked = liveCategory.isLocked;
                // The nullable Boolean is mapped in two steps: null stays null, true becomes 1 and
                // false becomes 0. For example, isLocked = false binds 0 at position 7, while an
                // unknown lock state binds NULL rather than 0.
                Integer liveLockedValue = isLocked == null ? null : Integer.valueOf(isLocked.booleanValue() ? 1 : 0);
                if (liveLockedValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, (long) liveLockedValue.intValue());
                }
                // parent is the eighth and final column of liveCat_table, so the case returns from
                // inside both branches.
                Integer parent = liveCategory.parent;
                if (parent == null) {
                    statement.bindNull(8);
                    return;
                } else {
                    statement.bindLong(8, (long) parent.intValue());
                    return;
                }
            case 3:
                // Live streams bind nine columns. Positions 1, 3 and 5 are nullable integers,
                // positions 2, 4 and 8 are nullable text, and positions 6, 7 and 9 have no NULL
                // branch.
                LiveStream liveStream = (LiveStream) entity;
                Integer channelId = liveStream.channelId;
                if (channelId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) channelId.intValue());
                }
                String streamDisplayName = liveStream.streamDisplayName;
                if (streamDisplayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, streamDisplayName);
                }
                Integer streamCategoryId = liveStream.categoryId;
                if (streamCategoryId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) streamCategoryId.intValue());
                }
                String streamIcon = liveStream.streamIcon;
                if (streamIcon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, streamIcon);
                }
                Integer streamViewOrder = liveStream.viewOrder;
                if (streamViewOrder == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) streamViewOrder.intValue());
                }
                // tvArchive and hasEPG are cast to long and bound directly between the nullable
                // columns, so the streamUrl that follows still lands at position 8.
                statement.bindLong(6, (long) liveStream.tvArchive);
                statement.bindLong(7, (long) liveStream.hasEPG);
                String liveStreamUrl = liveStream.streamUrl;
                if (liveStreamUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, liveStreamUrl);
                }
                // isFavorite is the ninth placeholder, matching the last column in live_table's
                // insert list.
                statement.bindLong(9, (long) liveStream.isFavorite);
                return;
            case 4:
                // Stream history uses the same first eight columns as live_table in case 3, but
                // the ninth is lastOpenedTimestamp instead of isFavorite. Each nullable getter is
                // called twice, once for the check and once for the bound value.
                LiveStreamHistory liveStreamHistory = (LiveStreamHistory) entity;
                if (liveStreamHistory.getChannelId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) liveStreamHistory.getChannelId().intValue());
                }
                if (liveStreamHistory.getStreamDisplayName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, liveStreamHistory.getStreamDisplayName());
                }
                if (liveStreamHistory.getCategoryId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) liveStreamHistory.getCategoryId().intValue());
                }
                if (liveStreamHistory.getStreamIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, liveStreamHistory.getStreamIcon());
                }
                if (liveStreamHistory.getViewOrder() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) liveStreamHistory.getViewOrder().intValue());
                }
                // As in case 3, tvArchive and hasEPG are bound without a NULL branch at positions
                // 6 and 7.
                statement.bindLong(6, (long) liveStreamHistory.getTvArchive());
                statement.bindLong(7, (long) liveStreamHistory.getHasEPG());
                if (liveStreamHistory.getStreamUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, liveStreamHistory.getStreamUrl());
                }
                // lastOpenedTimestamp fills the last placeholder with no null check. Because the
                // case has no other branch point after it, a plain return ends the bind.
                statement.bindLong(9, liveStreamHistory.getLastOpenedTimestamp());
                return;
            case 5:
                // Movie categories mix public field reads with the getLocked and getStreamCount
                // getters. The value from getLocked goes to the column named isLocked in the SQL.
                MovieCategory movieCategory = (MovieCategory) entity;
                String movieCatId = movieCategory.catId;
                if (movieCatId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, movieCatId);
                }
                String movieCatName = movieCategory.catName;
                if (movieCatName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, movieCatName);
                }
                String movieCatIcon = movieCategory.catIcon;
                if (movieCatIcon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, movieCatIcon);
                }
                Boolean locked = movieCategory.getLocked();
                // As in case 2, a null lock flag binds NULL, and a set flag binds 1 for true or 0
                // for false.
                Integer movieLockedValue = locked == null ? null : Integer.valueOf(locked.booleanValue() ? 1 : 0);
                if (movieLockedValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) movieLockedValue.intValue());
                }
                // streamCount is a nullable integer. For example, a category reporting 35 streams
                // binds 35L at position 5, and an unknown count binds NULL.
                if (movieCategory.getStreamCount() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) movieCategory.getStreamCount().intValue());
                }
                String movieCatOrder = movieCategory.catOrder;
                if (movieCatOrder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, movieCatOrder);
                }
                // parentId is bound as text and is the seventh and last placeholder, so both
                // branches return.
                String movieParentId = movieCategory.parentId;
                if (movieParentId == null) {
                    statement.bindNull(7);
                    return;
                } else {
                    statement.bindText(7, movieParentId);
                    return;
                }
            case 6:
                // Movies bind fourteen columns. Positions 1 to 12 are all nullable text, including
                // viewOrder, rating and year, which are strings on this model; positions 13 and 14
                // come from boolean accessors.
                Movie movie = (Movie) entity;
                String movieId = movie.id;
                if (movieId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, movieId);
                }
                String movieTitle = movie.title;
                if (movieTitle == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, movieTitle);
                }
                String movieCategoryId = movie.categoryId;
                if (movieCategoryId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, movieCategoryId);
                }
                String movieIcon = movie.icon;
                if (movieIcon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, movieIcon);
                }
                String movieBackdrop = movie.backdrop;
                if (movieBackdrop == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, movieBackdrop);
                }
                String movieViewOrder = movie.viewOrder;
                if (movieViewOrder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, movieViewOrder);
                }
                String moviePlot = movie.plot;
                if (moviePlot == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, moviePlot);
                }
                String movieRating = movie.rating;
                if (movieRating == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, movieRating);
                }
                String movieGenre = movie.genre;
                if (movieGenre == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, movieGenre);
                }
                String movieCast = movie.cast;
                if (movieCast == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, movieCast);
                }
                String movieYear = movie.year;
                if (movieYear == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, movieYear);
                }
                String movieStreamUrl = movie.streamUrl;
                if (movieStreamUrl == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, movieStreamUrl);
                }
                // isFavorite() and isWatched() are turned into 1 or 0 and written to the columns
                // named favorite and watched. Neither column can receive NULL from this path.
                statement.bindLong(13, movie.isFavorite() ? 1 : 0);
                statement.bindLong(14, movie.isWatched() ? 1 : 0);
                return;
            case 7:
                // Series categories are bound exactly like movie categories in case 5, with the
                // same seven-column order, but against seriesCat_table.
                SeriesCategory seriesCategory = (SeriesCategory) entity;
                String seriesCatId = seriesCategory.catId;
                if (seriesCatId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, seriesCatId);
                }
                String seriesCatName = seriesCategory.catName;
                if (seriesCatName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, seriesCatName);
                }
                String seriesCatIcon = seriesCategory.catIcon;
                if (seriesCatIcon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, seriesCatIcon);
                }
                Boolean seriesLocked = seriesCategory.getLocked();
                Integer seriesLockedValue = seriesLocked == null ? null : Integer.valueOf(seriesLocked.booleanValue() ? 1 : 0);
                if (seriesLockedValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) seriesLockedValue.intValue());
                }
                // streamCount is read through its getter twice, once for the null check and once
                // to unbox it.
                if (seriesCategory.getStreamCount() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) seriesCategory.getStreamCount().intValue());
                }
                String seriesCatOrder = seriesCategory.catOrder;
                if (seriesCatOrder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, seriesCatOrder);
                }
                String seriesParentId = seriesCategory.parentId;
                if (seriesParentId == null) {
                    statement.bindNull(7);
                    return;
                } else {
                    statement.bindText(7, seriesParentId);
                    return;
                }
            case 8:
                // Series bind fifteen columns. Here icon precedes categoryId, unlike the movie
                // layout, matching the order of series_table's column list.
                Series series = (Series) entity;
                String seriesId = series.id;
                if (seriesId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, seriesId);
                }
                String seriesTitle = series.title;
                if (seriesTitle == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, seriesTitle);
                }
                String seriesIcon = series.icon;
                if (seriesIcon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, seriesIcon);
                }
                String seriesCategoryId = series.categoryId;
                if (seriesCategoryId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, seriesCategoryId);
                }
                String seriesIconBig = series.iconBig;
                if (seriesIconBig == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, seriesIconBig);
                }
                String seriesBackdrop = series.backdrop;
                if (seriesBackdrop == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, seriesBackdrop);
                }
                String seriesGenre = series.genre;
                if (seriesGenre == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, seriesGenre);
                }
                String seriesPlot = series.plot;
                if (seriesPlot == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, seriesPlot);
                }
                String seriesCast = series.cast;
                if (seriesCast == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, seriesCast);
                }
                String seriesRating = series.rating;
                if (seriesRating == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, seriesRating);
                }
                String seriesDirector = series.director;
                if (seriesDirector == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, seriesDirector);
                }
                String seriesReleaseDate = series.releaseDate;
                if (seriesReleaseDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, seriesReleaseDate);
                }
                // Unlike Movie, where viewOrder is nullable text, the series viewOrder is bound as
                // an integer at position 13 with no NULL branch. The two boolean flags follow as 1
                // or 0.
                statement.bindLong(13, series.viewOrder);
                statement.bindLong(14, series.isFavorite() ? 1 : 0);
                statement.bindLong(15, series.isWatched() ? 1 : 0);
                return;
            default:
                // Any tableIndex outside 0 to 8 lands here, and the entity is treated as a
                // WatchHistory row. The id at position 1 pairs with nullif(?, 0) in the SQL, so an
                // id of 0 is stored as NULL, as with item settings.
                WatchHistory watchHistory = (WatchHistory) entity;
                statement.bindLong(1, watchHistory.getId());
                if (watchHistory.getContentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, watchHistory.getContentId());
                }
                if (watchHistory.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, watchHistory.getTitle());
                }
                if (watchHistory.getCategoryId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, watchHistory.getCategoryId());
                }
                if (watchHistory.getBackdrop() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, watchHistory.getBackdrop());
                }
                if (watchHistory.getIcon() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, watchHistory.getIcon());
                }
                if (watchHistory.getRating() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, watchHistory.getRating());
                }
                if (watchHistory.getGenre() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, watchHistory.getGenre());
                }
                if (watchHistory.getContentType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, watchHistory.getContentType());
                }
                // The three progress fields sit between the text columns and are bound without a
                // NULL branch. The episode fields that follow stay nullable, so a row can leave
                // them NULL.
                statement.bindLong(10, watchHistory.getWatchPercent());
                statement.bindLong(11, watchHistory.getContentPosition());
                statement.bindLong(12, watchHistory.getLastWatchedTimestamp());
                if (watchHistory.getLastEpisodeId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, watchHistory.getLastEpisodeId());
                }
                if (watchHistory.getSeasonId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, watchHistory.getSeasonId());
                }
                // episodeNum is bound as text, not as a number, and is the fifteenth and last
                // placeholder.
                if (watchHistory.getEpisodeNum() == null) {
                    statement.bindNull(15);
                    return;
                } else {
                    statement.bindText(15, watchHistory.getEpisodeNum());
                    return;
                }
        }
    }

    /**
     * Every statement uses INSERT OR REPLACE: a new row that conflicts with an existing row on a
     * primary or unique key deletes the old row and inserts the new one instead of failing. The
     * column lists here define the placeholder order that bind follows for the same index.
     */
    @Override
    public final String createQuery() {
        switch (this.tableIndex) {
            case 0:
                return "INSERT OR REPLACE INTO `episode_watch_history_table` (`episodeId`,`seriesId`,`seasonId`,`watchPercent`,`contentPosition`,`lastWatchedTimestamp`) VALUES (?,?,?,?,?,?)";
            case 1:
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
                // favorite and watched receive the 1 or 0 computed in bind, not the raw booleans.
                return "INSERT OR REPLACE INTO `movie_table` (`id`,`title`,`categoryId`,`icon`,`backdrop`,`viewOrder`,`plot`,`rating`,`genre`,`cast`,`year`,`streamUrl`,`favorite`,`watched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `seriesCat_table` (`catId`,`catName`,`catIcon`,`isLocked`,`streamCount`,`catOrder`,`parentId`) VALUES (?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `series_table` (`id`,`title`,`icon`,`categoryId`,`iconBig`,`backdrop`,`genre`,`plot`,`cast`,`rating`,`director`,`releaseDate`,`viewOrder`,`favorite`,`watched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `watch_history_table` (`id`,`contentId`,`title`,`categoryId`,`backdrop`,`icon`,`rating`,`genre`,`contentType`,`watchPercent`,`contentPosition`,`lastWatchedTimestamp`,`lastEpisodeId`,`seasonId`,`episodeNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
