/*
 * Tests the two section pickers that nothing in the app starts, the grid and the bubbles, by
 * starting them by intent once a new user has reached Home. Each picker starts with every section
 * chosen; the tests drop one and check what is passed on to the customising screen, and that the
 * bubbles' skip goes Home with nothing selected. The third test drives BubblePicker alone in a
 * plain activity: drawing onto an offscreen canvas steps its physics, and tap turns a body's
 * physics position into view coordinates. frames and tap read the static Engine.bodies list, so
 * they act on the bodies of whichever picker set items last.
 */
package net.renvodex.akhbarak.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.activities.SectionBubblesActivity;
import net.renvodex.akhbarak.activities.SectionSourcesActivity;
import net.renvodex.akhbarak.activities.SectionsActivity;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.fragments.SectionsBubblesFragment;
import net.renvodex.akhbarak.responses.GetSectionsSubResponse;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.views.bubbles.BubblePickerListener;
import net.renvodex.akhbarak.views.bubbles.model.PickerItem;
import net.renvodex.akhbarak.views.bubbles.physics.CircleBody;
import net.renvodex.akhbarak.views.bubbles.physics.Engine;
import net.renvodex.akhbarak.views.bubbles.rendering.BubblePicker;

import org.jbox2d.common.Vec2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two onboarding pickers nothing starts (grid and bubbles), started after a normal first start. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPickersTest {

	@Test
	public void gridChoiceOpensCustomisingWhichSavesIt() {
		Activity home = AppDriver.startNewUser();
		Activity grid = AppDriver.start(new Intent(home, SectionsActivity.class));
		RecyclerView list = grid.findViewById(R.id.rv_sections);
		// The dropped row is id 2, which is why id 2 is missing from the lists below.
		Ui.row(list, "رياضة").performClick();  // every section comes chosen: drop one
		grid.findViewById(R.id.rl_choose_sources).performClick();
		Activity custom = AppDriver.follow(grid);

		assertTrue(custom instanceof SectionSourcesActivity);
		// ids sorts before printing, so the order of the screen's list does not matter.
		assertEquals("[1, 3, 4, 5]", ids(((SectionSourcesActivity) custom).getSelectedSections()));
		custom.findViewById(R.id.tv_done).performClick();
		assertTrue(AppDriver.follow(custom) instanceof HomeActivity);
		// Done on the customising screen stores the same four sections locally.
		assertEquals("[1, 3, 4, 5]", ids(PreferencesUtils.checkUserSettings(custom).getSections()));
	}

	@Test
	public void bubblesChoiceOpensCustomisingAndSkipGoesHome() {
		Activity home = AppDriver.startNewUser();
		Activity bubbles = AppDriver.start(new Intent(home, SectionBubblesActivity.class));
		// The picker view appears only after the screen starts, so the test waits for it.
		AppDriver.waitUntil("the bubbles", () -> bubbles.findViewById(R.id.picker) != null);
		BubblePicker picker = bubbles.findViewById(R.id.picker);
		assertEquals(5, AppUtils.getPickerItems().size());
		frames(picker, 100);  // the chosen bubbles grow first
		tap(picker, 0);  // all come chosen: the tap drops the first one
		bubbles.findViewById(R.id.rl_choose_sources).performClick();

		// getNextStartedActivity returns the intent the screen sent without running the next
		// screen.
		Intent next = shadowOf(bubbles).getNextStartedActivity();
		assertEquals(SectionSourcesActivity.class.getName(), next.getComponent().getClassName());
		// The sections go as a JSON string extra, read back with Gson into the same response type.
		GetSectionsSubResponse sent = new com.google.gson.Gson().fromJson(next.getStringExtra("sections"), GetSectionsSubResponse.class);
		int dropped = AppUtils.getPickerItems().get(0).getSection().getId();
		// Every sent section must be selected except the one whose bubble was tapped.
		for (Section s : sent.getSections()) {
			assertEquals(s.getId() != dropped, s.isSelected());
		}

		bubbles.findViewById(R.id.rl_skip).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(bubbles).getNextStartedActivity().getComponent().getClassName());
		// Skip stores no chosen section before going Home.
		assertTrue(PreferencesUtils.noSectionSelected(bubbles));
	}

	@Test
	public void bubblesFallTowardTheCentreAndATapSelectsOne() {
		AppDriver.host();
		Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		BubblePicker picker = new BubblePicker(activity);
		activity.setContentView(picker);
		// A fixed 800 by 800 size is needed, because frames makes its bitmap from the picker's
		// size and Bitmap.createBitmap rejects a zero width or height.
		picker.layout(0, 0, 800, 800);
		ArrayList<PickerItem> items = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			items.add(new PickerItem("b" + i, 0xFF2196F3, 0xFFFFFFFF, null, false, null, 0.9f, new Section(), null, null));
		}
		final List<PickerItem> selected = new ArrayList<>();
		picker.setListener(new BubblePickerListener() {
			@Override
			public void onBubbleSelected(PickerItem item) {
				selected.add(item);
			}

			@Override
			public void onBubbleDeselected(PickerItem item) {
			}
		});
		picker.setItems(items);

		// Bubbles start at random sides, so the frames needed vary: at most 300 may pass.
		float start = Engine.bodies.get(0).getPhysicalBody().getPosition().length();
		float now = start;
		// Steps 10 frames at a time until the body is under half its starting distance or 300
		// frames have run.
		for (int frame = 0; frame < 300 && now >= start / 2; frame += 10) {
			frames(picker, 10);
			now = Engine.bodies.get(0).getPhysicalBody().getPosition().length();
		}
		// The message shows both distances when the bubble did not fall far enough.
		assertTrue(start + " -> " + now, now < start / 2);

		tap(picker, 1);
		assertEquals(1, selected.size());
		// Identity check: the listener got the very item of the tapped body.
		assertTrue(selected.get(0) == items.get(1));
		// The selected body grows over later frames while the others stay their size.
		frames(picker, 100);
		assertTrue(Engine.bodies.get(1).getIncreased());
		assertFalse(Engine.bodies.get(0).getIncreased());
	}

	/** Draws the picker n times; each frame steps the physics once. */
	private static void frames(BubblePicker picker, int n) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < n; i++) {
			picker.draw(canvas);
		}
	}

	/** Taps the centre of the n-th bubble. */
	private static void tap(BubblePicker picker, int n) {
		CircleBody body = Engine.bodies.get(n);
		Vec2 p = body.getPhysicalBody().getPosition();
		// One physics unit spans half the view's height; y is flipped because physics y grows
		// upward. On 800 by 800, a body at (0.5, 0.25) is tapped at x 600, y 300.
		float unit = picker.getHeight() / 2f;
		float x = picker.getWidth() / 2f + p.x * unit, y = picker.getHeight() / 2f - p.y * unit;
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms later at the same point make a single tap.
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String ids(List<Section> sections) {
		List<Integer> ids = new ArrayList<>();
		for (Section s : sections) {
			ids.add(s.getId());
		}
		// Sorting makes the string independent of the order the sections come in.
		java.util.Collections.sort(ids);
		return ids.toString();
	}
}
