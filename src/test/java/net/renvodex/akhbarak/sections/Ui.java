package net.renvodex.akhbarak.sections;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;

/** Small view helpers shared by the tests of this package. */
final class Ui {

	private Ui() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the list shows a row holding the text, and returns that row. */
	static View row(RecyclerView list, String text) {
		final View[] found = new View[1];
		AppDriver.waitUntil("a row showing " + text, () -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (hasText(list.getChildAt(i), text)) {
					found[0] = list.getChildAt(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	private static boolean hasText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (hasText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
	}

	static int itemCount(RecyclerView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
	}

	/** Decoded requests received after the first `from` ones, whose path starts with the prefix. */
	static List<String> requestsSince(int from, String prefix) {
		List<String> out = new ArrayList<>();
		for (String r : AppDriver.requestsSince(from, "")) {
			try {
				r = URLDecoder.decode(r, "UTF-8");
			} catch (java.io.UnsupportedEncodingException e) {
				throw new AssertionError(e);
			}
			if (r.startsWith(prefix)) {
				out.add(r);
			}
		}
		return out;
	}
}
