package net.renvodex.akhbarak.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.utils.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tag (type 3) and topic (type 4) story listings, with paging. */
@RunWith(RobolectricTestRunner.class)
public class TagAndTopicListingTest {

	private static List<String> requestsSince(int from) {
		List<String> all = AppDriver.server().requests();
		synchronized (all) {
			return new ArrayList<>(all.subList(from, all.size()));
		}
	}

	/** Waits for the listing's stories, scrolls to the last and waits for the next page's request; returns the requests made. */
	private static List<String> listAndPage(Activity listing, int stories, int before, String path) {
		View root = listing.getWindow().getDecorView();
		AppDriver.waitUntil(stories + " stories", () -> Details.list(root) != null && Details.list(root).getAdapter().getItemCount() == stories);
		RecyclerView list = Details.list(root);
		list.scrollToPosition(stories - 1);
		AppDriver.waitUntil("the next page", () -> requestsSince(before).stream().anyMatch(r -> r.startsWith(path) && r.contains("page=2")));
		Details.settle();
		assertEquals(stories, list.getAdapter().getItemCount());
		return requestsSince(before);
	}

	@Test
	public void tagListingShowsTheTagsStoriesAndPages() {
		Activity home = AppDriver.startNewUser();
		int before = AppDriver.server().requests().size();
		AppManager.openStoriesTagsListingActivity(home, 1, "انتخابات");
		Activity listing = AppDriver.follow(home);
		assertTrue(((TextView) listing.findViewById(R.id.tv_header_title)).getText().toString().contains("انتخابات"));
		List<String> made = listAndPage(listing, 8, before, "GET /v1/stories?");
		assertTrue(made.toString(), made.stream().anyMatch(r -> r.startsWith("GET /v1/stories?") && r.contains("tags_ids[]=1") && r.contains("page=1")));
	}

	@Test
	public void topicListingShowsTheTopicsStoriesAndPages() {
		Activity home = AppDriver.startNewUser();
		int before = AppDriver.server().requests().size();
		AppManager.openTopicsStoriesListingActivity(home, 1, "موضوع");
		Activity listing = AppDriver.follow(home);
		assertEquals("موضوع", ((TextView) listing.findViewById(R.id.tv_header_title)).getText().toString());
		List<String> made = listAndPage(listing, 5, before, "GET /v1/topics/1/articles?");
		assertTrue(made.toString(), made.contains("GET /v1/topics/1/articles?per_page=15&page=1")
				|| made.stream().anyMatch(r -> r.startsWith("GET /v1/topics/1/articles?") && r.contains("page=1")));
	}
}
