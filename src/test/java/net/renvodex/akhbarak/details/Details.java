package net.renvodex.akhbarak.details;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.StoriesDetailsActivity;

/** Opens story details as a user does (Home → a segment → a row, or the live feed → a row) and finds views in them. */
final class Details {

	private Details() {
	}

	/** Shown and on screen (not a neighbouring page of a pager). */
	private static boolean onScreen(View view) {
		return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
	}

	/** The first view on screen with the id under root, or null. */
	static View shown(View root, int id) {
		if (root.getId() == id && onScreen(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = shown(((ViewGroup) root).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static ViewPager tabs(View root) {
		if (root instanceof ViewPager) {
			return (ViewPager) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ViewPager found = tabs(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static RecyclerView list(View root) {
		if (root instanceof RecyclerView && onScreen(root) && ((RecyclerView) root).getChildCount() > 0) {
			return (RecyclerView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				RecyclerView found = list(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Starts the app, picks the Home tab and segment (0 keeps the first ones), taps the row and opens the details screen. */
	static StoriesDetailsActivity open(int tab, int segment, String storyType, int row) {
		Activity home = AppDriver.startNewUser();
		View root = home.getWindow().getDecorView();
		AppDriver.waitUntil("stories on Home", () -> list(root) != null);
		if (tab != 0) {
			// As a swipe to the tab does (a tap on the tab scrolls smoothly, which needs drawing).
			tabs(root).setCurrentItem(tab, false);
			AppDriver.waitUntil("stories of tab " + tab, () -> list(root) != null && (segment == 0 || shown(root, segment) != null));
		}
		if (segment != 0) {
			int before = AppDriver.server().requests().size();
			shown(root, segment).performClick();
			AppDriver.waitUntil(storyType + " stories", () -> AppDriver.requestsSince(before, "")
					.stream().anyMatch(r -> r.contains("story_type=" + storyType)) && list(root) != null);
		}
		return tap(home, row);
	}

	/** Starts the app, picks the live feed (the drawer's second row), taps the row and opens the details screen. */
	static StoriesDetailsActivity openFromLiveFeed(int row) {
		Activity home = AppDriver.startNewUser();
		AppDriver.chooseDrawerRow(home, 1);
		return tap(home, row);
	}

	private static StoriesDetailsActivity tap(Activity home, int row) {
		settle();
		RecyclerView list = list(home.getWindow().getDecorView());
		list.scrollToPosition(row);
		AppDriver.waitUntil("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
		list.findViewHolderForAdapterPosition(row).itemView.performClick();
		return (StoriesDetailsActivity) AppDriver.follow(home);
	}

	/** Waits until the app has made no request for a while (Home goes on loading after its first page shows). */
	static void settle() {
		int[] last = {-1};
		int[] calm = {0};
		AppDriver.waitUntil("the requests to settle", () -> {
			int now = AppDriver.server().requests().size();
			calm[0] = now == last[0] ? calm[0] + 1 : 0;
			last[0] = now;
			return calm[0] >= 8;
		});
	}

	static ViewPager pager(Activity details) {
		return details.findViewById(R.id.pv_stories);
	}

	/** The page the pager shows. */
	static Fragment page(Activity details) {
		ViewPager pager = pager(details);
		return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
	}

	/** The shown page's view, once its full story has arrived (its progress cover is gone). */
	static View loadedPage(Activity details) {
		Fragment page = page(details);
		AppDriver.waitUntil("the full story", () -> page.getView() != null
				&& page.getView().findViewById(R.id.v_progress).getVisibility() == View.GONE);
		return page.getView();
	}
}
