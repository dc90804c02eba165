/*
 * Shows a refreshable, paged list of live-feed stories and keeps the progress, empty and reload
 * views in step with the requests. A first-page load can start from initView, from the fragment
 * being shown again, from the reload button or from swipe-to-refresh. Later pages come from the
 * adapter's onLoadMore callback. The fragment itself handles first-page replies, while refresh and
 * load-more use their own anonymous listeners. Each reply that carries stories is merged into
 * mStoriesList by ProcessStories, which then redraws the adapter. mPage is shared by all these
 * paths: first-page loads set it to 1, and load-more raises it before asking and lowers it again
 * on failure.
 */
package net.renvodex.akhbarak.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Objects;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.StoriesListingRecyclerAdapter;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestHelper;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.OnLoadMoreListener;

public class LiveFeedsFragment extends Fragment implements View.OnClickListener,
        RequestListener<Object>,OnLoadMoreListener
{

    View mRootView;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    StoriesListingRecyclerAdapter mAdapter;
    /**
     * Created once per fragment instance, so it keeps its stories when the view is destroyed and
     * inflated again; the adapter reads this same list.
     */
    ArrayList<Story> mStoriesList = new ArrayList<>();
    /**
     * Handle of the latest first-page request, kept so that a new first-page request can cancel
     * one still running.
     */
    private RequestHelper<Object> mRequestHelper;
    /**
     * Kept apart from mRequestHelper so that onPause cancels only a pending load-more.
     */
    private RequestHelper<Object> mLoadMoreRequestHelper;
    /**
     * Last page requested, counted from 1; 0 means the next first-page load has not set it yet.
     */
    private int mPage = 0;
    /**
     * Set when a first-page request was really stopped by cancel, so onFail swallows that one
     * failure instead of offering a reload.
     */
    private boolean mIsRequestCancelled = false;

    public static LiveFeedsFragment newInstance() { return new LiveFeedsFragment(); }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity at this point.
        AppUtils.trackScreen(Objects.requireNonNull(getActivity()), "Android Live feed Screen");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_live_feed, container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stories loaded earlier are passed through manageUpdatedStories again on each resume and
        // redrawn; an empty list is skipped.
        if(mAdapter != null && mStoriesList != null && mStoriesList.size() > 0) {
            AppUtils.manageUpdatedStories(getContext(), mStoriesList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mLoadMoreRequestHelper != null)
            mLoadMoreRequestHelper.cancel(false);
    }

    private void initView() {
        // The sponsor view is set up only when the fragment has a context and a root view.
        if(getContext() != null && mRootView != null)
        {
            SponsorUtils.manageSponsor(getActivity(), -1, mRootView.findViewById(R.id.iv_sponsor));
        }
        if(mRootView != null)
            mSwipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
        initRecyclerView();
        // With useLocalIfLoaded true, a view inflated again over a list that already has stories
        // makes no request and just shows those stories.
        getStories(true, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden)
        {
            // These are null until the view has been created, so a hidden change before that makes
            // no request.
            if(mAdapter != null && mRecyclerView != null)
            {
                // getStories sets mPage to 1 again when it makes its request.
                mPage = 0;
                mRecyclerView.smoothScrollToPosition(0);
                // useLocalIfLoaded false forces a fresh first page even with stories shown, and
                // isRefreshing true shows the swipe spinner instead of the full progress view.
                getStories(false, true);
            }
        }
    }

    private void initRecyclerView() {

        mRecyclerView = mRootView.findViewById(R.id.rv_stories);
        mRecyclerView.setHasFixedSize(false);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // specify an adapter
        mAdapter = new StoriesListingRecyclerAdapter(getActivity(), this, mStoriesList,
                0, false, false, mRecyclerView,
                this, "https://newsportal.example/livefeed");
        mRecyclerView.setNestedScrollingEnabled(false);
        // The spinner starts off; it is turned on only by a pull or by getStories with
        // isRefreshing.
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utils.hasConnection(Objects.requireNonNull(getActivity()))) {
                // Refresh always fetches page 1, so a later load-more continues from page 2. A
                // failed refresh puts the page back.
                final int pageBeforeRefresh = mPage;
                mPage=1;

                StoriesModule.getLiveFeedStories(getActivity(), new RequestListener<Object>() {
                    @Override
                    public void onSuccess(Object response, String message) {
                        if(getActivity() == null)
                            return;
                        // Releases the adapter's loading state so that load-more can fire again
                        // after the refresh.
                        mAdapter.setLoaded();
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (response instanceof GetStoriesResponse) {
                            GetStoriesResponse storiesResponse = (GetStoriesResponse) response;
                            if (storiesResponse.isSuccess() &&
                                    storiesResponse.getResponse() != null &&
                                    storiesResponse.getResponse().getStories() != null &&
                                    storiesResponse.getResponse().getStories().size() > 0 &&
                                    getActivity() != null) {
                                // The old stories are dropped before the merge, so the refreshed
                                // page replaces the list instead of being appended.
                                mStoriesList.clear();
                                mAdapter.notifyDataSetChanged();

                                ProcessStories(storiesResponse.getResponse().getStories());
                            }
                            else
                            {
                                // An empty or failed refresh keeps any stories already shown and
                                // shows the empty view only when there are none.
                                if(mStoriesList.size() == 0)
                                {
                                    mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        mPage = pageBeforeRefresh;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, mPage, Parameters.MAX_PER_PAGE);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showToast(getActivity(), R.string.no_connection);
            }
        });
    }

    private void showReload()
    {
        // The list stays visible behind the reload bar, so stories already loaded remain on
        // screen.
        mRootView.findViewById(R.id.v_no_content).setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        AppUtils.hideProgress(mRootView);
        mRootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);

        mRootView.findViewById(R.id.tv_reload).setOnClickListener(this);
    }

    private void hideReload()
    {
        mRootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    private void getStories(boolean useLocalIfLoaded, boolean isRefreshing)
    {
        // The empty view is hidden before the cached-list check, so a stale empty state is cleared
        // even when no request follows.
        if(mStoriesList.size() == 0)
        {
            mRootView.findViewById(R.id.v_no_content).setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        // Example: if the fragment is shown again with 20 stories held and useLocalIfLoaded is
        // true, the method returns here without making a request.
        if (useLocalIfLoaded && mStoriesList != null && mStoriesList.size() > 0)
            return;

        if(Utils.hasConnection(Objects.requireNonNull(getActivity()))) {
            if(isRefreshing)
                mSwipeRefreshLayout.setRefreshing(true);
            else
                AppUtils.showProgress(mRootView);
            mPage = 1;
            // A previous first-page request still running is cancelled, so only the newest
            // request's reply fills the list.
            if (mRequestHelper != null) {
                // Only a request that cancel() really stopped has a failure to swallow.
                mIsRequestCancelled = mRequestHelper.cancel(true);
            }

            mRequestHelper = StoriesModule.getLiveFeedStories(getActivity(), this, mPage, Parameters.MAX_PER_PAGE);
        }
        else
        {
            Utils.showToast(getActivity(), R.string.no_connection);
            // Without a connection, the reload bar gives the user a way to retry through onClick.
            showReload();
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_reload) {
            // getStories resets mPage to 1 when it makes its request, which it makes even with
            // the list already filled.
            mPage = 0;
            hideReload();
            getStories(false, false);
        }
    }

    /**
     * Handles replies to first-page requests made by getStories.
     */
    @Override
    public void onSuccess(Object response, String message) {
        if (response instanceof GetStoriesResponse) {
            GetStoriesResponse storiesResponse = (GetStoriesResponse) response;
            if (storiesResponse.isSuccess() &&
                    storiesResponse.getResponse() != null &&
                    storiesResponse.getResponse().getStories() != null &&
                    storiesResponse.getResponse().getStories().size() > 0 &&
                    getActivity() != null) {
                // Only a first-page reply clears the list; any other page is appended by the
                // merge.
                if (mPage == 1) {
                    mStoriesList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                ProcessStories(storiesResponse.getResponse().getStories());
            }
            else
            {
                // No stories came back, so both loading indicators are stopped here, because
                // ProcessStories, which would otherwise stop them, does not run.
                mSwipeRefreshLayout.setRefreshing(false);
                AppUtils.hideProgress(mRootView);
                if(mStoriesList.size() == 0)
                {
                    mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Handles failed first-page requests.
     */
    @Override
    public void onFail(String errorMessage) {
        mSwipeRefreshLayout.setRefreshing(false);
        AppUtils.hideProgress(mRootView);
        // Example: getStories cancels a running request and cancel returns true; the failure that
        // request then reports only resets the flag, and the next real failure shows the reload
        // bar.
        if(mIsRequestCancelled)
            mIsRequestCancelled = false;
        else
            showReload();
    }

    /**
     * Exposes the page counter that the first-page, refresh and load-more paths all move.
     */
    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    final void ProcessStories(final ArrayList<Story> stories)
    {
        // Merging runs on the main thread, where the adapter reads mStoriesList and other merges
        // run, so no two touch it at once; the adapter is notified there afterwards.
        Observable.fromCallable(() -> {

            AppUtils.addStoriesToList(getActivity(), stories, mStoriesList);

            try {
                // A Throwable from manageUpdatedStories is caught here, so the merged stories are
                // still shown.
                AppUtils.manageUpdatedStories(getActivity(), mStoriesList);
            } catch (Throwable e) {
            }

            // The empty list only signals completion; the subscriber ignores its value.
            return new ArrayList<String>();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // The fragment may have been detached meanwhile. Views are not touched then.
            if(getActivity() == null)
                return;

            AppUtils.hideProgress(mRootView);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.notifyDataSetChanged();

            // The visibility check uses the merged list, so a page whose stories all merge away
            // can still leave the list empty and show the empty view.
            if(mStoriesList.size() > 0) {
                mRootView.findViewById(R.id.v_no_content).setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            else {
                mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onLoadMore() {
        // The bottom progress bar is shown before the request and hidden by both listener methods.
        mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.VISIBLE);
        // The page is raised before the request, so after a first load at page 1 this asks for
        // page 2.
        mPage++;
        mLoadMoreRequestHelper = StoriesModule.getLiveFeedStories(getActivity(), new RequestListener<Object>() {
            @Override
            public void onSuccess(Object response, String message) {
                // The bar is hidden before the activity check, so it is hidden even when the rest
                // of the reply is skipped.
                mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                if (getActivity() == null)
                    return;
                if (response instanceof GetStoriesResponse) {
                    GetStoriesResponse storiesResponse = (GetStoriesResponse) response;
                    if (storiesResponse.isSuccess() &&
                            storiesResponse.getResponse() != null &&
                            storiesResponse.getResponse().getStories() != null &&
                            storiesResponse.getResponse().getStories().size() > 0) {
                        if (getActivity() == null)
                            return;
                        mAdapter.setLoaded();

                        ProcessStories(storiesResponse.getResponse().getStories());
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // When the fragment is detached, the page is not lowered and the adapter's loading
                // state is not released.
                if(getActivity() != null) {
                    mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                    // The page goes back, so the next load-more asks for the failed page again.
                    mPage--;
                    mAdapter.setLoaded();
                }
            }
        }, mPage, Parameters.MAX_PER_PAGE);
    }
}
