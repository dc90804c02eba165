/*
 * Declares the Room operations on the favorites table: an insert returned as a Completable, plus
 * blocking lookups and deletes keyed by the story id.
 */
package net.renvodex.akhbarak.RoomDB.DAOs;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;

import java.util.List;

import net.renvodex.akhbarak.RoomDB.StorageBeans.FavoritesDBObject;

@Dao
public interface FavoritesDao {

    @Insert
    Completable insertStory(FavoritesDBObject story);

    @Query("DELETE FROM favorites WHERE id = :storyID")
    void deleteStory(int storyID);

    /**
     * Returns a list, so an id with no stored row yields an empty list rather than null.
     */
    @Query("SELECT * FROM favorites WHERE id = :storyID")
    List<FavoritesDBObject> getStory(final int storyID);

    @Query("SELECT * FROM favorites")
    List<FavoritesDBObject> getAll();

    @Query("DELETE FROM favorites")
    void deleteAllStories();

}
