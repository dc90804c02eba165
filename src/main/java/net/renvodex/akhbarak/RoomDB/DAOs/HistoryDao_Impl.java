/*
 * Maps HistoryDBObject values to and from rows of the `history` table, with the same flattened
 * layout as the favourites table and the same StoryRows helpers for binding and reading. An insert
 * binds the story fields, then the article, video and gallery at their fixed offsets; a read
 * rebuilds the nested object from the cursor's current row by column name. Deletes reuse two
 * shared prepared statements. Every write runs inside a transaction that is closed in a finally
 * block, so a failing statement leaves the table as it was. Only the insert is deferred in a
 * Completable.
 */
package net.renvodex.akhbarak.RoomDB.DAOs;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject;

/**
 * Runs the HistoryDao calls against the `history` table that HistoryDB_Impl creates (primary key
 * storyId, the article, video and gallery flattened into prefixed columns). The table has no `id`
 * or `date` column, so the statements here use storyId, and getAll orders by
 * storyExpiryTimeStamp, which is set from the time of storing, so the oldest entries come first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  // Every statement and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert, so its column list and its bind step
  // must stay in the same order.
  private final EntityInsertionAdapter<HistoryDBObject> __insertionAdapterOfHistoryDBObject;

  // A shared compiled statement for deleting one entry, borrowed and returned on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStory;

  // A shared compiled statement for clearing the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStories;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryDBObject = new EntityInsertionAdapter<HistoryDBObject>(__db) {
      @Override
      public String createQuery() {
        // Lists the same 105 columns in the same order as the favourites insert, so one set of
        // StoryRows offsets serves both tables.
        return "INSERT OR ABORT INTO `history` (`storyId`,`storyExpiryTimeStamp`,`storyType`,`isFullStoryDetails`,`articleId`,`articleType`,`articleTitle`,`articleDescription`,`articleIsTrending`,`articleIsFavourite`,`articleLink`,`articleNumOfViews`,`articleNumOfComments`,`articleNumOShares`,`articlePublishedAtUtc`,`articlePublishedAtTimeAgo`,`articleImageSmall`,`articleImageMedium`,`articleImageOriginal`,`articleImageLarge`,`articleImageXlarge`,`articleSourceId`,`articleSourceName`,`articleSourceUrl`,`articleSourcePopular`,`articleSourceSectionId`,`articleSourceIsSelected`,`articleSourceFollowersCount`,`articleSourceImageSmall`,`articleSourceImageMedium`,`articleSourceImageOriginal`,`articleSourceImageLarge`,`articleSourceImageXlarge`,`articleSectionId`,`articleSectionName`,`articleSectionDescription`,`articleSectionOrder`,`articleSectionIsSelected`,`articleSectionIsTopNews`,`videoId`,`videoType`,`videoTitle`,`videoDescription`,`videoIsTrending`,`videoIsFavourite`,`videoUrl`,`videoHost`,`videoUrlEmbded`,`videoNumOfViews`,`videoVideoType`,`videoNumOfComments`,`videoNumOfShares`,`videoImageSmall`,`videoImageMedium`,`videoImageOriginal`,`videoImageLarge`,`videoImageXlarge`,`videoPublishedAtUtc`,`videoPublishedAtTimeAgo`,`videoSectionId`,`videoSectionName`,`videoSectionDescription`,`videoSectionOrder`,`videoSectionIsSelected`,`videoSectionIsTopNews`,`videoSourceId`,`videoSourceName`,`videoSourceUrl`,`videoSourcePopular`,`videoSourceSectionId`,`videoSourceIsSelected`,`videoSourceFollowersCount`,`videoSourceImageSmall`,`videoSourceImageMedium`,`videoSourceImageOriginal`,`videoSourceImageLarge`,`videoSourceImageXlarge`,`galleryId`,`galleryType`,`galleryTitle`,`galleryDescription`,`galleryIsTrending`,`galleryIsFavourite`,`galleryImages`,`galleryUrl`,`gallerySectionId`,`gallerySectionName`,`gallerySectionDescription`,`gallerySectionOrder`,`gallerySectionIsSelected`,`gallerySectionIsTopNews`,`galleryPublishedAtUtc`,`galleryPublishedAtTimeAgo`,`gallerySourceId`,`gallerySourceName`,`gallerySourceUrl`,`gallerySourcePopular`,`gallerySourceSectionId`,`gallerySourceIsSelected`,`gallerySourceFollowersCount`,`gallerySourceImageSmall`,`gallerySourceImageMedium`,`gallerySourceImageOriginal`,`gallerySourceImageLarge`,`gallerySourceImageXlarge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryDBObject value) {
        // Parameters 1 to 4 take the story fields; the article therefore begins at parameter 5.
        StoryRows.bindStory(stmt, value.getStoryId(), value.getStoryExpiryTimeStamp(), value.getStoryType(), value.isFullStoryDetails());
        // A missing article, video or gallery is written as a run of NULLs the length of its
        // columns: 35, 38 or 28.
        StoryRows.bindArticle(stmt, StoryRows.ARTICLE_FIRST_INDEX, value.getArticle());
        StoryRows.bindVideo(stmt, StoryRows.VIDEO_FIRST_INDEX, value.getVideo());
        StoryRows.bindGallery(stmt, StoryRows.GALLERY_FIRST_INDEX, value.getGallery());
      }
    };
    this.__preparedStmtOfDeleteStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all history rows carrying that id; with no match the table is unchanged.
        return "DELETE FROM history WHERE storyId = ?";
      }
    };
    this.__preparedStmtOfDeleteAllStories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM history";
      }
    };
  }

  @Override
  public Completable insertStory(final HistoryDBObject story) {
    // The insert is deferred until subscription, and subscribing twice attempts the insert twice.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Under OR ABORT a constraint violation, for example a repeated key, throws; the
          // transaction then ends unsuccessfully, nothing is kept, and the Completable reports the
          // error.
          __insertionAdapterOfHistoryDBObject.insert(story);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteStory(final int storyID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStory.acquire();
    // The int id is bound as a long integer argument.
    _stmt.bindLong(1, storyID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back in finally keeps the shared statement usable after a failed
      // delete.
      __preparedStmtOfDeleteStory.release(_stmt);
    }
  }

  @Override
  public List<HistoryDBObject> getStory(final int storyID) {
    final String _sql = "SELECT * FROM history WHERE storyId = ?";
    // One argument slot for the id; the query object is pooled and released below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, storyID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An unknown id gives an empty list rather than null.
      final List<HistoryDBObject> _result = new ArrayList<HistoryDBObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_HistoryDBObject(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoryDBObject> getAll() {
    // Ascending by storyExpiryTimeStamp: rows stored with 300, 100 and 200 come back as 100, 200,
    // 300. Rows with equal values come back in no fixed order.
    final String _sql = "SELECT * FROM history ORDER BY storyExpiryTimeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count before the rows are read.
      final List<HistoryDBObject> _result = new ArrayList<HistoryDBObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_HistoryDBObject(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllStories() {
    // One statement inside one transaction empties the whole table; if it throws, no rows are
    // removed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStories.release(_stmt);
    }
  }

  private HistoryDBObject __entityCursorConverter_HistoryDBObject(Cursor cursor) {
    final HistoryDBObject _entity;
    // Id, type, full-details flag and article are passed to the constructor; expiry, video and
    // gallery follow through setters. Parts whose columns were all NULL come back as null.
    _entity = new HistoryDBObject(StoryRows.readStoryId(cursor),StoryRows.readStoryType(cursor),StoryRows.readIsFullStoryDetails(cursor),StoryRows.readArticle(cursor));
    _entity.setStoryExpiryTimeStamp(StoryRows.readStoryExpiryTimeStamp(cursor));
    _entity.setVideo(StoryRows.readVideo(cursor));
    _entity.setGallery(StoryRows.readGallery(cursor));
    return _entity;
  }
}
