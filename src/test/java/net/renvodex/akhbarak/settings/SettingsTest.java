package net.renvodex.akhbarak.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.Obsalio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.AboutAppActivity;
import net.renvodex.akhbarak.activities.NotificationsSettingActivity;
import net.renvodex.akhbarak.activities.SmsActivity;
import net.renvodex.akhbarak.activities.WhoWeAreActivity;
import net.renvodex.akhbarak.beans.Tag;
import net.renvodex.akhbarak.storage.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings (the drawer's settings row) and the screens it opens: notifications, SMS services, about, who we are. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Starts a new user, opens the drawer and taps its settings row (Parameters.FRAGMENT_SETTINGS). */
	private static Activity openSettings() {
		Activity home = AppDriver.startNewUser();
		AppDriver.chooseDrawerRow(home, 6);
		AppDriver.waitUntil("the settings page", () -> home.findViewById(R.id.btn_notifications) != null
				&& home.findViewById(R.id.btn_notifications).isShown());
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// drops what the start left behind
		}
		return home;
	}

	private static Intent tap(Activity home, int button) {
		home.findViewById(button).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static Activity openEntry(Activity home, int button) {
		return AppDriver.start(tap(home, button));
	}

	private static List<String> tagNames(boolean selected) {
		List<String> names = new ArrayList<>();
		for (Tag tag : PreferencesUtils.getNotificationTags(RuntimeEnvironment.getApplication())) {
			if (tag.isSelected() == selected) {
				names.add(tag.getName());
			}
		}
		return names;
	}

	@Test
	public void eachSettingsEntryOpensItsTarget() {
		Activity home = openSettings();
		assertEquals(NotificationsSettingActivity.class.getName(), tap(home, R.id.btn_notifications).getComponent().getClassName());
		assertEquals(SmsActivity.class.getName(), tap(home, R.id.btn_sms).getComponent().getClassName());
		assertEquals(AboutAppActivity.class.getName(), tap(home, R.id.btn_about_app).getComponent().getClassName());
		assertEquals(WhoWeAreActivity.class.getName(), tap(home, R.id.btn_about_us).getComponent().getClassName());
		Intent share = tap(home, R.id.btn_share);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(home.getString(R.string.share_app), send.getStringExtra(Intent.EXTRA_TEXT));
		home.findViewById(R.id.btn_rate).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The customise-sections entry is hidden by the code.
		assertFalse(home.findViewById(R.id.btn_update_settings).isShown());
	}

	@Test
	public void whoWeAreAndAboutAppShowTheirContent() {
		Activity home = openSettings();
		assertTrue(AppDriver.visibleTexts(openEntry(home, R.id.btn_about_us)).contains(home.getString(R.string.who_we_are_text)));
		assertTrue(AppDriver.visibleTexts(openEntry(home, R.id.btn_about_app)).contains(home.getString(R.string.about_app_text)));
	}

	@Test
	public void notificationTagsFromAppInfoAreMergedAtHomeStartAndRegistered() {
		AppDriver.startNewUser();
		AppDriver.waitUntil("the push registration", Obsalio::isRegistered);
		assertEquals(Arrays.asList("breaking", "sports", "economy"), tagNames(true));
		assertEquals(Arrays.asList("breaking", "sports", "economy"), Obsalio.getTags());
	}

	@Test
	public void chosenTagsAreSavedAndHandedToThePushSdk() {
		Activity home = openSettings();
		AppDriver.waitUntil("the push registration", Obsalio::isRegistered);
		Activity screen = openEntry(home, R.id.btn_notifications);
		RecyclerView tags = screen.findViewById(R.id.rv_sections);
		tags.findViewHolderForAdapterPosition(1).itemView.performClick();
		screen.findViewById(R.id.btn_update).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Arrays.asList("sports"), tagNames(false));
		assertEquals(Arrays.asList("breaking", "economy"), Obsalio.getTags());
	}

	@Test
	public void switchingOffLocksTheTagsAndUnregisters() {
		Activity home = openSettings();
		AppDriver.waitUntil("the push registration", Obsalio::isRegistered);
		Activity screen = openEntry(home, R.id.btn_notifications);
		screen.findViewById(R.id.sv_notifications).performClick();
		assertTrue(screen.findViewById(R.id.v_disable).isShown());
		RecyclerView tags = screen.findViewById(R.id.rv_sections);
		tags.findViewHolderForAdapterPosition(0).itemView.performClick();
		screen.findViewById(R.id.btn_update).performClick();
		assertFalse(PreferencesUtils.isNotificationON(screen));
		assertEquals(Arrays.asList("breaking", "sports", "economy"), tagNames(true));
		assertFalse(Obsalio.isRegistered());
	}

	@Test
	public void returningUserKeepsChoicesOfTagsStillOfferedAndGetsNewOnes() {
		com.google.gson.JsonObject info = AppDriver.server().appInfo();
		try {
			Activity home = openSettings();
			AppDriver.waitUntil("the push registration", Obsalio::isRegistered);
			Activity screen = openEntry(home, R.id.btn_notifications);
			RecyclerView tags = screen.findViewById(R.id.rv_sections);
			tags.findViewHolderForAdapterPosition(1).itemView.performClick();
			screen.findViewById(R.id.btn_update).performClick();
			AppDriver.server().patchAppInfo("{\"notifications_tags\":[\"sports\",\"culture\"]}");
			// Home caches the new app info; the start after it merges its tags.
			Activity second = AppDriver.follow(AppDriver.launch(null));
			AppDriver.waitUntil("the new app info", () -> PreferencesUtils.getAppInfo(second).getNotificationTags().contains("culture"));
			AppDriver.follow(AppDriver.launch(null));
			AppDriver.waitUntil("the new registration", () -> Obsalio.getTags().equals(Arrays.asList("culture")));
			assertEquals(Arrays.asList("sports"), tagNames(false));
			assertEquals(Arrays.asList("culture"), tagNames(true));
		} finally {
			AppDriver.server().setAppInfo(info);
		}
	}

	@Test
	public void smsServicesShowProvidersAndSubscribeSendsTheServiceSms() {
		Activity sms = openEntry(openSettings(), R.id.btn_sms);
		AppDriver.waitUntil("the providers", () -> !sms.findViewById(R.id.loading_bar).isShown());
		ViewGroup list = sms.findViewById(R.id.providers_list);
		// Two providers: a header each, then their 3 and 2 services.
		assertEquals(7, list.getChildCount());
		View header = list.getChildAt(4).findViewById(R.id.sms_header_image);
		assertTrue(header.isShown());
		assertEquals(0xFF0072CE, ((ColorDrawable) header.getBackground()).getColor());
		View firstService = list.getChildAt(1);
		assertEquals(0xFFE4002B, ((ColorDrawable) firstService.findViewById(R.id.sms_subscribe).getBackground()).getColor());
		assertTrue(AppDriver.visibleTexts(sms).contains("أسعار الذهب"));
		firstService.findViewById(R.id.sms_subscribe).performClick();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("sms:9999?body=A1", sent.getDataString());
		assertEquals("A1", sent.getStringExtra("sms_body"));
	}

	@Test
	public void subscribeWithNoMessagingAppKeepsTheScreen() {
		Activity sms = openEntry(openSettings(), R.id.btn_sms);
		AppDriver.waitUntil("the providers", () -> !sms.findViewById(R.id.loading_bar).isShown());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);  // nothing on the device handles sms:
		((ViewGroup) sms.findViewById(R.id.providers_list)).getChildAt(1).findViewById(R.id.sms_subscribe).performClick();
		assertFalse(sms.isFinishing());
	}
}
