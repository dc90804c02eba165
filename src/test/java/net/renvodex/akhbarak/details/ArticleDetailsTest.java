/*
 * Tests the article details page reached from Home's first tab and first row, using Details to
 * open it and wait for the full story. Each test starts the app as a new user and checks one area.
 * The areas are the shown story with its related groups and enlarged photo, font size kept across
 * pages, night mode with share and favourite, and link and full-screen photo handling. The last
 * test checks that the related list does not double in night mode.
 */
package net.renvodex.akhbarak.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.AlbumActivity;
import net.renvodex.akhbarak.storage.PreferencesUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The article page: full story, font size, night mode, share, favourite, related stories, links, photo. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsTest {

	/**
	 * The shadow keeps the last loadDataWithBaseURL call, so this reflects the latest load, for
	 * instance the reload after night mode is turned on.
	 */
	private static String body(View page) {
		return shadowOf((WebView) page.findViewById(R.id.web_view_description)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void showsTheFullStoryItsRelatedGroupsAndASuperResolvedPhoto() {
		// Tab 0, segment 0 and row 0 keep Home's defaults and tap the first story. The type string
		// only matters when a segment is picked.
		Activity details = Details.open(0, 0, "article", 0);
		View page = Details.loadedPage(details);
		assertEquals("الحكومة تعلن خطة جديدة لتطوير النقل العام", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("أخبار مصر", ((TextView) page.findViewById(R.id.tv_section_name)).getText().toString());
		assertTrue(((TextView) page.findViewById(R.id.tv_date)).getText().toString().startsWith("منذ "));
		// Only the start of the first paragraph is checked, so the body may carry other markup
		// around it.
		assertTrue(body(page).contains("<p>الحكومة تعلن خطة جديدة لتطوير النقل العام. هذا نص تجريبي"));

		// Three related groups, each a title row followed by its stories.
		RecyclerView related = page.findViewById(R.id.rv_related_stories);
		AppDriver.waitUntil("the related stories", () -> related.getAdapter().getItemCount() > 0);
		RecyclerView.Adapter<?> adapter = related.getAdapter();
		// View type 0 is a group title and type 1 a story row. Each title must be followed by a
		// story, not by another title or by the end of the list.
		int titles = 0;
		for (int i = 0; i < adapter.getItemCount(); i++) {
			if (adapter.getItemViewType(i) == 0) {
				titles++;
				assertTrue("group " + titles + " has stories", i + 1 < adapter.getItemCount() && adapter.getItemViewType(i + 1) == 1);
			}
		}
		assertEquals(3, titles);

		// The stand-in HiAI service upscales the 320x240 photo three times.
		assertTrue(Akhbarak.isIsHiAiVisionConnected());
		// Polling the drawable lets the wait pass over both the time before any bitmap is set and
		// the original-size bitmap; only the enlarged one ends it.
		ImageView photo = page.findViewById(R.id.iv_photo);
		AppDriver.waitUntil("the super-resolved photo", () -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 960);
	}

	@Test
	public void fontSizeBarChangesTheSizeAndTheNextArticlesKeepIt() {
		Activity details = Details.open(0, 0, "article", 0);
		View page = Details.loadedPage(details);
		// The font button belongs to the activity, while the bar it reveals belongs to the page.
		details.findViewById(R.id.iv_font_size).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.lv_font).getVisibility());
		((DiscreteSeekBar) page.findViewById(R.id.dsv_font_size)).setProgress(22);
		// Progress 22 gives the title 24 sp, two above the bar's value, which is compared in
		// pixels with a small tolerance. The WebView's default font size takes 22 unchanged.
		float titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, details.getResources().getDisplayMetrics());
		assertEquals(titleSize, ((TextView) page.findViewById(R.id.tv_title)).getTextSize(), 0.01f);
		assertEquals(22, ((WebView) page.findViewById(R.id.web_view_description)).getSettings().getDefaultFontSize());

		// Two swipes on: the articles opened since keep the chosen size.
		ViewPager pager = Details.pager(details);
		// Stepping through page 1 to page 2 mirrors two swipes. Each newly opened page must read
		// the stored size, which the preference confirms is 22.
		pager.setCurrentItem(1, false);
		pager.setCurrentItem(2, false);
		View third = Details.loadedPage(details);
		assertEquals(22, PreferencesUtils.getAppFont(details));
		assertEquals(titleSize, ((TextView) third.findViewById(R.id.tv_title)).getTextSize(), 0.01f);
		assertEquals(22, ((WebView) third.findViewById(R.id.web_view_description)).getSettings().getDefaultFontSize());
	}

	@Test
	public void nightModeShareAndFavourite() {
		Activity details = Details.open(0, 0, "article", 0);
		View page = Details.loadedPage(details);
		// Night mode is saved as a preference, and the body is reloaded with a dark background
		// colour in its style.
		details.findViewById(R.id.iv_mode).performClick();
		assertTrue(PreferencesUtils.isNightMode(details));
		assertTrue(body(page).contains("background-color: #242424"));

		page.findViewById(R.id.iv_share).performClick();
		// The started intent wraps the share intent in EXTRA_INTENT, as a chooser does, and the
		// inner one carries the story's address as text.
		Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("newsportal.example/articles/1001", share.getStringExtra(Intent.EXTRA_TEXT));

		// The page reads the stored favourite state 100 ms after the story arrives.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		// The favourite store may update after the click returns, so each press is checked by
		// polling the data source for id 1001 rather than asserting at once.
		page.findViewById(R.id.iv_favorite).performClick();
		AppDriver.waitUntil("the story among favourites", () -> Akhbarak.provideStoriesDataSource(details).checkFavoriteStory(1001));
		page.findViewById(R.id.iv_favorite).performClick();
		AppDriver.waitUntil("the story out of favourites", () -> !Akhbarak.provideStoriesDataSource(details).checkFavoriteStory(1001));
	}

	@Test
	public void linksOpenTheBrowserAndThePhotoGoesFullScreen() {
		Activity details = Details.open(0, 0, "article", 0);
		View page = Details.loadedPage(details);
		WebView body = page.findViewById(R.id.web_view_description);
		// Calling the client's shouldOverrideUrlLoading directly acts like a tap on a link in the
		// body. Returning true means the body's WebView does not load the link itself.
		android.webkit.WebViewClient client = shadowOf(body).getWebViewClient();

		String link = AppDriver.server().baseUrl() + "pages/1";
		assertTrue(client.shouldOverrideUrlLoading(body, link));
		// The link travels as the url extra. The activity this intent starts opens another one in
		// turn, and that one's main_browser WebView must have loaded the link.
		Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(link, browse.getStringExtra("url"));
		Activity browser = AppDriver.follow(AppDriver.start(browse));
		assertEquals(link, shadowOf((WebView) browser.findViewById(R.id.main_browser)).getLastLoadedUrl());

		// The full-screen tap leaves the page's single photo, with a large image, in Akhbarak's
		// shared images list for the album, and the details activity stays open.
		page.findViewById(R.id.iv_full_screen).performClick();
		Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(1, Akhbarak.getImagesList().size());
		assertNotEquals(null, Akhbarak.getImagesList().get(0).getImage().getLarge());
		assertFalse(details.isFinishing());
	}

	@Test
	public void inNightModeTheRelatedGroupsShowOnce() {
		// The mode is stored before opening, so the page starts in night mode from its first load.
		PreferencesUtils.setAppMode(RuntimeEnvironment.getApplication(), true);
		Activity details = Details.open(0, 0, "article", 0);
		View page = Details.loadedPage(details);
		RecyclerView related = page.findViewById(R.id.rv_related_stories);
		AppDriver.waitUntil("the related stories", () -> related.getAdapter().getItemCount() > 0);
		// The page asks for the story again as it takes on night mode; both answers come in first.
		Details.settle();
		// Titles are counted only after both answers have arrived, so a list that appended the
		// groups a second time would show six and fail.
		int titles = 0;
		for (int i = 0; i < related.getAdapter().getItemCount(); i++) {
			titles += related.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
		}
		assertEquals(3, titles);
	}
}
