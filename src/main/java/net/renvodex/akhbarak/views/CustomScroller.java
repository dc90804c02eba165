package net.renvodex.akhbarak.views;

import android.content.Context;
import android.util.Log;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A Scroller for a ViewPager's page changes with its own interpolator and, when the duration is
 * above 0, a fixed duration; a duration of 0 keeps the one ViewPager asks for. ViewPager offers
 * no setter, so setCustomScrollerToViewPager swaps its private mScroller field.
 */
public class CustomScroller extends Scroller {

    private static final String TAG = "CustomScroller";

    private final int mDuration;
    private final ViewPager mViewPager;

    public CustomScroller(Context context, Interpolator interpolator, int duration, ViewPager viewPager) {
        super(context, interpolator);
        mDuration = duration;
        mViewPager = viewPager;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration > 0 ? mDuration : duration);
    }

    public void setCustomScrollerToViewPager() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(mViewPager, this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps its own scroller, so paging still works with the default animation.
            Log.e(TAG, "Could not set the ViewPager scroller", e);
        }
    }
}
