/*
 * Drives the sections-and-sources customising screen by clicks against the stub server reached
 * through AppDriver, then checks what was saved on the server, in local preferences and on Home's
 * tabs. Before each test a new user's Home is started, its add button clicked and the next screen
 * followed, so custom and sections point at that screen and its section list. Helpers find the
 * newest SourceFragment's view, read the chosen source names from the shown rows and read Home's
 * tab titles. Some tests rebuild the screen with reopenCustomising to drive pause, stop and
 * restart through an ActivityController, which replaces custom and sections.
 */
package net.renvodex.akhbarak.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.activities.SectionSourcesActivity;
import net.renvodex.akhbarak.fragments.SourceFragment;
import net.renvodex.akhbarak.storage.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Customising sections and sources from Home's add button (SectionSourcesActivity). */
@RunWith(RobolectricTestRunner.class)
public class CustomiseSectionsTest {

	/**
	 * The screen under test; reopenCustomising swaps it for a new instance, and every helper reads
	 * it, so they follow the swap.
	 */
	private Activity custom;
	/**
	 * The section list of custom; it must be looked up again whenever custom changes.
	 */
	private RecyclerView sections;

	@Before
	public void openCustomising() {
		// Clears the sources list kept statically on Akhbarak, so a list left by an earlier test
		// in the same run does not carry over.
		Akhbarak.setSourcesList(null);
		Activity home = AppDriver.startNewUser();
		home.findViewById(R.id.btn_add_section).performClick();
		custom = AppDriver.follow(home);
		assertTrue(custom instanceof SectionSourcesActivity);
		sections = custom.findViewById(R.id.rv_sections);
	}

	@Test
	public void doneSavesTheChosenSectionsAndHomeShowsThem() {
		// Requests logged before this point are skipped by requestsSince, so only requests caused
		// by this test's clicks are counted.
		int before = AppDriver.server().requests().size();
		// All five sections start chosen, so each click unchooses one; these three leave ids 1 and
		// 3.
		for (String name : new String[] {"رياضة", "تكنولوجيا", "فن وثقافة"}) {
			Ui.row(sections, name).performClick();
		}
		custom.findViewById(R.id.tv_done).performClick();
		Activity home = AppDriver.follow(custom);

		assertTrue(home instanceof HomeActivity);
		assertEquals(1, Ui.requestsSince(before, "POST /v1/settings").size());
		// storedSections is a TreeMap, so its keys print in ascending order whatever order the
		// server reply used.
		assertEquals("[1, 3]", storedSections().keySet().toString());
		// Home builds its tabs after it starts, so the test waits for the count to reach 3 before
		// reading the titles.
		AppDriver.waitUntil("the chosen tabs", () -> tabs(home).size() == 3);
		// The two kept sections come first and the all-news tab last.
		assertEquals("[اقتصاد, أخبار مصر, " + home.getString(R.string.section_all_news) + "]", tabs(home).toString());
	}

	@Test
	public void sourceChoicesAreKeptAcrossSectionSwitchesAndSent() {
		// This section's four sources all start chosen.
		RecyclerView sources = openSources("اقتصاد", "المال");
		selectAllBox().performClick();  // all four were chosen: now none
		((SearchView) sourceView().findViewById(R.id.sv_search)).setQuery("أموال", true);
		Ui.row(sources, "أموال الغد").performClick();
		// Done here only closes the sources step; nothing is saved until Done on the sections
		// step.
		custom.findViewById(R.id.tv_done).performClick();

		// A second section is opened: unchoosing and choosing all again must leave all four of its
		// sources chosen.
		sources = openSources("أخبار مصر", "الأهرام");
		selectAllBox().performClick();  // none
		selectAllBox().performClick();  // all again
		custom.findViewById(R.id.tv_done).performClick();

		// Coming back to the first section must show the one source chosen on the first visit, not
		// the default of all four.
		sources = openSources("اقتصاد", "المال");
		AppDriver.waitUntil("the saved choice", () -> chosen(sourceView()).equals("[أموال الغد]"));
		custom.findViewById(R.id.tv_done).performClick();  // sources step
		custom.findViewById(R.id.tv_done).performClick();  // sections: save
		AppDriver.follow(custom);

		// In the stored reply, section 3 holds the single chosen source, 33, and section 1 holds
		// all four of its own.
		JsonObject stored = storedSections().get(3);
		assertEquals("[33]", sourceIds(stored).toString());
		assertTrue(stored.get("top_news").getAsBoolean());
		assertEquals("[11, 12, 13, 14]", sourceIds(storedSections().get(1)).toString());
	}

