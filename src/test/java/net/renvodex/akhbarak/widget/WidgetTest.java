package net.renvodex.akhbarak.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;


import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.StoriesDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget against the stub server: placing it, its buttons, its rows, its offline view and its worker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.HostAppliesPartialUpdates.class)
public class WidgetTest {

	private static final String FIRST = "الحكومة تعلن خطة جديدة لتطوير النقل العام";
	private static final String SECOND = "الأهلي يفوز على الزمالك في قمة الدوري";

	private Application app;
	private ShadowAppWidgetManager widgets;
	private WorkManagerImpl workManager;

	@Before
	public void setUp() {
		// The widget classes keep their story lists in static fields.
		WidgetUIReceiver.setList(null);
		WidgetService.ViewFactory.setListOfNews(null);
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	@After
	public void tearDown() {
		if (workManager != null) {
			WorkManagerImpl.setDelegate(null);
			workManager.getWorkDatabase().close();
		}
	}

	@Test
	public void placingTheWidgetShowsTheLatestStoriesAndATapOpensOne() {
		AppDriver.startNewUser();
		int id = placeWidget();
		AdapterViewFlipper flipper = flipper(id);
		assertEquals(15, flipper.getAdapter().getCount());
		assertEquals(FIRST, title(flipper.getCurrentView()));

		// The host merges the tapped row's fill-in intent into the flipper's template and sends it.
		RemoteViews row = (RemoteViews) flipper.getAdapter().getItem(1);
		row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
		View item = row.apply(app, flipper).findViewById(R.id.lv_item);
		Intent fillIn = ((RemoteViews.RemoteResponse) item.getTag(com.android.internal.R.id.fillInIntent)).getLaunchOptions(item).first;
		send((PendingIntent) flipper.getTag(), fillIn);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(StoriesDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1002, opened.getIntExtra("story_Id", 0));
		Activity details = AppDriver.start(opened);
		assertEquals(1, ((ViewPager) details.findViewById(R.id.pv_stories)).getCurrentItem());
		AppDriver.waitUntil("the tapped story", () -> AppDriver.visibleTexts(details).contains(SECOND));
	}

	@Test
	public void nextAndPreviousTurnThePages() {
		AppDriver.startNewUser();
		int id = placeWidget();
		View widget = widgets.getViewFor(id);
		widget.findViewById(R.id.iv_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SECOND, title(flipper(id).getCurrentView()));
		widget.findViewById(R.id.iv_previous).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FIRST, title(flipper(id).getCurrentView()));
	}

