/*
 * Checks where outside links lead. Each link is built as a VIEW intent with the BROWSABLE category
 * and resolved by the package manager against the manifest. The test asserts that it lands on
 * DeepLinkHandlerUtils, starts that handler, and reads the activity the handler started next.
 * open() drains earlier started activities first, so handle() reads only what the handler started.
 * assertStory then checks the target screen and its story_Id and story_type extras.
 */
package net.renvodex.akhbarak.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.activities.InAppBrowserActivity;
import net.renvodex.akhbarak.activities.SplashActivity;
import net.renvodex.akhbarak.activities.StoriesDetailsActivity;
import net.renvodex.akhbarak.fragments.LiveFeedsFragment;
import net.renvodex.akhbarak.utils.DeepLinkHandlerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links from outside, fired as VIEW intents the way the system resolves them against the manifest. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

	@Test
	public void storyLinkOnTheSiteOpensItsDetails() {
		AppDriver.startNewUser();
		// A path of /articles/<id> is expected to open details with that number as story_Id and
		// "article" as story_type.
		assertStory(open("https://news-site.example/articles/1005"), 1005, "article");
	}

	@Test
	public void eachStoryLinkFormOpensThatStory() {
		AppDriver.startNewUser();
		// The type is expected from the first path segment and the id from the leading number of
		// the next, so a slug or a trailing /photos is ignored. The app scheme carries both in its
		// query, where type=3 gives "gallery".
		assertStory(open("http://news-site.example/videos/2003-match-highlights"), 2003, "video");
		assertStory(open("http://news-site.example/galleries/3002/photos"), 3002, "gallery");
		assertStory(open("http://news-site.example/articles/1012-gold-prices-rise"), 1012, "article");
		assertStory(open("Akhbarak://?type=3&id=3004"), 3004, "gallery");
	}

	@Test
	public void appSchemeLinkOfUnknownTypeOpensNothing() {
		AppDriver.startNewUser();
		// type=7 matches no story type, so the handler finishes without starting anything and the
		// drained queue yields null.
		assertNull(open("Akhbarak://?type=7&id=1005"));
	}

	@Test
	public void liveFeedLinkOpensHomeOnTheLiveFeed() {
		AppDriver.startNewUser();
		Intent next = open("http://news-site.example/livefeed");
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// Starting the intent checks that Home really shows LiveFeedsFragment, not just that the
		// link names Home.
		Activity home = AppDriver.start(next);
		assertTrue(((AppCompatActivity) home).getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof LiveFeedsFragment);
	}

	@Test
	public void instantAccessAndAppSchemeLinksOpenTheApp() {
		AppDriver.startNewUser();
		assertEquals(SplashActivity.class.getName(),
				open("https://news-site.example/instantaccess").getComponent().getClassName());
		assertEquals(SplashActivity.class.getName(),
				open("Akhbarak://?url=news").getComponent().getClassName());
	}

	@Test
	public void otherLinkOpensTheInAppBrowser() {
		AppDriver.startNewUser();
		Intent next = open("https://news-site.example/galleries");
		assertEquals(InAppBrowserActivity.class.getName(), next.getComponent().getClassName());
		// /galleries without an id matches no story pattern, so the link is handed on unchanged in
		// the in_app_browser_link extra.
		assertEquals("https://news-site.example/galleries", next.getStringExtra("in_app_browser_link"));
	}

	@Test
	public void secureLinkStaysAsGivenInTheInAppBrowser() {
		AppDriver.startNewUser();
		Intent next = open("https://news-site.example/galleries?from=https");
		assertEquals("https://news-site.example/galleries?from=https", next.getStringExtra("in_app_browser_link"));
	}

	@Test
	public void storyLinkWithAQueryOrFragmentOpensThatStory() {
		AppDriver.startNewUser();
		// A query string or fragment after the id must not change the parsed id or type.
		assertStory(open("https://news-site.example/articles/1005?utm_source=share"), 1005, "article");
		assertStory(open("https://news-site.example/videos/2003#comments"), 2003, "video");
		assertStory(open("https://news-site.example/galleries/3002?page=2"), 3002, "gallery");
	}

	@Test
	public void linkBeforeAppInfoIsFollowedAfterTheSplash() {
		// host() without startNewUser(), so the link arrives before the app is set up and the
		// handler sends it to the splash first.
		AppDriver.host();
		Intent next = open("https://news-site.example/articles/1009");
		Activity splash = AppDriver.start(next);
		assertEquals(SplashActivity.class, splash.getClass());
		AppDriver.acceptTerms(splash, AppDriver.follow(splash));
		// the splash re-fires the kept link as a VIEW intent, which the system hands to the link handler
		final Intent[] view = new Intent[1];
		// The array lets the lambda keep the intent it polled, because getNextStartedActivity
		// consumes it.
		AppDriver.waitUntil("the kept link", () -> (view[0] = app().getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		// Resolving the re-fired intent again proves the manifest still routes it to the handler.
		assertStory(handle(view[0]), 1009, "article");
	}

	private static org.robolectric.shadows.ShadowApplication app() {
		return shadowOf((Application) RuntimeEnvironment.getApplication());
	}

	/** Fires the link as the system does; returns the intent the handler started, or null. */
	private static Intent open(String link) {
		// getNextStartedActivity removes the oldest started intent, so looping to null empties the
		// queue before the link fires.
		while (app().getNextStartedActivity() != null) {
			// drops what earlier steps started
		}
		return handle(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE));
	}

	private static Intent handle(Intent view) {
		// A missing scheme, host or path pattern in the manifest fails here, with the link in the
		// message.
		ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
		assertNotNull("no handler declared for " + view.getData(), resolved);
		ActivityInfo handler = resolved.activityInfo;
		assertEquals(DeepLinkHandlerUtils.class.getName(), handler.name);
		// The copy keeps the link's action, data and category but names the resolved activity
		// explicitly.
		Activity trampoline = AppDriver.start(new Intent(view).setClassName(handler.packageName, handler.name));
		// The handler must finish itself; whatever it started is then the next started activity.
		assertTrue(trampoline.isFinishing());
		return app().getNextStartedActivity();
	}

	private static void assertStory(Intent next, int id, String type) {
		assertEquals(StoriesDetailsActivity.class.getName(), next.getComponent().getClassName());
		// A default of 0 makes a missing story_Id fail against any real id.
		assertEquals(id, next.getIntExtra("story_Id", 0));
		assertEquals(type, next.getStringExtra("story_type"));
	}
}
