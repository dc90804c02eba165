/*
 * Shows a list of stories for the type given in the "type" argument. Types 0, 1 and 2 are fetched
 * with StoriesModule.getProcessStories, type 3 with a tag id and type 4 with a topic id. onCreate
 * reads the type, and onCreateView builds the view and starts the first fetch. Results arrive in
 * onSuccess or onFail, which fill or hide mStoriesList, the same list the adapter shows. The
 * adapter calls setLongPressClicked and manageDeleteList to build a selection, which the
 * activity's delete icon then removes one request at a time, each success starting the next.
 */
package net.renvodex.akhbarak.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.StoriesListingRecyclerAdapter;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GeneralResponse;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.OnLoadMoreListener;

/**
 * The favourites (type 0) and history (type 1) lists, read from the local database. It extends
 * ProcessStoriesFragment because the listing adapter drives delete mode, selection and details
 * paging through that class; every member the adapter calls is overridden here.
 */
public class ProcessLocalStoriesFragment extends ProcessStoriesFragment implements View.OnClickListener, RequestListener<Object>, OnLoadMoreListener {
    /**
     * Holds only the tag id for type 3, because StoriesModule.getStories takes a list of tags.
     */
    private ArrayList<Integer> mTagIds = new ArrayList<>();
    private View mRootView;
    private RecyclerView mRecyclerView;
    private StoriesListingRecyclerAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True for every type except 3 and 4. It is handed to the adapter when the adapter is built,
     * so onCreate must set it before the view is created.
     */
    private boolean mIsProcessSupport;
    /**
     * The one list the adapter displays. It is passed by reference and only ever cleared, added to
     * or removed from, never replaced, so each change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Story> mStoriesList = new ArrayList<>();


    private int mProcessStoriesType;

    //region delete items data
    private ImageView mDeleteImageView;
    /**
     * Stories selected in delete mode, matched by story id. callDeleteStory consumes it from the
     * front, so it is empty again once a delete run completes.
     */
    private ArrayList<Story> mDeleteStoriesList = new ArrayList<>();
    /**
     * True while selection mode is on. The adapter sets it through setLongPressClicked.
     */
    private boolean mIsLongPressClicked = false;
    //endregion
    private int mTagId = -1, mTopicId = -1;

