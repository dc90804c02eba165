/*
 * Checks that StoriesDataSource stores favourites and history in in-memory Room databases and
 * hands them back whole. Each test builds a fresh pair of databases and parses stories with Gson
 * from one JSON template. It feeds them to the source and reads them back through the source's
 * getters, comparing them field by field and as JSON. The favourites test also covers a gallery
 * story, replacement on a repeated id and deletion. The history test covers repeat visits and the
 * order in which rows come back.
 */
package net.renvodex.akhbarak.RoomDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import net.renvodex.akhbarak.RoomDB.Databases.HistoryDB;
import net.renvodex.akhbarak.RoomDB.Databases.StoriesDB;
import net.renvodex.akhbarak.RoomDB.StorageBeans.FavoritesDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery.GalleryDBObject;
import net.renvodex.akhbarak.beans.GalleryPhoto;
import net.renvodex.akhbarak.beans.Story;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoriesDataSourceTest {

    /**
     * One Gson instance both builds the storage objects from JSON and turns stored rows back into
     * JSON and into Story, so the round trip compares like with like.
     */
    private static final Gson gson = new Gson();

    private StoriesDB storiesDB;
    private HistoryDB historyDB;
    private StoriesDataSource source;

    @Before
    public void setUp() {
        // In-memory databases vanish on close, so each test starts from empty tables and no rows
        // leak between tests. allowMainThreadQueries lets Room run the blocking reads on the test
        // thread instead of refusing them.
        storiesDB = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StoriesDB.class)
                .allowMainThreadQueries().build();
        historyDB = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HistoryDB.class)
                .allowMainThreadQueries().build();
        // The source gets the DAOs of both databases. historyDB is also kept as a field so the
        // history test can insert rows through its DAO directly, bypassing the source.
        source = new StoriesDataSource(storiesDB.storiesDao(), historyDB.historyDao());
    }

    @After
    public void tearDown() {
        // Running in tearDown, both databases are closed even when an assertion failed partway
        // through a test.
        storiesDB.close();
        historyDB.close();
    }

    /** A story as AppUtils stores it: the app's JSON copied into the storage object by Gson. */
    private static <T> T articleStory(int id, String title, Class<T> type) {
        // The id goes into storyId, the article id and the url, and the title into the title.
        // Everything else is fixed, so two calls with the same id but different titles differ only
        // in the title. The image carries only small and xlarge, so the other sizes stay null
        // after parsing.
        String json = "{\"storyId\":" + id + ",\"storyType\":\"article\",\"isFullStoryDetails\":true,"
                + "\"article\":{\"type\":\"article\",\"id\":" + id + ",\"title\":\"" + title + "\","
                + "\"description\":\"<p>body</p>\",\"url\":\"http://127.0.0.1/a/" + id + "\",\"is_trending\":true,"
                + "\"views_count\":7,\"shares_count\":3,\"comments_count\":2,\"is_favourite\":true,"
                + "\"published_at\":{\"utc\":\"2026-12-17T09:30:00Z\",\"time_ago\":\"منذ ساعة\"},"
                + "\"image\":{\"small\":\"s.png\",\"xlarge\":\"xl.png\"},"
                + "\"source\":{\"id\":4,\"name\":\"Source 4\",\"section_id\":9,\"followers_count\":12,\"image\":{\"large\":\"l.png\"}},"
                + "\"main_section\":{\"id\":9,\"name\":\"Sports\",\"order\":2,\"top_news\":true}}}";
        // The target type decides which storage object Gson fills, so the same JSON feeds both
        // FavoritesDBObject and HistoryDBObject.
        return gson.fromJson(json, type);
    }

    @Test
    public void favouritesRoundTrip() {
        // blockingAwait waits for the Completable to finish, so the row is in the table before the
        // next line runs, and any insert error is thrown here.
        source.insertOrUpdateFavorite(articleStory(42, "first", FavoritesDBObject.class)).blockingAwait();
        // the same story again replaces its row instead of failing on the primary key
        source.insertOrUpdateFavorite(articleStory(42, "second", FavoritesDBObject.class)).blockingAwait();

        // After two inserts with id 42, a single row holding the second title shows that the
        // insert replaced the row rather than adding one.
        List<FavoritesDBObject> favorites = source.getAllFavorites();
        assertEquals(1, favorites.size());
        FavoritesDBObject stored = favorites.get(0);
        assertEquals(42, stored.getStoryId());
        assertEquals("article", stored.getStoryType());
        assertTrue(stored.isFullStoryDetails());
        // the rule AppUtils keeps rows by
        assertTrue(stored.getStoryExpiryTimeStamp() > System.currentTimeMillis() / 60000);
        // The nested article keeps every field the JSON carried: counts, flags, publish time,
        // image, the source with its own image, and the section. Fields the JSON lacked, such as
        // the medium image, come back null. The video and gallery parts stay null for an article
        // story.
        ArticleDBObject article = stored.getArticle();
        assertEquals("second", article.getTitle());
        assertEquals("http://127.0.0.1/a/42", article.getLink());
        assertEquals(3, article.getNumOfShares());
        assertTrue(article.isTrending() && article.isFavourite());
        assertEquals("منذ ساعة", article.getPublishedAt().getTimeAgo());
        assertEquals("xl.png", article.getImage().getXlarge());
        assertNull(article.getImage().getMedium());
        assertEquals("Source 4", article.getSource().getName());
        assertEquals(12, article.getSource().getFollowersCount());
        assertEquals("l.png", article.getSource().getImage().getLarge());
        assertTrue(article.getSection().isTopNews());
        assertNull(stored.getVideo());
        assertNull(stored.getGallery());

        // nothing is lost in the row: it copies back to the same JSON, and to the app's Story as AppUtils does
        assertEquals(gson.toJsonTree(articleStory(42, "second", FavoritesDBObject.class)).getAsJsonObject().get("article"),
                gson.toJsonTree(stored).getAsJsonObject().get("article"));
        // Serialising the row and parsing it as Story shows that the stored field names still line
        // up with the app's model, for example the JSON url surfacing through getLink.
        Story copied = gson.fromJson(gson.toJson(stored), Story.class);
        assertEquals(42, copied.getStoryId());
        assertEquals("http://127.0.0.1/a/42", copied.getArticle().getLink());

        // A gallery story with two photos, the second without a caption, checks that a nested list
        // survives storage in order.
        FavoritesDBObject gallery = gson.fromJson("{\"storyId\":7,\"storyType\":\"gallery\",\"gallery\":{\"id\":7,"
                + "\"images\":[{\"image\":{\"small\":\"p1.png\"},\"caption\":\"one\"},{\"image\":{\"small\":\"p2.png\"}}]}}",
                FavoritesDBObject.class);
        source.insertOrUpdateFavorite(gallery).blockingAwait();
        assertTrue(source.checkFavoriteStory(7));
        // The gallery row is picked by id because this test does not assert the order of
        // getAllFavorites. If no row had id 7, storedGallery would stay null and the next line
        // would throw.
        GalleryDBObject storedGallery = null;
        for (FavoritesDBObject story : source.getAllFavorites()) {
            if (story.getStoryId() == 7) {
                storedGallery = story.getGallery();
            }
        }
        List<GalleryPhoto> photos = storedGallery.getImages();
        assertEquals(2, photos.size());
        assertEquals("p2.png", photos.get(1).getImage().getSmall());

        // Deleting 42 leaves only the gallery. Deleting an id that has no row (999) must change
        // nothing, so one row remains.
        source.deleteFavorite(42);
        assertFalse(source.checkFavoriteStory(42));
        source.deleteFavorite(999);
        assertEquals(1, source.getAllFavorites().size());
        // After deleteAllFavorites, checkFavoriteStory is false even for an id that was present.
        source.deleteAllFavorites();
        assertTrue(source.getAllFavorites().isEmpty());
        assertFalse(source.checkFavoriteStory(7));
    }

    @Test
    public void historyRoundTripOldestFirst() {
        // Ids 1, 2, then 1 again: the repeat must replace its row, leaving two. Each row must
        // carry an expiry greater than the current time counted in minutes (milliseconds divided
        // by 60000).
        source.insertOrUpdateHistory(articleStory(1, "one", HistoryDBObject.class)).blockingAwait();
        source.insertOrUpdateHistory(articleStory(2, "two", HistoryDBObject.class)).blockingAwait();
        // a second visit of a story must not fail
        source.insertOrUpdateHistory(articleStory(1, "one again", HistoryDBObject.class)).blockingAwait();

        List<HistoryDBObject> history = source.getAllHistory();
        assertEquals(2, history.size());
        for (HistoryDBObject story : history) {
            assertTrue(story.getStoryExpiryTimeStamp() > System.currentTimeMillis() / 60000);
            assertEquals(3, story.getArticle().getNumOfShares());
        }

        // oldest first: ordered by the expiry set when storing
        HistoryDBObject older = articleStory(3, "older", HistoryDBObject.class);
        // These rows go in through the DAO with fixed expiries of 1000 and 2000, both far below
        // any current minute count, so they sort ahead of stories 1 and 2. They are inserted newer
        // first, so insertion order alone would put 4 before 3.
        older.setStoryExpiryTimeStamp(1000);
        HistoryDBObject newer = articleStory(4, "newer", HistoryDBObject.class);
        newer.setStoryExpiryTimeStamp(2000);
        historyDB.historyDao().insertStory(newer).blockingAwait();
        historyDB.historyDao().insertStory(older).blockingAwait();
        history = source.getAllHistory();
        assertEquals(4, history.size());
        // The Long literals match the boxed type getStoryId returns here; Integer values would
        // never equal them.
        assertEquals(Arrays.asList(3L, 4L), Arrays.asList(history.get(0).getStoryId(), history.get(1).getStoryId()));

        // The table is empty afterwards, including the two rows inserted through the DAO.
        source.deleteAllHistory();
        assertTrue(source.getAllHistory().isEmpty());
    }
}
