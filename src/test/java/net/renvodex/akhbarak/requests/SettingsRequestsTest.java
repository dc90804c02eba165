package net.renvodex.akhbarak.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.SimpleUserSettings;
import net.renvodex.akhbarak.beans.SmsProviderObject;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.beans.Tag;
import net.renvodex.akhbarak.beans.UserSettings;
import net.renvodex.akhbarak.responses.GetDeviceResponse;
import net.renvodex.akhbarak.responses.GetSectionsResponse;
import net.renvodex.akhbarak.responses.GetSettingsResponse;
import net.renvodex.akhbarak.responses.GetSourcesResponse;
import net.renvodex.akhbarak.responses.GetTagsResponse;
import net.renvodex.akhbarak.storage.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SettingsModule and SmsModule against the stub server, called as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRequestsTest {

	private Activity ctx;

	@Before
	public void setUp() {
		AppDriver.host();
		ctx = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static List<Integer> sectionIds(List<Section> sections) {
		return sections.stream().map(Section::getId).collect(Collectors.toList());
	}

	@Test
	public void appInfoPointsTheApiAtTheLocalServerAndTheDeviceRegisters() {
		// Before app info is stored the api base is Parameters.WEB_SERVICES_URL; after, the one app info carries:
		// both are moved to the akhbarak.server address with their path kept.
		String local = AppDriver.server().baseUrl() + "v1/";
		assertEquals(local, PreferencesUtils.getAppBaseUrl(ctx));
		GetDeviceResponse device = Reply.register(ctx);
		assertEquals("http://api.newsportal.example/v1/", PreferencesUtils.getAppInfo(ctx).getAppConfig().getBaseUrl());
		assertEquals(local, PreferencesUtils.getAppBaseUrl(ctx));
		assertTrue(device.isSuccess());
		assertTrue(device.getResponse().isNewUser());
		assertEquals(device.getResponse().getUserId(), PreferencesUtils.getUserId(ctx));
	}

	@Test
	public void settingsAreReadAndUpdatedForTheRegisteredUser() {
		Reply.register(ctx);
		GetSettingsResponse got = Reply.of(r -> SettingsModule.getSettings(ctx, r)).as(GetSettingsResponse.class);
		assertTrue(got.isSuccess());
		UserSettings settings = got.getResponse().getUserSettings();
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), sectionIds(settings.getSections()));

		// Keep only sport with its first source, sent as SectionSourcesActivity sends it.
		Section sport = settings.getSections().get(1);
		sport.getSources().subList(1, sport.getSources().size()).clear();
		settings.getSections().retainAll(Arrays.asList(sport));
		Gson gson = new Gson();
		String body = gson.toJson(gson.fromJson(gson.toJson(settings), SimpleUserSettings.class));
		UserSettings saved = Reply.of(r -> SettingsModule.manageSettings(ctx, r, body)).as(UserSettings.class);
		assertEquals(Arrays.asList(2), sectionIds(saved.getSections()));
		assertEquals(21, saved.getSections().get(0).getSources().get(0).getId());

		UserSettings again = Reply.of(r -> SettingsModule.getSettings(ctx, r)).as(GetSettingsResponse.class).getResponse().getUserSettings();
		assertEquals(Arrays.asList(2), sectionIds(again.getSections()));
		assertEquals(1, again.getSections().get(0).getSources().size());
	}

	@Test
	public void sectionsSourcesAndTags() {
		ArrayList<Section> sections = Reply.of(r -> SettingsModule.getSections(ctx, r)).as(GetSectionsResponse.class).getResponse().getSections();
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), sectionIds(sections));
		assertEquals(4, sections.get(2).getSources().size());

		ArrayList<Source> sources = Reply.of(r -> SettingsModule.getSources(ctx, r, 3)).as(GetSourcesResponse.class).getResponse().getSources();
		assertEquals(Arrays.asList(31, 32, 33, 34), sources.stream().map(Source::getId).collect(Collectors.toList()));
		assertEquals(3, sources.get(0).getSectionId());

		GetTagsResponse all = Reply.of(r -> SettingsModule.getTags(ctx, r, "", 1, 15)).as(GetTagsResponse.class);
		assertEquals(8, all.getResponse().getTags().size());
		assertEquals(Arrays.asList(1, 3, 4), all.getResponse().getFeatureTags().stream().map(Tag::getId).collect(Collectors.toList()));
		// An Arabic query with a space arrives whole (it is URL-encoded).
		ArrayList<Tag> found = Reply.of(r -> SettingsModule.getTags(ctx, r, "الذكاء الاصطناعي", 1, 15)).as(GetTagsResponse.class).getResponse().getTags();
		assertEquals(1, found.size());
		assertEquals(4, found.get(0).getId());
	}

	@Test
	public void smsProvidersWithTheirServices() {
		SmsProviderObject[] providers = Reply.of(r -> SmsModule.getSmsProviders(ctx, r)).as(SmsProviderObject[].class);
		assertEquals(2, providers.length);
		assertEquals(3, providers[0].getServices().size());
		assertEquals(2, providers[1].getServices().size());
		assertEquals(9999, providers[0].getServices().get(0).getSmsNumber());
	}

	@Test
	public void failedCallReachesOnFailAndAnUnknownUserGets401() {
		AppDriver.server().failNext("/v1/sections");
		Reply failed = Reply.of(r -> SettingsModule.getSections(ctx, r));
		assertNull(failed.result);
		assertNotNull(failed.error);

		Reply.register(ctx);
		AppDriver.server().forgetUsers();
		GetSettingsResponse refused = Reply.of(r -> SettingsModule.getSettings(ctx, r)).as(GetSettingsResponse.class);
		assertFalse(refused.isSuccess());
		assertEquals(401, refused.getError().getCode());
		assertNull(refused.getResponse());
	}
}