    /**
     * The argument keys set by these factories must match the ones onCreate reads. Without a
     * "type" argument the type defaults to 0.
     */
    public static ProcessLocalStoriesFragment newInstance(int type) {
        ProcessLocalStoriesFragment fragment = new ProcessLocalStoriesFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id is read as a tag id for type 3 and as a topic id for type 4. Other types do not read
     * it.
     */
    public static ProcessLocalStoriesFragment newInstance(int type, int id) {
        ProcessLocalStoriesFragment fragment = new ProcessLocalStoriesFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProcessLocalStoriesFragment newInstance(int type, int id, String name) {
        ProcessLocalStoriesFragment fragment = new ProcessLocalStoriesFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", id);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If getArguments() is null the type stays 0, so the branches below that read the
            // arguments are not reached.
            setProcessStoriesType(getArguments().getInt("type", 0));
        }
        // super.onCreate has counted this screen for the interstitial.
        // 3: stories by tag, 4: stories by topic
        if (getProcessStoriesType() == 3) {
            // A missing "id" keeps -1 as the tag id.
            mTagId = getArguments().getInt("id", mTagId);
            mIsProcessSupport = false;
            mTagIds.add(mTagId);
        } else if (getProcessStoriesType() == 4) {
            mTopicId = getArguments().getInt("id", mTopicId);
            mIsProcessSupport = false;
        } else {
            mIsProcessSupport = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.fragment_process_stories, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        // The delete icon lives in the activity, not in this view. It is looked up only for types
        // other than 3 and 4, so mDeleteImageView stays null for those two types.
        if (getProcessStoriesType() != 3 && getProcessStoriesType() != 4) {
            mDeleteImageView = Objects.requireNonNull(getActivity()).findViewById(R.id.iv_delete);
            mDeleteImageView.setOnClickListener(this);
        }
        mSwipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
        initRecyclerView();
        // The first load shows the full-screen progress rather than the swipe indicator.
        getStories(false);
        if (getContext() != null && mRootView != null) {
            SponsorUtils.manageSponsor(getActivity(), -1, mRootView.findViewById(R.id.iv_sponsor));
        }
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.rv_stories);
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        try {
            // Any exception here is only logged, so the adapter is still built.
            AppUtils.manageUpdatedStories(getActivity(), mStoriesList);
        } catch (Throwable e) {
            Utils.showLog(e.getMessage());
        }
        mAdapter = new StoriesListingRecyclerAdapter(getActivity(), this, mStoriesList, 0, mIsProcessSupport, false, mRecyclerView, this, "");
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setNestedScrollingEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);
        // Unlike getStories, a pull to refresh needs a connection for every type, the local ones
        // included. setLoaded is called before the new fetch starts.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utils.hasConnection(Objects.requireNonNull(getActivity()))) {
                mAdapter.setLoaded();
                getStories(true);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showToast(getActivity(), R.string.no_connection);
            }
        });
        trackScreen();
    }

    private void trackScreen() {
        // Only types 0, 1 and 2 send a screen name; tag and topic lists track nothing here.
        switch (getProcessStoriesType()) {
            case 0:
                AppUtils.trackScreen(Objects.requireNonNull(getActivity()), "Android Stories listing screen for Favorite");
                break;
            case 1:
                AppUtils.trackScreen(Objects.requireNonNull(getActivity()), "Android Stories listing screen for History");
                break;
            case 2:
                AppUtils.trackScreen(Objects.requireNonNull(getActivity()), "Android Stories listing screen for See later");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null && mStoriesList != null && mStoriesList.size() > 0) {
            // history listing: clear favourite flags before refreshing them from local data
            if (getProcessStoriesType() == 1) {
                // Only article, gallery and video stories have their flag cleared; any other story
                // type is left as it is.
                for (int i = 0; i < mStoriesList.size(); i++) {
                    switch (mStoriesList.get(i).getStoryType()) {
                        case "article":
                            mStoriesList.get(i).getArticle().setFavourite(false);
                            break;
                        case "gallery":
                            mStoriesList.get(i).getGallery().setFavourite(false);
                            break;
                        case "video":
                            mStoriesList.get(i).getVideo().setFavourite(false);
                            break;
                    }
                }
            }
            // Unlike the same call in initRecyclerView, an exception here is not caught.
            AppUtils.manageUpdatedStories(getContext(), mStoriesList);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mAdapter != null && mRecyclerView != null) {
            switch (getProcessStoriesType()) {
                case 2:
                case 0:
                case 1: {
                    // The delete icon belongs to the activity: the page shown takes its clicks.
                    mDeleteImageView.setOnClickListener(this);
                    mRecyclerView.smoothScrollToPosition(0);
                    // When shown again, types 0 to 2 scroll to the top and refetch with the swipe
                    // indicator instead of the full-screen progress.
                    getStories(true);
                    break;
                }
                default: {
                    break;
                }
            }

        }
    }

    /**
     * Hides the empty view and the progress but leaves the list visible under the reload prompt. A
     * click on tv_reload goes to onClick, which hides the prompt and refetches with the
     * full-screen progress.
     */
    private void showReload() {
        mRootView.findViewById(R.id.v_no_content).setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        AppUtils.hideProgress(mRootView);
        mRootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_reload).setOnClickListener(this);
    }

    private void hideReload() {
        mRootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    private void getStories(boolean showSwipe) {
        // Favourites and history are local, so they load without a connection.
        if (getProcessStoriesType() <= 1 || Utils.hasConnection(Objects.requireNonNull(getActivity()))) {
            if (showSwipe)
                mSwipeRefreshLayout.setRefreshing(true);
            else
                AppUtils.showProgress(mRootView);
            mRootView.findViewById(R.id.v_no_content).setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Always requests page 1 with 15 items. onLoadMore does nothing, so no further page is
            // ever fetched. Tag and topic lists send their id, as ProcessStoriesFragment does.
            if (getProcessStoriesType() == 3) {
                StoriesModule.getStories(getActivity(), this, "", "", null, null, mTagIds, 1, Parameters.MAX_PER_PAGE, false);
            } else if (getProcessStoriesType() == 4) {
                StoriesModule.getTopicStories(getActivity(), this, mTopicId, 1, Parameters.MAX_PER_PAGE);
            } else {
                StoriesModule.getProcessStories(getActivity(), this, getProcessStoriesType(), 1, Parameters.MAX_PER_PAGE);
            }
        } else {
            // Only types above 1 reach this branch, and only when there is no connection.
            Utils.showToast(getActivity(), R.string.no_connection);
            showReload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                deleteStories();
                break;
            case R.id.tv_reload:
                hideReload();
                getStories(false);
                break;
        }
    }

    /**
     * Leaves selection mode and drops the selected stories from the list; callDeleteStory then
     * removes them from the database one at a time.
     */
    private void deleteStories() {
        // Example: with five stories listed and two selected, both are removed by id, leaving
        // three shown. callDeleteStory then sends the request for the first of the two.
        Utils.setVisibilityGoneWithAnimation(mDeleteImageView);
        mIsLongPressClicked = false;
        // Selected stories stay in mDeleteStoriesList here and only the displayed list loses them.
        // Each is removed at most once, since the inner loop stops at the first id match.
        for (Story selected : mDeleteStoriesList) {
            for (int i = 0; i < mStoriesList.size(); i++) {
                if (mStoriesList.get(i).getStoryId() == selected.getStoryId()) {
                    mStoriesList.remove(i);
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        callDeleteStory();
    }

    private void callDeleteStory() {
        // Sends a delete for the head of the queue and drops it from the queue at once; onSuccess
        // calls back here after each successful GeneralResponse. Trace for two selections: send A,
        // success, send B, success, queue empty, updateStoriesList. A failed or unsuccessful
        // response ends the run, with any remaining stories still queued.
        if (mDeleteStoriesList.size() > 0) {
            StoriesModule.manageProcessStory(getActivity(), this, false, mDeleteStoriesList.get(0).getStoryType(), mDeleteStoriesList.get(0).getStoryId(), getProcessStoriesType(), mDeleteStoriesList.get(0));
            mDeleteStoriesList.remove(0);
        } else {
            updateStoriesList();
        }
    }

    private void updateStoriesList() {
        // With listing ads enabled, the list is emptied and then rebuilt from the result of
        // isolateAdsFromStories through addStoriesToList, the same call onSuccess uses to fill it.
        // The adapter is notified after the clear and again after the refill.
        if (AdmobUtils.isStoriesListingAdsEnabled(getActivity())) {
            ArrayList<Story> clonedStoryList = AppUtils.isolateAdsFromStories(mStoriesList);
            mStoriesList.clear();
            mAdapter.notifyDataSetChanged();
            AppUtils.addStoriesToList(getActivity(), clonedStoryList, mStoriesList);
            mAdapter.notifyDataSetChanged();
        }
        // An empty list replaces the recycler with the no-content view.
        if (mStoriesList.size() == 0) {
            mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object response, String action) {
        if (response instanceof GetStoriesResponse) {
            GetStoriesResponse getStoriesResponse = (GetStoriesResponse) response;
            AppUtils.hideProgress(mRootView);
            mSwipeRefreshLayout.setRefreshing(false);
            // The list is replaced only when the request succeeded, returned at least one story
            // and the fragment is still attached. In every other case the no-content view hides
            // the list, even if stories were already shown.
            if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null && getStoriesResponse.getResponse().getStories() != null && getStoriesResponse.getResponse().getStories().size() > 0 && getActivity() != null) {
                mStoriesList.clear();
                ArrayList<Story> cloneStoriesList = getStoriesResponse.getResponse().getStories();
                //Update Cloned list with history data
                try {
                    // Errors here are only logged, so the stories are still added as returned.
                    AppUtils.manageUpdatedStories(getActivity(), cloneStoriesList);
                } catch (Throwable e) {
                    Utils.showLog(e.getMessage());
                }
                AppUtils.addStoriesToList(getActivity(), cloneStoriesList, mStoriesList);
                mAdapter.notifyDataSetChanged();
                mRootView.findViewById(R.id.v_no_content).setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setLoaded();
            } else {
                mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else if (response instanceof GeneralResponse) {
            GeneralResponse generalResponse = (GeneralResponse) response;
            // Only a successful GeneralResponse moves on to the next queued delete.
            if (generalResponse.isSuccess())
                callDeleteStory();
        }
    }

    @Override
    public void onFail(String action) {
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.setVisibility(View.GONE);
        mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);
        // Any failure offers the reload prompt, which also ends the progress, even over stories
        // already listed: its reload fetches page 1 again.
        showReload();
    }

    @Override
    public void onLoadMore() {

    }

    public boolean isLongPressClicked() {
        return mIsLongPressClicked;
    }

    /**
     * Turning the mode on shows the activity's delete icon. Turning it off hides the icon and
     * empties the selection, so the next selection starts from nothing.
     */
    public void setLongPressClicked(boolean longPressClicked) {
        this.mIsLongPressClicked = longPressClicked;
        if (this.mIsLongPressClicked) {
            mDeleteImageView.setVisibility(View.VISIBLE);
            Utils.setVisibilityVisibleWithAnimationWithoutDuration(mDeleteImageView);
        } else {
            Utils.setVisibilityGoneWithAnimation(mDeleteImageView);
            getDeleteStoriesList().clear();
        }
    }

    public void manageDeleteList(Story data) {
        // The icon's visibility, not mIsLongPressClicked, decides whether a tap selects. A tap
        // toggles the story by id: tapping a selected story removes it, and removing the last one
        // leaves selection mode. For example, selecting A and then tapping A again gives an empty
        // selection and hides the icon.
        if (mDeleteImageView.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < getDeleteStoriesList().size(); i++) {
                if (getDeleteStoriesList().get(i).getStoryId() == data.getStoryId()) {
                    getDeleteStoriesList().remove(i);
                    mAdapter.notifyDataSetChanged();
                    if (getDeleteStoriesList().size() == 0)
                        setLongPressClicked(false);
                    return;
                }
            }
            getDeleteStoriesList().add(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first story with a matching id and then updates the list through
     * updateStoriesList; with no match nothing changes. Unlike deleteStories, it sends no delete
     * request.
     */
    public void deleteStoryFromSaved(Story data) {
        for (int i = 0; i < mStoriesList.size(); i++) {
            if (mStoriesList.get(i).getStoryId() == data.getStoryId()) {
                mStoriesList.remove(i);
                mAdapter.notifyDataSetChanged();
                updateStoriesList();
                return;
            }
        }
    }

    /**
     * Returns the live list, so a caller that changes it changes the selection.
     */
    public ArrayList<Story> getDeleteStoriesList() {
        return mDeleteStoriesList;
    }

    /**
     * The whole list comes on page 1, so details paging asks for page 2, which is empty.
     */
    @Override
    public int getPage() {
        return 1;
    }

    /**
     * Returns no section for any type.
     */
    public Section getSection() {
        return null;
    }

    /**
     * Set once in onCreate from the "type" argument.
     */
    public int getProcessStoriesType() {
        return mProcessStoriesType;
    }

    private void setProcessStoriesType(int processStoriesType) {
        this.mProcessStoriesType = processStoriesType;
    }

    /**
     * Returns null for every type.
     */
    @Nullable
    public String getCurrentStoryType() {
        return null;
    }
}