	@Test
	public void refreshFetchesTheStoriesAgainRetryingAFailedReply() {
		AppDriver.startNewUser();
		int id = placeWidget();
		int mark = AppDriver.server().requests().size();
		AppDriver.server().failNext("/v1/stories");
		widgets.getViewFor(id).findViewById(R.id.iv_refresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		runService(UpdateWidgetService.class);
		runService(GetStoriesService.class);
		assertEquals(2, storiesRequestsSince(mark));
		assertEquals(15, flipper(id).getAdapter().getCount());
	}

	@Test
	public void aTurnedPageKeepsItsStoriesAndButtonsWhenTheWidgetIsBuiltAgain() {
		AppDriver.startNewUser();
		int id = placeWidget();
		widgets.getViewFor(id).findViewById(R.id.iv_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the launcher builds the widget again from the views it was given, as after turning the phone
		widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
		assertNotNull(flipper(id).getAdapter());
		assertTrue(widgets.getViewFor(id).findViewById(R.id.iv_next).hasOnClickListeners());
		assertTrue(widgets.getViewFor(id).findViewById(R.id.iv_refresh).hasOnClickListeners());
	}

	@Test
	public void refreshAsksAFailingServerOnlyOnceMore() {
		AppDriver.startNewUser();
		int id = placeWidget();
		int mark = AppDriver.server().requests().size();
		AppDriver.server().failNext("/v1/stories", 2);
		widgets.getViewFor(id).findViewById(R.id.iv_refresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		runService(UpdateWidgetService.class);
		runService(GetStoriesService.class);
		assertEquals(2, storiesRequestsSince(mark));
	}

	@Test
	public void withNotificationsOffPlacingTheWidgetStillFetchesInTheForeground() {
		AppDriver.startNewUser();
		shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		addWidget();
		Service fetch = runService(GetStoriesService.class);
		assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		assertNotNull(shadowOf(fetch).getLastForegroundNotification());
	}

	@Test
	public void withNotificationsOffTheUpdateServiceStillRunsInTheForeground() {
		AppDriver.startNewUser();
		shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		// before any widget is placed, a connectivity change runs the update service first
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		Service update = runService(UpdateWidgetService.class);
		assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		assertNotNull(shadowOf(update).getLastForegroundNotification());
	}

	@Test
	public void withNoWidgetPlacedTheUpdateServiceStopsItself() {
		AppDriver.startNewUser();
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(runService(UpdateWidgetService.class)).isStoppedBySelf());
	}

	@Test
	public void offlineTheWidgetShowsTheNoConnectionText() {
		AppDriver.startNewUser();
		int id = placeWidget();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		widgets.getViewFor(id).findViewById(R.id.iv_refresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		runService(UpdateWidgetService.class);
		assertNull(shadowOf(app).getNextStartedService());
		assertNoConnection(id);

		int offline = widgets.createWidget(WidgetProvider.class, R.layout.widget_initial_layout);
		assertNull(shadowOf(app).getNextStartedService());
		assertNoConnection(offline);
	}

	@Test
	public void articleVideoAndGalleryRowsShowTheirTitlesAndImages() {
		AppDriver.startNewUser();
		// Past the 30 newest stories, the widget's 15 start with an article and a video and hold a gallery at row 10.
		AppDriver.server().holdNewest(30);
		try {
			AdapterViewFlipper flipper = flipper(placeWidget());
			int[] rows = {0, 1, 10};
			String[] titles = {"وزير التعليم يعلن مواعيد امتحانات نصف العام", "بطولة أفريقيا لكرة اليد تنطلق في القاهرة",
					"جولة مصورة في حديقة الأزهر بعد التجديد"};
			for (int i = 0; i < 3; i++) {
				View row = ((RemoteViews) flipper.getAdapter().getItem(rows[i])).apply(app, flipper);
				assertEquals(titles[i], title(row));
				assertTrue(((ImageView) row.findViewById(R.id.iv_photo)).getDrawable() instanceof BitmapDrawable);
				assertTrue(((ImageView) row.findViewById(R.id.iv_source)).getDrawable() instanceof BitmapDrawable);
				assertEquals(i == 1, row.findViewById(R.id.iv_video_sign).getVisibility() == View.VISIBLE);
				assertEquals(i == 2, row.findViewById(R.id.iv_gallery_sign).getVisibility() == View.VISIBLE);
			}
		} finally {
			AppDriver.server().holdNewest(0);
		}
	}

	@Test
	public void theWorkerFetchesTheStoriesWhenEnqueued() {
		AppDriver.startNewUser();
		int id = addWidget();
		runWorker();
		AppDriver.waitUntil("the worker's stories", () -> flipper(id).getAdapter() != null);
		assertEquals(FIRST, title(flipper(id).getCurrentView()));
	}

	@Test
	public void theWorkerAsksAFailingServerOnlyOnceMore() {
		AppDriver.startNewUser();
		placeWidget();
		int mark = AppDriver.server().requests().size();
		AppDriver.server().failNext("/v1/stories", 2);
		runWorker();
		// the work starts from the main thread and then runs to its end
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, storiesRequestsSince(mark));
	}

	/** Enqueues the widget's worker, which runs on the calling thread. */
	private void runWorker() {
		// The process name is Robolectric's, which WorkManager must take as the app's.
		Configuration configuration = new Configuration.Builder().setDefaultProcessName(Application.getProcessName())
				.setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
		workManager = new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(Runnable::run), true);
		WorkManagerImpl.setDelegate(workManager);
		WorkManager.getInstance(app).enqueue(GetStoriesWorkManager.buildWorkRequest());
	}

	/** Places a widget and runs the fetch service it starts, as the system would. */
	private int placeWidget() {
		int id = addWidget();
		runService(GetStoriesService.class);
		return id;
	}

	private int addWidget() {
		int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_initial_layout);
		// A launcher keeps each widget's views inside an AppWidgetHostView; collection adapters need it.
		new AppWidgetHostView(app).addView(widgets.getViewFor(id));
		return id;
	}

	/** Runs the next started service, which must be of the given class, as the system would; returns it. */
	private Service runService(Class<? extends Service> service) {
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(service.getSimpleName() + " not started", started);
		assertEquals(service.getName(), started.getComponent().getClassName());
		Service run;
		if (service == GetStoriesService.class) {
			run = Robolectric.buildIntentService(GetStoriesService.class, started).create().handleIntent().get();
		} else {
			run = Robolectric.buildService(service, started).create().startCommand(0, 1).get();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return run;
	}

	private void send(PendingIntent pendingIntent, Intent fillIn) {
		try {
			pendingIntent.send(app, 0, fillIn);
		} catch (PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertNoConnection(int id) {
		View widget = widgets.getViewFor(id);
		assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_no_connection).getVisibility());
		assertEquals(View.GONE, widget.findViewById(R.id.page_flipper).getVisibility());
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.iv_next).getVisibility());
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.iv_refresh).getVisibility());
	}

	private static int storiesRequestsSince(int mark) {
		return AppDriver.requestsSince(mark, "GET /v1/stories?").size();
	}

	private AdapterViewFlipper flipper(int id) {
		return widgets.getViewFor(id).findViewById(R.id.page_flipper);
	}

	private static String title(View row) {
		return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
	}

	/** A launcher's host applies a partial update onto the widget's shown views; Robolectric's manager drops it. */
	@Implements(AppWidgetManager.class)
	public static class HostAppliesPartialUpdates extends ShadowAppWidgetManager {
		@Implementation
		protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
			views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
		}
	}
}
