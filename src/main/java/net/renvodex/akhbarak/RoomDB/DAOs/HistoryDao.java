/*
 * Declares the Room operations on the history table: an insert returned as a Completable, plus
 * blocking queries and deletes keyed by the story id.
 */
package net.renvodex.akhbarak.RoomDB.DAOs;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;

import java.util.List;

import net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject;

@Dao
public interface HistoryDao {

    @Insert
    Completable insertStory(HistoryDBObject story);

    @Query("DELETE FROM history WHERE id = :storyID")
    void deleteStory(int storyID);

    @Query("SELECT * FROM history WHERE id = :storyID")
    List<HistoryDBObject> getStory(final int storyID);

    /**
     * Rows come back sorted by the date column in ascending order, since SQL defaults to ascending
     * when no direction is given.
     */
    @Query("SELECT * FROM history order by date")
    List<HistoryDBObject> getAll();

    @Query("DELETE FROM history")
    void deleteAllStories();

}
