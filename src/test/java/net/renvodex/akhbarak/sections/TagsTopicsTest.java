/*
 * Tests the tags and topics screens by starting the app as a new user, committing the screen's
 * fragment into content_frame with the Home fragment hidden, and then driving taps, searches and
 * back navigation. Each step waits through AppDriver.waitUntil until the stub server's data shows
 * on screen. Listings opened from tags are checked through the intent Robolectric recorded, and
 * that activity is not run. The home field is set before any tap, and assertListing reads the
 * started activity from it, so it only works after a tap in the same test.
 */
package net.renvodex.akhbarak.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.CustomStoriesListingActivity;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.fragments.HomeFragment;
import net.renvodex.akhbarak.fragments.TagsFragment;
import net.renvodex.akhbarak.fragments.TopicsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tags and topics screens. HomeActivity holds fields for them but no drawer row or other path
 * shows them, so they are shown here as HomeActivity shows its pages: added to content_frame over
 * the hidden home page.
 */
@RunWith(RobolectricTestRunner.class)
public class TagsTopicsTest {

	private HomeActivity home;

	/**
	 * commitNow runs the transaction at once, so the page's view exists as soon as show returns
	 * and callers can look up its views straight away.
	 */
	private void show(Fragment page) {
		home = (HomeActivity) AppDriver.startNewUser();
		home.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, page)
				.hide(Ui.fragment(home, HomeFragment.class)).commitNow();
	}

	@Test
	public void featuredTagsAndTagSearchOpenTheirListings() {
		show(TagsFragment.newInstance());
		ViewGroup chips = home.findViewById(R.id.htv_tags);
		// Waits for exactly three chips, the count whose names the next assertion checks in order.
		AppDriver.waitUntil("featured tags", () -> chips.getChildCount() == 3);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < chips.getChildCount(); i++) {
			names.add(((TextView) chips.getChildAt(i)).getText().toString());
		}
		assertEquals("[#كرة القدم, #البورصة, #الذكاء الاصطناعي]", names.toString());
		// The second chip should start the listing for tag 3, which assertListing reads from the
		// recorded intent.
		chips.getChildAt(1).performClick();
		assertListing(3, "tag_id");

		((SearchView) home.findViewById(R.id.sv_search)).setQuery("الدوري", true);
		// The search is run with submit set to true, and the row whose text matches is then
		// tapped. That tap should start tag 2's listing.
		Ui.row(home.findViewById(R.id.rv_tags), "الدوري المصري").performClick();
		assertListing(2, "tag_id");
	}

	@Test
	public void returningToTheTagsShowsEachFeaturedTagOnce() {
		TagsFragment tags = TagsFragment.newInstance();
		show(tags);
		AppDriver.waitUntil("featured tags", () -> ((ViewGroup) tags.getView().findViewById(R.id.htv_tags)).getChildCount() == 3);
		// Replacing with a back-stack entry destroys the tags view but keeps the fragment, so
		// popping back builds its view again.
		home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, TopicsFragment.newInstance())
				.addToBackStack(null).commit();
		Ui.idle();
		home.getSupportFragmentManager().popBackStackImmediate();  // back to the tags, whose view is made again
		ViewGroup chips = tags.getView().findViewById(R.id.htv_tags);
		// Waits for any chips and then asserts exactly three, so featured tags added a second time
		// fail the assertion instead of timing out.
		AppDriver.waitUntil("featured tags again", () -> chips.getChildCount() > 0);
		assertEquals(3, chips.getChildCount());
	}

	@Test
	public void reloadWhileStillOfflineKeepsTheReloadButton() {
		TagsFragment tags = TagsFragment.newInstance();
		home = (HomeActivity) AppDriver.startNewUser();
		// Keeps the current network info so it can be restored later, then clears it so the
		// fragment starts with no connection.
		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, tags)
				.hide(Ui.fragment(home, HomeFragment.class)).commitNow();
		View reload = tags.getView().findViewById(R.id.v_reload);
		assertTrue(reload.isShown());
		// A reload tap while still offline must leave the reload cover shown. Only the tap made
		// after connectivity is restored loads the chips.
		tags.getView().findViewById(R.id.tv_reload).performClick();
		assertTrue(reload.isShown());
		shadowOf(connectivity).setActiveNetworkInfo(online);
		tags.getView().findViewById(R.id.tv_reload).performClick();
		AppDriver.waitUntil("featured tags", () -> ((ViewGroup) tags.getView().findViewById(R.id.htv_tags)).getChildCount() == 3);
	}

	@Test
	public void topicsListAndAskForTheirNextPage() {
		// Counting requests before the screen is shown lets requestsSince see only the topics
		// calls this screen makes.
		int before = AppDriver.server().requests().size();
		show(TopicsFragment.newInstance());
		RecyclerView grid = ((UltimateRecyclerView) home.findViewById(R.id.rv_topics)).mRecyclerView;
		AppDriver.waitUntil("the topics", () -> Ui.itemCount(grid) == 4);
		// The grid asks for page 2 by itself after the first page. The count staying at 4
		// afterwards shows that page added no topics.
		AppDriver.waitUntil("the next page", () -> Ui.requestsSince(before, "GET /v1/topics?").size() == 2);
		assertTrue(Ui.requestsSince(before, "GET /v1/topics?").get(1).matches(".*[?&]page=2(&.*)?"));
		assertEquals(4, Ui.itemCount(grid));
	}

	/**
	 * The -1 default makes an intent that lacks the extra fail the check.
	 */
	private void assertListing(int id, String key) {
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(CustomStoriesListingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getIntExtra(key, -1));
	}
}
