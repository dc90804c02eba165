/*
 * Drives Home through its story list, the details pager and the navigation drawer to check the
 * favourites, history and see-later pages. Favourites and history are rows in the local database,
 * read through StoriesDataSource and cleared before each test. See-later lives on the stub server
 * and is filled by direct POSTs. Step helpers open a row, heart a story, select and delete rows,
 * or pick a drawer row and wait for the visible ProcessStoriesFragment of a type. The tests use
 * types 0, 1 and 2 for favourites, history and see-later, on drawer rows 2, 4 and 5.
 */
package net.renvodex.akhbarak.saved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.RoomDB.Databases.StoriesDB;
import net.renvodex.akhbarak.RoomDB.StorageBeans.FavoritesDBObject;
import net.renvodex.akhbarak.RoomDB.StoriesDataSource;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.fragments.ProcessStoriesFragment;
import net.renvodex.akhbarak.storage.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites, history and see-later, from Home's stories and the drawer's rows. */
@RunWith(RobolectricTestRunner.class)
public class SavedStoriesTest {

	/**
	 * Every step drives this activity; the drawer and the delete icon both belong to it.
	 */
	private Activity home;
	/**
	 * Read directly to confirm what the screens wrote, always through waits because the writes
	 * land asynchronously.
	 */
	private StoriesDataSource db;

	@Before
	public void startAtHome() {
		AppDriver.host();
		// the databases are process-wide singletons: start each test with none stored
		db = Akhbarak.provideStoriesDataSource(RuntimeEnvironment.getApplication());
		db.deleteAllFavorites();
		db.deleteAllHistory();
		home = AppDriver.startNewUser();
		// Home's list fills asynchronously; list() returns null until an on-screen list holds more
		// than one row.
		AppDriver.waitUntil("Home's stories", () -> list(home.findViewById(R.id.content_frame)) != null);
	}

	@Test
	public void heartOnDetailsFillsFavouritesWhichPageAndDelete() {
		// The titles are compared as sets because the favourites page may list them in either
		// order.
		String first = favourite(0), second = favourite(1);
		ProcessStoriesFragment favourites = drawerRow(2, 0);
		assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(titles(favourites)));

		// opening one pages through the favourites, and paging past them adds nothing
		Activity details = openRow(favourites, 0);
		// Details receives from_where 1 when opened from favourites; history gives 2.
		assertEquals(1, details.getIntent().getIntExtra("from_where", -1));
		assertEquals(2, AppDriver.swipeToTheEnd(details.findViewById(R.id.pv_stories)));

		// the heart on the details page removes it from the database
		heart(details);
		// The heart removes the stored row while the favourites list behind details still shows
		// both rows.
		AppDriver.waitUntil("the removal", () -> db.getAllFavorites().size() == 1);
		details.onBackPressed();

