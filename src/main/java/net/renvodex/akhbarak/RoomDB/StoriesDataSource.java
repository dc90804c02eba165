package net.renvodex.akhbarak.RoomDB;

import io.reactivex.Completable;

import java.util.List;

import net.renvodex.akhbarak.RoomDB.DAOs.FavoritesDao;
import net.renvodex.akhbarak.RoomDB.DAOs.HistoryDao;
import net.renvodex.akhbarak.RoomDB.StorageBeans.FavoritesDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject;

/**
 * The favourites (StoriesDB) and the reading history (HistoryDB) behind one object. The reads and
 * deletes run at once on the calling thread; the inserts run when their Completable is subscribed.
 */
public class StoriesDataSource {

    /**
     * How long a stored story is kept. AppUtils drops rows whose storyExpiryTimeStamp, in minutes
     * since the epoch, is not later than the current minute.
     */
    private static final long STORY_LIFETIME_MINUTES = 30L * 24 * 60;

    private final FavoritesDao mFavoritesDao;
    private final HistoryDao mHistoryDao;

    public StoriesDataSource(FavoritesDao favoritesDao, HistoryDao historyDao) {
        mFavoritesDao = favoritesDao;
        mHistoryDao = historyDao;
    }

    public List<FavoritesDBObject> getAllFavorites() {
        return mFavoritesDao.getAll();
    }

    public void deleteAllFavorites() {
        mFavoritesDao.deleteAllStories();
    }

    /**
     * Stores the story with an expiry of STORY_LIFETIME_MINUTES from now, after removing the row of
     * the same storyId if there is one.
     */
    public Completable insertOrUpdateFavorite(FavoritesDBObject story) {
        story.setStoryExpiryTimeStamp(expiryFromNow());
        return Completable.fromAction(() -> mFavoritesDao.deleteStory((int) story.getStoryId()))
                .andThen(mFavoritesDao.insertStory(story));
    }

    public void deleteFavorite(int storyId) {
        mFavoritesDao.deleteStory(storyId);
    }

    public boolean checkFavoriteStory(int storyId) {
        return !mFavoritesDao.getStory(storyId).isEmpty();
    }

    /**
     * The oldest stored story comes first.
     */
    public List<HistoryDBObject> getAllHistory() {
        return mHistoryDao.getAll();
    }

    public void deleteHistory(int storyId) {
        mHistoryDao.deleteStory(storyId);
    }

    public void deleteAllHistory() {
        mHistoryDao.deleteAllStories();
    }

    /**
     * Stores the story with an expiry of STORY_LIFETIME_MINUTES from now. A story visited again
     * loses its old row, so it gets a new expiry and moves to the end of the history.
     */
    public Completable insertOrUpdateHistory(HistoryDBObject story) {
        story.setStoryExpiryTimeStamp(expiryFromNow());
        return Completable.fromAction(() -> mHistoryDao.deleteStory((int) story.getStoryId()))
                .andThen(mHistoryDao.insertStory(story));
    }

    private static long expiryFromNow() {
        return System.currentTimeMillis() / 60000 + STORY_LIFETIME_MINUTES;
    }
}