	@Test
	public void oneSectionAlwaysStaysAndCancelRestoresTheSettings() {
		int before = AppDriver.server().requests().size();
		// Unchoosing all five is not allowed: the fifth click shows a toast and leaves that row
		// checked.
		for (String name : new String[] {"أخبار مصر", "رياضة", "اقتصاد", "تكنولوجيا", "فن وثقافة"}) {
			Ui.row(sections, name).performClick();
		}
		assertEquals(custom.getString(R.string.at_least_one_section), ShadowToast.getTextOfLatestToast());
		assertTrue(((android.widget.CheckBox) Ui.row(sections, "فن وثقافة").findViewById(R.id.cv_select)).isChecked());
		// Each uncheck is written to local settings at once, so only one section is stored before
		// Cancel.
		assertEquals(1, PreferencesUtils.checkUserSettings(custom).getSections().size());

		// Cancel must put the five sections back, finish the screen and send no settings POST.
		custom.findViewById(R.id.tv_cancel).performClick();
		assertEquals(5, PreferencesUtils.checkUserSettings(custom).getSections().size());
		assertTrue(custom.isFinishing());
		assertEquals(0, Ui.requestsSince(before, "POST /v1/settings").size());
	}

	@Test
	public void aSecondSearchWithNoMatchEmptiesTheResults() {
		RecyclerView sources = openSources("اقتصاد", "المال");
		SearchView search = sourceView().findViewById(R.id.sv_search);
		search.setQuery("أموال", true);
		// Finding the row shows that the first search listed its result.
		Ui.row(sources, "أموال الغد");
		search.setQuery("صحيفة", true);  // no source has it
		assertEquals(custom.getString(R.string.no_search_result), ShadowToast.getTextOfLatestToast());
		// The earlier result must be removed from the list, not left in place.
		AppDriver.waitUntil("the emptied results", () -> sources.getChildCount() == 0);
	}

	@Test
	public void selectAllShowsOnTheSearchResults() {
		RecyclerView sources = openSources("اقتصاد", "المال");
		((SearchView) sourceView().findViewById(R.id.sv_search)).setQuery("أموال", true);
		// The result starts chosen because all of the section's sources do.
		AppDriver.waitUntil("the chosen result", () -> chosen(sourceView()).equals("[أموال الغد]"));
		selectAllBox().performClick();  // all four were chosen: now none
		AppDriver.waitUntil("the result unchosen", () -> chosen(sourceView()).equals("[]"));
		// Select-all acts on the results but keeps the search: the list still shows only the one
		// matching row.
		assertEquals(1, sources.getChildCount());
	}

	@Test
	public void anotherSectionsSourcesTakeThePlaceOfTheFirst() {
		// Opens the first section's sources, whose load is still under way when Cancel is pressed.
		Ui.row(sections, "اقتصاد").findViewById(R.id.num_of_srcs_cont).performClick();
		Ui.idle();
		custom.findViewById(R.id.tv_cancel).performClick();  // back to the sections at once
		openSources("أخبار مصر", "الأهرام");  // the first section's delayed load comes due meanwhile
		int pages = 0;
		for (Fragment f : ((FragmentActivity) custom).getSupportFragmentManager().getFragments()) {
			pages += f instanceof SourceFragment ? 1 : 0;
		}
		// Only one sources page may remain; the first section's late load must not add a page of
		// its own.
		assertEquals(1, pages);
	}

	@Test
	public void leavingAndComingBackAtOnceLoadsEachSourceOnce() {
		// The controller lets the test pause and resume this screen.
		ActivityController<SectionSourcesActivity> screen = reopenCustomising();
		int before = AppDriver.server().requests().size();
		Ui.row(sections, "اقتصاد").findViewById(R.id.num_of_srcs_cont).performClick();
		((FragmentActivity) custom).getSupportFragmentManager().executePendingTransactions();
		screen.pause().stop().restart().start().resume();  // the user leaves and is back within a second
		Ui.row(sourceView().findViewById(R.id.rv_sources), "المال");
		// The load from opening and the load on coming back both reach the server.
		AppDriver.waitUntil("both loads", () -> Ui.requestsSince(before, "GET /v1/sections/3/sources").size() == 2);
		// Waits for both replies to land before counting.
		settle();
		// Four rows and four stored sources, not eight, show the second reply did not add to the
		// first.
		assertEquals(4, Ui.itemCount(sourceView().findViewById(R.id.rv_sources)));
		assertEquals(4, PreferencesUtils.getSection(custom, 3).getSources().size());
	}

	@Test
	public void aClearedSearchStaysClearedAfterLeavingAndComingBack() {
		ActivityController<SectionSourcesActivity> screen = reopenCustomising();
		RecyclerView sources = openSources("اقتصاد", "المال");
		SearchView search = sourceView().findViewById(R.id.sv_search);
		search.setQuery("أموال", true);
		Ui.row(sources, "أموال الغد");
		// Clearing the query without submitting brings back all four sources.
		search.setQuery("", false);
		assertEquals(4, Ui.itemCount(sources));
		screen.pause().stop().restart().start().resume();
		// Advances the main looper by two seconds so any delayed work queued on resume has run
		// before the count is checked again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(4, Ui.itemCount(sources));
	}

