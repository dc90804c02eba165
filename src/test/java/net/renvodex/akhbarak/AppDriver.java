package net.renvodex.akhbarak;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.renvodex.akhbarak.activities.SplashActivity;
import net.renvodex.akhbarak.activities.TermsAndConditionsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Drives the app under Robolectric as a user does, against the stub server. Shared by tests and the start command. */
public final class AppDriver {

	private static StubServer server;

	private static int devices;

	private AppDriver() {
	}

	/** Starts the stub server once for the JVM and points the app at it. */
	public static StubServer server() {
		if (server == null) {
			try {
				server = StubServer.start(0);
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
			System.setProperty("akhbarak.server", server.baseUrl());
		}
		return server;
	}

	/**
	 * Does what a device does before the app runs and Robolectric leaves out: starts the stub server, gives the device
	 * an ANDROID_ID and starts the libraries' manifest providers (Picasso's).
	 */
	public static void host() {
		server();
		android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		if (android.provider.Settings.Secure.getString(resolver, android.provider.Settings.Secure.ANDROID_ID) == null) {
			android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "robolectric-device-" + (++devices));
		}
		Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
	}

	/**
	 * Runs the main looper until the condition holds (network replies arrive on other threads); the looper's clock moves
	 * on with real time, so delayed posts run too.
	 */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Fires the launcher intent at SplashActivity. */
	public static Activity launch(Intent extras) {
		host();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	/** Waits for the activity to start another one and starts that one as the system would. */
	public static Activity follow(Activity from) {
		final Intent[] next = new Intent[1];
		waitUntil(from.getClass().getSimpleName() + " to start an activity", () -> {
			next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return next[0] != null;
		});
		return start(next[0]);
	}

	public static Activity start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
			shadowOf(Looper.getMainLooper()).idle();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Ticks the terms box and presses accept, then hands the result back to the splash. */
	public static void acceptTerms(Activity splash, Activity terms) {
		((android.widget.CheckBox) terms.findViewById(R.id.cb_accept_terms)).setChecked(true);
		terms.findViewById(R.id.btn_accept).performClick();
		finishWithResult(splash, terms);
	}

	/** Delivers the finished activity's result to the one that started it for a result. */
	public static void finishWithResult(Activity caller, Activity finished) {
		Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app for a new user and accepts the terms; returns the Home activity it reaches. */
	public static Activity startNewUser() {
		Activity splash = launch(null);
		Activity terms = follow(splash);
		if (!(terms instanceof TermsAndConditionsActivity)) {
			throw new AssertionError("expected the terms first, got " + terms);
		}
		acceptTerms(splash, terms);
		return follow(splash);
	}

	/**
	 * Swipes the pager through its pages from the first to the last, as a user paging along does, and on past the last;
	 * returns how many pages it has then. (Robolectric draws no frames, so each swipe lands at once.)
	 */
	public static int swipeToTheEnd(ViewPager pager) {
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page, false);
		}
		pager.beginFakeDrag();
		pager.fakeDragBy(-20);
		pager.endFakeDrag();
		return pager.getAdapter().getCount();
	}

	/** Opens the drawer with the toolbar's button, taps the row and waits for the drawer to close, drawing frames meanwhile. */
	public static void chooseDrawerRow(Activity home, int row) {
		Toolbar toolbar = home.findViewById(R.id.toolbar);
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		waitUntil("drawer open", () -> frame(drawer) && drawer.isDrawerOpen(Gravity.RIGHT));
		RecyclerView rows = home.findViewById(R.id.rv_drawer_recycler);
		rows.scrollToPosition(row);
		waitUntil("row " + row, () -> rows.findViewHolderForAdapterPosition(row) != null);
		rows.findViewHolderForAdapterPosition(row).itemView.performClick();
		waitUntil("drawer closed", () -> frame(drawer) && !drawer.isDrawerVisible(Gravity.RIGHT));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the window as the screen does each frame, which moves the drawer's slide on; always true. */
	private static boolean frame(View view) {
		View screen = view.getRootView();
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		return true;
	}

	/** Requests received after the first `from` ones whose "METHOD /path?query" starts with the prefix. */
	public static List<String> requestsSince(int from, String prefix) {
		List<String> all = server().requests();
		List<String> found = new ArrayList<>();
		synchronized (all) {
			for (String r : all.subList(from, all.size())) {
				if (r.startsWith(prefix)) {
					found.add(r);
				}
			}
		}
		return found;
	}

	/** Rows shown by the visible RecyclerViews of the activity's window. */
	public static int shownRows(Activity activity) {
		return rows(activity.getWindow().getDecorView());
	}

	private static int rows(View view) {
		if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
			return 0;
		}
		if (view instanceof androidx.recyclerview.widget.RecyclerView) {
			return ((ViewGroup) view).getChildCount();
		}
		int count = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				count += rows(((ViewGroup) view).getChildAt(i));
			}
		}
		return count;
	}

	/** Texts of the visible TextViews (buttons and tabs included) in the activity's window. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		int width = root.getWidth() > 0 ? root.getWidth() : 1080;
		int height = root.getHeight() > 0 ? root.getHeight() : 1920;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
