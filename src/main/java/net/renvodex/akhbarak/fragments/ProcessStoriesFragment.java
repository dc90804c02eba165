/*
 * Shows a paged list of stories of one kind, chosen by the integer type given to newInstance: 0
 * favourites, 1 history, 2 see later, 3 a tag and 4 a topic. onCreateView builds the list and
 * requests the first page, and later pages come from onLoadMore. All requests go through
 * StoriesModule. mPage counts the pages asked for, so onSuccess knows whether to replace the list
 * or append to it. For types 0 to 2, the activity's delete icon, long-press selection and
 * mDeleteStoriesList combine into a chain of removal requests sent one at a time. mStoriesList is
 * handed to the adapter when it is built and is the list changed here before each redraw.
 */
package net.renvodex.akhbarak.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
 * Serves as its own click listener for the delete icon and the reload text. It is also the request
 * listener for first pages and delete requests, and the load-more listener handed to the adapter.
 */
public class ProcessStoriesFragment extends Fragment implements View.OnClickListener, RequestListener<Object>, OnLoadMoreListener {

    private View mRootView;
    /**
     * Kind of list, read from the "type" argument in onCreate; it stays 0 when there are no
     * arguments.
     */
    private int mProcessStoriesType;
    /**
     * Last page requested. getStories and onLoadMore raise it before sending, so 0 means nothing
     * asked yet and the first request is for page 1.
     */
    private int mPage;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView mRecyclerView;
    private StoriesListingRecyclerAdapter mAdapter;
    /**
     * True for every type except 3 and 4; passed to the adapter as its process-support flag.
     */
    private boolean mIsProcessSupport;

    /**
     * Stories shown. Page 1 replaces its contents, while later pages and re-added ads are
     * appended.
     */
    private ArrayList<Story> mStoriesList;

    private ImageView mDeleteImageView;
    /**
     * Stories picked in selection mode, matched by story id; callDeleteStory empties it one entry
     * per request.
     */
    private ArrayList<Story> mDeleteStoriesList;
    /**
     * Whether selection mode is on; set through setLongPressClicked and cleared by deleteStories.
     */
    private boolean mIsLongPressClicked;
    /**
     * Stays -1 unless type 3 reads an id; -1 is also the fallback when the arguments hold no id.
     */
    private int mTagId;
    /**
     * Stays -1 unless type 4 reads an id, with the same fallback.
     */
    private int mTopicId;
    /**
     * Tag filter sent with tag requests: it holds the single mTagId for type 3 and stays empty for
     * other types.
     */
    private ArrayList<Integer> mTagIds;
    /**
     * Shown as "#name" above the list once more tag stories load.
     */
    private String mTagName;

