/*
 * Lazily builds one shared Room database for history records, stored in the History.db file, and
 * exposes its DAO.
 */
package net.renvodex.akhbarak.RoomDB.Databases;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.renvodex.akhbarak.RoomDB.DAOs.HistoryDao;
import net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject;

@Database(entities = {HistoryDBObject.class},version = 1,exportSchema = false)
public abstract class HistoryDB extends RoomDatabase {

    // volatile lets the unlocked check see a fully built instance; the locked recheck stops two
    // racing threads from each building one.
    private static volatile HistoryDB INSTANCE;
    public static HistoryDB getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (HistoryDB.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an Activity;
                    // allowMainThreadQueries stops Room from rejecting the blocking DAO calls on
                    // the UI thread.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), HistoryDB.class, "History.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract HistoryDao historyDao();
}
