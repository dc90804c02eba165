package net.renvodex.akhbarak.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.StoriesDetailsActivity;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.fragments.AdsFragment;
import net.renvodex.akhbarak.fragments.ArticleDetailsFragment;
import net.renvodex.akhbarak.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The story details pager: opens at the tapped story, swipes, loads more from where it came from, ad pages. */
@RunWith(RobolectricTestRunner.class)
public class DetailsPagerTest {

	private static List<String> requestsSince(int from) {
		List<String> all = AppDriver.server().requests();
		synchronized (all) {
			return new ArrayList<>(all.subList(from, all.size()));
		}
	}

	/** Drags the shown page a little, as a finger starting a swipe does. */
	private static void startSwipe(ViewPager pager) {
		pager.beginFakeDrag();
		pager.fakeDragBy(-20);
		pager.endFakeDrag();
	}

	@Test
	public void opensAtTheTappedStoryAndSwipingNearTheEndLoadsTheNextPage() {
		StoriesDetailsActivity details = Details.open(0, R.id.tv_all_news, "article", 1);
		ViewPager pager = Details.pager(details);
		assertEquals(1, pager.getCurrentItem());
		TextView title = Details.loadedPage(details).findViewById(R.id.tv_title);
		assertEquals("الأهلي يفوز على الزمالك في قمة الدوري", title.getText().toString());

		// Home had loaded the first page of articles; near its end the pager asks for the second.
		assertEquals(15, pager.getAdapter().getCount());
		int before = AppDriver.server().requests().size();
		pager.setCurrentItem(11, false);
		startSwipe(pager);
		AppDriver.waitUntil("the next page of stories", () -> pager.getAdapter().getCount() == 30);
		// Home's own listing requests run beside it, so the pager's request is picked out by its page.
		List<String> made = requestsSince(before);
		assertTrue(made.toString(), made.stream().anyMatch(r -> r.startsWith("GET /v1/stories?") && r.matches(".*[?&]page=2(&.*)?")
				&& r.contains("story_type=article") && !r.contains("isTopArticles")));
	}

	/** from_where picks where more stories come from: 0 the section's stories (the important tab as top articles), 3 see-later, 6 the live feed. */
	@Test
	public void loadMoreSourceFollowsFromWhere() {
		AppDriver.startNewUser();
		// Home's own listing requests run beside it, so each load-more request is waited for by what it must carry.
		loadMore(0, "important_article", 2, r -> r.startsWith("GET /v1/stories?") && r.contains("story_type=article")
				&& r.contains("isTopArticles=true") && r.contains("section_ids[]=2") && r.matches(".*[?&]page=2(&.*)?"));
		loadMore(3, "", -1, r -> r.startsWith("GET /v1/user_stories/see_later?"));
		loadMore(6, "article", -1, r -> r.startsWith("GET /v1/livefeed?"));
	}

	private static void loadMore(int fromWhere, String storyType, int sectionId, java.util.function.Predicate<String> expected) {
		ArrayList<Story> stories = new ArrayList<>();
		Story story = new Story();
		story.setStoryId(1001);
		story.setStoryType("article");
		stories.add(story);
		AppUtils.setStoriesListForDetails(stories);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoriesDetailsActivity.class)
				.putExtra("story_position", 0).putExtra("load_more", true).putExtra("story_type", storyType)
				.putExtra("current_page", 1).putExtra("section_id", sectionId).putExtra("from_where", fromWhere);
		StoriesDetailsActivity details = Robolectric.buildActivity(StoriesDetailsActivity.class, intent).setup().get();
		int before = AppDriver.server().requests().size();
		details.onLoadMoreFromPager();
		AppDriver.waitUntil("the load-more request for from_where " + fromWhere, () -> requestsSince(before).stream().anyMatch(expected));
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
