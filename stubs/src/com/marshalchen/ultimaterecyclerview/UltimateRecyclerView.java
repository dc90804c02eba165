// Stand-in for UltimateRecyclerView (the served library is built on the old support library): a FrameLayout
// holding an androidx RecyclerView inside a SwipeRefreshLayout (mSwipeRefreshLayout), with an optional
// empty view (layout from the XML attribute recyclerviewEmptyView when the app declares it) and
// load-more: while enabled, reaching the last row calls the OnLoadMoreListener once per list size.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class UltimateRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;

    private View mEmptyView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled;
    /** List size at the last load-more call; the next call waits until the size changes. */
    private int mLoadMoreRequestedAt = -1;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setId(View.generateViewId());
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Of the XML attributes the library defines, this stub reads only recyclerviewEmptyView;
        // the others, such as its padding and clip-to-padding settings, have no effect here.
        int emptyLayout = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("recyclerviewEmptyView".equals(attrs.getAttributeName(i))) {
                    emptyLayout = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (emptyLayout != 0) {
            mEmptyView = LayoutInflater.from(context).inflate(emptyLayout, this, false);
            mEmptyView.setVisibility(GONE);
            addView(mEmptyView);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void reenableLoadmore() {
        mLoadMoreEnabled = true;
        mLoadMoreRequestedAt = -1;
    }

    public void disableLoadmore() {
        mLoadMoreEnabled = false;
    }

    public void enableDefaultSwipeRefresh(boolean enabled) {
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (!mLoadMoreEnabled || mOnLoadMoreListener == null || manager == null) {
            return;
        }
        int itemCount = manager.getItemCount();
        int lastVisible = lastVisiblePosition(manager);
        if (itemCount > 0 && lastVisible >= itemCount - 1 && itemCount != mLoadMoreRequestedAt) {
            mLoadMoreRequestedAt = itemCount;
            mOnLoadMoreListener.loadMore(itemCount, lastVisible);
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager.
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }
}
