// Stand-in for the DiscreteSeekBar widget (org.adw.library:discrete-seekbar, not served by any registry).
// A View that draws a track and a thumb, steps through whole values from 0 to 100, follows touch drags
// (mirrored in right-to-left layouts) and tells its OnProgressChangeListener of start, changes and stop.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final int mMin = 0;
    /**
     * The range is fixed at 0 to 100 in this stub, unlike the library's widget, whose minimum and
     * maximum can be set in code or in layout XML.
     */
    private final int mMax = 100;
    private int mValue;
    private OnProgressChangeListener mListener;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mTrackHeight;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        // The attributes only reach View here; this stub reads none of the library's own seek bar
        // attributes, such as those for minimum, maximum, value and colours.
        super(context, attrs);
        mThumbRadius = dp(8);
        mTrackHeight = dp(2);
        mTrackPaint.setColor(0xFFB0B0B0);
        mProgressPaint.setColor(0xFF009688);
        setFocusable(true);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    public void setProgress(int progress) {
        setValue(progress, false);
    }

    private void setValue(int value, boolean fromUser) {
        value = clamp(value);
        if (value != mValue) {
            mValue = value;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(this, value, fromUser);
            }
        }
    }

    private int clamp(int value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setValue(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setValue(valueAt(event.getX()), true);
                }
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = trackStart();
        float end = trackEnd();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = xOf(mValue);
        canvas.drawRect(start, cy - mTrackHeight / 2, end, cy + mTrackHeight / 2, mTrackPaint);
        canvas.drawRect(Math.min(start, thumbX), cy - mTrackHeight / 2, Math.max(start, thumbX),
                cy + mTrackHeight / 2, mProgressPaint);
        // Only the track and thumb are drawn in this stub, unlike the library, which also shows a
        // floating bubble with the current value while the thumb is dragged.
        canvas.drawCircle(thumbX, cy, isPressed() ? mThumbRadius * 1.5f : mThumbRadius, mProgressPaint);
    }

    /** Where the minimum sits: the left end, or the right end in a right-to-left layout. */
    private float trackStart() {
        return isRtl() ? getWidth() - getPaddingRight() - mThumbRadius : getPaddingLeft() + mThumbRadius;
    }

    private float trackEnd() {
        return isRtl() ? getPaddingLeft() + mThumbRadius : getWidth() - getPaddingRight() - mThumbRadius;
    }

    private boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    private float xOf(int value) {
        float fraction = mMax == mMin ? 0f : (value - mMin) / (float) (mMax - mMin);
        return trackStart() + (trackEnd() - trackStart()) * fraction;
    }

    private int valueAt(float x) {
        float length = trackEnd() - trackStart();
        float fraction = length == 0 ? 0f : (x - trackStart()) / length;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return mMin + Math.round(fraction * (mMax - mMin));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
