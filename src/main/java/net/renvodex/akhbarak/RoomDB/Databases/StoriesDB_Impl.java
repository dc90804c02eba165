/*
 * Backs a Room database that holds a single `stories` table and hands out its DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the table and its unique index,
 * drops the table on destructive migration, forwards lifecycle events to the registered callbacks,
 * and compares the live table against the expected column and index layout.
 * createInvalidationTracker names `stories` as the only observed table, so query observers are
 * told when it changes. clearAllTables empties that table and then compacts the file. storiesDao
 * lazily creates one FavoritesDao_Impl per database instance.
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

import net.renvodex.akhbarak.RoomDB.DAOs.FavoritesDao;
import net.renvodex.akhbarak.RoomDB.DAOs.FavoritesDao_Impl;

/**
 * Concrete database for StoriesDB. The SQL in createAllTables and the TableInfo built in
 * onValidateSchema describe the same schema, so a column change must be made in both places, and
 * the version passed to the delegate must also be raised, or validation reports a mismatch.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoriesDB_Impl extends StoriesDB {
  // Cached DAO instance, created on first use by storiesDao. It is volatile so that a thread
  // taking the unsynchronized fast path sees a fully built object, not a half-published reference.
  private volatile FavoritesDao _favoritesDao;

  // Called by the RoomDatabase base during setup. It builds the SQLite open helper whose callback
  // drives table creation, migration and validation through the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version the delegate represents. RoomOpenHelper compares it with the
    // version stored in the file to decide between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only for a brand-new database file. It creates the data table, its index and the
      // bookkeeping table that records the schema hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Three columns are NOT NULL: storyId, storyExpiryTimeStamp and isFullStoryDetails. Every
        // other article, video and gallery column may hold NULL, so one flat row can carry
        // whichever media kind a story refers to. storyId is the sole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`storyId` INTEGER NOT NULL, `storyExpiryTimeStamp` INTEGER NOT NULL, `storyType` TEXT, `isFullStoryDetails` INTEGER NOT NULL, `articleId` INTEGER, `articleType` TEXT, `articleTitle` TEXT, `articleDescription` TEXT, `articleIsTrending` INTEGER, `articleIsFavourite` INTEGER, `articleLink` TEXT, `articleNumOfViews` INTEGER, `articleNumOfComments` INTEGER, `articleNumOShares` INTEGER, `articlePublishedAtUtc` TEXT, `articlePublishedAtTimeAgo` TEXT, `articleImageSmall` TEXT, `articleImageMedium` TEXT, `articleImageOriginal` TEXT, `articleImageLarge` TEXT, `articleImageXlarge` TEXT, `articleSourceId` INTEGER, `articleSourceName` TEXT, `articleSourceUrl` TEXT, `articleSourcePopular` INTEGER, `articleSourceSectionId` INTEGER, `articleSourceIsSelected` INTEGER, `articleSourceFollowersCount` INTEGER, `articleSourceImageSmall` TEXT, `articleSourceImageMedium` TEXT, `articleSourceImageOriginal` TEXT, `articleSourceImageLarge` TEXT, `articleSourceImageXlarge` TEXT, `articleSectionId` INTEGER, `articleSectionName` TEXT, `articleSectionDescription` TEXT, `articleSectionOrder` INTEGER, `articleSectionIsSelected` INTEGER, `articleSectionIsTopNews` INTEGER, `videoId` INTEGER, `videoType` TEXT, `videoTitle` TEXT, `videoDescription` TEXT, `videoIsTrending` INTEGER, `videoIsFavourite` INTEGER, `videoUrl` TEXT, `videoHost` TEXT, `videoUrlEmbded` TEXT, `videoNumOfViews` INTEGER, `videoVideoType` TEXT, `videoNumOfComments` INTEGER, `videoNumOfShares` INTEGER, `videoImageSmall` TEXT, `videoImageMedium` TEXT, `videoImageOriginal` TEXT, `videoImageLarge` TEXT, `videoImageXlarge` TEXT, `videoPublishedAtUtc` TEXT, `videoPublishedAtTimeAgo` TEXT, `videoSectionId` INTEGER, `videoSectionName` TEXT, `videoSectionDescription` TEXT, `videoSectionOrder` INTEGER, `videoSectionIsSelected` INTEGER, `videoSectionIsTopNews` INTEGER, `videoSourceId` INTEGER, `videoSourceName` TEXT, `videoSourceUrl` TEXT, `videoSourcePopular` INTEGER, `videoSourceSectionId` INTEGER, `videoSourceIsSelected` INTEGER, `videoSourceFollowersCount` INTEGER, `videoSourceImageSmall` TEXT, `videoSourceImageMedium` TEXT, `videoSourceImageOriginal` TEXT, `videoSourceImageLarge` TEXT, `videoSourceImageXlarge` TEXT, `galleryId` INTEGER, `galleryType` TEXT, `galleryTitle` TEXT, `galleryDescription` TEXT, `galleryIsTrending` INTEGER, `galleryIsFavourite` INTEGER, `galleryImages` TEXT, `galleryUrl` TEXT, `gallerySectionId` INTEGER, `gallerySectionName` TEXT, `gallerySectionDescription` TEXT, `gallerySectionOrder` INTEGER, `gallerySectionIsSelected` INTEGER, `gallerySectionIsTopNews` INTEGER, `galleryPublishedAtUtc` TEXT, `galleryPublishedAtTimeAgo` TEXT, `gallerySourceId` INTEGER, `gallerySourceName` TEXT, `gallerySourceUrl` TEXT, `gallerySourcePopular` INTEGER, `gallerySourceSectionId` INTEGER, `gallerySourceIsSelected` INTEGER, `gallerySourceFollowersCount` INTEGER, `gallerySourceImageSmall` TEXT, `gallerySourceImageMedium` TEXT, `gallerySourceImageOriginal` TEXT, `gallerySourceImageLarge` TEXT, `gallerySourceImageXlarge` TEXT, PRIMARY KEY(`storyId`))");
        // A unique index on storyId. onValidateSchema expects an index with exactly this name,
        // uniqueness and column list, so renaming it here alone would fail validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_stories_storyId` ON `stories` (`storyId`)");
        // Bookkeeping table that RoomOpenHelper reads on later opens to check that the file was
        // written with this same schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so re-running creation
        // overwrites the stored hash instead of adding a second row. The hash must be the same
        // string passed as the identity hash at the end of the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be7fead9406001edf62633ed984650bf')");
      }

      // Used when a destructive migration is allowed. It removes the data table, leaves
      // room_master_table in place, and then tells each callback so that it can react to the data
      // loss.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `stories`");
        // mCallbacks is null when no callbacks were added when the database was built, so the loop
        // is skipped rather than failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards creation to the callbacks after the tables exist, so a callback may seed rows
      // into `stories`.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase is set first because the base class and the invalidation
      // tracker work through it. The tracker is then initialised on this connection before
      // callbacks run, so writes made by a callback's onOpen are already tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes FTS sync triggers so that migrations can alter
      // tables freely. This schema declares no FTS tables, so nothing is expected to be dropped.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected description of `stories` and compares it with what TableInfo.read
      // finds in the file. A false result makes the open fail, and the message shows both layouts
      // side by side.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 105 matches the column count. The puts run from storyId through
        // gallerySourceImageXlarge, which is 105 entries, so the map never needs to resize.
        final HashMap<String, TableInfo.Column> _columnsstories = new HashMap<String, TableInfo.Column>(105);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 means
        // not part of it), default value and how it was declared. storyId is the only column with
        // key position 1.
        _columnsstories.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, 1));
        // Like storyId and isFullStoryDetails, this one is declared NOT NULL. The entity field
        // should therefore be a primitive or otherwise never null, or inserts will fail.
        _columnsstories.put("storyExpiryTimeStamp", new TableInfo.Column("storyExpiryTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsstories.put("storyType", new TableInfo.Column("storyType", "TEXT", false, 0, null, 1));
        _columnsstories.put("isFullStoryDetails", new TableInfo.Column("isFullStoryDetails", "INTEGER", true, 0, null, 1));
        _columnsstories.put("articleId", new TableInfo.Column("articleId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleType", new TableInfo.Column("articleType", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleTitle", new TableInfo.Column("articleTitle", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleDescription", new TableInfo.Column("articleDescription", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleIsTrending", new TableInfo.Column("articleIsTrending", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleIsFavourite", new TableInfo.Column("articleIsFavourite", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleLink", new TableInfo.Column("articleLink", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleNumOfViews", new TableInfo.Column("articleNumOfViews", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleNumOfComments", new TableInfo.Column("articleNumOfComments", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleNumOShares", new TableInfo.Column("articleNumOShares", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articlePublishedAtUtc", new TableInfo.Column("articlePublishedAtUtc", "TEXT", false, 0, null, 1));
        _columnsstories.put("articlePublishedAtTimeAgo", new TableInfo.Column("articlePublishedAtTimeAgo", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleImageSmall", new TableInfo.Column("articleImageSmall", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleImageMedium", new TableInfo.Column("articleImageMedium", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleImageOriginal", new TableInfo.Column("articleImageOriginal", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleImageLarge", new TableInfo.Column("articleImageLarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleImageXlarge", new TableInfo.Column("articleImageXlarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSourceId", new TableInfo.Column("articleSourceId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleSourceName", new TableInfo.Column("articleSourceName", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSourceUrl", new TableInfo.Column("articleSourceUrl", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSourcePopular", new TableInfo.Column("articleSourcePopular", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleSourceSectionId", new TableInfo.Column("articleSourceSectionId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleSourceIsSelected", new TableInfo.Column("articleSourceIsSelected", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleSourceFollowersCount", new TableInfo.Column("articleSourceFollowersCount", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleSourceImageSmall", new TableInfo.Column("articleSourceImageSmall", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSourceImageMedium", new TableInfo.Column("articleSourceImageMedium", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSourceImageOriginal", new TableInfo.Column("articleSourceImageOriginal", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSourceImageLarge", new TableInfo.Column("articleSourceImageLarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSourceImageXlarge", new TableInfo.Column("articleSourceImageXlarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSectionId", new TableInfo.Column("articleSectionId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleSectionName", new TableInfo.Column("articleSectionName", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSectionDescription", new TableInfo.Column("articleSectionDescription", "TEXT", false, 0, null, 1));
        _columnsstories.put("articleSectionOrder", new TableInfo.Column("articleSectionOrder", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleSectionIsSelected", new TableInfo.Column("articleSectionIsSelected", "INTEGER", false, 0, null, 1));
        _columnsstories.put("articleSectionIsTopNews", new TableInfo.Column("articleSectionIsTopNews", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoDescription", new TableInfo.Column("videoDescription", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoIsTrending", new TableInfo.Column("videoIsTrending", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoIsFavourite", new TableInfo.Column("videoIsFavourite", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoHost", new TableInfo.Column("videoHost", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoUrlEmbded", new TableInfo.Column("videoUrlEmbded", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoNumOfViews", new TableInfo.Column("videoNumOfViews", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoVideoType", new TableInfo.Column("videoVideoType", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoNumOfComments", new TableInfo.Column("videoNumOfComments", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoNumOfShares", new TableInfo.Column("videoNumOfShares", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoImageSmall", new TableInfo.Column("videoImageSmall", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoImageMedium", new TableInfo.Column("videoImageMedium", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoImageOriginal", new TableInfo.Column("videoImageOriginal", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoImageLarge", new TableInfo.Column("videoImageLarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoImageXlarge", new TableInfo.Column("videoImageXlarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoPublishedAtUtc", new TableInfo.Column("videoPublishedAtUtc", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoPublishedAtTimeAgo", new TableInfo.Column("videoPublishedAtTimeAgo", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSectionId", new TableInfo.Column("videoSectionId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSectionName", new TableInfo.Column("videoSectionName", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSectionDescription", new TableInfo.Column("videoSectionDescription", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSectionOrder", new TableInfo.Column("videoSectionOrder", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSectionIsSelected", new TableInfo.Column("videoSectionIsSelected", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSectionIsTopNews", new TableInfo.Column("videoSectionIsTopNews", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSourceId", new TableInfo.Column("videoSourceId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSourceName", new TableInfo.Column("videoSourceName", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSourceUrl", new TableInfo.Column("videoSourceUrl", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSourcePopular", new TableInfo.Column("videoSourcePopular", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSourceSectionId", new TableInfo.Column("videoSourceSectionId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSourceIsSelected", new TableInfo.Column("videoSourceIsSelected", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSourceFollowersCount", new TableInfo.Column("videoSourceFollowersCount", "INTEGER", false, 0, null, 1));
        _columnsstories.put("videoSourceImageSmall", new TableInfo.Column("videoSourceImageSmall", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSourceImageMedium", new TableInfo.Column("videoSourceImageMedium", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSourceImageOriginal", new TableInfo.Column("videoSourceImageOriginal", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSourceImageLarge", new TableInfo.Column("videoSourceImageLarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("videoSourceImageXlarge", new TableInfo.Column("videoSourceImageXlarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("galleryId", new TableInfo.Column("galleryId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("galleryType", new TableInfo.Column("galleryType", "TEXT", false, 0, null, 1));
        _columnsstories.put("galleryTitle", new TableInfo.Column("galleryTitle", "TEXT", false, 0, null, 1));
        _columnsstories.put("galleryDescription", new TableInfo.Column("galleryDescription", "TEXT", false, 0, null, 1));
        _columnsstories.put("galleryIsTrending", new TableInfo.Column("galleryIsTrending", "INTEGER", false, 0, null, 1));
        _columnsstories.put("galleryIsFavourite", new TableInfo.Column("galleryIsFavourite", "INTEGER", false, 0, null, 1));
        _columnsstories.put("galleryImages", new TableInfo.Column("galleryImages", "TEXT", false, 0, null, 1));
        _columnsstories.put("galleryUrl", new TableInfo.Column("galleryUrl", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySectionId", new TableInfo.Column("gallerySectionId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("gallerySectionName", new TableInfo.Column("gallerySectionName", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySectionDescription", new TableInfo.Column("gallerySectionDescription", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySectionOrder", new TableInfo.Column("gallerySectionOrder", "INTEGER", false, 0, null, 1));
        _columnsstories.put("gallerySectionIsSelected", new TableInfo.Column("gallerySectionIsSelected", "INTEGER", false, 0, null, 1));
        _columnsstories.put("gallerySectionIsTopNews", new TableInfo.Column("gallerySectionIsTopNews", "INTEGER", false, 0, null, 1));
        _columnsstories.put("galleryPublishedAtUtc", new TableInfo.Column("galleryPublishedAtUtc", "TEXT", false, 0, null, 1));
        _columnsstories.put("galleryPublishedAtTimeAgo", new TableInfo.Column("galleryPublishedAtTimeAgo", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySourceId", new TableInfo.Column("gallerySourceId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("gallerySourceName", new TableInfo.Column("gallerySourceName", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySourceUrl", new TableInfo.Column("gallerySourceUrl", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySourcePopular", new TableInfo.Column("gallerySourcePopular", "INTEGER", false, 0, null, 1));
        _columnsstories.put("gallerySourceSectionId", new TableInfo.Column("gallerySourceSectionId", "INTEGER", false, 0, null, 1));
        _columnsstories.put("gallerySourceIsSelected", new TableInfo.Column("gallerySourceIsSelected", "INTEGER", false, 0, null, 1));
        _columnsstories.put("gallerySourceFollowersCount", new TableInfo.Column("gallerySourceFollowersCount", "INTEGER", false, 0, null, 1));
        _columnsstories.put("gallerySourceImageSmall", new TableInfo.Column("gallerySourceImageSmall", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySourceImageMedium", new TableInfo.Column("gallerySourceImageMedium", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySourceImageOriginal", new TableInfo.Column("gallerySourceImageOriginal", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySourceImageLarge", new TableInfo.Column("gallerySourceImageLarge", "TEXT", false, 0, null, 1));
        _columnsstories.put("gallerySourceImageXlarge", new TableInfo.Column("gallerySourceImageXlarge", "TEXT", false, 0, null, 1));
        // The table declares no foreign keys, so an empty set is expected. A foreign key added to
        // the live table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysstories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesstories = new HashSet<TableInfo.Index>(1);
        // Must mirror the CREATE UNIQUE INDEX statement exactly: same name, unique flag and single
        // column.
        _indicesstories.add(new TableInfo.Index("index_stories_storyId", true, Arrays.asList("storyId")));
        final TableInfo _infostories = new TableInfo("stories", _columnsstories, _foreignKeysstories, _indicesstories);
        // Reads the columns, foreign keys and indices that SQLite actually reports for `stories`
        // in the open file.
        final TableInfo _existingstories = TableInfo.read(_db, "stories");
        // TableInfo.equals compares the name, columns, foreign keys and indices. Any mismatch in
        // one column's type, nullability or key position is enough to fail.
        if (! _infostories.equals(_existingstories)) {
          // The message names the entity class that maps to `stories`, so a failed open points to
          // the class whose fields must match the columns above.
          return new RoomOpenHelper.ValidationResult(false, "stories(net.renvodex.akhbarak.RoomDB.StorageBeans.FavoritesDBObject).\n"
                  + " Expected:\n" + _infostories + "\n"
                  + " Found:\n" + _existingstories);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs restoring after migrations here. Room rebuilds the invalidation triggers
      // itself when the database is opened.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "be7fead9406001edf62633ed984650bf", "2f69cc6a880af1e8a91449341be3c0eb");
    // configuration.name selects the database file. The callback is what ties SQLite's create,
    // upgrade and open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the underlying SQLite implementation can be
    // swapped without changing this class.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Lists what the invalidation tracker watches. There are no FTS shadow tables and no views, so
  // both maps are empty, and `stories` is the single tracked table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers and DAO queries that depend on `stories` are notified whenever a write touches
    // this table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stories");
  }

  // Deletes every row but keeps the schema and the stored hash. It blocks on disk work, which is
  // why it refuses to run on the main thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Takes the writable connection before the transaction so that the checkpoint and VACUUM in
    // the finally block act on the same handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The DELETE runs inside a transaction so that observers see one invalidation. It is committed
    // only if setTransactionSuccessful is reached.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stories`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended even if the DELETE throws. The cleanup that follows then runs in
      // both the success and the failure case.
      super.endTransaction();
      // A full checkpoint writes any write-ahead-log contents back into the main file. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction. If a caller's outer transaction is still
      // active, compaction is skipped instead of throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy initialisation. The first null test avoids locking once the DAO exists.
  // The second test, under the lock, stops two threads that both saw null from each creating a
  // DAO, so every caller gets the same instance.
  @Override
  public FavoritesDao storiesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }
}