		// the list's delete mode, on both rows: the one already removed does not stop the other
		deleteRows(favourites, 0, 1);
		AppDriver.waitUntil("favourites emptied", () -> db.getAllFavorites().isEmpty());
		// The empty view appears once no rows are left.
		assertTrue(favourites.getView().findViewById(R.id.v_no_content).isShown());
	}

	@Test
	public void favouritesLeaveOutExpiredRowsAndShowChangesWhenShownAgain() {
		// Stored before the page first opens, so that load must filter it out by expiry.
		storeExpiredFavourite();
		ProcessStoriesFragment favourites = drawerRow(2, 0);
		assertTrue(favourites.getView().findViewById(R.id.v_no_content).isShown());
		// with nothing left to show, the table is cleared
		assertTrue(db.getAllFavorites().isEmpty());

		// Another page is shown first so that opening favourites again reloads it; type -1 skips
		// waiting for a saved-stories page.
		drawerRow(0, -1);
		String title = favourite(0);
		// The expired row is stored next to a fresh favourite, and only the fresh title may be
		// listed.
		storeExpiredFavourite();
		favourites = drawerRow(2, 0);
		assertEquals(Arrays.asList(title), titles(favourites));
	}

	@Test
	public void openedStoriesFillHistoryWhichLoadsOfflinePagesAndDeletes() {
		String first = visit(0), second = visit(1);
		// a second visit replaces the stored row instead of failing
		visit(0);
		// Two distinct stories visited three times must leave exactly two rows.
		AppDriver.waitUntil("history", () -> db.getAllHistory().size() == 2);

		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network reported, the history page and its details must work from the
		// stored rows.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ProcessStoriesFragment history = drawerRow(4, 1);
		List<String> shown = titles(history);
		assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(shown));

		Activity details = openRow(history, 1);
		assertEquals(2, details.getIntent().getIntExtra("from_where", -1));
		assertEquals(2, AppDriver.swipeToTheEnd(details.findViewById(R.id.pv_stories)));
		details.onBackPressed();

		deleteRows(history, 0);
		AppDriver.waitUntil("one deleted", () -> db.getAllHistory().size() == 1);
		// After row 0 is deleted, the one remaining title must be the one shown second before.
		assertEquals(shown.subList(1, 2), titles(history));
		deleteRows(history, 0);
		AppDriver.waitUntil("all deleted", () -> db.getAllHistory().isEmpty());
		assertTrue(history.getView().findViewById(R.id.v_no_content).isShown());
	}

	@Test
	public void seeLaterListsPagesAndDeletesTheServersList() throws Exception {
		// Posting 1017 down to 1001 stores 17 stories. The test expects 1001 and 1002 on the first
		// two rows, with 15 rows to a page.
		for (int id = 1017; id >= 1001; id--) {
			seeLater(id);
		}
		ProcessStoriesFragment seeLater = drawerRow(5, 2);
		// the delete icon belongs to the activity: the page shown last must own it
		drawerRow(2, 0);
		drawerRow(5, 2);
		RecyclerView list = seeLater.getView().findViewById(R.id.rv_stories);
		// The first page holds 15 of the 17 stories.
		AppDriver.waitUntil("page 1", () -> list.getAdapter().getItemCount() == 15);
		// opening one pages on through the server's list
		Activity details = openRow(seeLater, 0);
		ViewPager pager = details.findViewById(R.id.pv_stories);
		AppDriver.swipeToTheEnd(pager);
		// Swiping to the end of the details pager fetches the second page there, making 17.
		AppDriver.waitUntil("page 2 in details", () -> pager.getAdapter().getCount() == 17);
		details.onBackPressed();
		// Scrolling to the last row of page 1 makes the list request page 2 itself.
		list.scrollToPosition(14);
		AppDriver.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 17);

		list.scrollToPosition(0);
		// Rows 0 and 1 must be laid out again as children before deleteRows picks them by child
		// index.
		AppDriver.waitUntil("the top", () -> list.getChildCount() > 1);
		// The request count before the deletes lets the check look only at requests made after it.
		int before = AppDriver.server().requests().size();
		deleteRows(seeLater, 0, 1);
		List<String> deletes = Arrays.asList("DELETE /v1/user_stories/see_later/article/1001", "DELETE /v1/user_stories/see_later/article/1002");
		// Both removals must reach the server as DELETEs and leave 15 rows.
		AppDriver.waitUntil("two deleted", () -> list.getAdapter().getItemCount() == 15
				&& AppDriver.requestsSince(before, "").containsAll(deletes));
		drawerRow(0, -1);
		seeLater = drawerRow(5, 2);
		RecyclerView reloaded = seeLater.getView().findViewById(R.id.rv_stories);
		AppDriver.waitUntil("the server's list", () -> reloaded.getChildCount() > 0);
		// Reloaded from the server, the list must start at 1003, showing that the two deletes
		// persisted.
		assertEquals(storyTitleOnServer(1003), titles(seeLater).get(0));
	}

	@Test
	public void seeLaterWhoseRefreshFailsWhenShownAgainOffersReload() throws Exception {
		for (int id = 1003; id >= 1001; id--) {
			seeLater(id);
		}
		ProcessStoriesFragment seeLater = drawerRow(5, 2);
		RecyclerView list = seeLater.getView().findViewById(R.id.rv_stories);
		AppDriver.waitUntil("the list", () -> list.getChildCount() == 3);
		drawerRow(0, -1);
		// Only the refresh after coming back fails, so the page already had rows and must offer
		// reload rather than the empty view.
		AppDriver.server().failNext("/v1/user_stories/see_later");
		drawerRow(5, 2);
		View reload = seeLater.getView().findViewById(R.id.v_reload);
		AppDriver.waitUntil("reload offered", () -> reload.isShown());
		assertFalse(seeLater.getView().findViewById(R.id.v_no_content).isShown());
		// The retry must hide the reload view and bring back all three rows.
		seeLater.getView().findViewById(R.id.tv_reload).performClick();
		AppDriver.waitUntil("the list again", () -> !reload.isShown() && titles(seeLater).size() == 3);
	}

	// ---- steps ----

	/** A favourite stored a lifetime ago: its expiry minute has passed. */
	private static void storeExpiredFavourite() {
		FavoritesDBObject old = new Gson().fromJson("{\"storyId\":1034,\"storyType\":\"article\","
				+ "\"article\":{\"id\":1034,\"title\":\"old\",\"is_favourite\":true}}", FavoritesDBObject.class);
		// Expiry is stored in minutes since the epoch, so one minute before now has already
		// passed.
		old.setStoryExpiryTimeStamp(System.currentTimeMillis() / 60000 - 1);
		// blockingAwait waits for the insert, so the row exists before the next page load.
		StoriesDB.getInstance(RuntimeEnvironment.getApplication()).storiesDao().insertStory(old).blockingAwait();
	}

	/** Opens the Home story on the row, hearts it and goes back; returns its title. */
	private String favourite(int row) {
		Activity details = openRow(null, row);
		String title = storyTitle(current(details));
		// Counting before the heart lets the wait see the new row even when others are stored.
		int stored = db.getAllFavorites().size();
		heart(details);
		AppDriver.waitUntil("the favourite stored", () -> db.getAllFavorites().size() == stored + 1);
		details.onBackPressed();
		return title;
	}

	/** Opens the Home story on the row and goes back; returns its title. */
	private String visit(int row) {
		Activity details = openRow(null, row);
		Story story = current(details);
		// The wait matches by id, because a revisit replaces the row and the count alone would not
		// change.
		AppDriver.waitUntil("the visit recorded",
				() -> db.getAllHistory().stream().anyMatch(h -> h.getStoryId() == story.getStoryId()));
		details.onBackPressed();
		return storyTitle(story);
	}

	private Activity openRow(Fragment page, int row) {
		// A null page means Home's story list; otherwise it is the page's rv_stories.
		RecyclerView list = page == null ? list(home.findViewById(R.id.content_frame)) : page.getView().findViewById(R.id.rv_stories);
		// Rows are picked by child index, so the wanted row must be laid out.
		list.getChildAt(row).performClick();
		// Details is always started from Home, which hosts every page here.
		return AppDriver.follow(home);
	}

	private static Story current(Activity details) {
		ViewPager pager = details.findViewById(R.id.pv_stories);
		// For the current position this yields the page's fragment, whose "story" argument holds
		// the story as JSON.
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		return new Gson().fromJson(page.getArguments().getString("story"), Story.class);
	}

	private static void heart(Activity details) {
		ViewPager pager = details.findViewById(R.id.pv_stories);
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		// In these tests, iv_favorite stores an unsaved story and removes a stored one.
		page.getView().findViewById(R.id.iv_favorite).performClick();
	}

	/** Long-presses the first row, taps the others and presses the delete icon. */
	private void deleteRows(ProcessStoriesFragment page, int... rows) {
		RecyclerView list = page.getView().findViewById(R.id.rv_stories);
		// A long press enters delete mode with the first row selected; later taps add rows to the
		// selection.
		list.getChildAt(rows[0]).performLongClick();
		for (int i = 1; i < rows.length; i++) {
			list.getChildAt(rows[i]).performClick();
		}
		// Deleting waits until the page has selected every row given, so none is left out.
		AppDriver.waitUntil("the selection", () -> page.getDeleteStoriesList().size() == rows.length);
		// The delete icon sits on Home, not on the page.
		home.findViewById(R.id.iv_delete).performClick();
	}

	/** Picks a drawer row and returns the saved-stories page it shows (type -1: another page). */
	private ProcessStoriesFragment drawerRow(int row, int type) {
		AppDriver.chooseDrawerRow(home, row);
		ProcessStoriesFragment[] page = new ProcessStoriesFragment[1];
		AppDriver.waitUntil("drawer row " + row, () -> {
			for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
				// Only a visible page of the wanted type counts, since pages of other types may
				// still sit in the fragment manager.
				if (f instanceof ProcessStoriesFragment && f.isVisible() && ((ProcessStoriesFragment) f).getProcessStoriesType() == type) {
					page[0] = (ProcessStoriesFragment) f;
				}
			}
			// For type -1 the wait ends at once, and page[0] stays null.
			return type == -1 || page[0] != null;
		});
		return page[0];
	}

	private void seeLater(int articleId) throws Exception {
		HttpURLConnection post = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "v1/user_stories/see_later").openConnection();
		post.setRequestMethod("POST");
		post.setDoOutput(true);
		// The preference's user id ties the stored story to the app's current user.
		post.setRequestProperty("X-User-Id", PreferencesUtils.getUserId(home));
		try (OutputStream out = post.getOutputStream()) {
			out.write(("{\"storyType\":\"article\",\"storyId\":" + articleId + "}").getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response code also sends the request.
		assertEquals(200, post.getResponseCode());
	}

	// ---- reading the screens ----

	private static List<String> titles(Fragment page) {
		RecyclerView list = page.getView().findViewById(R.id.rv_stories);
		List<String> titles = new ArrayList<>();
		// A hidden list yields no titles, so a page that shows only its empty or reload view gives
		// an empty list.
		for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
		}
		return titles;
	}

	private static String storyTitle(Story story) {
		// The title sits in the member for the story's type; any other type is read as an article.
		switch (story.getStoryType()) {
			case "video":
				return story.getVideo().getTitle();
			case "gallery":
				return story.getGallery().getTitle();
			default:
				return story.getArticle().getTitle();
		}
	}

	private static String storyTitleOnServer(int articleId) throws Exception {
		HttpURLConnection get = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "v1/stories/article/" + articleId).openConnection();
		try (java.io.InputStreamReader in = new java.io.InputStreamReader(get.getInputStream(), StandardCharsets.UTF_8)) {
			// Reads response.title from the server's JSON for that article.
			return new Gson().fromJson(in, com.google.gson.JsonObject.class).getAsJsonObject("response").get("title").getAsString();
		}
	}

	/** The list on screen: a neighbouring Home tab's list is shown too, but off screen. */
	private static RecyclerView list(View v) {
		// A match must be shown, lie at least partly on screen and hold more than one row; the
		// on-screen test tells Home's current tab from its neighbour.
		if (v instanceof RecyclerView && v.isShown() && v.getGlobalVisibleRect(new Rect()) && ((RecyclerView) v).getChildCount() > 1) {
			return (RecyclerView) v;
		}
		// Children are searched depth first, and the first match wins.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				RecyclerView r = list(((ViewGroup) v).getChildAt(i));
				if (r != null) return r;
			}
		}
		return null;
	}
}
