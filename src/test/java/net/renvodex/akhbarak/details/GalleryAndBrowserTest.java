/*
 * Robolectric tests that drive the gallery details page into the full-screen album, and the in-app
 * browser activity, checking the intents each tap starts and what the web view loads. A started
 * activity is read from the application shadow's queue of started intents, so each test reads it
 * right after the tap that makes it and then brings it up with AppDriver.start. The browser tests
 * call the web view client's shouldOverrideUrlLoading themselves, as a tap on a link in the page
 * would, and read the shadow's last loaded URL to see whether the page stayed or moved.
 */
package net.renvodex.akhbarak.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.AlbumActivity;
import net.renvodex.akhbarak.activities.InAppBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gallery page with its full-screen album, and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAndBrowserTest {

	@Test
	public void galleryThumbnailOpensTheAlbumAtThatPhotoAndSwipingShowsTheNext() {
		Activity details = Details.open(1, R.id.tv_gallery, "gallery", 0);
		View page = Details.loadedPage(details);
		// The gallery has four photos: the first is the main image, the other three are thumbnails.
		int[] thumbs = {R.id.rl_thumb1, R.id.rl_thumb2, R.id.rl_thumb3};
		for (int thumb : thumbs) {
			assertEquals(View.VISIBLE, page.findViewById(thumb).getVisibility());
		}
		// With four photos there are only three thumbnails beside the main image, so the fourth
		// thumbnail slot stays hidden.
		assertEquals(View.GONE, page.findViewById(R.id.rl_thumb4).getVisibility());
		// The main image is album position 0, so the second thumbnail holds position 2, which the
		// album must open at.
		page.findViewById(R.id.rl_thumb2).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());

		Activity album = AppDriver.start(intent);
		ViewPager2 pager = album.findViewById(R.id.vp_album);
		assertEquals(4, pager.getAdapter().getItemCount());
		assertEquals(2, pager.getCurrentItem());
		// Passing false jumps straight to the fourth photo (position 3) with no smooth scroll.
		pager.setCurrentItem(3, false);
		// ViewPager2 keeps its pages in an inner RecyclerView as its first child; view holders for
		// adapter positions can only be looked up there.
		RecyclerView pages = (RecyclerView) pager.getChildAt(0);
		// The photo at position 3 counts as shown once its view holder exists and its image has
		// been given the FIT_CENTER scale type.
		AppDriver.waitUntil("the 4th photo", () -> pages.findViewHolderForAdapterPosition(3) != null
				&& ((ImageView) pages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.thumbnail)).getScaleType() == ImageView.ScaleType.FIT_CENTER);
	}

	@Test
	public void browserOpensTheLinkKeepsOtherLinksAndHandsSmsLinksToTheSystem() {
		AppDriver.host();
		String link = AppDriver.server().baseUrl() + "pages/1";
		Activity browser = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
				.putExtra("in_app_browser_link", link));
		WebView web = browser.findViewById(R.id.main_browser);
		assertEquals(link, shadowOf(web).getLastLoadedUrl());

		WebViewClient client = shadowOf(web).getWebViewClient();
		String other = AppDriver.server().baseUrl() + "pages/2";
		// Returning true means the client handled the URL; for a link on the same server it loads
		// it into this same web view.
		assertTrue(client.shouldOverrideUrlLoading(web, other));
		assertEquals(other, shadowOf(web).getLastLoadedUrl());
		// An sms: link is not loaded into the web view but handed out as an ACTION_VIEW intent
		// with the link as its data, so the last loaded page is still the previous one.
		assertTrue(client.shouldOverrideUrlLoading(web, "sms:1234?body=news"));
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:1234?body=news", sms.getDataString());
		assertEquals(other, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void browserPagesReachNoLocalFiles() {
		AppDriver.host();
		Activity browser = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
				.putExtra("in_app_browser_link", AppDriver.server().baseUrl() + "pages/1"));
		assertFalse(((WebView) browser.findViewById(R.id.main_browser)).getSettings().getAllowFileAccess());
	}

	@Test
	public void smsLinkOnADeviceWithoutAMessagingAppLeavesTheBrowserOpen() {
		AppDriver.host();
		// As on a device: an intent that no installed app handles fails to start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity browser = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
				.putExtra("in_app_browser_link", AppDriver.server().baseUrl() + "pages/1"));
		WebView web = browser.findViewById(R.id.main_browser);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:1234?body=news"));
		// The failed hand-off must not close the browser.
		assertFalse(browser.isFinishing());
	}
}
