/*
 * Builds, drops, prepares for migration and checks the SQLite schema of ten app tables: live
 * channels and their categories, movies, series and their categories, item settings, watch
 * history, live stream history and episode watch history. createAllTables() runs the DDL and
 * writes the identity hash into room_master_table, and dropAllTables() removes the ten tables
 * again. onPreMigrate() deletes leftover FTS sync triggers before a migration, and onOpen() hands
 * each connection to the database's tracker. onValidateSchema() rebuilds the expected shape of
 * each table as TableInfo objects and compares it with what TableInfo.read finds in the file,
 * stopping at the first table that differs. The DDL strings, the expected columns and indices, and
 * the identity hash describe one schema, so changing any one means changing the others in step.
 */
package app.data.repo;

import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.britetro.aromatv.data.local.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jdk7.AutoCloseableKt;

/**
 * Apart from the database reference, the class keeps no state, so each override works only through
 * the SQLiteConnection it is given and can run on any connection the caller opens.
 */
public final class AppDatabaseSchemaDelegate extends RoomOpenDelegate {
    /**
     * The database instance given to the constructor; only onOpen() reads it.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseSchemaDelegate(AppDatabase_Impl impl) {
        // The first string is the same identity hash that createAllTables() writes into room_master_table; the
        // two must stay identical or the stored hash will not match.
        super(1, "874bfeb5191d9f2a54d1a3bc3ce93546", "e435994ba9bfb7c30a7e67b2fc6cf5fc");
        // Kept so that onOpen() can pass each opened connection back to this database.
        this.database = impl;
    }

    // Creates all tables and indices and stores the identity hash.
    @Override
    public final void createAllTables(SQLiteConnection db) {
        // channelId is declared without NOT NULL here, while live_stream_history_table declares it
        // NOT NULL. The expected columns in onValidateSchema() mirror each (false for live_table, true for the
        // history table), so a change on one side must be made on the other.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `live_table` (`channelId` INTEGER, `streamDisplayName` TEXT, `categoryId` INTEGER, `streamIcon` TEXT, `viewOrder` INTEGER, `tvArchive` INTEGER NOT NULL, `hasEPG` INTEGER NOT NULL, `streamUrl` TEXT, `isFavorite` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`channelId`))");
        // Here viewOrder is TEXT, while in live_table it is INTEGER; each table's expected columns
        // in onValidateSchema() follow its own DDL, so a type cannot be copied from one table
        // block to another.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `liveCat_table` (`id` TEXT NOT NULL, `categoryName` TEXT, `categoryType` INTEGER, `categoryIcon` TEXT, `viewOrder` TEXT, `chCount` INTEGER, `isLocked` INTEGER, `parent` INTEGER, PRIMARY KEY(`id`))");
        // favorite and watched get DEFAULT 0, so an insert that leaves them out stores 0; the
        // expected columns carry the same default as the string "0".
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `movie_table` (`id` TEXT NOT NULL, `title` TEXT, `categoryId` TEXT, `icon` TEXT, `backdrop` TEXT, `viewOrder` TEXT, `plot` TEXT, `rating` TEXT, `genre` TEXT, `cast` TEXT, `year` TEXT, `streamUrl` TEXT, `favorite` INTEGER NOT NULL DEFAULT 0, `watched` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `movie_Cat_table` (`catId` TEXT NOT NULL, `catName` TEXT, `catIcon` TEXT, `isLocked` INTEGER, `streamCount` INTEGER, `catOrder` TEXT, `parentId` TEXT, PRIMARY KEY(`catId`))");
        // Unlike movie_table, viewOrder here is INTEGER NOT NULL with no default, so every insert
        // into series_table must give it a value.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `series_table` (`id` TEXT NOT NULL, `title` TEXT, `icon` TEXT, `categoryId` TEXT, `iconBig` TEXT, `backdrop` TEXT, `genre` TEXT, `plot` TEXT, `cast` TEXT, `rating` TEXT, `director` TEXT, `releaseDate` TEXT, `viewOrder` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `watched` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Same column layout as movie_Cat_table but a separate table, so rows of the two category
        // kinds never mix.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `seriesCat_table` (`catId` TEXT NOT NULL, `catName` TEXT, `catIcon` TEXT, `isLocked` INTEGER, `streamCount` INTEGER, `catOrder` TEXT, `parentId` TEXT, PRIMARY KEY(`catId`))");
        // AUTOINCREMENT makes SQLite keep the largest id used in sqlite_sequence, so an id freed
        // by a delete is not handed out again.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `item_settings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT, `itemGroup` TEXT, `itemType` TEXT, `itemValue` TEXT, `timestamp` INTEGER)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_item_settings_table_itemId` ON `item_settings_table` (`itemId`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_item_settings_table_itemGroup` ON `item_settings_table` (`itemGroup`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_item_settings_table_itemType` ON `item_settings_table` (`itemType`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_item_settings_table_itemValue` ON `item_settings_table` (`itemValue`)");
        // The unique index lets only one row exist for each (itemId, itemGroup, itemType) triple.
        // The three columns are nullable, and SQLite treats NULLs as distinct in a unique index:
        // inserting ("a", "g", "t") twice fails, but (NULL, "g", "t") can be stored twice.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_item_settings_table_itemId_itemGroup_itemType` ON `item_settings_table` (`itemId`, `itemGroup`, `itemType`)");
        // Column order matters for SQLite: this index can serve a lookup by itemGroup alone or by
        // itemGroup and itemType, but not one by itemType alone, which has its own index.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_item_settings_table_itemGroup_itemType_itemValue` ON `item_settings_table` (`itemGroup`, `itemType`, `itemValue`)");
        // contentId and contentType are NOT NULL, and lastWatchedTimestamp has no default, so an
        // insert must supply all three; watchPercent and contentPosition fall back to 0.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `watch_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentId` TEXT NOT NULL, `title` TEXT, `categoryId` TEXT, `backdrop` TEXT, `icon` TEXT, `rating` TEXT, `genre` TEXT, `contentType` TEXT NOT NULL, `watchPercent` INTEGER NOT NULL DEFAULT 0, `contentPosition` INTEGER NOT NULL DEFAULT 0, `lastWatchedTimestamp` INTEGER NOT NULL, `lastEpisodeId` TEXT, `seasonId` TEXT, `episodeNum` TEXT)");
        // Both key columns are NOT NULL, so there is at most one row per content and type: the
        // same contentId with two different contentType values gives two rows, while a repeat of
        // the same pair is rejected.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_watch_history_table_contentId_contentType` ON `watch_history_table` (`contentId`, `contentType`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_watch_history_table_lastWatchedTimestamp` ON `watch_history_table` (`lastWatchedTimestamp`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_watch_history_table_contentType` ON `watch_history_table` (`contentType`)");
        // channelId is NOT NULL here, and lastOpenedTimestamp is NOT NULL without a default, so
        // each history row needs a channel and a time.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `live_stream_history_table` (`channelId` INTEGER NOT NULL, `streamDisplayName` TEXT, `categoryId` INTEGER, `streamIcon` TEXT, `viewOrder` INTEGER, `tvArchive` INTEGER NOT NULL, `hasEPG` INTEGER NOT NULL, `streamUrl` TEXT, `lastOpenedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_live_stream_history_table_lastOpenedTimestamp` ON `live_stream_history_table` (`lastOpenedTimestamp`)");
        // episodeId is a TEXT primary key, so it is not a rowid alias and must be supplied on
        // every insert; seriesId is NOT NULL as well.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `episode_watch_history_table` (`episodeId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `seasonId` TEXT, `watchPercent` INTEGER NOT NULL DEFAULT 0, `contentPosition` INTEGER NOT NULL DEFAULT 0, `lastWatchedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))");
        // episodeId is already the primary key, but onValidateSchema() still expects this unique index by name,
        // so removing it here makes validation fail.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_episode_watch_history_table_episodeId` ON `episode_watch_history_table` (`episodeId`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_episode_watch_history_table_seriesId_seasonId` ON `episode_watch_history_table` (`seriesId`, `seasonId`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_episode_watch_history_table_seriesId` ON `episode_watch_history_table` (`seriesId`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_episode_watch_history_table_lastWatchedTimestamp` ON `episode_watch_history_table` (`lastWatchedTimestamp`)");
        // Created after the app tables; IF NOT EXISTS keeps an existing room_master_table and the
        // row in it.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this id, so running createAllTables() again
        // overwrites the hash instead of failing on the primary key.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '874bfeb5191d9f2a54d1a3bc3ce93546')");
    }

    // Drops all tables.
    @Override
    public final void dropAllTables(SQLiteConnection db) {
        // Only the app's tables are dropped; room_master_table is kept, and its stored hash stays
        // until createAllTables() writes it again.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `live_table`");
        // Dropping a table also drops its indices in SQLite, so no DROP INDEX statements are
        // needed; calling this and then createAllTables() leaves every table empty.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `liveCat_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `movie_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `movie_Cat_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `series_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `seriesCat_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `item_settings_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `watch_history_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `live_stream_history_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `episode_watch_history_table`");
    }

    /**
     * Empty: nothing runs after the tables are first created.
     */
    @Override
    public final void onCreate(SQLiteConnection db) {
    }

