/*
 * Runs the app's start-up paths end to end through AppDriver: a new user accepting the terms, a
 * returning user, a user declining the terms, and a failed settings request recovered by retry.
 * Each path ends by checking which activity was reached and, for Home, how many section tabs it
 * shows.
 */
package net.renvodex.akhbarak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.activities.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting the app: launcher → terms → app info, device, settings, sections → Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The tabs fill in only after data arrives, so this waits for the first one before counting.
	 * If none ever appear, the wait fails by timeout.
	 */
	private static int tabs(Activity home) {
		TabLayout tabs = home.findViewById(R.id.sliding_tabs);
		AppDriver.waitUntil("the section tabs", () -> tabs.getTabCount() > 0);
		return tabs.getTabCount();
	}

	@Test
	public void newUserAcceptsTermsAndReachesHomeWithATabPerSection() {
		Activity home = AppDriver.startNewUser();
		assertTrue(home instanceof HomeActivity);
		// The server's five sections, all chosen for a new user, and the built-in "all news" tab, shown first.
		assertEquals(6, tabs(home));
		// Position 5 of six is the last tab; it holds the built-in tab and is also the selected
		// one.
		TabLayout tabs = home.findViewById(R.id.sliding_tabs);
		assertEquals("فن وثقافة", tabs.getTabAt(0).getText().toString());
		assertEquals("كل الأخبار", tabs.getTabAt(5).getText().toString());
		assertEquals(5, tabs.getSelectedTabPosition());
	}

	@Test
	public void returningUserGoesStraightHome() {
		// The first run's acceptance carries over to the relaunch, so the splash must go straight
		// to Home with no terms screen.
		AppDriver.startNewUser();
		Activity splash = AppDriver.launch(null);
		Activity next = AppDriver.follow(splash);
		assertTrue(next instanceof HomeActivity);
		assertEquals(6, tabs(next));
	}

	@Test
	public void decliningTheTermsClosesTheApp() {
		Activity splash = AppDriver.launch(null);
		Activity terms = AppDriver.follow(splash);
		assertTrue(terms instanceof TermsAndConditionsActivity);
		// Backing out of the terms and delivering that result to the splash must finish both
		// activities.
		terms.onBackPressed();
		AppDriver.finishWithResult(splash, terms);
		assertTrue(terms.isFinishing());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void failedSettingsWithNothingStoredShowsRetryThatReachesHome() {
		// Only one settings request is made to fail, and the retry bar's press then reaches Home,
		// so the request sent on retry succeeds.
		AppDriver.server().failNext("/v1/settings");
		Activity splash = AppDriver.launch(null);
		AppDriver.acceptTerms(splash, AppDriver.follow(splash));
		View[] retry = new View[1];
		// The snackbar's action view is looked up again on each poll because it exists only once
		// the bar is shown.
		AppDriver.waitUntil("the retry bar", () -> (retry[0] = splash.findViewById(com.google.android.material.R.id.snackbar_action)) != null
				&& retry[0].isShown());
		assertFalse(splash.isFinishing());
		retry[0].performClick();
		Activity home = AppDriver.follow(splash);
		assertTrue(home instanceof HomeActivity);
		assertEquals(6, tabs(home));
	}
}
