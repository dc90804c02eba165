package net.renvodex.akhbarak.views.bubbles.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.views.bubbles.BubblePickerListener;
import net.renvodex.akhbarak.views.bubbles.exception.EmptyPickerException;
import net.renvodex.akhbarak.views.bubbles.model.PickerItem;
import net.renvodex.akhbarak.views.bubbles.physics.CircleBody;
import net.renvodex.akhbarak.views.bubbles.physics.Engine;

import org.jbox2d.common.Vec2;

/**
 * Shows picker items as bubbles that float to the centre. Every frame steps the shared physics
 * Engine once and draws each item at its body's position. A tap grows or shrinks the bubble under
 * the finger through Engine and tells the listener; a drag pulls the bubbles along with it until
 * the finger is lifted.
 *
 * World to screen: the world centre is the view's centre, y points up, and one world unit is half
 * the view's height. Border puts its edge at twice the position Engine gives it, so with both
 * scales at 1 the horizontal walls are at y = ±1, the view's top and bottom edges, and the side
 * walls at x = ±6, beyond the x = ±2.2 where Engine starts the bubbles, off screen.
 */
public class BubblePicker extends View {
    private static final String TAG = "BubblePicker";
    private static final float SCALE = 1.0F;

    private final ArrayList<Item> items = new ArrayList<>();
    private final int touchSlop;
    private BubblePickerListener listener;
    private float downX;
    private float downY;
    private boolean dragging;

    public BubblePicker(Context context) {
        this(context, null);
    }

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the bubbles. Items already selected start growing at once, without calling the
     * listener.
     */
    public void setItems(ArrayList<PickerItem> pickerItems) {
        // The Engine is shared, so bodies left by an earlier picker go first.
        Engine.clear();
        Engine.toBeResized.clear();
        Engine.release();
        items.clear();
        if (pickerItems == null || pickerItems.isEmpty()) {
            Log.w(TAG, "No bubbles to show", new EmptyPickerException());
            invalidate();
            return;
        }
        Engine.scaleX = SCALE;
        Engine.scaleY = SCALE;
        List bodies = Engine.build(pickerItems);
        for (int i = 0; i < pickerItems.size(); i++) {
            items.add(new Item(pickerItems.get(i), (CircleBody) bodies.get(i)));
        }
        for (Item item : items) {
            if (item.getPickerItem().isSelected()) {
                Engine.resize(item);
            }
        }
        invalidate();
    }

    private float getUnit() {
        return getHeight() / 2.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || getHeight() == 0) {
            return;
        }
        Engine.move();
        float unit = getUnit();
        for (Item item : items) {
            CircleBody body = item.getCircleBody();
            Vec2 position = body.getPhysicalBody().getPosition();
            item.draw(canvas, getWidth() / 2.0F + position.x * unit, getHeight() / 2.0F - position.y * unit, body.getRadius() * unit);
        }
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (dragging || Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Engine takes the offset in world units with y pointing down.
                    Engine.swipe(dx / getUnit(), dy / getUnit());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    Engine.release();
                    dragging = false;
                } else {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                Engine.release();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Resizes the bubble under the point, if any. The listener hears of it only when Engine
     * accepts the resize: a grown bubble is deselected, any other selected.
     */
    private void onTap(float x, float y) {
        float unit = getUnit();
        Vec2 point = new Vec2((x - getWidth() / 2.0F) / unit, (getHeight() / 2.0F - y) / unit);
        // Later items are drawn on top, so they are hit first.
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            CircleBody body = item.getCircleBody();
            if (point.sub(body.getPhysicalBody().getPosition()).length() <= body.getRadius()) {
                boolean wasIncreased = body.getIncreased();
                if (Engine.resize(item) && listener != null) {
                    if (wasIncreased) {
                        listener.onBubbleDeselected(item.getPickerItem());
                    } else {
                        listener.onBubbleSelected(item.getPickerItem());
                    }
                }
                return;
            }
        }
    }
}
