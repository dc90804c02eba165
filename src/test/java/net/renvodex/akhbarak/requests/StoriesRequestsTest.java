/*
 * Calls StoriesModule's request methods against the stub server with a plain Activity as context
 * and checks what reaches the listener through Reply. Error bodies arrive through onSuccess as
 * responses whose isSuccess is false. An HTTP failure with a non-JSON body arrives through onFail
 * instead, leaving result null.
 */
package net.renvodex.akhbarak.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

import net.renvodex.akhbarak.AppDriver;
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
		// No user is started here; the requests run with only host() set up.
		ctx = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void errorsReachTheListener() {
		// success false with an error, through both hand-written parsers
		GetStoryResponse missing = Reply.of(r -> StoriesModule.getStory(ctx, r, "article", 9999)).as(GetStoryResponse.class);
		assertFalse(missing.isSuccess());
		assertEquals(404, missing.getError().getCode());
		// Topic 999 does not exist on the server, so the topic parser must still fill in the
		// error's code and message.
		GetStoriesResponse noTopic = Reply.of(r -> StoriesModule.getTopicStories(ctx, r, 999, 1, 15)).as(GetStoriesResponse.class);
		assertFalse(noTopic.isSuccess());
		assertEquals(404, noTopic.getError().getCode());
		assertNotNull(noTopic.getError().getMessage());

		// a failed call (HTTP 500, not JSON) reaches onFail
		AppDriver.server().failNext("/v1/stories");
		// With a 500 and no JSON body, nothing is parsed: result stays null and error is set.
		Reply failed = Reply.of(r -> StoriesModule.getStories(ctx, r, "", "", null, null, null, 1, 15, false));
		assertNull(failed.result);
		assertNotNull(failed.error);
	}

	@Test
	public void everyTagAndSourceIdGivenFiltersTheStories() {
		// tags 2 and 5 and sources 21 and 41 have four stories each
		ArrayList<Integer> tags = new ArrayList<>(Arrays.asList(2, 5));
		ArrayList<Integer> sources = new ArrayList<>(Arrays.asList(21, 41));
		// Two ids with four stories each give 8, so a request that sent only the first id would
		// return 4.
		assertEquals(8, count(Reply.of(r -> StoriesModule.getStories(ctx, r, "", "", null, null, tags, 1, 15, false))));
		assertEquals(8, count(Reply.of(r -> StoriesModule.getWidgetStories(ctx, r, "", "", null, null, tags, 1, 15, false))));
		// Sources go in the earlier slot with tags left null, checking that widget stories filter
		// by source too.
		assertEquals(8, count(Reply.of(r -> StoriesModule.getWidgetStories(ctx, r, "", "", sources, null, null, 1, 15, false))));
	}

	private static int count(Reply reply) {
		return reply.as(GetStoriesResponse.class).getResponse().getStories().size();
	}
}
