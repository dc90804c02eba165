package net.renvodex.akhbarak;

import android.app.Activity;

import java.io.File;

import net.renvodex.akhbarak.activities.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (build/start.sh): starts the app from its launcher as a new user, accepts the terms, follows each
 * screen it opens up to Home, and saves a screenshot of each to target/screens while printing its class and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

	private int step;

	@Test
	public void run() throws Exception {
		System.out.println("stub server: " + AppDriver.server().baseUrl());
		Activity splash = AppDriver.launch(null);
		show(splash);
		Activity next = AppDriver.follow(splash);
		show(next);
		if (next instanceof TermsAndConditionsActivity) {
			AppDriver.acceptTerms(splash, next);
			show(splash);
			next = AppDriver.follow(splash);
		}
		final Activity home = next;
		AppDriver.waitUntil("stories on " + home.getClass().getSimpleName(), () -> AppDriver.shownRows(home) > 0);
		show(home);
	}

	private void show(Activity activity) throws Exception {
		File file = new File("target/screens/" + (++step) + "-" + activity.getClass().getSimpleName() + ".png");
		AppDriver.screenshot(activity, file);
		System.out.println("== screen " + step + ": " + activity.getClass().getName() + " (" + file + ")");
		for (String text : AppDriver.visibleTexts(activity)) {
			System.out.println("   " + text);
		}
	}
}
