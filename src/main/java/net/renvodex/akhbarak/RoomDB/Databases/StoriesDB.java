/*
 * Holds the shared Room database "Stories.db" with one entity, FavoritesDBObject, at schema
 * version 1, and exposes its FavoritesDao through storiesDao. getInstance builds it lazily with
 * double-checked locking on the volatile INSTANCE, allowing queries on the main thread.
 */
package net.renvodex.akhbarak.RoomDB.Databases;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.renvodex.akhbarak.RoomDB.DAOs.FavoritesDao;
import net.renvodex.akhbarak.RoomDB.StorageBeans.FavoritesDBObject;

@Database(entities = {FavoritesDBObject.class}, version = 1, exportSchema = false)
public abstract class StoriesDB extends RoomDatabase {
    ///////////////////////////////////////////////////////////////////////////
    // Variables
    ///////////////////////////////////////////////////////////////////////////
    private static volatile StoriesDB INSTANCE;

    public abstract FavoritesDao storiesDao();

    public static StoriesDB getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (StoriesDB.class) {
                if (INSTANCE == null) {
                    // Built from the application context; later calls ignore their context
                    // argument and return this instance.
                    INSTANCE = Room
                            .databaseBuilder(context.getApplicationContext(), StoriesDB.class, "Stories.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
