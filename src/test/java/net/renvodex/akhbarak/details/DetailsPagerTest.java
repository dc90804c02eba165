package net.renvodex.akhbarak.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.StoriesDetailsActivity;
import net.renvodex.akhbarak.fragments.AdsFragment;
import net.renvodex.akhbarak.fragments.ArticleDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The story details pager: opens at the tapped story, swipes, loads more from where it came from, ad pages. */
@RunWith(RobolectricTestRunner.class)
public class DetailsPagerTest {

	@Test
	public void opensAtTheTappedStoryAndSwipingToTheEndLoadsTheNextPage() {
		StoriesDetailsActivity details = Details.open(0, R.id.tv_all_news, "article", 1);
		ViewPager pager = Details.pager(details);
		assertEquals(1, pager.getCurrentItem());
		TextView title = Details.loadedPage(details).findViewById(R.id.tv_title);
		assertEquals("الأهلي يفوز على الزمالك في قمة الدوري", title.getText().toString());

		// Home had loaded the first page of articles; at its end the pager asks for the second.
		assertEquals(15, pager.getAdapter().getCount());
		int before = AppDriver.server().requests().size();
		AppDriver.swipeToTheEnd(pager);
		// (A drag at the last page may ask again once the page arrives, hence at least.)
		AppDriver.waitUntil("the next page of stories", () -> pager.getAdapter().getCount() >= 30);
		// Home's own listing requests run beside it, so the pager's request is picked out by its page.
		List<String> made = AppDriver.requestsSince(before, "");
		assertTrue(made.toString(), made.stream().anyMatch(r -> r.startsWith("GET /v1/stories?") && r.matches(".*[?&]page=2(&.*)?")
				&& r.contains("story_type=article") && !r.contains("isTopArticles")));
	}

	@Test
	public void fromASectionsImportantStoriesSwipingToTheEndLoadsMoreOfItsTopArticles() {
		// The tab's own list asks with its chosen sources (and pages on while short); the pager asks without.
		swipeToTheEndAsks(Details.open(1, 0, "article", 0), r -> r.startsWith("GET /v1/stories?") && r.contains("isTopArticles=true")
				&& r.contains("section_ids[]=4") && !r.contains("source_ids"));
	}

	@Test
	public void fromTheLiveFeedSwipingToTheEndLoadsMoreOfIt() {
		swipeToTheEndAsks(Details.openFromLiveFeed(0), r -> r.startsWith("GET /v1/livefeed?") && r.matches(".*[?&]page=2(&.*)?"));
	}

	private static void swipeToTheEndAsks(StoriesDetailsActivity details, Predicate<String> expected) {
		ViewPager pager = Details.pager(details);
		int before = AppDriver.server().requests().size();
		AppDriver.swipeToTheEnd(pager);
		AppDriver.waitUntil("the load-more request", () -> AppDriver.requestsSince(before, "").stream().anyMatch(expected));
	}

	/** With pager ads on for this version, every 3rd page is an ad and the tapped story is still the one shown. */
	@Test
	public void adPagesTakeEveryRepeatCountPlace() {
		JsonObject saved = AppDriver.server().appInfo();
		AppDriver.server().patchAppInfo("{\"Ads\":{\"ads_active_versions_codes\":[0],\"stories_pager_repeat_count\":3,"
				+ "\"stories_listing_repeat_count\":0}}");
		try {
			StoriesDetailsActivity details = Details.open(0, R.id.tv_all_news, "article", 3);
			ViewPager pager = Details.pager(details);
			// Story 3 has one ad before it (place 3), so it is page 4.
			assertEquals(4, pager.getCurrentItem());
			assertEquals(22, pager.getAdapter().getCount());
			TextView title = Details.loadedPage(details).findViewById(R.id.tv_title);
			assertEquals("شركة ناشئة مصرية تطلق مساعدا بالذكاء الاصطناعي", title.getText().toString());
			for (int i = 0; i < 6; i++) {
				Object page = pager.getAdapter().instantiateItem(pager, i);
				assertEquals("page " + i, i % 3 == 2, page instanceof AdsFragment);
				assertEquals("page " + i, i % 3 != 2, page instanceof ArticleDetailsFragment);
			}
		} finally {
			AppDriver.server().setAppInfo(saved);
		}
	}
}