    // Sets up the invalidation tracker's temp table unless the connection is read-only.
    @Override
    public final void onOpen(SQLiteConnection db) {
        // Runs on every open, not only on first creation, so this is where the per-connection
        // setup belongs.
        this.database.initTracker(db);
    }

    /**
     * Empty: nothing runs after a migration finishes.
     */
    @Override
    public final void onPostMigrate(SQLiteConnection db) {
    }

    // Drops the FTS content sync triggers.
    @Override
    public final void onPreMigrate(SQLiteConnection db) {
        // The initial capacity of 10 is only a starting size; the builder grows if the file holds
        // more triggers.
        ListBuilder triggers = new ListBuilder(10);
        // Every trigger in the file is listed by name, whichever table it belongs to; the prefix
        // filter below picks which to drop.
        SQLiteStatement statement = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            // step() returns false once the rows run out, so a file with no triggers leaves the
            // list empty and the drop loop does nothing.
            while (statement.step()) {
                triggers.add(statement.getText(0));
            }
        } catch (Throwable e) {
            // closeFinally closes the statement and, if closing also fails, attaches that failure
            // to e as a suppressed exception; e is then rethrown.
            AutoCloseableKt.closeFinally(statement, e);
            throw e;
        }
        // The statement is closed before any DROP runs, so no trigger is removed while the
        // sqlite_master query is still open.
        AutoCloseableKt.closeFinally(statement, null);
        // build() turns the builder into a read-only list, and the loop walks that snapshot, not
        // the live sqlite_master.
        ListIterator iterator = CollectionsKt.build(triggers).listIterator(0);
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            // Only names with this prefix are dropped: a trigger called
            // room_fts_content_sync_x_BEFORE_UPDATE is removed, while one without the prefix
            // stays; createAllTables() creates no triggers.
            if (name.startsWith("room_fts_content_sync_")) {
                // IF EXISTS keeps the statement from failing when the trigger is already gone.
                SQLite.execSQL(db, "DROP TRIGGER IF EXISTS ".concat(name));
            }
        }
    }

    // Checks the schema found in the database against the expected one.
    @Override
    public final ValidationResult onValidateSchema(SQLiteConnection db) {
        // Each expected table must match the DDL in createAllTables() exactly. For every column, 1 in the fourth
        // position marks the primary key, the fifth value mirrors the DEFAULT clause and the
        // boolean mirrors NOT NULL. The initial capacity equals the column count, here 9.
        HashMap hashMap = new HashMap(9);
        // An INTEGER PRIMARY KEY is SQLite's rowid alias, so the column reports notnull 0 even
        // without NOT NULL, and inserting NULL makes SQLite assign the next rowid.
        hashMap.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 1, null, 1));
        hashMap.put("streamDisplayName", new TableInfo.Column("streamDisplayName", "TEXT", false, 0, null, 1));
        hashMap.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        hashMap.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
        hashMap.put("viewOrder", new TableInfo.Column("viewOrder", "INTEGER", false, 0, null, 1));
        hashMap.put("tvArchive", new TableInfo.Column("tvArchive", "INTEGER", true, 0, null, 1));
        hashMap.put("hasEPG", new TableInfo.Column("hasEPG", "INTEGER", true, 0, null, 1));
        hashMap.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, 1));
        // Only isFavorite carries a default in this table, matching DEFAULT 0 in the DDL; dropping
        // the default on either side fails validation.
        hashMap.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, "0", 1));
        // live_table has no indices, so both sets are empty; an index added to this table in createAllTables()
        // must also be listed here.
        TableInfo tableInfo = new TableInfo("live_table", hashMap, new HashSet(0), new HashSet(0));
        // read() loads the columns, foreign keys and indices actually stored for live_table, and
        // equals() compares them with the expected description.
        TableInfo read = TableInfo.read(db, "live_table");
        // The method returns at the first table that differs, so the tables after it are not
        // checked on that call.
        if (!tableInfo.equals(read)) {
            // The message puts both descriptions in full, so a mismatch can be found by comparing
            // the Expected and Found blocks.
            return new ValidationResult(false, "live_table(com.britetro.aromatv.data.model.LiveStream).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        // Eight columns; only id is NOT NULL, as the primary key, and all others accept NULL.
        HashMap hashMap2 = new HashMap(8);
        hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap2.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        hashMap2.put("categoryType", new TableInfo.Column("categoryType", "INTEGER", false, 0, null, 1));
        hashMap2.put("categoryIcon", new TableInfo.Column("categoryIcon", "TEXT", false, 0, null, 1));
        hashMap2.put("viewOrder", new TableInfo.Column("viewOrder", "TEXT", false, 0, null, 1));
        hashMap2.put("chCount", new TableInfo.Column("chCount", "INTEGER", false, 0, null, 1));
        hashMap2.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, 1));
        hashMap2.put("parent", new TableInfo.Column("parent", "INTEGER", false, 0, null, 1));
        // No foreign keys and no indices are expected for liveCat_table.
        TableInfo tableInfo2 = new TableInfo("liveCat_table", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo read2 = TableInfo.read(db, "liveCat_table");
        if (!tableInfo2.equals(read2)) {
            return new ValidationResult(false, "liveCat_table(com.britetro.aromatv.data.model.LiveCategory).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        // Fourteen columns: id is the TEXT primary key, and favorite and watched are the only NOT
        // NULL columns besides it.
        HashMap hashMap3 = new HashMap(14);
        hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap3.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap3.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        hashMap3.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        hashMap3.put("backdrop", new TableInfo.Column("backdrop", "TEXT", false, 0, null, 1));
        hashMap3.put("viewOrder", new TableInfo.Column("viewOrder", "TEXT", false, 0, null, 1));
        hashMap3.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        hashMap3.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        hashMap3.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        hashMap3.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        hashMap3.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        hashMap3.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, 1));
        // Both flags are notNull true with default "0", mirroring INTEGER NOT NULL DEFAULT 0.
        hashMap3.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, "0", 1));
        hashMap3.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, "0", 1));
        TableInfo tableInfo3 = new TableInfo("movie_table", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo read3 = TableInfo.read(db, "movie_table");
        if (!tableInfo3.equals(read3)) {
            return new ValidationResult(false, "movie_table(com.britetro.aromatv.data.model.Movie).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        // Seven columns with catId as the TEXT primary key; the expected shape must match both
        // this table's DDL and the seriesCat_table block below, which is identical.
        HashMap hashMap4 = new HashMap(7);
        hashMap4.put("catId", new TableInfo.Column("catId", "TEXT", true, 1, null, 1));
        hashMap4.put("catName", new TableInfo.Column("catName", "TEXT", false, 0, null, 1));
        hashMap4.put("catIcon", new TableInfo.Column("catIcon", "TEXT", false, 0, null, 1));
        hashMap4.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, 1));
        hashMap4.put("streamCount", new TableInfo.Column("streamCount", "INTEGER", false, 0, null, 1));
        hashMap4.put("catOrder", new TableInfo.Column("catOrder", "TEXT", false, 0, null, 1));
        hashMap4.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        TableInfo tableInfo4 = new TableInfo("movie_Cat_table", hashMap4, new HashSet(0), new HashSet(0));
        TableInfo read4 = TableInfo.read(db, "movie_Cat_table");
        if (!tableInfo4.equals(read4)) {
            return new ValidationResult(false, "movie_Cat_table(com.britetro.aromatv.data.model.MovieCategory).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        // Fifteen columns, three of them NOT NULL besides the key: viewOrder, favorite and
        // watched.
        HashMap hashMap5 = new HashMap(15);
        hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap5.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap5.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        hashMap5.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        hashMap5.put("iconBig", new TableInfo.Column("iconBig", "TEXT", false, 0, null, 1));
        hashMap5.put("backdrop", new TableInfo.Column("backdrop", "TEXT", false, 0, null, 1));
        hashMap5.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        hashMap5.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        hashMap5.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        hashMap5.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        hashMap5.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
        hashMap5.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        // notNull true with a null default, matching INTEGER NOT NULL with no DEFAULT clause.
        hashMap5.put("viewOrder", new TableInfo.Column("viewOrder", "INTEGER", true, 0, null, 1));
        hashMap5.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, "0", 1));
        hashMap5.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, "0", 1));
        TableInfo tableInfo5 = new TableInfo("series_table", hashMap5, new HashSet(0), new HashSet(0));
        TableInfo read5 = TableInfo.read(db, "series_table");
        if (!tableInfo5.equals(read5)) {
            return new ValidationResult(false, "series_table(com.britetro.aromatv.data.model.Series).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
        }
        // Same expected shape as movie_Cat_table, checked separately against seriesCat_table.
        HashMap hashMap6 = new HashMap(7);
        hashMap6.put("catId", new TableInfo.Column("catId", "TEXT", true, 1, null, 1));
        hashMap6.put("catName", new TableInfo.Column("catName", "TEXT", false, 0, null, 1));
        hashMap6.put("catIcon", new TableInfo.Column("catIcon", "TEXT", false, 0, null, 1));
        hashMap6.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, 1));
        hashMap6.put("streamCount", new TableInfo.Column("streamCount", "INTEGER", false, 0, null, 1));
        hashMap6.put("catOrder", new TableInfo.Column("catOrder", "TEXT", false, 0, null, 1));
        hashMap6.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        TableInfo tableInfo6 = new TableInfo("seriesCat_table", hashMap6, new HashSet(0), new HashSet(0));
        TableInfo read6 = TableInfo.read(db, "seriesCat_table");
        if (!tableInfo6.equals(read6)) {
            return new ValidationResult(false, "seriesCat_table(com.britetro.aromatv.data.model.SeriesCategory).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
        }
        // Six columns, only the AUTOINCREMENT id is NOT NULL.
        HashMap hashMap7 = new HashMap(6);
        // notNull true matches the explicit NOT NULL in the DDL for this key.
        hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap7.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1));
        hashMap7.put("itemGroup", new TableInfo.Column("itemGroup", "TEXT", false, 0, null, 1));
        hashMap7.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0, null, 1));
        hashMap7.put("itemValue", new TableInfo.Column("itemValue", "TEXT", false, 0, null, 1));
        hashMap7.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        // The third TableInfo argument holds foreign keys; none are declared, so it stays empty.
        HashSet hashSet = new HashSet(0);
        // Each entry must match an index created in createAllTables() in name, uniqueness, column order and sort
        // direction. Capacity 6 equals the number of indices on this table.
        HashSet hashSet2 = new HashSet(6);
        hashSet2.add(new Index("index_item_settings_table_itemId", false, Arrays.asList("itemId"), Arrays.asList("ASC")));
        hashSet2.add(new Index("index_item_settings_table_itemGroup", false, Arrays.asList("itemGroup"), Arrays.asList("ASC")));
        hashSet2.add(new Index("index_item_settings_table_itemType", false, Arrays.asList("itemType"), Arrays.asList("ASC")));
        hashSet2.add(new Index("index_item_settings_table_itemValue", false, Arrays.asList("itemValue"), Arrays.asList("ASC")));
        // Only this item_settings index is unique, matching the UNIQUE keyword on the same three
        // columns.
        hashSet2.add(new Index("index_item_settings_table_itemId_itemGroup_itemType", true, Arrays.asList("itemId", "itemGroup", "itemType"), Arrays.asList("ASC", "ASC", "ASC")));
        hashSet2.add(new Index("index_item_settings_table_itemGroup_itemType_itemValue", false, Arrays.asList("itemGroup", "itemType", "itemValue"), Arrays.asList("ASC", "ASC", "ASC")));
        TableInfo tableInfo7 = new TableInfo("item_settings_table", hashMap7, hashSet, hashSet2);
        TableInfo read7 = TableInfo.read(db, "item_settings_table");
        if (!tableInfo7.equals(read7)) {
            return new ValidationResult(false, "item_settings_table(com.britetro.aromatv.data.model.ItemSettings).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
        }
        // Fifteen columns: id, contentId, contentType, watchPercent, contentPosition and
        // lastWatchedTimestamp are NOT NULL.
        HashMap hashMap8 = new HashMap(15);
        hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // contentId and contentType are both notNull true, which the unique pair index relies on
        // to allow one row per pair.
        hashMap8.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 0, null, 1));
        hashMap8.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap8.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        hashMap8.put("backdrop", new TableInfo.Column("backdrop", "TEXT", false, 0, null, 1));
        hashMap8.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        hashMap8.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        hashMap8.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        hashMap8.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        hashMap8.put("watchPercent", new TableInfo.Column("watchPercent", "INTEGER", true, 0, "0", 1));
        hashMap8.put("contentPosition", new TableInfo.Column("contentPosition", "INTEGER", true, 0, "0", 1));
        // No default here, so the DDL must keep lastWatchedTimestamp without a DEFAULT clause.
        hashMap8.put("lastWatchedTimestamp", new TableInfo.Column("lastWatchedTimestamp", "INTEGER", true, 0, null, 1));
        hashMap8.put("lastEpisodeId", new TableInfo.Column("lastEpisodeId", "TEXT", false, 0, null, 1));
        hashMap8.put("seasonId", new TableInfo.Column("seasonId", "TEXT", false, 0, null, 1));
        hashMap8.put("episodeNum", new TableInfo.Column("episodeNum", "TEXT", false, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(3);
        // Only this index is unique; the flag must agree with the UNIQUE keyword in createAllTables().
        hashSet4.add(new Index("index_watch_history_table_contentId_contentType", true, Arrays.asList("contentId", "contentType"), Arrays.asList("ASC", "ASC")));
        hashSet4.add(new Index("index_watch_history_table_lastWatchedTimestamp", false, Arrays.asList("lastWatchedTimestamp"), Arrays.asList("ASC")));
        hashSet4.add(new Index("index_watch_history_table_contentType", false, Arrays.asList("contentType"), Arrays.asList("ASC")));
        TableInfo tableInfo8 = new TableInfo("watch_history_table", hashMap8, hashSet3, hashSet4);
        TableInfo read8 = TableInfo.read(db, "watch_history_table");
        if (!tableInfo8.equals(read8)) {
            return new ValidationResult(false, "watch_history_table(com.britetro.aromatv.data.model.WatchHistory).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
        }
        // Nine columns, shaped like live_table but with lastOpenedTimestamp in place of
        // isFavorite.
        HashMap hashMap9 = new HashMap(9);
        // notNull true here, against false for the same column in live_table, matching the two DDL
        // strings.
        hashMap9.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1, null, 1));
        hashMap9.put("streamDisplayName", new TableInfo.Column("streamDisplayName", "TEXT", false, 0, null, 1));
        hashMap9.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        hashMap9.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
        hashMap9.put("viewOrder", new TableInfo.Column("viewOrder", "INTEGER", false, 0, null, 1));
        hashMap9.put("tvArchive", new TableInfo.Column("tvArchive", "INTEGER", true, 0, null, 1));
        hashMap9.put("hasEPG", new TableInfo.Column("hasEPG", "INTEGER", true, 0, null, 1));
        hashMap9.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, 1));
        // NOT NULL with no default, and the only column with an index in this table.
        hashMap9.put("lastOpenedTimestamp", new TableInfo.Column("lastOpenedTimestamp", "INTEGER", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new Index("index_live_stream_history_table_lastOpenedTimestamp", false, Arrays.asList("lastOpenedTimestamp"), Arrays.asList("ASC")));
        TableInfo tableInfo9 = new TableInfo("live_stream_history_table", hashMap9, hashSet5, hashSet6);
        TableInfo read9 = TableInfo.read(db, "live_stream_history_table");
        if (!tableInfo9.equals(read9)) {
            return new ValidationResult(false, "live_stream_history_table(com.britetro.aromatv.data.model.LiveStreamHistory).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
        }
        // Six columns: episodeId is the TEXT primary key, and seasonId is the only nullable
        // column.
        HashMap hashMap10 = new HashMap(6);
        hashMap10.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 1, null, 1));
        hashMap10.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, 1));
        hashMap10.put("seasonId", new TableInfo.Column("seasonId", "TEXT", false, 0, null, 1));
        hashMap10.put("watchPercent", new TableInfo.Column("watchPercent", "INTEGER", true, 0, "0", 1));
        hashMap10.put("contentPosition", new TableInfo.Column("contentPosition", "INTEGER", true, 0, "0", 1));
        hashMap10.put("lastWatchedTimestamp", new TableInfo.Column("lastWatchedTimestamp", "INTEGER", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(4);
        // Expected as unique and by this exact name, next to the primary key on the same column.
        hashSet8.add(new Index("index_episode_watch_history_table_episodeId", true, Arrays.asList("episodeId"), Arrays.asList("ASC")));
        // The composite index and the single seriesId index are both expected, so removing either
        // from the DDL fails validation.
        hashSet8.add(new Index("index_episode_watch_history_table_seriesId_seasonId", false, Arrays.asList("seriesId", "seasonId"), Arrays.asList("ASC", "ASC")));
        hashSet8.add(new Index("index_episode_watch_history_table_seriesId", false, Arrays.asList("seriesId"), Arrays.asList("ASC")));
        hashSet8.add(new Index("index_episode_watch_history_table_lastWatchedTimestamp", false, Arrays.asList("lastWatchedTimestamp"), Arrays.asList("ASC")));
        TableInfo tableInfo10 = new TableInfo("episode_watch_history_table", hashMap10, hashSet7, hashSet8);
        TableInfo read10 = TableInfo.read(db, "episode_watch_history_table");
        // This is the last table checked; a mismatch here is reported only after the nine earlier
        // tables have matched.
        if (!tableInfo10.equals(read10)) {
            return new ValidationResult(false, "episode_watch_history_table(com.britetro.aromatv.data.model.EpisodeWatchHistory).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
        }
        // Reached only when all ten tables match, so the result carries no message.
        return new ValidationResult(true, null);
    }
}
