/*
 * Checks that the app's manifest routes the Huawei push messaging event to HMSPushMessaging as its
 * one service. It then drives that service directly and expects both a received message and a new
 * token to be passed on to Obsalio.
 */
package net.renvodex.akhbarak.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.huawei.hms.push.RemoteMessage;
import com.obsalio.Obsalio;

import java.util.List;

import net.renvodex.akhbarak.services.HMSPushMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {

	@Test
	public void pushMessageAndNewTokenAreHandedToObsalio() {
		Intent event = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
		// The intent is limited to the app's own package, so only this app's handler is counted.
		assertEquals(1, services.size());
		assertEquals(HMSPushMessaging.class.getName(), services.get(0).serviceInfo.name);

		HMSPushMessaging service = Robolectric.buildService(HMSPushMessaging.class).create().get();
		Bundle data = new Bundle();
		data.putString("url", "http://news-site.example/articles/1005");
		RemoteMessage message = new RemoteMessage(data);
		service.onMessageReceived(message);
		// The nanoTime suffix makes the token differ from any stored by an earlier run, so
		// leftover state cannot satisfy the assertion.
		String token = "token-" + System.nanoTime();
		service.onNewToken(token);

		assertTrue(Obsalio.getReceivedMessages().contains(message));
		assertEquals(token, Obsalio.getPushToken());
	}
}
