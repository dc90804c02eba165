/*
 * Robolectric tests for Home: the drawer rows and the screens they show, the add-section button,
 * and what the stored app info makes Home do on start (a one-time message, an update screen that
 * may be dismissable or not). The serverKept rule restores the stub server's app info after every
 * test, so a test can patch it before launching and leave no trace for the next one. Starts go
 * through AppDriver, which launches, accepts terms and follows the started intents. Two tests swap
 * RxJava's io scheduler for a TestScheduler so Home's section load stays pending until
 * triggerActions, and reset RxJavaPlugins in a finally block so the swap never outlives the test.
 */
package net.renvodex.akhbarak.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.activities.SectionSourcesActivity;
import net.renvodex.akhbarak.activities.UpdateMessageActivity;
import net.renvodex.akhbarak.fragments.HomeFragment;
import net.renvodex.akhbarak.fragments.LiveFeedsFragment;
import net.renvodex.akhbarak.fragments.ProcessLocalStoriesFragment;
import net.renvodex.akhbarak.fragments.ProcessStoriesFragment;
import net.renvodex.akhbarak.fragments.SearchFragment;
import net.renvodex.akhbarak.fragments.SettingsFragment;
import net.renvodex.akhbarak.storage.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Home: tabs, drawer, add button, and what the app info asks for on start (message, update prompt). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Restores app info and releases held stories after each test, since several tests here patch
	 * the shared stub server.
	 */
	@Rule
	public final TestRule server = Screens.serverKept();

	@Test
	public void drawerRowsOpenTheirScreens() {
		Activity home = AppDriver.startNewUser();
		// Indexed by drawer row: the expected fragment class for rows 0 to 6; rows 2 and 4 both
		// show a ProcessLocalStoriesFragment.
		List<Class<? extends Fragment>> pages = Arrays.asList(HomeFragment.class, LiveFeedsFragment.class,
				ProcessLocalStoriesFragment.class, SearchFragment.class, ProcessLocalStoriesFragment.class,
				ProcessStoriesFragment.class, SettingsFragment.class);
		String[] titles = home.getResources().getStringArray(R.array.drawer_labels);
		TextView title = home.findViewById(R.id.tv_header_title);
		for (int row = 0; row < pages.size(); row++) {
			AppDriver.chooseDrawerRow(home, row);
			Fragment shown = null;
			// The last fragment that is added and not hidden counts as the one shown, since pages
			// shown before can stay added but hidden.
			for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
				shown = f.isAdded() && !f.isHidden() ? f : shown;
			}
			assertTrue(row + ": " + shown, pages.get(row).isInstance(shown));
			// Row 0 is Home, which shows no header title; a hidden title is read as an empty
			// string so both cases compare to "".
			assertEquals(row == 0 ? "" : titles[row], title.isShown() ? title.getText().toString() : "");
		}
		// 8 shares the app, 7 leaves Home for section customising
		AppDriver.chooseDrawerRow(home, 8);
		assertEquals(Intent.ACTION_CHOOSER, nextStarted(home).getAction());
		AppDriver.chooseDrawerRow(home, 7);
		assertEquals(SectionSourcesActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		// Choosing row 1 earlier must have sent the live feed screen hit to the analytics tracker.
		String hits = ((Akhbarak) home.getApplication()).getDefaultTracker().getSentHits().toString();
		assertTrue(hits, hits.contains("Android Live feed Screen"));
	}

	@Test
	public void addButtonOpensSectionCustomising() {
		Activity home = AppDriver.startNewUser();
		AppDriver.waitUntil("tabs", () -> ((TabLayout) home.findViewById(R.id.sliding_tabs)).getTabCount() > 0);
		home.findViewById(R.id.btn_add_section).performClick();
		Intent next = nextStarted(home);
		assertEquals(SectionSourcesActivity.class.getName(), next.getComponent().getClassName());
		// Opened from the add button, the section screen is asked to hide its back-to-sections
		// control.
		assertTrue(next.getBooleanExtra("hide_back_to_sections", false));
	}

	/** The Home refresh stores a newer app info; its message shows on the next start, and only once. */
	@Test
	public void refreshedAppInfoMessageShowsOnceOnNextStart() {
		AppDriver.startNewUser();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Patched only after the first start, so the app info stored then has no active message
		// and no dialog shows.
		AppDriver.server().patchAppInfo("{\"message\":{\"is_active\":1,\"msg_id\":7,\"msg\":\"رسالة جديدة\"}}");
		Activity second = AppDriver.follow(AppDriver.launch(null));
		// The second start's refresh stores the patched app info; the message is only shown on the
		// start after that.
		AppDriver.waitUntil("app info refreshed", () -> PreferencesUtils.getAppInfo(second).getAppMessage().getIsActive() == 1);

		AppDriver.follow(AppDriver.launch(null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("رسالة جديدة", shadowOf(dialog).getMessage().toString());
		dialog.dismiss();
		// Clears the shadow's record of the last dialog, so the null check below sees only a
		// dialog made by the next start.
		ShadowAlertDialog.reset();
		AppDriver.follow(AppDriver.launch(null));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void updatePromptOpensUpdateScreenWithItsButtons() throws Exception {
		// The update rule lists this build's own version code, so the prompt applies to it.
		AppDriver.server().patchAppInfo("{\"app_update\":{\"is_active\":1,\"versions_need_update\":[" + Screens.versionCode() + "]}}");
		Activity update = AppDriver.follow(AppDriver.startNewUser());
		assertTrue(update instanceof UpdateMessageActivity);
		assertTrue(AppDriver.visibleTexts(update).contains("9.9"));
		update.findViewById(R.id.btn_update).performClick();
		Intent store = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The update button opens a Play store link with ACTION_VIEW.
		assertTrue(store.getDataString().contains("play.google.com"));
		update.findViewById(R.id.btn_cancel).performClick();
		assertTrue(update.isFinishing());
	}

	@Test
	public void coreUpdateCannotBeDismissed() throws Exception {
		AppDriver.server().patchAppInfo("{\"app_update\":{\"is_active\":1,\"is_core\":1,\"versions_need_core_update\":[" + Screens.versionCode() + "]}}");
		Activity update = AppDriver.follow(AppDriver.startNewUser());
		// With is_core set, the cancel button is not shown and the back press leaves the screen
		// open.
		assertFalse(update.findViewById(R.id.btn_cancel).isShown());
		update.onBackPressed();
		assertFalse(update.isFinishing());
	}

	/** Home shown again from the drawer while its sections are still being read (a slow io thread, held here) makes its tabs. */
	@Test
	public void homeShownAgainWhileItsSectionsLoadMakesItsTabs() {
		TestScheduler io = new TestScheduler();
		Activity splash = AppDriver.launch(null);
		AppDriver.acceptTerms(splash, AppDriver.follow(splash));
		// Swapped in after the terms are accepted and before Home opens, so Home's section read is
		// queued on the held scheduler.
		RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
		try {
			Activity home = AppDriver.follow(splash);
			AppDriver.chooseDrawerRow(home, 1);
			// Home is left for the live feed and chosen again while its section read is still
			// pending.
			AppDriver.chooseDrawerRow(home, 0);
			// Only now does the held section read run; the six tabs must still be made on the Home
			// that was shown again.
			io.triggerActions();
			AppDriver.waitUntil("the tabs", () -> ((TabLayout) home.findViewById(R.id.sliding_tabs)).getTabCount() == 6);
		} finally {
			RxJavaPlugins.reset();
		}
	}

	/** Leaving Home while its sections are still being read (a slow io thread, held here) leaves no error behind. */
	@Test
	public void leavingHomeWhileItsSectionsLoadFailsNothing() {
		TestScheduler io = new TestScheduler();
		List<Throwable> errors = new ArrayList<>();
		Activity splash = AppDriver.launch(null);
		AppDriver.acceptTerms(splash, AppDriver.follow(splash));
		RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
		// Collects errors RxJava would otherwise report as undeliverable, so an error from the
		// finished read is caught in this list.
		RxJavaPlugins.setErrorHandler(errors::add);
		try {
			Intent[] next = new Intent[1];
			// The splash starts Home by intent; the loop keeps polling until that intent is queued
			// and keeps it.
			AppDriver.waitUntil("Home started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
			ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
			// Home is destroyed while its section read is still held, before any result can reach
			// it.
			home.pause().stop().destroy();
			io.triggerActions();
			Screens.settle();
			// Comparing the list's text also shows any collected errors in the failure message.
			assertEquals("[]", errors.toString());
		} finally {
			RxJavaPlugins.reset();
		}
	}

	/**
	 * Polls the activity's shadow until it has started another activity and returns that intent.
	 */
	private static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		AppDriver.waitUntil("an activity started", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
