package net.renvodex.akhbarak.home;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.fragments.HomeFragment;
import net.renvodex.akhbarak.fragments.StoriesFragment;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

/** Small steps shared by the Home tests: finding the shown story list and reading it. */
final class Screens {

	private Screens() {
	}

	/** The app's versionCode as the ads and update rules read it. */
	static int versionCode() throws Exception {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
	}

	/** The StoriesFragment of the Home tab the user sees, or null before the tabs are made. */
	static StoriesFragment shownTab(Activity home) {
		for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
			if (f instanceof HomeFragment) {
				for (Fragment tab : f.getChildFragmentManager().getFragments()) {
					if (tab instanceof StoriesFragment && tab.getUserVisibleHint()) {
						return (StoriesFragment) tab;
					}
				}
			}
		}
		return null;
	}

	static RecyclerView list(Fragment fragment) {
		return fragment.getView().findViewById(R.id.rv_stories);
	}

	/** The rows the fragment's list adapter holds, as "type:id" ("admob:0" for ad rows). */
	static List<String> rows(Fragment fragment) {
		List<String> rows = new ArrayList<>();
		for (Story story : storiesOf(list(fragment).getAdapter())) {
			rows.add(story.getStoryType() + ":" + story.getStoryId());
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	private static List<Story> storiesOf(RecyclerView.Adapter<?> adapter) {
		try {
			java.lang.reflect.Field f = adapter.getClass().getDeclaredField("mStories");
			f.setAccessible(true);
			return new ArrayList<>((List<Story>) f.get(adapter));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the list holds rows and the first-load progress is gone. */
	static void waitForRows(Fragment fragment) {
		AppDriver.waitUntil("stories listed", () -> list(fragment).getAdapter() != null
				&& list(fragment).getAdapter().getItemCount() > 0 && list(fragment).getChildCount() > 0
				&& fragment.getView().findViewById(R.id.v_progress).getVisibility() != android.view.View.VISIBLE);
	}

	/** Lets the screen run on briefly, so a request it would make by itself has been made. */
	static void settle() {
		int[] ticks = new int[1];
		AppDriver.waitUntil("the screen to settle", () -> ++ticks[0] > 8);
	}

	/** Scrolls the list to its end as a user's fling does, so the adapter asks for the next page. */
	static void scrollToEnd(Fragment fragment) {
		list(fragment).scrollBy(0, 100000);
	}

	/** Stops the new-stories polls of the Home tabs, as when their tabs lose sight (the timers outlive the test otherwise). */
	static void stopPolls(Fragment tab) {
		for (Fragment f : tab.getParentFragmentManager().getFragments()) {
			f.setUserVisibleHint(false);
		}
	}

	/** Pulls the list down as a user does to refresh it: the spinner shows and the listener is told. */
	static void pullToRefresh(Fragment fragment, int swipeLayoutId) throws Exception {
		SwipeRefreshLayout swipe = fragment.getView().findViewById(swipeLayoutId);
		swipe.setRefreshing(true);
		java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
	}

	/** Keeps the stub server (shared by the whole JVM) as each test found it: app info back, held stories released. */
	static TestRule serverKept() {
		return new ExternalResource() {
			private JsonObject appInfo;

			@Override
			protected void before() {
				appInfo = AppDriver.server().appInfo();
			}

			@Override
			protected void after() {
				AppDriver.server().setAppInfo(appInfo);
				AppDriver.server().holdNewest(0);
			}
		};
	}
}
