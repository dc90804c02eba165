/*
 * Shows a paged, filterable list of stories for one section, or for all content when the section
 * id is -99. A filter tap, a reload or the first start-and-visible moment goes through getStories,
 * which waits a second and then requests the next page with this fragment as listener. onSuccess
 * replaces mStoriesList and hands the stories to processStories, which merges them on the main
 * thread and refreshes the adapter. Scrolling down calls onLoadMore for further pages, and
 * pull-to-refresh asks for page 1 again. A Timer polls page 1 and offers the stories not yet
 * listed through a card that puts them on top. mStoriesList, mPage and mCurrentStoryType are
 * shared by every one of these paths.
 */
package net.renvodex.akhbarak.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.activities.SectionActivity;
import net.renvodex.akhbarak.adapters.StoriesListingRecyclerAdapter;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestHelper;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.OnLoadMoreListener;

/**
 * Serves as click handler for the filter, reload and new-stories views, as listener for the main
 * page request, and as load-more listener for each adapter it builds.
 */
public class StoriesFragment extends Fragment implements View.OnClickListener, RequestListener<Object>, OnLoadMoreListener {
    private View rootView;
    private TextView mAllNewsFilterTextView, mImportantNewsFilterTextView, mGalleriesFilterTextView, mVideosFilterTextView;
    private Section mSection;
    /**
     * The adapter is built over this instance; resetStoriesList swaps in a new list and then
     * builds a new adapter, so the two must always change together.
     */
    private ArrayList<Story> mStoriesList = new ArrayList<>();
    /**
     * Stories from the last poll that matched nothing in mStoriesList; filterNewStories fills it
     * and a tap on the card puts them at the top of the list.
     */
    ArrayList<Story> mNewStories = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private StoriesListingRecyclerAdapter mAdapter;
    /**
     * Last page requested, not last page received. It is 0 before any load, and getStories and
     * onLoadMore increment it before the request, so the first request after a reset asks for page
     * 1.
     */
    private int mPage = 0;
    /**
     * One of "article", "important_article", "gallery" or "video"; getRequestStoryType and
     * isIsTopArticles turn it into request parameters.
     */
    private String mCurrentStoryType = "important_article";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; timer
     * ticks post through it so that polling requests start there and not on the Timer thread.
     */
    private Handler mHandler = new Handler();
    /**
     * A cancelled Timer takes no new tasks, so checkNewStories replaces it after each cancel.
     */
    private Timer mTimer = new Timer();
    /**
     * Set when cancel() has stopped an in-flight request, so the failure that the cancellation
     * produces is swallowed once instead of showing the reload view.
     */
    private boolean mIsRequestCancelled = false;
    /**
     * Latest main-page request, kept so the next getStories can cancel it before starting another.
     */
    private RequestHelper<Object> mRequestHelper;
    /**
     * Together with mIsVisible this gates the first load: onStart and setUserVisibleHint each load
     * only when the other flag is already set.
     */
    private Boolean mIsStarted = false;
    private Boolean mIsVisible = false;
    /**
     * Polling period in milliseconds, as passed to Timer.schedule; zero or less turns polling off.
     */
    private int mRefreshContentRepeatTime;
    /**
     * Layout type handed to each adapter; changeStoryView rebuilds the adapter only when a
     * different value arrives.
     */
    private int mViewType = 0;
    long lastRequestTime = 0;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Passed to every adapter built here; resetContentUrl sets it.
     */
    private String contentUrl;
    /**
     * Handle of the latest load-more request, cancelled in onPause.
     */
    private RequestHelper<Object> mLoadMoreRequestHelper;

    public StoriesFragment() {
    }

