/*
 * Shows stories in a ViewPager, optionally with ad pages interleaved, and loads more pages from
 * the server as the user swipes. manageIntentBundle must run first: it reads the extras and takes
 * the story list from a static holder in AppUtils. Only then does initView build the adapter on
 * that list, choose the start page and attach LoadMoreOnPageListener. That listener calls
 * onLoadMoreFromPager, and the request's onSuccess appends the new stories to the adapter. Static
 * fields track a playing WebView, its chrome client and a YouTube player, so the back key first
 * leaves fullscreen or stops playback before the screen closes.
 */
package net.renvodex.akhbarak.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.youtube.player.YouTubePlayer;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.StoriesDetailsPagerAdapter;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.LoadMoreOnPageListener;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.CustomScroller;

/**
 * This is class to show a list of stories in a ViewPager
 */
public class StoriesDetailsActivity extends BaseActivity implements LoadMoreOnPageListener.LoadMoreListener, RequestListener<Object> {

    private StoriesDetailsPagerAdapter mAdapter;

    private ViewPager mStoriesPager;

    /**
     * The playback fields are static, so they are shared by every instance and outlive this one.
     * The instance getters and setters below, and onBackPressed, read and write them.
     */
    private static WebView currentPlayingWebView;

    private static WebChromeClient webChromeClient;

    private static YouTubePlayer youTubePlayer;

    /**
     * Paired with youTubePlayer; onBackPressed exits fullscreen only when both are set.
     */
    private static boolean isFullScreen = false;

    /**
     * Holds stories plus any ad entries, and is filled in manageIntentBundle before the adapter is
     * created from it.
     */
    private ArrayList<Story> mStoriesList = new ArrayList<Story>();

    /**
     * A position in the story list without ads; setCurrentSelectedStory shifts it past the
     * inserted ad pages.
     */
    private int mSelectedPosition = 0;

    private String mStoryType;

    private boolean mIsSupportLoadMore = true;

    private boolean mIsFromLiveFeeds = false;

    /**
     * Starts from the current_page extra and is advanced before each load-more request.
     */
    private int mPage = 0;

    /**
     * Stays 0 when no section_id extra is given; -1 and -99 mean no section filter.
     */
    private int mSectionId;

    private LoadMoreOnPageListener mLoadMoreOnPageListener;

