package net.renvodex.akhbarak.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.fragments.TopicsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	@Test
	public void aTagLinkInAnArticleOpensTheTagsStoriesWhichPage() {
		// Article 1007's body ends with a link to tag 1.
		Activity details = Details.open(0, R.id.tv_all_news, "article", 6);
		WebView body = Details.loadedPage(details).findViewById(R.id.web_view_description);
		Matcher link = Pattern.compile("href=\"([^\"]*/tags/[^\"]*)\"").matcher(shadowOf(body).getLastLoadDataWithBaseURL().data);
		assertTrue(link.find());
		int before = AppDriver.server().requests().size();
		// A tap on the link hands its address to the page's client, as the web view does.
		assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link.group(1)));
		Activity listing = AppDriver.follow(details);
		assertTrue(((TextView) listing.findViewById(R.id.tv_header_title)).getText().toString().contains("كرة القدم"));
		listAndPage(listing, 8, before, "GET /v1/stories?", "tags_ids[]=1");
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