    /**
     * Stores only the type, so a tag or topic fragment built this way keeps -1 as its id.
     */
    public static ProcessStoriesFragment newInstance(int type) {
        ProcessStoriesFragment fragment = new ProcessStoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The id is read as the tag id for type 3 and as the topic id for type 4; other types ignore
     * it.
     */
    public static ProcessStoriesFragment newInstance(int type, int id) {
        ProcessStoriesFragment fragment = new ProcessStoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores the tag name, which onLoadMore uses as the header text for type 3.
     */
    public static ProcessStoriesFragment newInstance(int type, int id, String tagName) {
        ProcessStoriesFragment fragment = new ProcessStoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        bundle.putString("name", tagName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the fallback state before any arguments are read, and creates the lists here so they
     * exist before the adapter or the selection calls use them.
     */
    public ProcessStoriesFragment() {
        // Required empty public constructor

        mTagIds = new ArrayList<Integer>();

        mTagId = -1;
        mTopicId = -1;
        mTagName = "";
        mPage = 0;
        mStoriesList = new ArrayList<>();
        mDeleteStoriesList = new ArrayList<>();
        mIsLongPressClicked = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setProcessStoriesType(getArguments().getInt("type", 0));
        }

        AdmobUtils.increaseInterstitialCount(getActivity());

        // 3 = tag, 4 = topic
        if (getProcessStoriesType() == 3) {
            // getArguments can only be non-null here, because a type of 3 could only have come
            // from it.
            mTagId = getArguments().getInt("id", mTagId);
            mIsProcessSupport = false;
            mTagIds.add(mTagId);
            mTagName = getArguments().getString("name");
        } else if (getProcessStoriesType() == 4) {
            mTopicId = getArguments().getInt("id", mTopicId);
            mIsProcessSupport = false;
        } else {
            // Every type other than 3 and 4 lands here, including unknown values.
            mIsProcessSupport = true;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_process_stories, container, false);
        initView();
        return mRootView;
    }

    /**
     * Order matters: the refresh layout must be found before initRecyclerView sets its listener,
     * and the recycler must exist before getStories changes its visibility.
     */
    private void initView() {

        // Only these types use the activity's delete icon; for tags and topics mDeleteImageView
        // stays null.
        if (getProcessStoriesType() != 3 && getProcessStoriesType() != 4) {
            mDeleteImageView = Objects.requireNonNull(getActivity()).findViewById(R.id.iv_delete);
            mDeleteImageView.setOnClickListener(this);
        }

        //For refresh the adapter.
        mSwipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
        initRecyclerView();

        // On first creation mPage is 0, so this asks for page 1 with the full-screen progress
        // rather than the swipe spinner.
        getStories(false);

        // Skipped if the fragment is no longer attached when initView runs.
        if (getContext() != null && mRootView != null) {
            SponsorUtils.manageSponsor(getActivity(), -1, mRootView.findViewById(R.id.iv_sponsor));
        }
    }

    private void initRecyclerView() {

        mRecyclerView = mRootView.findViewById(R.id.rv_stories);
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The fragment is passed both as the second argument and as the load-more listener,
        // together with the shared stories list and the process-support flag.
        mAdapter = new StoriesListingRecyclerAdapter(getActivity(), this, mStoriesList, 0, mIsProcessSupport,false,mRecyclerView, this, "");
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setNestedScrollingEnabled(false);

        //set Refresh.
        mSwipeRefreshLayout.setRefreshing(false);
        // A refresh restarts paging. Setting mPage to 0 makes getStories ask for page 1, so
        // onSuccess replaces the list, and setLoaded lets the adapter ask for more again. Offline,
        // it stops the spinner the gesture started.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utils.hasConnection(Objects.requireNonNull(getActivity()))) {
                mPage = 0;
                mAdapter.setLoaded();
                getStories(true);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showToast(getActivity(), R.string.no_connection);
            }
        });

        trackScreen();
    }

