/*
 * Implements the Room database for HistoryDB over a single `history` table keyed by storyId, whose
 * nullable columns hold article-, video- and gallery-prefixed fields side by side in one row.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the schema on a new file, drops it
 * on destructive migration, checks the on-disk table against the expected layout after migrations,
 * and notifies registered callbacks at each stage. createInvalidationTracker watches `history`, so
 * observers hear about committed writes to it. clearAllTables empties the table away from the main
 * thread, then checkpoints and vacuums the file. historyDao lazily creates one HistoryDao_Impl per
 * database and shares it across threads.
 */
package net.renvodex.akhbarak.RoomDB.Databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import net.renvodex.akhbarak.RoomDB.DAOs.HistoryDao;
import net.renvodex.akhbarak.RoomDB.DAOs.HistoryDao_Impl;

/**
 * Concrete HistoryDB that RoomDatabase drives through the open-helper and invalidation-tracker
 * factories below; callers reach rows through historyDao and wipe them through clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDB_Impl extends HistoryDB {
  // Cached DAO; volatile so the unlocked null check in historyDao sees a fully constructed
  // instance published by another thread under the lock.
  private volatile HistoryDao _historyDao;

  // RoomDatabase calls this while initialising from the builder's configuration; the returned
  // helper opens the named file and routes create, upgrade and open events through the
  // RoomOpenHelper callback built here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings after the delegate are hashes that
    // RoomOpenHelper compares with the value stored in room_master_table on open, accepting a
    // match with either; the first must stay equal to the value inserted in createAllTables, or
    // every open of an existing file fails the integrity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when the file is first created and again after dropAllTables during a destructive
      // migration. Each statement uses IF NOT EXISTS or INSERT OR REPLACE, so running it where
      // these objects already exist leaves them in place instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only storyId, storyExpiryTimeStamp and isFullStoryDetails are NOT NULL; every other
        // column accepts NULL, so a row may leave any article, video or gallery column empty. A
        // change to this column list has to be mirrored in onValidateSchema, otherwise migrated
        // files fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`storyId` INTEGER NOT NULL, `storyExpiryTimeStamp` INTEGER NOT NULL, `storyType` TEXT, `isFullStoryDetails` INTEGER NOT NULL, `articleId` INTEGER, `articleType` TEXT, `articleTitle` TEXT, `articleDescription` TEXT, `articleIsTrending` INTEGER, `articleIsFavourite` INTEGER, `articleLink` TEXT, `articleNumOfViews` INTEGER, `articleNumOfComments` INTEGER, `articleNumOShares` INTEGER, `articlePublishedAtUtc` TEXT, `articlePublishedAtTimeAgo` TEXT, `articleImageSmall` TEXT, `articleImageMedium` TEXT, `articleImageOriginal` TEXT, `articleImageLarge` TEXT, `articleImageXlarge` TEXT, `articleSourceId` INTEGER, `articleSourceName` TEXT, `articleSourceUrl` TEXT, `articleSourcePopular` INTEGER, `articleSourceSectionId` INTEGER, `articleSourceIsSelected` INTEGER, `articleSourceFollowersCount` INTEGER, `articleSourceImageSmall` TEXT, `articleSourceImageMedium` TEXT, `articleSourceImageOriginal` TEXT, `articleSourceImageLarge` TEXT, `articleSourceImageXlarge` TEXT, `articleSectionId` INTEGER, `articleSectionName` TEXT, `articleSectionDescription` TEXT, `articleSectionOrder` INTEGER, `articleSectionIsSelected` INTEGER, `articleSectionIsTopNews` INTEGER, `videoId` INTEGER, `videoType` TEXT, `videoTitle` TEXT, `videoDescription` TEXT, `videoIsTrending` INTEGER, `videoIsFavourite` INTEGER, `videoUrl` TEXT, `videoHost` TEXT, `videoUrlEmbded` TEXT, `videoNumOfViews` INTEGER, `videoVideoType` TEXT, `videoNumOfComments` INTEGER, `videoNumOfShares` INTEGER, `videoImageSmall` TEXT, `videoImageMedium` TEXT, `videoImageOriginal` TEXT, `videoImageLarge` TEXT, `videoImageXlarge` TEXT, `videoPublishedAtUtc` TEXT, `videoPublishedAtTimeAgo` TEXT, `videoSectionId` INTEGER, `videoSectionName` TEXT, `videoSectionDescription` TEXT, `videoSectionOrder` INTEGER, `videoSectionIsSelected` INTEGER, `videoSectionIsTopNews` INTEGER, `videoSourceId` INTEGER, `videoSourceName` TEXT, `videoSourceUrl` TEXT, `videoSourcePopular` INTEGER, `videoSourceSectionId` INTEGER, `videoSourceIsSelected` INTEGER, `videoSourceFollowersCount` INTEGER, `videoSourceImageSmall` TEXT, `videoSourceImageMedium` TEXT, `videoSourceImageOriginal` TEXT, `videoSourceImageLarge` TEXT, `videoSourceImageXlarge` TEXT, `galleryId` INTEGER, `galleryType` TEXT, `galleryTitle` TEXT, `galleryDescription` TEXT, `galleryIsTrending` INTEGER, `galleryIsFavourite` INTEGER, `galleryImages` TEXT, `galleryUrl` TEXT, `gallerySectionId` INTEGER, `gallerySectionName` TEXT, `gallerySectionDescription` TEXT, `gallerySectionOrder` INTEGER, `gallerySectionIsSelected` INTEGER, `gallerySectionIsTopNews` INTEGER, `galleryPublishedAtUtc` TEXT, `galleryPublishedAtTimeAgo` TEXT, `gallerySourceId` INTEGER, `gallerySourceName` TEXT, `gallerySourceUrl` TEXT, `gallerySourcePopular` INTEGER, `gallerySourceSectionId` INTEGER, `gallerySourceIsSelected` INTEGER, `gallerySourceFollowersCount` INTEGER, `gallerySourceImageSmall` TEXT, `gallerySourceImageMedium` TEXT, `gallerySourceImageOriginal` TEXT, `gallerySourceImageLarge` TEXT, `gallerySourceImageXlarge` TEXT, PRIMARY KEY(`storyId`))");
        // onValidateSchema expects this index by this exact name, unique and over storyId alone,
        // so renaming or altering it here without changing the expectation makes validation fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_storyId` ON `history` (`storyId`)");
        // room_master_table holds the hash RoomOpenHelper checks on each later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with this id rather than adding another, so
        // rerunning createAllTables keeps one stored hash for that id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd247036d6f8115723f863694619afbc3')");
      }

      // Used when a migration falls back to destroying data: every stored history row is lost, and
      // registered callbacks are told afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // SQLite drops a table's indices along with it, so index_history_storyId needs no separate
        // DROP.
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        // mCallbacks can be null, so each notification loop in this delegate checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks are told after the drop, in list order, with the same open handle.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this right after createAllTables on a brand-new file, so callbacks
      // see the tables already in place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before user callbacks run, so
        // both see this connection as the database's current handle.
        mDatabase = _db;
        // The invalidation tracker sets up its bookkeeping on this connection before user onOpen
        // callbacks, which run last.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step to remove full-text-search sync triggers; createAllTables
      // creates none, so only a file that already holds such triggers is affected.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected description of `history` (columns, foreign keys, indices), reads the
      // actual one from the file, and compares the two with equals. RoomOpenHelper calls it after
      // running migrations and throws IllegalStateException with the returned message when the
      // result is not valid, so the database never opens against a mismatched table.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(105);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // means not part of it), default value and origin. storyId is the only key column, at
        // position 1; storyExpiryTimeStamp and isFullStoryDetails are the other two with notNull
        // true, matching the CREATE TABLE.
        _columnsHistory.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("storyExpiryTimeStamp", new TableInfo.Column("storyExpiryTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("storyType", new TableInfo.Column("storyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("isFullStoryDetails", new TableInfo.Column("isFullStoryDetails", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Article columns start here: all nullable with key position 0, so a row may carry no
        // article at all.
        _columnsHistory.put("articleId", new TableInfo.Column("articleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleType", new TableInfo.Column("articleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleTitle", new TableInfo.Column("articleTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleDescription", new TableInfo.Column("articleDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleIsTrending", new TableInfo.Column("articleIsTrending", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleIsFavourite", new TableInfo.Column("articleIsFavourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleLink", new TableInfo.Column("articleLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleNumOfViews", new TableInfo.Column("articleNumOfViews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleNumOfComments", new TableInfo.Column("articleNumOfComments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleNumOShares", new TableInfo.Column("articleNumOShares", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articlePublishedAtUtc", new TableInfo.Column("articlePublishedAtUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articlePublishedAtTimeAgo", new TableInfo.Column("articlePublishedAtTimeAgo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleImageSmall", new TableInfo.Column("articleImageSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleImageMedium", new TableInfo.Column("articleImageMedium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleImageOriginal", new TableInfo.Column("articleImageOriginal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleImageLarge", new TableInfo.Column("articleImageLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleImageXlarge", new TableInfo.Column("articleImageXlarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceId", new TableInfo.Column("articleSourceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceName", new TableInfo.Column("articleSourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceUrl", new TableInfo.Column("articleSourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourcePopular", new TableInfo.Column("articleSourcePopular", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceSectionId", new TableInfo.Column("articleSourceSectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceIsSelected", new TableInfo.Column("articleSourceIsSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceFollowersCount", new TableInfo.Column("articleSourceFollowersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceImageSmall", new TableInfo.Column("articleSourceImageSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceImageMedium", new TableInfo.Column("articleSourceImageMedium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceImageOriginal", new TableInfo.Column("articleSourceImageOriginal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceImageLarge", new TableInfo.Column("articleSourceImageLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSourceImageXlarge", new TableInfo.Column("articleSourceImageXlarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSectionId", new TableInfo.Column("articleSectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSectionName", new TableInfo.Column("articleSectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSectionDescription", new TableInfo.Column("articleSectionDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSectionOrder", new TableInfo.Column("articleSectionOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSectionIsSelected", new TableInfo.Column("articleSectionIsSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("articleSectionIsTopNews", new TableInfo.Column("articleSectionIsTopNews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Video columns follow the same pattern as the article block: nullable and outside the
        // key.
        _columnsHistory.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoDescription", new TableInfo.Column("videoDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoIsTrending", new TableInfo.Column("videoIsTrending", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoIsFavourite", new TableInfo.Column("videoIsFavourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoHost", new TableInfo.Column("videoHost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoUrlEmbded", new TableInfo.Column("videoUrlEmbded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoNumOfViews", new TableInfo.Column("videoNumOfViews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoVideoType", new TableInfo.Column("videoVideoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoNumOfComments", new TableInfo.Column("videoNumOfComments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoNumOfShares", new TableInfo.Column("videoNumOfShares", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoImageSmall", new TableInfo.Column("videoImageSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoImageMedium", new TableInfo.Column("videoImageMedium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoImageOriginal", new TableInfo.Column("videoImageOriginal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoImageLarge", new TableInfo.Column("videoImageLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoImageXlarge", new TableInfo.Column("videoImageXlarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoPublishedAtUtc", new TableInfo.Column("videoPublishedAtUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoPublishedAtTimeAgo", new TableInfo.Column("videoPublishedAtTimeAgo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSectionId", new TableInfo.Column("videoSectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSectionName", new TableInfo.Column("videoSectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSectionDescription", new TableInfo.Column("videoSectionDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSectionOrder", new TableInfo.Column("videoSectionOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSectionIsSelected", new TableInfo.Column("videoSectionIsSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSectionIsTopNews", new TableInfo.Column("videoSectionIsTopNews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceId", new TableInfo.Column("videoSourceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceName", new TableInfo.Column("videoSourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceUrl", new TableInfo.Column("videoSourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourcePopular", new TableInfo.Column("videoSourcePopular", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceSectionId", new TableInfo.Column("videoSourceSectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceIsSelected", new TableInfo.Column("videoSourceIsSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceFollowersCount", new TableInfo.Column("videoSourceFollowersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceImageSmall", new TableInfo.Column("videoSourceImageSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceImageMedium", new TableInfo.Column("videoSourceImageMedium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceImageOriginal", new TableInfo.Column("videoSourceImageOriginal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceImageLarge", new TableInfo.Column("videoSourceImageLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("videoSourceImageXlarge", new TableInfo.Column("videoSourceImageXlarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Gallery columns close the list, again nullable and outside the key; the file's table
        // must declare exactly this set, no more and no fewer.
        _columnsHistory.put("galleryId", new TableInfo.Column("galleryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryType", new TableInfo.Column("galleryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryTitle", new TableInfo.Column("galleryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryDescription", new TableInfo.Column("galleryDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryIsTrending", new TableInfo.Column("galleryIsTrending", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryIsFavourite", new TableInfo.Column("galleryIsFavourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryImages", new TableInfo.Column("galleryImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryUrl", new TableInfo.Column("galleryUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySectionId", new TableInfo.Column("gallerySectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySectionName", new TableInfo.Column("gallerySectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySectionDescription", new TableInfo.Column("gallerySectionDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySectionOrder", new TableInfo.Column("gallerySectionOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySectionIsSelected", new TableInfo.Column("gallerySectionIsSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySectionIsTopNews", new TableInfo.Column("gallerySectionIsTopNews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryPublishedAtUtc", new TableInfo.Column("galleryPublishedAtUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("galleryPublishedAtTimeAgo", new TableInfo.Column("galleryPublishedAtTimeAgo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceId", new TableInfo.Column("gallerySourceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceName", new TableInfo.Column("gallerySourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceUrl", new TableInfo.Column("gallerySourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourcePopular", new TableInfo.Column("gallerySourcePopular", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceSectionId", new TableInfo.Column("gallerySourceSectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceIsSelected", new TableInfo.Column("gallerySourceIsSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceFollowersCount", new TableInfo.Column("gallerySourceFollowersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceImageSmall", new TableInfo.Column("gallerySourceImageSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceImageMedium", new TableInfo.Column("gallerySourceImageMedium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceImageOriginal", new TableInfo.Column("gallerySourceImageOriginal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceImageLarge", new TableInfo.Column("gallerySourceImageLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gallerySourceImageXlarge", new TableInfo.Column("gallerySourceImageXlarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected; an existing table that declared any would compare unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(1);
        // Expects the same unique single-column index that createAllTables creates.
        _indicesHistory.add(new TableInfo.Index("index_history_storyId", true, Arrays.asList("storyId")));
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        // Any difference fails validation. For example, if a migrated file declared
        // storyExpiryTimeStamp without NOT NULL, its Column would carry notNull false, equals
        // would return false, and the open stops with the message below.
        if (! _infoHistory.equals(_existingHistory)) {
          // The message names the table and its entity class, then prints both descriptions so
          // Expected can be compared line by line with Found.
          return new RoomOpenHelper.ValidationResult(false, "history(net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // Valid result; no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work after migrations: the schema has no full-text-search tables whose sync triggers
      // would need recreating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "d247036d6f8115723f863694619afbc3", "7673bdd8b496f98cb956b6bfe9db23b0");
    // The helper configuration carries the context, the file name from configuration.name and the
    // callback above; under SupportSQLiteOpenHelper a null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory supplied through the builder turns this configuration into the helper that
    // RoomDatabase uses for its connections.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Tracks one table, `history`, with no full-text-search shadow tables and no views; observers of
  // `history` are notified after transactions that change it. A table added to the schema would
  // also need its name added here to be observed.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history");
  }

  // Deletes every history row, then compacts the file. assertNotMainThread throws when called on
  // the main thread unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The raw writable handle is used for the checkpoint and VACUUM below, which run outside
    // Room's transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running the DELETE inside a RoomDatabase transaction lets the invalidation tracker notice
      // the change at endTransaction and notify observers of `history`.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed DELETE still closes the transaction; if
      // setTransactionSuccessful was never reached, the DELETE is rolled back.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves logged pages into the main database file; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when this runs within an outer transaction
      // the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: later calls take the unlocked fast path and return the cached DAO; the
  // first callers synchronize on this database.
  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        // The second null check stops two threads that both saw null from each creating an
        // instance, so every caller gets the same HistoryDao_Impl bound to this database.
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
