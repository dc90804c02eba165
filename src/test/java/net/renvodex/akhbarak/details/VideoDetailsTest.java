/*
 * Robolectric tests for the video details page and its two player activities. The play helper taps
 * the page's photo and returns the intent that tap started, and each test checks which player
 * class the intent names before starting it. The YouTube case also measures the stub server's hit
 * counter relative to its value before the page opened. The generic player is also started with a
 * hand-built intent carrying an embed link, to check that it loads the matching watch page and how
 * that page follows the activity's lifecycle.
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
import android.widget.TextView;
import android.widget.VideoView;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.VideoPlayerActivity;
import net.renvodex.akhbarak.activities.YoutubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The video page and its players: YouTube player in the Play build, the generic player for VK and web YouTube. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

	/**
	 * Taps the photo on the loaded details page and returns the activity intent that the tap
	 * queued on the application.
	 */
	private static Intent play(Activity details) {
		View page = Details.loadedPage(details);
		page.findViewById(R.id.iv_photo).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void youtubeVideoShowsItsDescriptionAndPlaysInTheYoutubePlayerCountingOneHit() {
		// Read before the page opens, so the check below measures only the hits this page and its
		// player add.
		int hits = AppDriver.server().hits(2001);
		Activity details = Details.open(0, R.id.tv_videos, "video", 0);
		View page = Details.loadedPage(details);
		assertEquals("إطلاق مبادرة لزراعة مليون شجرة في القاهرة", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		String description = ((TextView) page.findViewById(R.id.tv_description)).getText().toString();
		assertTrue(description, description.startsWith("إطلاق مبادرة لزراعة مليون شجرة في القاهرة. هذا نص تجريبي"));

		Intent player = play(details);
		assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
		// The player is handed the embed form of the link in the same extra key the in-app browser
		// uses.
		assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", player.getStringExtra("in_app_browser_link"));
		assertFalse(AppDriver.start(player).isFinishing());
		AppDriver.waitUntil("the hit", () -> AppDriver.server().hits(2001) > hits);
		// Runs the screen on a little longer so a second, duplicate hit would have arrived before
		// the count is checked.
		Details.settle();
		assertEquals(hits + 1, AppDriver.server().hits(2001));
	}

	@Test
	public void vkVideoPlaysTheSourceScrapedFromItsPage() {
		Activity details = Details.open(0, R.id.tv_videos, "video", 8);
		Intent intent = play(details);
		assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
		Activity player = AppDriver.start(intent);
		VideoView video = player.findViewById(R.id.main_videView);
		String source = AppDriver.server().baseUrl() + "videos/vk_456239017.mp4";
		// The player reads the VK page to find the video's mp4 address on the stub server; that
		// lookup finishes later, so the test waits for the VideoView to be given it.
		AppDriver.waitUntil("the scraped video", () -> source.equals(shadowOf(video).getVideoURIString()));
	}

	@Test
	public void otherVideoLinksOpenAsAYoutubeWatchPage() {
		AppDriver.host();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
				.putExtra("in_app_browser_link", "https://www.youtube.com/embed/aqz-KE-bpKQ");
		Activity player = AppDriver.start(intent);
		// An embed link becomes a watch page with the same id: embed/aqz-KE-bpKQ is loaded as
		// watch?v=aqz-KE-bpKQ.
		assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", shadowOf((WebView) player.findViewById(R.id.main_video)).getLastLoadedUrl());
	}

	@Test
	public void leavingTheWatchPageBlanksItAndComingBackLoadsItAgain() {
		AppDriver.host();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
				.putExtra("in_app_browser_link", "https://www.youtube.com/embed/aqz-KE-bpKQ");
		// Built through a controller so the test can step the activity through pause, stop,
		// restart and resume itself.
		ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
		WebView web = player.get().findViewById(R.id.main_video);
		player.pause().stop();
		// Stopping the player replaces the page with about:blank.
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
		player.restart().resume();
		// Resuming loads the watch page again.
		assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", shadowOf(web).getLastLoadedUrl());
	}
}