    /**
     * Reports one screen name per type, with the id added for tags and topics. Any other type
     * reports nothing.
     */
    private void trackScreen() {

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

            case 3:

                AppUtils.trackScreen(Objects.requireNonNull(getActivity()), "Android Stories listing screen for Tags with ID= " + mTagId);
                break;

            case 4:

                AppUtils.trackScreen(Objects.requireNonNull(getActivity()), "Android Stories listing screen for Topic with ID= " + mTopicId);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter != null && mStoriesList != null && mStoriesList.size() > 0) {
            AppUtils.manageUpdatedStories(getContext(), mStoriesList);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && mAdapter != null && mRecyclerView != null) {
            switch (getProcessStoriesType()) {
                case 0:
                case 1:
                case 2:
                    // The delete icon belongs to the activity: the page shown takes its clicks.
                    mDeleteImageView.setOnClickListener(this);
                    mPage = 0;
                    mRecyclerView.smoothScrollToPosition(0);
                    getStories(true);
                    break;
            }
        }


    }

    /**
     * Leaves the list visible with the reload view over it; the reload text restarts from page 1
     * through onClick.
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

    /**
     * Sends the request for the next page, raising mPage first; for example, with mPage at 0 it
     * asks for page 1, which onSuccess treats as a replacement. isRefresh picks the swipe spinner
     * over the full-screen progress, and onSuccess or onFail ends either one. Offline, mPage is
     * left unchanged and the reload view is shown.
     */
    private void getStories(boolean isRefresh) {
        if (Utils.hasConnection(Objects.requireNonNull(getActivity()))) {

            if (isRefresh) {
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                AppUtils.showProgress(mRootView);
            }
            mRootView.findViewById(R.id.v_no_content).setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mPage++;
            // Tags go through the general stories request filtered by mTagIds, topics go by their
            // id, and personal lists go by their type number.
            if (getProcessStoriesType() == 3) {
                StoriesModule.getStories(getActivity(), this, "", "", null, null, mTagIds, mPage, Parameters.MAX_PER_PAGE,false);
            } else if (getProcessStoriesType() == 4) {
                StoriesModule.getTopicStories(getActivity(), this, mTopicId, mPage, Parameters.MAX_PER_PAGE);
            } else {
                StoriesModule.getProcessStories(getActivity(), this, getProcessStoriesType(), mPage, Parameters.MAX_PER_PAGE);
            }

        } else {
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

                // Reset to 0 so that getStories asks for page 1 and the list is replaced rather
                // than appended.
                mPage = 0;
                hideReload();
                getStories(false);

                break;
        }
    }

    /**
     * Removes each selected story from the shown list right away. It flips the favourite flag on
     * the story's article, gallery or video, drops it from the local favourites, then starts the
     * server requests. The inner break stops at the first id match, so removing index j never
     * skips an item. A story of any other type skips the flag but is still removed.
     */
    private void deleteStories() {

        Utils.setVisibilityGoneWithAnimation(mDeleteImageView);
        mIsLongPressClicked = false;

        for (int i = 0; i < mDeleteStoriesList.size(); i++) {

            for (int j = 0; j < mStoriesList.size(); j++) {
                if (mDeleteStoriesList.get(i).getStoryId() == mStoriesList.get(j).getStoryId()) {

                    Story story = mStoriesList.get(j);

                    switch (story.getStoryType()) {
                        case "article":

                            story.getArticle().setFavourite(!story.getArticle().isFavourite());

                            break;

                        case "gallery":

                            story.getGallery().setFavourite(!story.getGallery().isFavourite());

                            break;


                        case "video":

                            story.getVideo().setFavourite(!story.getVideo().isFavourite());

                            break;

                    }
                    AppUtils.removeFavoriteStory(getContext(), story);

                    mStoriesList.remove(j);

                    break;
                }
            }

        }

        mAdapter.notifyDataSetChanged();
        // mDeleteStoriesList is still full at this point; callDeleteStory consumes it.
        callDeleteStory();
    }

    /**
     * Sends one removal request for the head of the delete list and drops that entry. A successful
     * GeneralResponse in onSuccess calls back here, so only a success sends the next request. With
     * three selected stories, three requests go out and the fourth call finds the list empty and
     * runs updateStoriesList.
     */
    private void callDeleteStory() {
        if (mDeleteStoriesList.size() > 0) {

            StoriesModule.manageProcessStory(getActivity(), this, false, mDeleteStoriesList.get(0).getStoryType(), mDeleteStoriesList.get(0).getStoryId(), getProcessStoriesType(), mDeleteStoriesList.get(0));
            mDeleteStoriesList.remove(0);

        } else {
            updateStoriesList();
        }
    }

    private void updateStoriesList() {
        // When listing ads are on, the ads are separated from the stories and the rest is added
        // back through addStoriesToList, which rebuilds the list after removals. An empty result
        // then switches to the no-content view.
        if (AdmobUtils.isStoriesListingAdsEnabled(getActivity())) {
            //While Deleting send the story without ads
            ArrayList<Story> arrangedStoriesList = AppUtils.isolateAdsFromStories(mStoriesList);

            mStoriesList.clear();
            mAdapter.notifyDataSetChanged();
            AppUtils.addStoriesToList(getActivity(), arrangedStoriesList, mStoriesList);
            mAdapter.notifyDataSetChanged();

        }
        if (mStoriesList.size() == 0) {
            mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object response, String type) {

        if (response instanceof GetStoriesResponse) {
            GetStoriesResponse getStoriesResponse = (GetStoriesResponse) response;

            AppUtils.hideProgress(mRootView);

            mSwipeRefreshLayout.setRefreshing(false);

            /*
             * Check if response not null and response list contains data.
             */
            if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null && getStoriesResponse.getResponse().getStories() != null && getStoriesResponse.getResponse().getStories().size() > 0 && getActivity() != null) {
                /*
                 * Check if first page (= 1), then clear list then add data to it.
                 * Otherwise, append list by the returned data.
                 */
                if (mPage == 1) {
                    // mPage of 1 means a first load, refresh or reload, so old stories are dropped
                    // before adding; a refresh therefore replaces the list rather than doubling
                    // it.
                    mStoriesList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                AppUtils.addStoriesToList(getActivity(), getStoriesResponse.getResponse().getStories(), mStoriesList);
                mRootView.findViewById(R.id.v_no_content).setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Releases the adapter for the next load-more once the page is added.
                mAdapter.setLoaded();
            } else {
                // An empty or unsuccessful page keeps any stories already shown; the no-content
                // view appears only when nothing is listed.
                if (mStoriesList.size() == 0) {
                    /*
                     * Show no content.
                     */
                    mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

        } else if (response instanceof GeneralResponse) {
            if (((GeneralResponse) response).isSuccess()) {
                /*
                 * Continue deleting array till it is finished.
                 * Otherwise, call process on completion.
                 */
                callDeleteStory();
            }
        }

    }

    /**
     * Any failure shows the reload button, which also ends the progress, even over stories already
     * listed: its reload starts again from page 1.
     */
    @Override
    public void onFail(String type) {
        mSwipeRefreshLayout.setRefreshing(false);

        // showReload, called last, hides the no-content view again and shows the list, so the list
        // ends up visible under the reload view.
        mRecyclerView.setVisibility(View.GONE);
        mRootView.findViewById(R.id.v_no_content).setVisibility(View.VISIBLE);

        showReload();
    }

    public boolean isLongPressClicked() {
        return mIsLongPressClicked;
    }

    /**
     * Turning selection on shows the delete icon, and turning it off hides the icon and discards
     * the selection. It needs mDeleteImageView, which initView sets only for types other than 3
     * and 4.
     */
    public void setLongPressClicked(boolean longPressClicked) {
        this.mIsLongPressClicked = longPressClicked;
        if (mIsLongPressClicked) {
            mDeleteImageView.setVisibility(View.VISIBLE);
            Utils.setVisibilityVisibleWithAnimationWithoutDuration(mDeleteImageView);
        } else {
            Utils.setVisibilityGoneWithAnimation(mDeleteImageView);
            getDeleteStoriesList().clear();
        }
    }

    /**
     * Works only while the delete icon is visible. It toggles a story in the selection by id, so a
     * second tap removes it, and removing the last one leaves selection mode.
     */
    public void manageDeleteList(Story story) {
        if (mDeleteImageView.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < getDeleteStoriesList().size(); i++) {
                if (getDeleteStoriesList().get(i).getStoryId() == story.getStoryId()) {
                    getDeleteStoriesList().remove(i);
                    mAdapter.notifyDataSetChanged();

                    if (getDeleteStoriesList().size() == 0) {
                        setLongPressClicked(false);
                    }

                    return;
                }
            }
            getDeleteStoriesList().add(story);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Drops the first listed story with the same id and rebuilds through updateStoriesList; with
     * no match nothing changes.
     */
    public void deleteStoryFromSaved(Story story) {
        for (int i = 0; i < mStoriesList.size(); i++) {
            if (mStoriesList.get(i).getStoryId() == story.getStoryId()) {
                mStoriesList.remove(i);
                mAdapter.notifyDataSetChanged();

                updateStoriesList();
                return;
            }
        }
    }

    /**
     * Returns the field itself, so changes made by callers change the selection.
     */
    public ArrayList<Story> getDeleteStoriesList() {
        return mDeleteStoriesList;
    }

    public int getProcessStoriesType() {
        return mProcessStoriesType;
    }

    private void setProcessStoriesType(int processStoriesType) {
        this.mProcessStoriesType = processStoriesType;
    }

    /**
     * Last page requested; it goes back by one after a failed load-more.
     */
    public int getPage() {
        return mPage;
    }

    @Override
    public void onLoadMore() {
        if (getProcessStoriesType() == 3) {
            // Tag pages also show the tag header once more pages are requested.
            TextView tagNameTextView = mRootView.findViewById(R.id.tv_tag_name);
            tagNameTextView.setText("#" + mTagName);
            tagNameTextView.setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.VISIBLE);
            // Inside this branch the type is 3, so this test always passes and the page always
            // rises.
            if (mProcessStoriesType != 0 &&
                    mProcessStoriesType != 1) {
                mPage++;
            }
            StoriesModule.getStories(getActivity(), new RequestListener<Object>() {
                @Override
                public void onSuccess(Object object, String requestTag) {
                    mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);

                    if (getActivity() != null && object instanceof GetStoriesResponse) {
                        GetStoriesResponse getStoriesResponse = (GetStoriesResponse) object;
                        if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null &&
                                getStoriesResponse.getResponse().getStories() != null &&
                                getStoriesResponse.getResponse().getStories().size() > 0 && getActivity() != null) {
                            // An empty or unsuccessful page skips setLoaded, so no further
                            // load-more is released after the last page.
                            AppUtils.addStoriesToList(getActivity(), getStoriesResponse.getResponse().getStories(), mStoriesList);
                            mAdapter.setLoaded();
                        }
                    }
                }

                @Override
                public void onFail(String requestTag) {
                    if (getActivity() != null) {
                        mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                        // On failure the adapter is released with setLoaded so scrolling can
                        // request more again, and the page goes back so the failed page is
                        // asked for again.
                        Utils.showToast(getActivity(), R.string.reload);
                        mPage--;
                        mAdapter.setLoaded();
                    }
                }
            }, "", "", null, null, mTagIds, mPage, Parameters.MAX_PER_PAGE,false);

        } else if (getProcessStoriesType() == 4) {
            mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.VISIBLE);
            mPage++;
            // Follows the same pattern as the tag branch, using the topic id.
            StoriesModule.getTopicStories(getActivity(), new RequestListener<Object>() {
                @Override
                public void onSuccess(Object object, String requestTag) {
                    mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);

                    if (getActivity() != null && object instanceof GetStoriesResponse) {
                        GetStoriesResponse getStoriesResponse = (GetStoriesResponse) object;
                        if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null &&
                                getStoriesResponse.getResponse().getStories() != null &&
                                getStoriesResponse.getResponse().getStories().size() > 0 && getActivity() != null) {
                            AppUtils.addStoriesToList(getActivity(), getStoriesResponse.getResponse().getStories(), mStoriesList);
                            mAdapter.setLoaded();
                        }
                    }
                }

                @Override
                public void onFail(String requestTag) {
                    if (getActivity() != null) {
                        mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                        Utils.showToast(getActivity(), R.string.reload);
                        mPage--;
                        mAdapter.setLoaded();
                    }
                }
            }, mTopicId, mPage, Parameters.MAX_PER_PAGE);

        } else {
            mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.VISIBLE);
            mPage++;
            // Follows the same pattern again, with personal lists paged by their type number.
            StoriesModule.getProcessStories(getActivity(), new RequestListener<Object>() {
                @Override
                public void onSuccess(Object object, String requestTag) {
                    mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);

                    if (getActivity() != null && object instanceof GetStoriesResponse) {
                        GetStoriesResponse getStoriesResponse = (GetStoriesResponse) object;
                        if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null &&
                                getStoriesResponse.getResponse().getStories() != null &&
                                getStoriesResponse.getResponse().getStories().size() > 0 && getActivity() != null) {
                            AppUtils.addStoriesToList(getActivity(), getStoriesResponse.getResponse().getStories(), mStoriesList);
                            mAdapter.setLoaded();
                        }
                    }
                }

                @Override
                public void onFail(String requestTag) {
                    if (getActivity() != null) {
                        mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                        Utils.showToast(getActivity(), R.string.reload);
                        mPage--;
                        mAdapter.setLoaded();
                    }
                }
            }, getProcessStoriesType(), mPage, Parameters.MAX_PER_PAGE);

        }
    }

    /**
     * Always returns null in this fragment.
     */
    public String getCurrentStoryType() {
        return null;
    }

    /**
     * Always returns null in this fragment.
     */
    public Section getSection() {
        return null;
    }
}
