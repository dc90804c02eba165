/*
 * Tests the search screen opened from Home's search button: a submitted query lists matching
 * stories from the stub server 15 at a time, scrolling to the end asks for the next page, and a
 * failed page is asked for again when the list is scrolled back to its end. Filters for story
 * type, section and source must be added to the same query. openSearch must run first, since it
 * sets home, root and results, which search and the assertions use. Server requests are checked
 * from the log since a recorded count, keeping only story requests that carry search_query.
 */
package net.renvodex.akhbarak.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.fragments.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search (drawer row 3, Home's search button): query, filters, paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private FragmentActivity home;
	private View root;
	private RecyclerView results;

	private void openSearch() {
		home = (FragmentActivity) AppDriver.startNewUser();
		home.findViewById(R.id.iv_search).performClick();
		// Lets the search fragment's transaction run, so Ui.fragment can find it.
		Ui.idle();
		root = Ui.fragment(home, SearchFragment.class).getView();
		results = root.findViewById(R.id.rv_stories);
	}

	private void search(String query) {
		((SearchView) root.findViewById(R.id.sv_search)).setQuery(query, true);
	}

	@Test
	public void queryFindsStoriesAndPagesThroughThem() {
		openSearch();
		int before = AppDriver.server().requests().size();
		search("نص");  // in every story's text: 60 stories, 15 a page
		AppDriver.waitUntil("the first page", () -> Ui.itemCount(results) == 15);
		// Reaching the last of the 15 rows makes the screen ask for page 2.
		results.scrollToPosition(14);
		AppDriver.waitUntil("the second page", () -> Ui.itemCount(results) == 30);
		Ui.idle();
		List<String> asked = Ui.requestsSince(before, "GET /v1/stories");
		// Story requests without a query, such as Home's own, are left out.
		asked.removeIf(r -> !r.contains("search_query"));
		assertEquals(2, asked.size());
		// The pattern needs page=1 as a whole parameter, so page=10 or page=12 would not match.
		assertTrue(asked.get(0), asked.get(0).contains("search_query=نص") && asked.get(0).matches(".*[?&]page=1(&.*)?"));
		assertTrue(asked.get(1), asked.get(1).contains("search_query=نص") && asked.get(1).matches(".*[?&]page=2(&.*)?"));
	}

	@Test
	public void aFailedPageIsAskedForAgain() {
		openSearch();
		int before = AppDriver.server().requests().size();
		search("نص");
		AppDriver.waitUntil("the first page", () -> Ui.itemCount(results) == 15);
		// Only this exact URL fails, so the first page is unaffected.
		AppDriver.server().failNext("/v1/stories?per_page=15&page=2");
		results.scrollToPosition(14);
		// The reload toast is the sign that the failed page was noticed.
		AppDriver.waitUntil("the failed page", () -> home.getString(R.string.reload).equals(ShadowToast.getTextOfLatestToast()));
		// Scrolling away and back to the end is what asks again.
		results.scrollBy(0, -50);
		results.scrollBy(0, 50);  // back to the end again
		AppDriver.waitUntil("the second page", () -> Ui.itemCount(results) == 30);
		List<String> asked = Ui.requestsSince(before, "GET /v1/stories");
		asked.removeIf(r -> !r.contains("search_query"));
		// Page 1, the failed page 2 and the retried page 2.
		assertEquals(3, asked.size());
		assertTrue(asked.get(2), asked.get(2).matches(".*[?&]page=2(&.*)?"));
	}

	@Test
	public void filtersNarrowTheSearchAndAnEmptyQueryAsksForAWord() {
		openSearch();
		int before = AppDriver.server().requests().size();
		// With an empty query, filtering does not search; it only shows a toast.
		root.findViewById(R.id.btn_filter).performClick();
		assertEquals(root.getContext().getString(R.string.please_fill_search), ShadowToast.getTextOfLatestToast());

		search("أسعار");  // 1008 (article, section 3, source 32), 1013, 1030, video 2008
		AppDriver.waitUntil("four results", () -> Ui.itemCount(results) == 4);

		root.findViewById(R.id.iv_search_details).performClick();
		root.findViewById(R.id.sp_story_type).performClick();
		Ui.idle();
		ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
		// Position 1 of the type list selects articles.
		types.performItemClick(null, 1, 1);  // news (articles)

		root.findViewById(R.id.rl_sections).performClick();
		Ui.row(root.findViewById(R.id.rv_sections), "اقتصاد").performClick();
		root.findViewById(R.id.rl_sections).performClick();  // closing loads the section's sources
		root.findViewById(R.id.rl_sources).performClick();
		Ui.row(root.findViewById(R.id.rv_sources), "البورصة نيوز").performClick();
		root.findViewById(R.id.rl_sources).performClick();
		root.findViewById(R.id.btn_filter).performClick();

		AppDriver.waitUntil("one result", () -> Ui.itemCount(results) == 1);
		List<String> asked = Ui.requestsSince(before, "GET /v1/stories");
		// Only first-page searches stay: the plain query and the filtered one.
		asked.removeIf(r -> !r.contains("search_query") || !r.matches(".*[?&]page=1(&.*)?"));
		assertEquals(asked.toString(), 2, asked.size());
		String last = asked.get(1);
		assertTrue(last, last.contains("search_query=أسعار") && last.contains("story_type=article")
				&& last.contains("section_ids[]=3") && last.contains("source_ids[]=32"));
		// The one filtered result is the article whose title is shown.
		assertTrue(AppDriver.visibleTexts(home).contains("أسعار الذهب ترتفع في ختام التعاملات"));
	}
}
