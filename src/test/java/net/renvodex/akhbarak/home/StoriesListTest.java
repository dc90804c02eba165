/*
 * Robolectric tests that run Home's story lists, the live feed and a section's timeline against
 * the stub server, checking the exact request lines sent and the rows each list adapter holds.
 * allNewsTab waits for the visible Home tab and checks it is the expected one, and choose taps a
 * segment and checks that only its page 1 was asked for. Progress is measured by slicing the
 * server's request log from a count taken before the action, and failures are staged with failNext
 * before the action that sends the request. scrolledForRequests repeats the user's scroll up and
 * back down inside a wait until enough requests were made, since the list asks for more only when
 * it is ready.
 */
package net.renvodex.akhbarak.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.SectionActivity;
import net.renvodex.akhbarak.fragments.LiveFeedsFragment;
import net.renvodex.akhbarak.fragments.StoriesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Story listings: a Home tab's list (segments, paging, refresh, new-stories notice, ads, error and retry), the live
 * feed, and the sponsors leading to a section's timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesListTest {

	/**
	 * Restores the app info and releases held stories after each test, since these tests patch the
	 * shared stub server and hold stories on it.
	 */
	@Rule
	public final TestRule server = Screens.serverKept();

	@Test
	public void segmentsRequestAndShowTheirStories() {
		// Taken before Home starts, so the slice below holds the first requests of every tab Home
		// makes, not only the shown one.
		int from = AppDriver.server().requests().size();
		StoriesFragment tab = allNewsTab(AppDriver.startNewUser());
		List<String> first = AppDriver.requestsSince(from, "GET /v1/stories");
		// a section's tab asks for its own section and chosen sources; "all news" for neither; both start on "important"
		assertTrue(first.toString(), first.contains("GET /v1/stories?story_type=article&per_page=15&isTopArticles=true&page=1&source_ids[]=51,52,53&section_ids[]=5"));
		assertTrue(first.toString(), first.contains("GET /v1/stories?story_type=article&per_page=15&isTopArticles=true&page=1"));
		// One full page: per_page=15 gives 15 rows.
		assertEquals(15, Screens.rows(tab).size());

		choose(tab, R.id.tv_all_news, "GET /v1/stories?story_type=article&per_page=15&page=1", "article:1001");
		// Gallery and video rows are checked by type prefix only.
		choose(tab, R.id.tv_gallery, "GET /v1/stories?story_type=gallery&per_page=15&page=1", "gallery:");
		choose(tab, R.id.tv_videos, "GET /v1/stories?story_type=video&per_page=15&page=1", "video:");
		// Going back to important sends the top-articles request again and lists article:1001
		// first again.
		choose(tab, R.id.tv_important_news, "GET /v1/stories?story_type=article&per_page=15&isTopArticles=true&page=1", "article:1001");
	}

	@Test
	public void scrollingToTheEndPagesUntilAnEmptyPage() {
		StoriesFragment tab = allNewsTab(AppDriver.startNewUser());
		int from = AppDriver.server().requests().size();
		choose(tab, R.id.tv_videos, "GET /v1/stories?story_type=video&per_page=15&page=1", "video:");
		Screens.scrollToEnd(tab);
		// Page 2 adds one row: 15 become 16.
		AppDriver.waitUntil("page 2", () -> Screens.rows(tab).size() == 16);
		View more = tab.getView().findViewById(R.id.bottom_progress_bar);
		// The list takes more only once page 2 is marked loaded, so the user scrolls again until page 3 is asked for.
		AppDriver.waitUntil("page 3 asked for", () -> {
			if (AppDriver.requestsSince(from, "GET /v1/stories?story_type=video").size() < 3) {
				Screens.scrollToEnd(tab);
			}
			return AppDriver.requestsSince(from, "GET /v1/stories?story_type=video").size() >= 3;
		});
		// Exactly three requests and a hidden bottom progress bar show that page 3 came back and
		// the load ended.
		AppDriver.waitUntil("empty page 3", () -> AppDriver.requestsSince(from, "GET /v1/stories?story_type=video").size() == 3
				&& more.getVisibility() == View.GONE);
		// One more scroll after the empty page must ask for nothing: three requests and 16 rows
		// remain.
		Screens.scrollToEnd(tab);
		Screens.settle();
		List<String> pages = AppDriver.requestsSince(from, "GET /v1/stories?story_type=video");
		assertEquals(pages.toString(), 3, pages.size());
		// The page number is the last query parameter, so endsWith checks it exactly.
		assertTrue(pages.toString(), pages.get(1).endsWith("page=2") && pages.get(2).endsWith("page=3"));
		assertEquals(16, Screens.rows(tab).size());
	}

	@Test
	public void pullToRefreshReloadsPageOne() throws Exception {
		// The server holds back its three newest stories, so page 1 starts at article:1004 instead
		// of article:1001.
		AppDriver.server().holdNewest(3);
		StoriesFragment tab = allNewsTab(AppDriver.startNewUser());
		assertEquals("article:1004", Screens.rows(tab).get(0));
		// Released before the refresh, so page 1 now starts at article:1001.
		AppDriver.server().holdNewest(0);
		int from = AppDriver.server().requests().size();
		Screens.pullToRefresh(tab, R.id.swipe_container);
		AppDriver.waitUntil("refreshed", () -> Screens.rows(tab).size() == 15 && Screens.rows(tab).get(0).equals("article:1001"));
		assertEquals("GET /v1/stories?story_type=article&per_page=15&isTopArticles=true&page=1",
				AppDriver.requestsSince(from, "GET /v1/stories").get(0));
	}

	@Test
	public void newStoriesNoticeShowsThemAndPutsThemFirst() {
		AppDriver.server().holdNewest(3);
		// A 500 ms poll interval, so new-stories polls come quickly.
		AppDriver.server().patchAppInfo("{\"app_config\":{\"new_stories_timer_millsec\":500}}");
		StoriesFragment tab = allNewsTab(AppDriver.startNewUser());
		assertEquals("article:1004", Screens.rows(tab).get(0));
		View notice = tab.getView().findViewById(R.id.cv_new_stories);
		int from = AppDriver.server().requests().size();
		// While stories are held, polls find nothing new and the notice must stay hidden.
		AppDriver.waitUntil("two polls", () -> AppDriver.requestsSince(from, "GET /v1/stories").size() >= 4);
		Screens.settle();
		assertEquals(View.GONE, notice.getVisibility());

		// The next poll now finds the three released stories, which the notice counts.
		AppDriver.server().holdNewest(0);
		AppDriver.waitUntil("new stories notice", () -> notice.getVisibility() == View.VISIBLE);
		TextView label = tab.getView().findViewById(R.id.tv_new_stories);
		assertEquals("3 أخبار جديدة", label.getText().toString());
		label.performClick();
		AppDriver.waitUntil("new stories listed", () -> Screens.rows(tab).size() == 15);
		// The three new stories come first, ahead of article:1004, which was the first row before.
		assertEquals("[article:1001, article:1002, article:1003, article:1004]", Screens.rows(tab).subList(0, 4).toString());
		assertEquals(View.GONE, notice.getVisibility());
		// Hides every tab so their poll timers stop and do not keep asking after the test.
		Screens.stopPolls(tab);
	}

	/** With ads on for this version, every 4th row is an ad, counted on across pages, and ad rows hold the banner. */
	@Test
	public void listingAdsTakeEveryRepeatCountRowAcrossPages() throws Exception {
		// Ads are turned on for this build's version code, with an ad after every third story.
		AppDriver.server().patchAppInfo("{\"Ads\":{\"ads_active_versions_codes\":[" + Screens.versionCode()
				+ "],\"stories_listing_repeat_count\":4}}");
		StoriesFragment tab = allNewsTab(AppDriver.startNewUser());
		choose(tab, R.id.tv_videos, "GET /v1/stories?story_type=video&per_page=15&page=1", "video:");
		Screens.scrollToEnd(tab);
		// Ads count on across pages: 16 stories plus 5 ads at indexes 3, 7, 11, 15 and 19 make 21
		// rows.
		AppDriver.waitUntil("page 2", () -> Screens.rows(tab).size() == 21);
		List<String> rows = Screens.rows(tab);
		for (int i = 0; i < rows.size(); i++) {
			assertEquals(rows.toString(), (i + 1) % 4 == 0, rows.get(i).startsWith("admob"));
		}
		Screens.list(tab).scrollToPosition(3);
		AppDriver.waitUntil("ad row shown", () -> Screens.list(tab).findViewHolderForAdapterPosition(3) != null);
		// Position 3 is the first ad row; its ad_view container holds the banner as its first
		// child.
		ViewGroup adRow = Screens.list(tab).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ad_view);
		assertEquals("/0000/stub_banner", ((PublisherAdView) adRow.getChildAt(0)).getAdUnitId());
	}

	@Test
	public void failedRequestShowsReloadAndReloadLists() {
		StoriesFragment tab = allNewsTab(AppDriver.startNewUser());
		// Staged before the tap, so the segment's first video request fails.
		AppDriver.server().failNext("/v1/stories?story_type=video");
		tab.getView().findViewById(R.id.tv_videos).performClick();
		View reload = tab.getView().findViewById(R.id.v_reload);
		AppDriver.waitUntil("reload offered", () -> reload.getVisibility() == View.VISIBLE);
		tab.getView().findViewById(R.id.tv_reload).performClick();
		AppDriver.waitUntil("videos listed", () -> Screens.rows(tab).size() == 15);
		// A successful reload hides the reload view again.
		assertEquals(View.GONE, reload.getVisibility());
		assertTrue(Screens.rows(tab).get(0).startsWith("video:"));
	}

	@Test
	public void liveFeedListsTimesPagesUntilEmptyAndRefreshes() throws Exception {
		Activity home = AppDriver.startNewUser();
		int from = AppDriver.server().requests().size();
		AppDriver.chooseDrawerRow(home, 1);
		// The live feed is the second fragment in the activity's manager after drawer row 1 is
		// chosen.
		Fragment live = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(1);
		assertTrue(live instanceof LiveFeedsFragment);
		AppDriver.waitUntil("live feed", () -> Screens.rows(live).size() == 5 && Screens.list(live).getChildCount() > 0);
		assertEquals("[article:1001, article:1002, article:1003, article:1004, article:1005]", Screens.rows(live).toString());
		TextView time = Screens.list(live).getChildAt(0).findViewById(R.id.tv_time);
		// Each row's time reads as two digits, a colon and two digits.
		assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:\\d\\d"));

		Screens.scrollToEnd(live);
		AppDriver.waitUntil("page 2", () -> AppDriver.requestsSince(from, "GET /v1/livefeed").size() == 2);
		Screens.settle();
		// A second scroll after page 2 must send no third request: the feed ended there.
		Screens.scrollToEnd(live);
		Screens.settle();
		List<String> pages = AppDriver.requestsSince(from, "GET /v1/livefeed");
		assertEquals(pages.toString(), 2, pages.size());
		assertTrue(pages.get(0).contains("page=1") && pages.get(1).contains("page=2"));

		Screens.pullToRefresh(live, R.id.swipe_refresh_layout);
		AppDriver.waitUntil("refreshed", () -> AppDriver.requestsSince(from, "GET /v1/livefeed").size() >= 3 && Screens.rows(live).size() == 5);
		// The refresh sends page 1 again as the third live feed request.
		assertTrue(AppDriver.requestsSince(from, "GET /v1/livefeed").get(2).contains("page=1"));
	}

	/** A failed pull-to-refresh stops its spinner, says so and keeps the pages listed: the next page asked for is page 3. */
	@Test
	public void failedPullToRefreshStopsTheSpinnerAndSaysSo() throws Exception {
		StoriesFragment tab = allNewsTab(AppDriver.startNewUser());
		int from = AppDriver.server().requests().size();
		choose(tab, R.id.tv_videos, "GET /v1/stories?story_type=video&per_page=15&page=1", "video:");
		Screens.scrollToEnd(tab);
		AppDriver.waitUntil("page 2", () -> Screens.rows(tab).size() == 16);
		// Staged after page 2 loaded, so it is the refresh's request that fails.
		AppDriver.server().failNext("/v1/stories?story_type=video");
		Screens.pullToRefresh(tab, R.id.swipe_container);
		SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_container);
		AppDriver.waitUntil("the spinner stopped", () -> !swipe.isRefreshing());
		assertEquals(tab.getString(R.string.reload), ShadowToast.getTextOfLatestToast());
		// The failed refresh keeps both pages: 16 rows remain.
		assertEquals(16, Screens.rows(tab).size());
		AppDriver.waitUntil("the next page asked for", () -> scrolledForRequests(tab, from, "GET /v1/stories?story_type=video", 4));
		// Requests so far are page 1, page 2 and the failed refresh, so the fourth, at index 3,
		// must ask for page 3.
		assertTrue(AppDriver.requestsSince(from, "GET /v1/stories?story_type=video").get(3).endsWith("page=3"));
	}

	@Test
	public void aFailedNextPageIsAskedForAgain() {
		StoriesFragment tab = allNewsTab(AppDriver.startNewUser());
		int from = AppDriver.server().requests().size();
		choose(tab, R.id.tv_videos, "GET /v1/stories?story_type=video&per_page=15&page=1", "video:");
		AppDriver.server().failNext("/v1/stories?story_type=video");
		Screens.scrollToEnd(tab);
		AppDriver.waitUntil("page 2 asked for again", () -> scrolledForRequests(tab, from, "GET /v1/stories?story_type=video", 3));
		List<String> pages = AppDriver.requestsSince(from, "GET /v1/stories?story_type=video");
		// The failed request and its retry both ask for page=2, at indexes 1 and 2 after page 1.
		assertTrue(pages.toString(), pages.get(1).endsWith("page=2") && pages.get(2).endsWith("page=2"));
		// The retry succeeds, so page 2's one row is added: 16 rows.
		AppDriver.waitUntil("page 2", () -> Screens.rows(tab).size() == 16);
	}

	@Test
	public void liveFeedAsksForAFailedPageAgain() {
		Activity home = AppDriver.startNewUser();
		int from = AppDriver.server().requests().size();
		AppDriver.chooseDrawerRow(home, 1);
		Fragment live = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(1);
		AppDriver.waitUntil("live feed", () -> Screens.rows(live).size() == 5 && Screens.list(live).getChildCount() > 0);
		AppDriver.server().failNext("/v1/livefeed");
		Screens.scrollToEnd(live);
		AppDriver.waitUntil("page 2 asked for again", () -> scrolledForRequests(live, from, "GET /v1/livefeed", 3));
		List<String> pages = AppDriver.requestsSince(from, "GET /v1/livefeed");
		// As on a Home tab, page 2 is asked for again after it failed.
		assertTrue(pages.toString(), pages.get(1).contains("page=2") && pages.get(2).contains("page=2"));
	}

	@Test
	public void liveFeedReloadThatFailsAgainOffersReloadAgain() {
		Activity home = AppDriver.startNewUser();
		int from = AppDriver.server().requests().size();
		// The next two live feed requests fail: the first load and the first reload; the second
		// reload succeeds.
		AppDriver.server().failNext("/v1/livefeed", 2);
		AppDriver.chooseDrawerRow(home, 1);
		Fragment live = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(1);
		View reload = live.getView().findViewById(R.id.v_reload);
		AppDriver.waitUntil("reload offered", () -> reload.getVisibility() == View.VISIBLE);
		live.getView().findViewById(R.id.tv_reload).performClick();
		AppDriver.waitUntil("reload offered again", () -> AppDriver.requestsSince(from, "GET /v1/livefeed").size() == 2
				&& reload.getVisibility() == View.VISIBLE);
		live.getView().findViewById(R.id.tv_reload).performClick();
		AppDriver.waitUntil("live feed", () -> Screens.rows(live).size() == 5 && reload.getVisibility() == View.GONE);
	}

	/** With the sponsor on, the splash and the lists show their sponsors; the app sponsor opens its section's timeline. */
	@Test
	public void sponsorsShowAndTheAppSponsorOpensItsSection() {
		// Turns the sponsor on, so the splash, the lists and the sections show sponsor images.
		AppDriver.server().patchAppInfo("{\"sponsor\":{\"is_active\":1}}");
		int from = AppDriver.server().requests().size();
		Activity home = AppDriver.startNewUser();
		StoriesFragment all = allNewsTab(home);
		// splash sponsor, app sponsor (lists without their own) and the sports section's sponsor
		AppDriver.waitUntil("sponsor images", () -> AppDriver.requestsSince(from, "GET /images/sponsor").containsAll(Arrays.asList(
				"GET /images/sponsor_splash.png", "GET /images/sponsor.png", "GET /images/sponsor_section_2.png")));

		View sponsor = all.getView().findViewById(R.id.iv_sponsor);
		assertEquals(View.VISIBLE, sponsor.getVisibility());
		sponsor.performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(SectionActivity.class.getName(), open.getComponent().getClassName());
		// The app sponsor's tap opens the sports section's screen.
		Activity section = AppDriver.start(open);
		assertEquals("رياضة", ((TextView) section.findViewById(R.id.tv_section_name)).getText().toString());
		// The section's timeline fragment is found by its tag.
		StoriesFragment timeline = (StoriesFragment) ((FragmentActivity) section).getSupportFragmentManager().findFragmentByTag("sectionFragment");
		Screens.waitForRows(timeline);
		// The timeline asks with that section's id and chosen sources.
		assertTrue(AppDriver.requestsSince(from, "GET /v1/stories").contains(
				"GET /v1/stories?story_type=article&per_page=15&isTopArticles=true&page=1&source_ids[]=21,22,23&section_ids[]=2"));
		assertEquals("article:1002", Screens.rows(timeline).get(0));
	}
	/** Scrolls the list up and back to its end, as a user does for more, until `count` requests with the prefix were made. */
	private static boolean scrolledForRequests(Fragment tab, int from, String prefix, int count) {
		if (AppDriver.requestsSince(from, prefix).size() < count) {
			Screens.list(tab).scrollBy(0, -100000);
			Screens.scrollToEnd(tab);
		}
		return AppDriver.requestsSince(from, prefix).size() >= count;
	}

	private static StoriesFragment allNewsTab(Activity home) {
		AppDriver.waitUntil("tabs", () -> Screens.shownTab(home) != null);
		StoriesFragment tab = Screens.shownTab(home);
		// The shown tab must be the one with section id -99 before its rows are waited for.
		assertEquals(-99, tab.getSection().getId());
		Screens.waitForRows(tab);
		return tab;
	}

	/** Taps a segment and waits until its first page is listed; checks it was the only request and the first row. */
	private static void choose(StoriesFragment tab, int segment, String request, String firstRow) {
		int from = AppDriver.server().requests().size();
		tab.getView().findViewById(segment).performClick();
		// Done once a new stories request was made, the first row has the expected prefix and the
		// all-news segment is enabled again.
		AppDriver.waitUntil("segment listed", () -> !AppDriver.requestsSince(from, "GET /v1/stories").isEmpty()
				&& Screens.rows(tab).size() > 0 && Screens.rows(tab).get(0).startsWith(firstRow)
				&& tab.getView().findViewById(R.id.tv_all_news).isEnabled());
		// Runs on briefly so that any extra request the segment would make by itself has been
		// made.
		Screens.settle();
		// only page 1 of the segment, none more until the user scrolls
		List<String> sent = AppDriver.requestsSince(from, request.substring(0, request.length() - 1));
		// Every request sent with that prefix must be the page 1 request itself, so no later page
		// was asked for.
		assertTrue(sent.toString(), !sent.isEmpty() && Collections.frequency(sent, request) == sent.size());
	}
}
