/*
 * Turns pager page changes into a one-shot load-more request. A scroll-state change while the
 * selected page sits near the end arms a flag, and the next scroll callback on that same page
 * fires onLoadMoreFromPager once. Later requests stay blocked until reset is called. Every scroll
 * position is also passed on to the listener.
 */
package net.renvodex.akhbarak.utils;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoadMoreOnPageListener implements ViewPager.OnPageChangeListener{

    public LoadMoreOnPageListener(boolean loadMore,
                                  LoadMoreListener listener, FragmentStatePagerAdapter adapter) {
        this.loadMore = loadMore;
        this.listener = listener;
        this.adapter = adapter;
    }
    private int selectedIndex;
    private boolean mPageEnd;
    /**
     * Latch that stays true after the first request until reset clears it.
     */
    private boolean callHappened;
    private final boolean loadMore;
    private final LoadMoreListener listener;
    private final FragmentStatePagerAdapter adapter;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPageEnd && position == selectedIndex && !callHappened && loadMore) {
            mPageEnd = false;
            callHappened=true;
            listener.onLoadMoreFromPager();
        } else {
            mPageEnd = false;
        }
        listener.onPageScrolled(position);
    }

    @Override
    public void onPageSelected(final int position) {
        selectedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // With 20 pages this arms the flag at index 16 or 19.
        if (selectedIndex == adapter.getCount() - 4 || selectedIndex == adapter.getCount() - 1) {
            mPageEnd = true;
        }

    }

    public void reset(){
        callHappened=false;
    }

    public interface LoadMoreListener {
        void onLoadMoreFromPager();
        void onPageScrolled(int position);
    }

}
