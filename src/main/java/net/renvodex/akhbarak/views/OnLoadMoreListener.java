package net.renvodex.akhbarak.views;

/**
 * Called by a listing adapter when the last rows come into view, so the screen fetches the next
 * page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
