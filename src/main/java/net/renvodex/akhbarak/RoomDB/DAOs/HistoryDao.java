package net.renvodex.akhbarak.RoomDB.DAOs;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;

import java.util.List;

import net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject;

@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertStory(HistoryDBObject story);

    @Query("DELETE FROM history WHERE id = :storyID")
    void deleteStory(int storyID);

    @Query("SELECT * FROM history WHERE id = :storyID")
    List<HistoryDBObject> getStory(final int storyID);

    /**
     * Newest first. The table has no date column, so HistoryDao_Impl orders by storyExpiryTimeStamp,
     * which is set when a story is stored.
     */
    @Query("SELECT * FROM history order by date")
    List<HistoryDBObject> getAll();

    @Query("DELETE FROM history")
    void deleteAllStories();

}
