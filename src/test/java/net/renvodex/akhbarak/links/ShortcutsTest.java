/*
 * Reads the launcher shortcut definitions from the shortcuts XML resource. For each shortcut, it
 * launches with that shortcut's "shortcuts" extra and checks that Home shows the matching fragment
 * in content_frame. shortcutExtras() returns the values in file order, and the test pairs them by
 * index with the expected fragment classes.
 */
package net.renvodex.akhbarak.links;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.fragments.HomeFragment;
import net.renvodex.akhbarak.fragments.LiveFeedsFragment;
import net.renvodex.akhbarak.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

	private static final String ANDROID = "http://schemas.android.com/apk/res/android";

	@Test
	public void eachLauncherShortcutOpensHomeOnItsScreen() throws Exception {
		List<String> shortcuts = shortcutExtras();
		// Fixing the list first keeps the index pairing with screens valid; a reordered or added
		// shortcut fails here rather than checking the wrong screen.
		assertEquals(Arrays.asList("main", "livefeed", "settings"), shortcuts);
		List<Class<?>> screens = Arrays.<Class<?>>asList(HomeFragment.class, LiveFeedsFragment.class, SettingsFragment.class);
		AppDriver.startNewUser();
		for (int i = 0; i < shortcuts.size(); i++) {
			// Only the extra is set on the launch intent; follow() moves on to the screen the
			// launch led to.
			Activity home = AppDriver.follow(AppDriver.launch(new Intent().putExtra("shortcuts", shortcuts.get(i))));
			assertEquals(HomeActivity.class, home.getClass());
			// The shortcut value is the assertion message, so a failure names the shortcut.
			assertEquals(shortcuts.get(i), screens.get(i), ((AppCompatActivity) home).getSupportFragmentManager()
					.findFragmentById(R.id.content_frame).getClass());
		}
	}

	/** The values of the "shortcuts" extras the launcher's shortcuts carry, in order. */
	private static List<String> shortcutExtras() throws Exception {
		List<String> values = new ArrayList<>();
		XmlResourceParser xml = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.shortcuts);
		// Walks every parse event up to END_DOCUMENT and keeps only <extra> start tags whose
		// android:name is "shortcuts"; both attributes are read in the android namespace.
		for (int e = xml.next(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
			if (e == XmlPullParser.START_TAG && xml.getName().equals("extra")
					&& "shortcuts".equals(xml.getAttributeValue(ANDROID, "name"))) {
				values.add(xml.getAttributeValue(ANDROID, "value"));
			}
		}
		return values;
	}
}