    /**
     * The section travels as JSON in the arguments bundle, so it survives fragment recreation;
     * onCreate parses it back.
     */
    public static StoriesFragment newInstance(Section section) {
        StoriesFragment storiesFragment = new StoriesFragment();
        Bundle args = new Bundle();
        args.putString("section", new Gson().toJson(section));
        storiesFragment.setArguments(args);
        return storiesFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sectionJsonString = getArguments().getString("section");
        mSection = new Gson().fromJson(sectionJsonString, Section.class);
        // Id -99 marks the all-content timeline, which is tracked under its own screen name.
        if (mSection.getId() != -99) {
            AppUtils.trackScreen(getActivity(), "Android Stories listing screen for Timeline with Section ID= " + mSection.getId());
        } else {
            AppUtils.trackScreen(getActivity(), "Android Stories listing screen for Timeline with All Content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView needs mSection, which onCreate has already parsed, and resetStoriesList builds
        // the recycler view and adapter through initRecyclerView.
        rootView = inflater.inflate(R.layout.fragment_stories, container, false);
        initView();
        resetStoriesList();
        // Each new view starts on the important filter at page 0, whatever filter the old view
        // showed.
        mCurrentStoryType = "important_article";
        mPage = 0;
        manageSegments(mCurrentStoryType);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs manageUpdatedStories on the loaded stories and redraws them; with no adapter or
        // an empty list nothing happens.
        updateFavouriteInList();
    }

    private void updateFavouriteInList() {
        if (mAdapter != null && mStoriesList != null && mStoriesList.size() > 0) {
            AppUtils.manageUpdatedStories(getContext(), mStoriesList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(false) here, against the cancel(true) in getStories; onFail's swallow flag is set
        // only in getStories.
        if (mLoadMoreRequestHelper != null) mLoadMoreRequestHelper.cancel(false);
        // Polling stops while paused and restarts only via setUserVisibleHint or getStories(true).
        mTimer.cancel();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Under HomeActivity the activity's current view type is applied; under SectionActivity
        // the load starts at once instead of waiting for the start-and-visible pair.
        if (getActivity() instanceof HomeActivity) {
            changeStoryView(((HomeActivity) getActivity()).getCurrentStoryViewType(), true);
        }
        if (getActivity() instanceof SectionActivity) {
            getStories(true);
        }
    }

    private void initView() {
        mAllNewsFilterTextView = rootView.findViewById(R.id.tv_all_news);
        mImportantNewsFilterTextView = rootView.findViewById(R.id.tv_important_news);
        mGalleriesFilterTextView = rootView.findViewById(R.id.tv_gallery);
        mVideosFilterTextView = rootView.findViewById(R.id.tv_videos);
        rootView.findViewById(R.id.tv_new_stories).setOnClickListener(this);
        mAllNewsFilterTextView.setOnClickListener(this);
        mImportantNewsFilterTextView.setOnClickListener(this);
        mGalleriesFilterTextView.setOnClickListener(this);
        mVideosFilterTextView.setOnClickListener(this);
        // The polling period is read once per view creation, so a changed preference applies to
        // the next view.
        mRefreshContentRepeatTime = PreferencesUtils.getNewStoriesRepeatTime(getContext());
        // The all-content timeline asks for sponsor id -1, the same id getSectionsIdsList uses for
        // it.
        if (getContext() != null && rootView != null && mSection.getId() != -99) {
            SponsorUtils.manageSponsor(getActivity(), mSection.getId(), rootView.findViewById(R.id.iv_sponsor));
        } else {
            SponsorUtils.manageSponsor(getActivity(), -1, rootView.findViewById(R.id.iv_sponsor));
        }
        mImportantNewsFilterTextView.setVisibility(View.VISIBLE);
        ((LinearLayout) rootView.findViewById(R.id.lv_filter)).setWeightSum(4);
        rootView.findViewById(R.id.v_all_news).setVisibility(View.VISIBLE);
        // Only sections listed in the app info show the gallery filter; any Throwable while
        // reading it is swallowed and the segment keeps the visibility the layout gave it.
        // Negative ids skip the check.
        try {
            if (mSection.getId() >= 0) {
                ArrayList<Integer> sectionsIdsWithStoryTypeGallery = PreferencesUtils.getAppInfo(getActivity()).getSectionsContainsGallery();
                mGalleriesFilterTextView.setVisibility(sectionsIdsWithStoryTypeGallery.contains(mSection.getId()) ? View.VISIBLE : View.GONE);
            }

        } catch (Throwable e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (mIsStarted && mIsVisible) {
            getStories(true);
        }
        if (getContext() != null && isVisibleToUser && mRefreshContentRepeatTime > 0) {
            checkNewStories();
        } else {
            mTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsVisible) {
            getStories(true);
        }
    }

    /**
     * Always one element, the section id or -1 for all content or a null section; callers read
     * index 0.
     */
    private ArrayList<Integer> getSectionsIdsList() {
        ArrayList<Integer> sectionsIds = new ArrayList<>();
        if (mSection != null && mSection.getId() != -99) {
            sectionsIds.add(mSection.getId());
        } else {
            sectionsIds.add(-1);
        }
        return sectionsIds;
    }

    /**
     * Source ids saved for this section in preferences; an empty list when none are saved or when
     * reading them fails, in which case the message is logged.
     */
    private ArrayList<Integer> getSourcesIdsList() {
        ArrayList<Integer> sourcesIds = new ArrayList<>();
        try {
            ArrayList<Source> sourcesList = PreferencesUtils.getSection(getActivity(), mSection.getId()).getSources();
            if (sourcesList.size() == 0) return sourcesIds;
            for (Source source : sourcesList) {
                sourcesIds.add(source.getId());
            }
        } catch (Throwable e) {
            Log.d("Akhbarak-Log: ", e.getMessage() + " ");
        }
        return sourcesIds;
    }

    /**
     * Rebuilds the list view and adapter over the current mStoriesList; resetStoriesList calls it
     * right after swapping the list, so the adapter holds the new instance.
     */
    private void initRecyclerView() {
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        mRecyclerView = rootView.findViewById(R.id.rv_stories);
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each adapter adds its own load-more listener to the list, so the old one goes first.
        mRecyclerView.clearOnScrollListeners();
        // The sixth argument is true for every filter except important here, while the article
        // branch of changeStoryView passes the opposite value.
        mAdapter = new StoriesListingRecyclerAdapter(getActivity(), this, mStoriesList, mViewType, false,
                !mCurrentStoryType.equals("important_article"), mRecyclerView, this, contentUrl);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.hasConnection(getActivity())) {
                    // Pull-to-refresh starts again from page 1. Because this callback calls no
                    // processing step before the request, the list is replaced only when the
                    // response holds stories; an empty answer keeps what is shown and shows the
                    // empty view only if nothing is shown. A failed refresh puts the page back.
                    final int pageBeforeRefresh = mPage;
                    mPage = 1;
                    // Marks the adapter as loaded before the refresh, as onSuccess and the
                    // load-more success do after theirs.
                    mAdapter.setLoaded();
                    hideNewStoriesCard();
                    StoriesModule.getStories(getActivity(), new RequestListener<Object>() {
                        @Override
                        public void onSuccess(@Nullable Object result, String message) {
                            // The fragment may be detached by the time the reply comes; then no
                            // view is touched.
                            if (getActivity() == null) return;
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (result instanceof GetStoriesResponse) {
                                GetStoriesResponse getStoriesResponse = (GetStoriesResponse) result;
                                if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null
                                        && getStoriesResponse.getResponse().getStories() != null
                                        && getStoriesResponse.getResponse().getStories().size() > 0 && getActivity() != null) {
                                    // Clear and notify first so the adapter never shows the old
                                    // items while processStories merges the new page in.
                                    mStoriesList.clear();
                                    hideEmptyView();
                                    mAdapter.notifyDataSetChanged();
                                    processStories(getStoriesResponse.getResponse().getStories());
                                } else if (mStoriesList.size() == 0) {
                                    showEmptyView();
                                }
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            // A failed refresh stops the spinner and says so; the list stays.
                            if (getActivity() == null) return;
                            mPage = pageBeforeRefresh;
                            mSwipeRefreshLayout.setRefreshing(false);
                            Utils.showToast(getActivity(), R.string.reload);
                        }
                    }, "", getRequestStoryType(), getSourcesIdsList(), getSectionsIdsList().get(0), -1, mPage
                            , Parameters.MAX_PER_PAGE, isIsTopArticles());
                } else {
                    // Without a connection the spinner is just stopped; no request is made and the
                    // page is unchanged.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void resetContentUrl() {
        contentUrl = "https://news-portal.example";
    }

    /**
     * Rebuilds the adapter when the layout type changes. For video and gallery the list is emptied
     * and hidden, and mPage returns to 0 so getStories(false) fetches page 1 again; article lists
     * keep their stories and only get a new adapter. With no recycler view yet nothing changes.
     */
    public void changeStoryView(int newViewType, boolean forceChangeView) {
        updateFavouriteInList();
        if (mRecyclerView != null && (mViewType != newViewType)) {
            mViewType = newViewType;
            if (mCurrentStoryType.equals("video") || mCurrentStoryType.equals("gallery")) {
                mRecyclerView.setVisibility(View.GONE);
                mStoriesList.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter = new StoriesListingRecyclerAdapter(getActivity(), this, mStoriesList, mViewType, false,
                        !mCurrentStoryType.equals("important_article"), mRecyclerView, this, contentUrl);
                mRecyclerView.setAdapter(mAdapter);
                hideEmptyView();
                if (mCurrentStoryType.equals("video") || mCurrentStoryType.equals("gallery")) {
                    mPage = 0;
                    getStories(false);
                }
            } else {
                mAdapter = new StoriesListingRecyclerAdapter(getActivity(), this, mStoriesList, mViewType, false,
                        mCurrentStoryType.equals("important_article"), mRecyclerView, this, contentUrl);
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    /**
     * The reload view is wired each time it is shown; a tap goes to onClick, which resets the page
     * and loads again.
     */
    private void showReload() {
        hideEmptyView();
        AppUtils.hideProgress(rootView);
        rootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_reload).setOnClickListener(this);
    }

    private void hideEmptyView() {
        rootView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
    }

    private void showEmptyView() {
        rootView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
    }

    private void hideReload() {
        rootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    /**
     * Filters are disabled while a first page loads so the type cannot change mid-request;
     * onSuccess, onFail, processStories and the load-more callbacks turn them back on.
     */
    private void setEnabledForAllTopButtons(boolean enable) {
        mAllNewsFilterTextView.setEnabled(enable);
        mImportantNewsFilterTextView.setEnabled(enable);
        mGalleriesFilterTextView.setEnabled(enable);
        mVideosFilterTextView.setEnabled(enable);

    }

    /**
     * Loads the next page after a one-second delay. When forced it first restarts polling, and if
     * stories are already listed it only restores the segment highlight and makes no request.
     * Example: after a filter tap mPage is 0 and the list empty, so the runnable sets mPage to 1
     * and asks for page 1.
     */
    private void getStories(boolean forceChangeView) {
        if (forceChangeView) resetNewStoriesTask();
        // Progress and disabled filters show only for an empty list; a list that already has
        // stories stays usable.
        if (mStoriesList.size() == 0) {
            setEnabledForAllTopButtons(false);
            AppUtils.showProgress(rootView);
            hideEmptyView();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlast the fragment's attachment, so a detached fragment does
                // nothing.
                if (getActivity() == null) return;
                if (getActivity() instanceof HomeActivity)
                    changeStoryView(((HomeActivity) getActivity()).getCurrentStoryViewType(), forceChangeView);
                if (forceChangeView && mStoriesList != null && mStoriesList.size() > 0) {
                    manageSegments(mCurrentStoryType);
                    return;
                }
                if (Utils.hasConnection(getActivity())) {
                    AppUtils.showProgress(rootView);
                    mPage++;
                    if (mRequestHelper != null) {
                        // Only a request that cancel() really stopped has a failure to swallow.
                        mIsRequestCancelled = mRequestHelper.cancel(true);
                    }
                    mRequestHelper = StoriesModule.getStories(getActivity(), StoriesFragment.this, "", getRequestStoryType()
                            , getSourcesIdsList(), getSectionsIdsList().get(0), -1, mPage, Parameters.MAX_PER_PAGE, isIsTopArticles());
                } else {
                    Utils.showToast(getActivity(), R.string.no_connection);
                    showReload();
                }
            }
        }, 1000);
    }

    /**
     * Both article filters request type "article"; importance travels separately via
     * isIsTopArticles. Example: "important_article" gives ("article", true), "gallery" gives
     * ("gallery", false).
     */
    private String getRequestStoryType() {
        return (mCurrentStoryType.equals("article") || mCurrentStoryType.equals("important_article")
        ) ?
                "article" : mCurrentStoryType;
    }

    private boolean isIsTopArticles() {
        if (mCurrentStoryType.equals("important_article")) return true;
        return false;
    }

    /**
     * Highlights the chosen segment in white on its selected background and resets the other
     * three; any value other than the first three names lands in the video branch.
     */
    private void manageSegments(String filterType) {
        if (filterType.equals("article")) {
            mImportantNewsFilterTextView.setBackgroundResource(R.drawable.segment_right_unselected);
            mAllNewsFilterTextView.setBackgroundResource(R.drawable.segment_center_selected);
            mGalleriesFilterTextView.setBackgroundResource(R.drawable.segment_center_unselected);
            mVideosFilterTextView.setBackgroundResource(R.drawable.segment_left_unselected);
            mAllNewsFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mImportantNewsFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mGalleriesFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mVideosFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else if (filterType.equals("important_article")) {
            mImportantNewsFilterTextView.setBackgroundResource(R.drawable.segment_right_selected);
            mAllNewsFilterTextView.setBackgroundResource(R.drawable.segment_center_unselected);
            mGalleriesFilterTextView.setBackgroundResource(R.drawable.segment_center_unselected);
            mVideosFilterTextView.setBackgroundResource(R.drawable.segment_left_unselected);
            mAllNewsFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mImportantNewsFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mGalleriesFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mVideosFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else if (filterType.equals("gallery")) {
            mImportantNewsFilterTextView.setBackgroundResource(R.drawable.segment_right_unselected);
            mAllNewsFilterTextView.setBackgroundResource(R.drawable.segment_center_unselected);
            mGalleriesFilterTextView.setBackgroundResource(R.drawable.segment_center_selected);
            mVideosFilterTextView.setBackgroundResource(R.drawable.segment_left_unselected);
            mAllNewsFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mImportantNewsFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mGalleriesFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mVideosFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else {
            mImportantNewsFilterTextView.setBackgroundResource(R.drawable.segment_right_unselected);
            mAllNewsFilterTextView.setBackgroundResource(R.drawable.segment_center_unselected);
            mGalleriesFilterTextView.setBackgroundResource(R.drawable.segment_center_unselected);
            mVideosFilterTextView.setBackgroundResource(R.drawable.segment_left_selected);
            mAllNewsFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mImportantNewsFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mGalleriesFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mVideosFilterTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_news:
                if (mCurrentStoryType != "article") {
                    AdmobUtils.increaseInterstitialCount(getActivity());
                    resetStoriesList();
                    mCurrentStoryType = "article";
                    mPage = 0;
                    getStories(true);
                    manageSegments(mCurrentStoryType);
                }
                break;
            case R.id.tv_gallery:
                if (mCurrentStoryType != "gallery") {
                    AdmobUtils.increaseInterstitialCount(getActivity());
                    resetStoriesList();
                    mCurrentStoryType = "gallery";
                    mPage = 0;
                    getStories(true);
                    manageSegments(mCurrentStoryType);
                }
                break;
            case R.id.tv_important_news:
                if (mCurrentStoryType != "important_article") {
                    AdmobUtils.increaseInterstitialCount(getActivity());
                    resetStoriesList();
                    mCurrentStoryType = "important_article";
                    mPage = 0;
                    getStories(true);
                    manageSegments(mCurrentStoryType);
                }
                break;
            case R.id.tv_new_stories:
                // Puts the polled stories on top of the list.
                updateStoriesListWithNewStories();
                break;
            case R.id.tv_reload:
                // Page 0 so the repeated request asks for page 1 again.
                mPage = 0;
                hideReload();
                getStories(true);
                break;
            case R.id.tv_videos:
                if (mCurrentStoryType != "video") {
                    AdmobUtils.increaseInterstitialCount(getActivity());
                    resetStoriesList();
                    mCurrentStoryType = "video";
                    mPage = 0;
                    getStories(true);
                    manageSegments(mCurrentStoryType);
                }
                break;
        }
    }

    @Override
    public void onSuccess(@Nullable Object result, String message) {
        if (result instanceof GetStoriesResponse) {
            GetStoriesResponse getStoriesResponse = (GetStoriesResponse) result;
            // Fixes the adapter's top-news flag from the current filter, even for an empty reply.
            mAdapter.setIsTopNews(mCurrentStoryType.equals("important_article"));
            if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null
                    && getStoriesResponse.getResponse().getStories() != null
                    && getStoriesResponse.getResponse().getStories().size() > 0 && getActivity() != null) {
                // The recycler view may have been hidden by changeStoryView, so a non-empty reply
                // shows it again.
                mRecyclerView.setVisibility(View.VISIBLE);
                mStoriesList.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setLoaded();
                processStories(getStoriesResponse.getResponse().getStories());
            } else {
                // An empty or failed reply keeps whatever is listed and shows the empty view only
                // when nothing is.
                setEnabledForAllTopButtons(true);
                mAdapter.notifyDataSetChanged();
                AppUtils.hideProgress(rootView);
                if (mStoriesList.size() == 0)
                    showEmptyView();
            }
        }
    }

    @Override
    public void onFail(String message) {
        // Filters come back on in both cases, since the cancelled request had disabled them too.
        setEnabledForAllTopButtons(true);
        if (mIsRequestCancelled) mIsRequestCancelled = false;
        else showReload();
    }

    /**
     * Clears the old list, which the current adapter still holds, and notifies it before a fresh
     * list and adapter replace them; the empty view and new-stories card are hidden so no
     * leftovers from the previous filter remain.
     */
    private void resetStoriesList() {
        mStoriesList.clear();
        mStoriesList = new ArrayList<Story>();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoaded();
        }
        hideEmptyView();
        hideNewStoriesCard();
        initRecyclerView();
    }

    /**
     * Restarts polling so the first check comes a full period after this load; with polling off it
     * only stops the timer.
     */
    private void resetNewStoriesTask() {
        mTimer.cancel();
        if (getContext() != null && mRefreshContentRepeatTime > 0) {
            checkNewStories();
        }
    }

    /**
     * Every period the Timer thread posts a page-1 request to mHandler. The filter at tick time is
     * captured ("" for article) and the reply is used only if the filter is still the same, so one
     * for "video" is dropped once the user picks "gallery". Failures and exceptions are ignored.
     */
    private void checkNewStories() {
        if (getContext() == null) return;
        // stop any previous polling timer before starting a new one
        mTimer.cancel();
        mTimer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        try {
                            String currentStoryType =
                                    mCurrentStoryType.equals("article") ? "" : mCurrentStoryType;
                            StoriesModule.getStories(getActivity(), new RequestListener<Object>() {
                                @Override
                                public void onSuccess(@Nullable Object result, String message) {
                                    if (result instanceof GetStoriesResponse) {
                                        GetStoriesResponse getStoriesResponse = (GetStoriesResponse) result;
                                        if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null
                                                && getStoriesResponse.getResponse().getStories() != null
                                                && getStoriesResponse.getResponse().getStories().size() > 0 && (currentStoryType.equals(mCurrentStoryType)
                                                || currentStoryType.equals("") && mCurrentStoryType.equals("article")
                                        )) {
                                            // New stories are offered only while the fragment is
                                            // visible and a first page has been requested and
                                            // listed.
                                            if (isVisible() && mPage > 0 && mStoriesList != null && mStoriesList.size() > 0)
                                                filterNewStories(getStoriesResponse.getResponse().getStories());
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                }
                            }, "", getRequestStoryType(), getSourcesIdsList(), getSectionsIdsList().get(0), -1, 1, Parameters.MAX_PER_PAGE, isIsTopArticles());
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // The first check waits a full period: with 60000 it runs after 60 s and then every 60 s.
        mTimer.schedule(doAsynchronousTask, mRefreshContentRepeatTime, mRefreshContentRepeatTime);
    }

    /**
     * Collects stories from a polled page that match no listed story by both type and id; each is
     * checked against the whole list. Example: 20 polled, 17 already listed, leaves 3 new.
     */
    private void filterNewStories(ArrayList<Story> response) {
        mNewStories.clear();
        for (int i = 0; i < response.size(); i++) {
            boolean isFound = false;
            for (int j = 0; j < mStoriesList.size(); j++) {
                if (response.get(i).getStoryType().equals(mStoriesList.get(j).getStoryType())
                        && (response.get(i).getStoryId() == mStoriesList.get(j).getStoryId())) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                mNewStories.add(response.get(i));
            }
        }
        if (mNewStories.size() > 0 && isVisible() && mPage > 0 && mStoriesList != null && mStoriesList.size() > 0) {
            TextView tvNewStories = rootView.findViewById(R.id.tv_new_stories);
            // The count is written only above 2; for 1 or 2 new stories the card keeps the text it
            // already had.
            if (mNewStories.size() > 2)
                tvNewStories.setText(mNewStories.size() + " " + getString(R.string.new_stories));
            showNewStoriesCard();
        }
    }

    private void showNewStoriesCard() {
        rootView.findViewById(R.id.cv_new_stories).setVisibility(View.VISIBLE);
    }

    private void hideNewStoriesCard() {
        rootView.findViewById(R.id.cv_new_stories).setVisibility(View.GONE);
    }

    /**
     * Builds new stories first and then the current list passed through isolateAdsFromStories,
     * clears the list and merges the combined list back through processStories. mNewStories is
     * left as is; the next poll clears it.
     */
    private void updateStoriesListWithNewStories() {
        hideNewStoriesCard();
        if (mAdapter != null) {
            ArrayList<Story> oldStories = new ArrayList<>();
            oldStories.addAll(mNewStories);
            ArrayList<Story> storiesWithIsolateAdsFromStories = AppUtils.isolateAdsFromStories(mStoriesList);
            oldStories.addAll(storiesWithIsolateAdsFromStories);
            mStoriesList.clear();
            mAdapter.notifyDataSetChanged();
            processStories(oldStories);
        }
        // Runs even with no adapter, so mAdapter must already be set by the time the card can be
        // tapped.
        mAdapter.notifyDataSetChanged();
        // The new stories sit at position 0, so the list scrolls up to show them.
        mRecyclerView.smoothScrollToPosition(0);
    }

    public Section getSection() {
        return mSection;
    }

    /**
     * The last page requested, which can be ahead of the pages already received.
     */
    public int getPage() {
        return mPage;
    }

    public String getCurrentStoryType() {
        return mCurrentStoryType;
    }

    @Override
    public void onLoadMore() {
        // The bottom progress bar appears only when mPage is already above 1, so the request for
        // page 2 shows none.
        if (mPage > 1 && mStoriesList.size() > 0)
            rootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.VISIBLE);

        mPage++;
        mLoadMoreRequestHelper =
                StoriesModule.getStories(getActivity(), new RequestListener<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object result, String message) {
                        rootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                        if (getActivity() == null || !(result instanceof GetStoriesResponse))
                            return;
                        GetStoriesResponse response = (GetStoriesResponse) result;
                        // The page is used only if its first story's type occurs in the current
                        // filter name; "article" occurs in "important_article", so article pages
                        // fit both article filters, while a video page reaching the gallery filter
                        // is dropped.
                        if (response.isSuccess() &&
                                response.getResponse() != null
                                && response.getResponse().getStories() != null
                                && response.getResponse().getStories().size() > 0
                                && getActivity() != null
                                && mCurrentStoryType.contains(
                                response.getResponse().getStories().get(0).getStoryType()
                        )) {
                            processStories(response.getResponse().getStories());
                            mAdapter.setLoaded();
                        } else {
                            // An empty or mismatched page calls setLoading(true) rather than
                            // setLoaded, and mPage keeps its increment.
                            mAdapter.setLoading(true);
                            setEnabledForAllTopButtons(true);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        setEnabledForAllTopButtons(true);
                        // Filters are re-enabled even when detached, but views are touched only
                        // while attached.
                        if (getActivity() == null) {
                            return;
                        }
                        rootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                        // The next load-more asks for the failed page again.
                        mPage--;
                        mAdapter.setLoaded();
                    }
                }
                        , "", getRequestStoryType()
                        , getSourcesIdsList(), getSectionsIdsList().get(0), -1, mPage, Parameters.MAX_PER_PAGE
                        , isIsTopArticles());
    }

    /**
     * The merge into mStoriesList runs on the main thread, where the adapter reads the list and
     * other merges run, so no two touch it at once; the adapter refresh and the empty-view choice
     * follow there too. A detached fragment skips the UI step.
     */
    private void processStories(ArrayList<Story> stories) {
        // The callable merges the page into mStoriesList via addStoriesToList and then runs
        // manageUpdatedStories on the whole list; its false result is never read.
        Observable.fromCallable(() -> {
            AppUtils.addStoriesToList(getActivity(), stories, mStoriesList);
            AppUtils.manageUpdatedStories(getActivity(), mStoriesList);
            return false;
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getActivity() == null) return;
                    AppUtils.hideProgress(rootView);
                    mAdapter.notifyDataSetChanged();
                    setEnabledForAllTopButtons(true);
                    // The empty view follows the merged list, so a page whose stories all fail to
                    // merge still shows the empty state.
                    if (mStoriesList.size() > 0) {
                        hideEmptyView();
                    } else {
                        showEmptyView();
                    }

                });
    }
}
