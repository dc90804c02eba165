package net.renvodex.akhbarak.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.beans.Article;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.responses.GeneralResponse;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.responses.GetStoryResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** StoriesModule against the stub server, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class StoriesRequestsTest {

	private Activity ctx;

	@Before
	public void setUp() {
		AppDriver.host();
		ctx = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static ArrayList<Integer> list(Integer... ids) {
		return new ArrayList<>(Arrays.asList(ids));
	}

	private static List<Story> stories(Reply reply) {
		GetStoriesResponse response = reply.as(GetStoriesResponse.class);
		assertTrue(response.isSuccess());
		return response.getResponse().getStories();
	}

	private List<Story> page(String query, String type, ArrayList<Integer> sources, ArrayList<Integer> sections,
			ArrayList<Integer> tags, int page, boolean top) {
		return stories(Reply.of(r -> StoriesModule.getStories(ctx, r, query, type, sources, sections, tags, page, 15, top)));
	}

	private static List<Integer> ids(List<Story> stories) {
		return stories.stream().map(Story::getStoryId).collect(Collectors.toList());
	}

	@Test
	public void storiesArePagedAndFiltered() {
		List<Story> first = page("", "", null, null, null, 1, false);
		assertEquals(15, first.size());
		assertEquals("article", first.get(0).getStoryType());
		assertEquals(1001, first.get(0).getArticle().getId());
		assertEquals(0, page("", "", null, null, null, 5, false).size());

		List<Story> videos = stories(Reply.of(r -> StoriesModule.getStories(ctx, r, "", "video", null, null, null, 1, 30, false)));
		assertEquals(16, videos.size());
		assertTrue(videos.stream().allMatch(s -> "video".equals(s.getStoryType()) && s.getVideo() != null));
		assertEquals(15, page("", "article", null, null, null, 1, true).size());
		assertEquals(Arrays.asList(1008), ids(page("الذهب", "", null, null, null, 1, false)));
		assertEquals(8, stories(Reply.of(r -> StoriesModule.getStories(ctx, r, "", "", null, null, list(1), 1, 30, false))).size());

		List<Story> picked = page("", "article", list(11, 12), list(1), null, 1, false);
		assertFalse(picked.isEmpty());
		assertTrue(picked.stream().allMatch(s -> Arrays.asList(11, 12).contains(s.getArticle().getSource().getId())));
		// The single-section overload: section 2 only, the search sent as typed.
		List<Story> sport = stories(Reply.of(r -> StoriesModule.getStories(ctx, r, "", "article", null, 2, -1, 1, 15, false)));
		assertFalse(sport.isEmpty());
		assertTrue(sport.stream().allMatch(s -> s.getArticle().getSection().getId() == 2));
		assertEquals(Arrays.asList(1008), ids(stories(Reply.of(r -> StoriesModule.getStories(ctx, r, "الذهب", "", null, -1, -1, 1, 15, false)))));
	}

	@Test
	public void oneStoryWithItsRelatedLists() {
		GetStoryResponse article = Reply.of(r -> StoriesModule.getStory(ctx, r, "article", 1001)).as(GetStoryResponse.class);
		assertTrue(article.isSuccess());
		Article a = article.getStory().getArticle();
		assertEquals(1001, article.getStory().getStoryId());
		assertNotNull(a.getPublishedAt().getUtc());
		assertFalse(a.getRelatedArticles().isEmpty());
		assertFalse(a.getRelatedSectionStories().isEmpty());

		GetStoryResponse video = Reply.of(r -> StoriesModule.getStory(ctx, r, "video", 2009)).as(GetStoryResponse.class);
		assertEquals("vk", video.getStory().getVideo().getVideoType());
		assertFalse(video.getStory().getVideo().getRelatedVideos().isEmpty());
		GetStoryResponse gallery = Reply.of(r -> StoriesModule.getStory(ctx, r, "gallery", 3001)).as(GetStoryResponse.class);
		assertFalse(gallery.getStory().getGallery().getImages().isEmpty());
	}

	@Test
	public void seeLaterAddListAndRemove() {
		Reply.register(ctx);
		assertTrue(Reply.of(r -> StoriesModule.manageProcessStory(ctx, r, true, "article", 1005, 2, null)).as(GeneralResponse.class).isSuccess());
		assertTrue(Reply.of(r -> StoriesModule.manageProcessStory(ctx, r, true, "video", 2003, 2, null)).as(GeneralResponse.class).isSuccess());
		List<Story> saved = stories(Reply.of(r -> StoriesModule.getProcessStories(ctx, r, 2, 1, 15)));
		assertEquals(Arrays.asList(2003, 1005), ids(saved));
		assertEquals("video", saved.get(0).getStoryType());

		assertTrue(Reply.of(r -> StoriesModule.manageProcessStory(ctx, r, false, "video", 2003, 2, null)).as(GeneralResponse.class).isSuccess());
		assertEquals(Arrays.asList(1005), ids(stories(Reply.of(r -> StoriesModule.getProcessStories(ctx, r, 2, 1, 15)))));
	}

	@Test
	public void errorsReachTheListener() {
		// success false with an error, through both hand-written parsers
		GetStoryResponse missing = Reply.of(r -> StoriesModule.getStory(ctx, r, "article", 9999)).as(GetStoryResponse.class);
		assertFalse(missing.isSuccess());
		assertEquals(404, missing.getError().getCode());
		GetStoriesResponse noTopic = Reply.of(r -> StoriesModule.getTopicStories(ctx, r, 999, 1, 15)).as(GetStoriesResponse.class);
		assertFalse(noTopic.isSuccess());
		assertEquals(404, noTopic.getError().getCode());
		assertNotNull(noTopic.getError().getMessage());

		// a failed call (HTTP 500, not JSON) reaches onFail
		AppDriver.server().failNext("/v1/stories");
		Reply failed = Reply.of(r -> StoriesModule.getStories(ctx, r, "", "", null, null, null, 1, 15, false));
		assertNull(failed.result);
		assertNotNull(failed.error);
	}
}
