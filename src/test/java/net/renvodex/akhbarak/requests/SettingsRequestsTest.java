/*
 * Starts a user, then makes the stub server forget every user, so the settings request carries an
 * id the server no longer knows. The refusal must come through onSuccess as a failed
 * GetSettingsResponse with code 401 and no payload.
 */
package net.renvodex.akhbarak.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.responses.GetSettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SettingsModule against the stub server, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRequestsTest {

	@Test
	public void anUnknownUserGets401() {
		Activity home = AppDriver.startNewUser();
		AppDriver.server().forgetUsers();
		GetSettingsResponse refused = Reply.of(r -> SettingsModule.getSettings(home, r)).as(GetSettingsResponse.class);
		assertFalse(refused.isSuccess());
		assertEquals(401, refused.getError().getCode());
		assertNull(refused.getResponse());
	}
}