    /**
     * Selects the load-more request: 0 loads stories, 1 to 3 load process stories of types 0 to 2,
     * and 6 loads the live feed. A value of 5 makes back open the home screen, and any other value
     * sends no request.
     */
    private int mFromWhereOpened = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories_details);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The locale is forced to "en" for this screen.
        Utils.updateLanguage(this, "en");
        // Clears the stored deep link, so SplashActivity does not route to it again on a later
        // start.
        PreferencesUtils.resetTempDeepLink(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();

    }       //end onCreate

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }       //endIf

        return true;

    }       //end onOptionsItemSelected

    /**
     * The order of steps matters: extras and the list are needed by the adapter, and the current
     * item can only be set after the adapter is attached.
     */
    private void initView() {

        manageIntentBundle();

        mAdapter = new StoriesDetailsPagerAdapter(getSupportFragmentManager(), mStoriesList, mIsFromLiveFeeds);

        mStoriesPager = findViewById(R.id.pv_stories);

        setCustomScrollerToViewPager();

        mStoriesPager.setAdapter(mAdapter);
        mStoriesPager.setOffscreenPageLimit(1);

        setCurrentSelectedStory();

        // The listener is told whether load-more is allowed and which adapter to watch. It calls
        // back onLoadMoreFromPager.
        mLoadMoreOnPageListener = new LoadMoreOnPageListener(mIsSupportLoadMore, this, mAdapter);

        mStoriesPager.addOnPageChangeListener(mLoadMoreOnPageListener);

        AppUtils.trackScreen(this, "Android Stories Details Screen");

    }       //end initView

    /**
     * Maps the story position to a pager position that counts ad pages. For example, repeat count
     * 5 and position 9 give 9 / 4 = 2 ad pages, so page 11 opens.
     */
    private void setCurrentSelectedStory() {
        if (AdmobUtils.isStoriesDetailsPagerAdsEnabled(this)) {
            int repeatCount = AdmobUtils.getStoriesDetailsPagerRepeatCount(this);
            int adsCount = mSelectedPosition / (repeatCount - 1);
            mStoriesPager.setCurrentItem(mSelectedPosition + adsCount);
        } else {
            mStoriesPager.setCurrentItem(mSelectedPosition);
        }       //endIf
    }       //end setCurrentSelectedStory

    private void manageIntentBundle() {
        if (getIntent() != null && getIntent().getExtras() != null) {

            if (getIntent().hasExtra("load_more")) {
                mIsSupportLoadMore = getIntent().getBooleanExtra("load_more", false);
            }       //endIf

            if (getIntent().hasExtra("is_from_live_feeds")) {
                mIsFromLiveFeeds = getIntent().getBooleanExtra("is_from_live_feeds", false);
            }       //endIf

            // The holder is cleared right after it is read, so a later opening does not reuse the
            // same list. The list is empty here, so the ad offset passed is 0.
            if (AppUtils.getStoriesListForDetails() != null) {
                ArrayList<Story> stories = AppUtils.getStoriesListForDetails();
                AppUtils.setStoriesListForDetails(null);
                if (AdmobUtils.isStoriesDetailsPagerAdsEnabled(this)) {
                    int adRepeatCount = AdmobUtils.getStoriesDetailsPagerRepeatCount(this);
                    mStoriesList.addAll(AdmobUtils.updateStoriesListWithAds(adRepeatCount, stories, mStoriesList.size()));
                } else {
                    mStoriesList.addAll(stories);
                }       //endIf
            }       //endIf

            if (getIntent().hasExtra("story_position")) {
                mSelectedPosition = getIntent().getIntExtra("story_position", 0);
            }       //endIf

            if (getIntent().hasExtra("story_type")) {
                mStoryType = getIntent().getStringExtra("story_type");
            }       //endIf

            if (getIntent().hasExtra("current_page")) {
                mPage = getIntent().getIntExtra("current_page", -1);
            }       //endIf

            if (getIntent().hasExtra("section_id")) {
                mSectionId = getIntent().getIntExtra("section_id", -1);
            }

            if (getIntent().hasExtra("from_where")) {
                mFromWhereOpened = getIntent().getIntExtra("from_where", -1);
            }
        }       //endIf
    }       //end manageIntentBundle

    @Override
    public void onLoadMoreFromPager() {

        // The page is advanced before the request, so the request asks for the next page.
        mPage++;

        String spName = "";
        String storyType = "";
        boolean isImportant = false;

        // Requires the story_type extra; a missing value fails here. Both article tabs ask for
        // type "article", the important one with the top-articles flag, as the listing does.
        if (mStoryType.equals("article")) {
            spName = "";
            storyType = "article";
            isImportant = false;
        } else if (mStoryType.equals("important_article")) {
            spName = "";
            storyType = "article";
            isImportant = true;
        } else {
            spName = "";
            storyType = mStoryType;
        }       //endIf

        // Only from_where values 0, 1, 2, 3 and 6 send a request.
        switch (mFromWhereOpened) {
            case 0:
                StoriesModule.getStories(StoriesDetailsActivity.this, StoriesDetailsActivity.this, spName, storyType, null, getSectionsIdsList(), null, mPage, Parameters.MAX_PER_PAGE, isImportant);
                break;

            case 1:
                StoriesModule.getProcessStories(StoriesDetailsActivity.this, StoriesDetailsActivity.this, 0, mPage, Parameters.MAX_PER_PAGE);
                break;

            case 2:
                StoriesModule.getProcessStories(StoriesDetailsActivity.this, StoriesDetailsActivity.this, 1, mPage, Parameters.MAX_PER_PAGE);
                break;

            case 3:
                StoriesModule.getProcessStories(StoriesDetailsActivity.this, StoriesDetailsActivity.this, 2, mPage, Parameters.MAX_PER_PAGE);
                break;

            case 6:
                StoriesModule.getLiveFeedStories(StoriesDetailsActivity.this, StoriesDetailsActivity.this, mPage, Parameters.MAX_PER_PAGE);
                break;
        }       //endSwitch
        // The listener is reset as soon as the request is sent, not when its response arrives.
        mLoadMoreOnPageListener.reset();
    }       //end onLoadMore

    /**
     * Returns an empty list, meaning no filter, for -1 or -99, and otherwise a single id. Without
     * the extra, the list is [0].
     */
    private ArrayList<Integer> getSectionsIdsList() {
        ArrayList<Integer> idList = new ArrayList<Integer>();
        if (mSectionId != -1 && mSectionId != -99) {
            idList.add(mSectionId);
        }
        return idList;
    }       //end getSectionsId

    @Override
    public void onSuccess(Object response, String url) {
        if (response instanceof GetStoriesResponse) {
            GetStoriesResponse getStoriesResponse = (GetStoriesResponse) response;
            // Only successful, non-empty pages are added. Passing mStoriesList.size() as the
            // offset lets ad placement continue from the current count.
            if (getStoriesResponse.isSuccess() &&
                    getStoriesResponse.getResponse() != null &&
                    getStoriesResponse.getResponse().getStories() != null &&
                    getStoriesResponse.getResponse().getStories().size() > 0 && mAdapter != null) {
                if (AdmobUtils.isStoriesDetailsPagerAdsEnabled(this)) {
                    int adRepeatCount = AdmobUtils.getStoriesDetailsPagerRepeatCount(this);
                    mAdapter.setNewStories(AdmobUtils.updateStoriesListWithAds(adRepeatCount, getStoriesResponse.getResponse().getStories(), mStoriesList.size()));
                } else {
                    mAdapter.setNewStories(getStoriesResponse.getResponse().getStories());
                }       //endIf
            }       //endIf
        }       //endIf
    }       //end onSuccess

    /**
     * Failed load-more requests are ignored.
     */
    @Override
    public void onFail(String url) {

    }       //end onFail

    /**
     * To update a single story item in the stories list.
     * @param updatedStory is the updated story
     */
    public void updateFullStory(Story updatedStory) {
        for (int st = 0; st < mStoriesList.size(); st++) {
            if (updatedStory.getStoryId() == mStoriesList.get(st).getStoryId()) {
                mStoriesList.set(st, updatedStory);
            }       //endIf
        }       //EndFor
    }       //end updateFullStory

    @Override
    public void onPageScrolled(int position) {

    }       //end onPageScrolled

    /**
     * Back is handled in priority order: hide the chrome client's custom view, then pause the
     * playing WebView and close, then leave YouTube fullscreen. Otherwise the screen closes,
     * opening home first when from_where is 5.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentPlayingWebView() != null && getWebChromeClient() != null) {
            getWebChromeClient().onHideCustomView();
            setWebChromeClient(null);
        } else if (getCurrentPlayingWebView() != null) {
            getCurrentPlayingWebView().onPause();
            setCurrentPlayingWebView(null);
            finish();
            super.onBackPressed();
        } else if (getYouTubePlayer() != null && isFullScreen()) {
            getYouTubePlayer().setFullscreen(false);
            setIsFullScreen(false);
        } else {
            if (mFromWhereOpened == 5) {
                AppManager.openHomeActivity(this);
            } else {
                finish();
            }
            super.onBackPressed();
        }       //endIf
    }       //end onBackPressed

    public WebView getCurrentPlayingWebView() {
        return currentPlayingWebView;
    }       //end getCurrentPlayingWebView

    public void setCurrentPlayingWebView(WebView webView) {
        currentPlayingWebView = webView;
    }       //end setCurrentPlayingWebView

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }       //end getWebChromeClient

    public void setWebChromeClient(WebChromeClient chromeClient) {
        webChromeClient = chromeClient;
    }       //end setWebChromeClient

    public static YouTubePlayer getYouTubePlayer() {
        return youTubePlayer;
    }       //end getYouTubePlayer

    public static void setYouTubePlayer(YouTubePlayer youTubePlayer) {
        StoriesDetailsActivity.youTubePlayer = youTubePlayer;
    }       //end setYouTubePlayer

    public static boolean isFullScreen() {
        return isFullScreen;
    }       //end isFullScreen

    public static void setIsFullScreen(boolean isFullScreen) {
        StoriesDetailsActivity.isFullScreen = isFullScreen;
    }       //end setIsFullScreen

    private void setCustomScrollerToViewPager() {
        CustomScroller scroller = new CustomScroller(this, new LinearInterpolator(), 0, mStoriesPager);
        scroller.setCustomScrollerToViewPager();
    }       //end setCustomScrollerToViewPager

}       //end StoriesDetailsActivity