	@Test
	public void aSearchKeptOverLeavingAndComingBackStillSavesTheWholeSection() {
		ActivityController<SectionSourcesActivity> screen = reopenCustomising();
		RecyclerView sources = openSources("اقتصاد", "المال");
		((SearchView) sourceView().findViewById(R.id.sv_search)).setQuery("أموال", true);
		Ui.row(sources, "أموال الغد");
		screen.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The click acts on one row of the kept search.
		Ui.row(sources, "أموال الغد").performClick();  // unchosen: the other three stay chosen
		custom.findViewById(R.id.tv_done).performClick();
		// Three sources are stored, so Done saved the whole section and not only the filtered row.
		assertEquals(3, PreferencesUtils.getSection(custom, 3).getSources().size());
	}

	/** Opens the customising screen again as Home's add button does, holding it so the user can leave it and come back. */
	private ActivityController<SectionSourcesActivity> reopenCustomising() {
		// Uses custom's intent, so the new screen gets the same extras; setup takes it through
		// create, start and resume.
		ActivityController<SectionSourcesActivity> screen = Robolectric.buildActivity(SectionSourcesActivity.class, custom.getIntent()).setup();
		Ui.idle();
		// Helpers now act on the new screen instead of the one from openCustomising.
		custom = screen.get();
		sections = custom.findViewById(R.id.rv_sections);
		return screen;
	}

	/** Lets the replies under way arrive. */
	private static void settle() {
		// The condition turns true only after 1.5 seconds of wall-clock time, so waitUntil serves
		// here as a timed wait.
		long until = System.currentTimeMillis() + 1500;
		AppDriver.waitUntil("the replies", () -> System.currentTimeMillis() > until);
	}

	/**
	 * Opens a section's sources step from its count area and returns the sources list once
	 * firstSource's row is shown.
	 */
	private RecyclerView openSources(String section, String firstSource) {
		Ui.row(sections, section).findViewById(R.id.num_of_srcs_cont).performClick();
		// Lets the fragment transaction run, so sourceView finds the new page.
		Ui.idle();
		RecyclerView sources = sourceView().findViewById(R.id.rv_sources);
		Ui.row(sources, firstSource);
		return sources;
	}

	/** The view of the SourceFragment added last (each section's sources come in a new one). */
	private View sourceView() {
		Fragment last = null;
		for (Fragment f : ((FragmentActivity) custom).getSupportFragmentManager().getFragments()) {
			if (f instanceof SourceFragment) {
				last = f;
			}
		}
		// With no SourceFragment present, last stays null and this throws a NullPointerException.
		return last.getView();
	}

	private View selectAllBox() {
		return sourceView().findViewById(R.id.lv_select_all);
	}

	/** Names of the sources shown as chosen. */
	private static String chosen(View sourcesView) {
		RecyclerView list = sourcesView.findViewById(R.id.rv_sources);
		List<String> names = new ArrayList<>();
		// Only rows laid out as child views are read, not every adapter item; a row counts as
		// chosen when its iv_selected mark is visible, giving for example "[أموال الغد]".
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row.findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE) {
				names.add(((android.widget.TextView) row.findViewById(R.id.tv_source_name)).getText().toString());
			}
		}
		return names.toString();
	}

	private static List<String> tabs(Activity home) {
		TabLayout tabs = home.findViewById(R.id.sliding_tabs);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			// String.valueOf turns a tab with no text into "null" instead of throwing.
			names.add(String.valueOf(tabs.getTabAt(i).getText()));
		}
		return names;
	}

	private static List<Integer> sourceIds(JsonObject section) {
		List<Integer> ids = new ArrayList<>();
		// Ids keep the order of the reply's sources array, which the "[11, 12, 13, 14]" assertions
		// depend on.
		for (JsonElement e : section.getAsJsonArray("sources")) {
			ids.add(e.getAsJsonObject().get("id").getAsInt());
		}
		return ids;
	}

	/** The sections the stub server stored for this user, by id, as its settings reply gives them. */
	private java.util.TreeMap<Integer, JsonObject> storedSections() {
		try {
			// Asks the stub server for the settings directly, not through the app, so the check
			// sees what was actually stored.
			HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "v1/settings").openConnection();
			// The X-User-Id header picks out this test's user among the server's stored settings.
			c.setRequestProperty("X-User-Id", PreferencesUtils.getUserId(custom));
			JsonArray list = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject()
					.getAsJsonObject("response").getAsJsonObject("user_settings").getAsJsonArray("sections");
			java.util.TreeMap<Integer, JsonObject> byId = new java.util.TreeMap<>();
			for (JsonElement e : list) {
				// A repeated id keeps the last section given for it.
				byId.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
			}
			return byId;
		} catch (java.io.IOException e) {
			// The IOException is rethrown as an AssertionError, so a failed fetch fails the test.
			throw new AssertionError(e);
		}
	}
}
