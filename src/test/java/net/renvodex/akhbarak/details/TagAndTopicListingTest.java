package net.renvodex.akhbarak.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.CustomStoriesListingActivity;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.fragments.ProcessStoriesFragment;
import net.renvodex.akhbarak.fragments.TopicsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The tag (type 3) and topic (type 4) story listings, opened from an article's tag link and from the topics screen, with paging. */
@RunWith(RobolectricTestRunner.class)
public class TagAndTopicListingTest {

	/** Waits for the listing's stories, scrolls to the last and waits for the next page, asked for with the path and what it carries. */
	private static void listAndPage(Activity listing, int stories, int before, String path, String carries) {
		View root = listing.getWindow().getDecorView();
		AppDriver.waitUntil(stories + " stories", () -> Details.list(root) != null && Details.list(root).getAdapter().getItemCount() == stories);
		RecyclerView list = Details.list(root);
		list.scrollToPosition(stories - 1);
		AppDriver.waitUntil("the next page", () -> AppDriver.requestsSince(before, "").stream()
				.anyMatch(r -> r.startsWith(path) && r.contains(carries) && r.contains("page=2")));
		Details.settle();
		assertEquals(stories, list.getAdapter().getItemCount());
	}

	/** Opens article 1007's details and taps the link to tag 1 at the end of its body; returns the details, which start the listing. */
	private static Activity tapTagLink() {
		Activity details = Details.open(0, R.id.tv_all_news, "article", 6);
		WebView body = Details.loadedPage(details).findViewById(R.id.web_view_description);
		Matcher link = Pattern.compile("href=\"([^\"]*/tags/[^\"]*)\"").matcher(shadowOf(body).getLastLoadDataWithBaseURL().data);
		assertTrue(link.find());
		// A tap on the link hands its address to the page's client, as the web view does.
		assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link.group(1)));
		return details;
	}

	@Test
	public void aTagLinkInAnArticleOpensTheTagsStoriesWhichPage() {
		Activity details = tapTagLink();
		int before = AppDriver.server().requests().size();
		Activity listing = AppDriver.follow(details);
		assertTrue(((TextView) listing.findViewById(R.id.tv_header_title)).getText().toString().contains("كرة القدم"));
		listAndPage(listing, 8, before, "GET /v1/stories?", "tags_ids[]=1");
	}

	@Test
	public void aFailedNextPageOfATagIsAskedForAgain() {
		Activity details = tapTagLink();
		int before = AppDriver.server().requests().size();
		View root = AppDriver.follow(details).getWindow().getDecorView();
		AppDriver.waitUntil("8 stories", () -> Details.list(root) != null && Details.list(root).getAdapter().getItemCount() == 8);
		AppDriver.server().failNext("/v1/stories?");
		RecyclerView list = Details.list(root);
		list.scrollToPosition(7);
		AppDriver.waitUntil("the failed page", () -> AppDriver.requestsSince(before, "GET /v1/stories?").size() == 2
				&& root.findViewById(R.id.bottom_progress_bar).getVisibility() == View.GONE);
		list.scrollToPosition(0);
		Details.settle();
		list.scrollToPosition(7);
		AppDriver.waitUntil("the next page again", () -> AppDriver.requestsSince(before, "GET /v1/stories?").size() == 3);
		List<String> pages = AppDriver.requestsSince(before, "GET /v1/stories?");
		assertTrue(pages.toString(), pages.get(1).contains("page=2") && pages.get(2).contains("page=2"));
	}

	/** A turn of the device rebuilds the listing screen; the listing it brings back stays the only one. */
	@Test
	public void aTurnedListingScreenKeepsOneListing() {
		tapTagLink();
		Intent[] next = new Intent[1];
		AppDriver.waitUntil("the listing started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		ActivityController<CustomStoriesListingActivity> listing = Robolectric.buildActivity(CustomStoriesListingActivity.class, next[0]).setup();
		listing.recreate();
		AppDriver.waitUntil("the stories", () -> Details.list(listing.get().getWindow().getDecorView()) != null);
		assertEquals(1, listing.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProcessStoriesFragment).count());
	}

	@Test
	public void aTopicOnTheTopicsScreenOpensItsStoriesWhichPage() {
		HomeActivity home = (HomeActivity) AppDriver.startNewUser();
		// Home declares the topics screen but no route to it: it is shown as Home shows its pages, over the hidden home page.
		FragmentManager fragments = home.getSupportFragmentManager();
		fragments.beginTransaction().hide(fragments.findFragmentById(R.id.content_frame)).add(R.id.content_frame, TopicsFragment.newInstance()).commitNow();
		RecyclerView topics = ((UltimateRecyclerView) home.findViewById(R.id.rv_topics)).mRecyclerView;
		AppDriver.waitUntil("the topics", () -> topics.findViewHolderForAdapterPosition(0) != null);
		int before = AppDriver.server().requests().size();
		topics.findViewHolderForAdapterPosition(0).itemView.performClick();
		Activity listing = AppDriver.follow(home);
		assertEquals("كأس الأمم الأفريقية", ((TextView) listing.findViewById(R.id.tv_header_title)).getText().toString());
		listAndPage(listing, 5, before, "GET /v1/topics/1/articles?", "");
	}
}
