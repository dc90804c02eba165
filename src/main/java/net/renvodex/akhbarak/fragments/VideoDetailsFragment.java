/*
 * Shows one video story in a page: the title, section, date, photo, source logo, HTML description
 * with tag links, favorite and share buttons, font-size and day/night controls, ads and a list of
 * related videos. The story arrives as JSON in the arguments; onActivityCreated fills the views it
 * can at once, then either restores the full story from saved state or fetches it through
 * StoriesModule, whose onSuccess callback calls setDetailsData. Work that touches the host
 * activity's mode and font buttons runs only once both onStart and setUserVisibleHint have marked
 * the page started and visible. Related rows are built by an AsyncTask and appended to the list
 * the adapter shares.
 */
package net.renvodex.akhbarak.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.huawei.hiai.vision.image.sr.ImageSuperResolution;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.StoriesDetailsActivity;
import net.renvodex.akhbarak.adapters.RelatedStoriesAdapter;
import net.renvodex.akhbarak.beans.RelatedStories;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.beans.Video;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetStoryResponse;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.NoUnderlineClickableSpan;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VideoDetailsFragment extends Fragment implements View.OnClickListener, RequestListener<Object> {

    private static final String STORY = "story";

    /**
     * The activity's root layout, hidden while a web video is fullscreen and put back as the
     * content view when fullscreen ends.
     */
    private CoordinatorLayout mContentView;
    /**
     * The fullscreen view handed over by the WebView's chrome client; non-null means fullscreen is
     * showing, and a second request is refused while it is set.
     */
    private View mCustomView;
    private FrameLayout mCustomViewContainer;
    /**
     * Kept so onHideCustomView can tell the WebView that its fullscreen view was dismissed.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Picasso holds a Target only weakly, so this field keeps the image callback reachable until
     * the load ends; onDestroy also uses it to cancel the request.
     */
    Target target;
    private ImageView mStoryPhotoImageView, mShareImageView, mFavoriteImageView, mSourcePhotoImageView;
    private TextView mStoryTitleTextView, mStoryDateTextView, mReloadTextView, mSectionNameTextView;
    /**
     * Starts as an empty Story and is replaced in onCreate when the arguments carry one; after a
     * fetch only its video part is swapped in.
     */
    private Story mStory = new Story();
    private DiscreteSeekBar mCustomFontDiscreteSeekBar;
    private RecyclerView mRelatedStoriesRecyclerView;
    private RelatedStoriesAdapter mRelatedStoriesAdapter;
    /**
     * The same list object is given to the adapter, so rows are added to it in place rather than
     * by swapping the list.
     */
    private ArrayList<RelatedStories> mRelatedList = new ArrayList<>();
    private View rootView;
    private WebView mVideoWebView;
    private NestedScrollView mContentNestedScrollView;
    /**
     * A single Handler is needed because removeCallbacks only cancels runnables posted on the same
     * Handler, which the font panel's auto-hide relies on.
     */
    private final Handler handler = new Handler();
    /**
     * Both flags must be true before the page counts as shown; onStart and setUserVisibleHint can
     * arrive in either order, so each sets its own flag and checks both.
     */
    private Boolean mIsStarted = false, mIsVisible = false;
    /**
     * True when the story from the arguments had no video, so the basic views could not be filled
     * early and setDetailsData must fill them after the fetch.
     */
    private boolean mIsEmptyVideo = false;

    /**
     * Hides the font-size panel; posted with a 2000 ms delay so the panel closes on its own when
     * the user leaves it alone.
     */
    Runnable hideFontPanelRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView != null)
                rootView.findViewById(R.id.lv_font).setVisibility(View.GONE);
        }
    };

    public VideoDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * The story travels as JSON in the arguments, so a recreated fragment gets it back in onCreate
     * through manageDataBundle.
     */
    public static VideoDetailsFragment newInstance(Story story) {
        VideoDetailsFragment fragment = new VideoDetailsFragment();
        Bundle args = new Bundle();
        args.putString(STORY, new Gson().toJson(story));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Reads the story from the arguments before any view exists, so initView can use its id
        // and video.
        manageDataBundle(getArguments());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_video_details, container, false);
        // Errors while binding views are logged instead of thrown, so the inflated layout is
        // returned either way.
        try {
            initView();
        } catch (Throwable e) {
            Utils.showLog(e.getMessage());
        }
        return rootView;
    }


    /**
     * Save fragment state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a fully loaded story is saved; a partial one is left out so the recreated page
        // fetches the details again instead of showing a story that was never loaded.
        if (mStory != null && mStory.isFullStoryDetails()) {
            outState.putString(STORY, new Gson().toJson(mStory));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A story that already carries a video can show its title, date and photo at once, before
        // the full details arrive.
        if (mStory.getVideo() != null) {
            setBasicData();
            mIsEmptyVideo = false;
        } else
            mIsEmptyVideo = true;

        // A saved full story skips the network: it is parsed and shown directly, while without one
        // the details are requested and setDetailsData runs later from onSuccess.
        if (savedInstanceState != null && savedInstanceState.containsKey(STORY)) {
            mStory = new Gson().fromJson(savedInstanceState.getString(STORY), Story.class);
            setDetailsData();
        } else {
            getStoryDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the page was already marked visible before it started, this is where it claims the
        // activity's buttons and is recorded in history.
        mIsStarted = true;
        if (mIsVisible && mIsStarted) {
            activateMode();
            AppUtils.addStoryToHistory(getContext(), mStory);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Pager-style visibility: when this page becomes visible after starting, the WebView is
        // resumed and the page takes over the shared buttons; when it leaves, playback is paused
        // and the photo is shown in place of the WebView.
        mIsVisible = isVisibleToUser;

        if (mIsStarted && mIsVisible) {
            if (mVideoWebView != null)
                mVideoWebView.onResume();
            activateMode();
            AppUtils.addStoryToHistory(getContext(), mStory);

        } else if (rootView != null && mVideoWebView != null) {
            // Pausing stops the web video from playing on in a page the user has swiped away from.
            mVideoWebView.onPause();
            mStoryPhotoImageView.setVisibility(View.VISIBLE);
            mVideoWebView.setVisibility(View.GONE);
        }
    }

    /**
     * The mode and font-size buttons belong to the host activity, so the visible page binds them
     * to its own onClick and reapplies its font and colors to match the current settings.
     */
    public void activateMode() {
        getActivity().findViewById(R.id.iv_mode).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_mode).setOnClickListener(this);
        getActivity().findViewById(R.id.iv_font_size).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_font_size).setOnClickListener(this);
        updateTextViewFont();
        manageMode();
        checkVideoType();
    }

    /**
     * Initialize views.
     */
    private void initView() {
        // The screen name carries the story id, so each video is tracked as its own screen.
        AppUtils.trackScreen(getActivity(), "Android Video screen with ID= " + mStory.getStoryId());
        mContentNestedScrollView = rootView.findViewById(R.id.nv_content);
        mStoryTitleTextView = rootView.findViewById(R.id.tv_title);
        mSectionNameTextView = rootView.findViewById(R.id.tv_section_name);
        mStoryDateTextView = rootView.findViewById(R.id.tv_date);
        mStoryPhotoImageView = rootView.findViewById(R.id.iv_photo);
        mSourcePhotoImageView = rootView.findViewById(R.id.iv_source);
        mFavoriteImageView = rootView.findViewById(R.id.iv_favorite);
        mShareImageView = rootView.findViewById(R.id.iv_share);
        mRelatedStoriesRecyclerView = rootView.findViewById(R.id.rv_related_stories);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRelatedStoriesRecyclerView.setLayoutManager(layoutManager);
        mRelatedStoriesRecyclerView.setNestedScrollingEnabled(false);
        mRelatedStoriesAdapter = new RelatedStoriesAdapter(getActivity(), mRelatedList);
        mRelatedStoriesRecyclerView.setFocusable(false);
        mRelatedStoriesRecyclerView.setAdapter(mRelatedStoriesAdapter);
        mReloadTextView = rootView.findViewById(R.id.tv_reload);
        mShareImageView.setOnClickListener(this);
        mStoryPhotoImageView.setOnClickListener(this);
        mFavoriteImageView.setOnClickListener(this);
        updateTextViewFont();
        manageMode();
        initAds();
        // The sponsor image is chosen by the video's section id, and -1 is passed when no section
        // is known.
        if (getContext() != null && rootView != null && mStory.getVideo().getSection() != null)
            SponsorUtils.manageSponsor(getActivity(), mStory.getVideo().getSection().getId(), (ImageView) rootView.findViewById(R.id.iv_sponsor));
        else
            SponsorUtils.manageSponsor(getActivity(), -1, (ImageView) rootView.findViewById(R.id.iv_sponsor));
    }

    /**
     * Builds the ad with a page address made from the story id, so the ad request is tied to this
     * video.
     */
    private void initAds() {
        AdmobUtils.storyDetailsAdView((LinearLayout) rootView.findViewById(R.id.lv_ads), new PublisherAdView(getContext()), getContext(),
                "https://newsportal.example/videos/" + mStory.getStoryId());
    }

    /**
     * Update the title font with the size selected by the user.
     */
    private void updateTextViewFont() {
        int font_size = PreferencesUtils.getAppFont(getContext());
        // A stored size of zero or less means none was chosen, and the title keeps its layout
        // size.
        if (font_size > 0) {

            // The title stays 4 sp larger than the chosen body size, for example a stored 16 gives
            // a 20 sp title.
            mStoryTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size + 4);
        }
    }

    private void checkIfSaved() {
        // Runs 100 ms later and reads the favorite state from the stories data source; a detached
        // fragment falls to the unselected branch, and both branches write the flag back into the
        // video so callFavorite toggles from the stored state.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() != null && Akhbarak.provideStoriesDataSource(getContext()).checkFavoriteStory(mStory.getStoryId())) {
                    mStory.getVideo().setFavourite(true);
                    mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
                } else {
                    mStory.getVideo().setFavourite(false);
                    mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
                }
            }
        }, 100);
    }

    private void setBasicData() {
        mStoryTitleTextView.setText(mStory.getVideo().getTitle());
        if (mStory.getVideo().getSection() != null)
            mSectionNameTextView.setText(mStory.getVideo().getSection().getName());
        if (mStory.getVideo().getPublishedAt() != null)
            mStoryDateTextView.setText(mStory.getVideo().getPublishedAt().getTimeAgo());
        if (mStory.getVideo().getImage() != null && !Utils.isEmptyString(mStory.getVideo().getImage().getLarge())) {
            // When HiAI vision is connected the photo is loaded into a Target so the bitmap can be
            // upscaled; otherwise Picasso loads straight into the ImageView.
            if (Akhbarak.isIsHiAiVisionConnected()) {
                // The plain bitmap is shown first, and the upscaled one replaces it only if
                // super-resolution finishes without error.
                target = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        mStoryPhotoImageView.setImageBitmap(bitmap);
                        // Upscale the loaded image in the background when HiAI vision is available
                        if (Akhbarak.isIsHiAiVisionConnected())
                            Observable.fromCallable(() -> {
                                // Runs on an io thread through fromCallable, so the
                                // super-resolution work stays off the main thread.
                                final ImageSuperResolution imageSuperResolution = new ImageSuperResolution(getContext());
                                Frame frame = new Frame();
                                frame.setBitmap(bitmap);
                                SuperResolutionConfiguration superResolutionConfiguration = new SuperResolutionConfiguration(3.0F, 30);
                                imageSuperResolution.setSuperResolutionConfiguration(superResolutionConfiguration);
                                return imageSuperResolution.doSuperResolution(frame, null);
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(result -> {
                                        // Delivered on the main thread by observeOn, which the
                                        // ImageView requires.
                                        mStoryPhotoImageView.setImageBitmap(result.getBitmap());
                                    }, error -> {
                                        // Without a result the plain bitmap stays.
                                    });
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // A failed load shows the default details thumbnail.
                        mStoryPhotoImageView.setImageResource(R.drawable.ic_thumb_details);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // Shows Picasso's placeholder, the details thumbnail, until the bitmap
                        // arrives.
                        mStoryPhotoImageView.setImageDrawable(placeHolderDrawable);
                    }
                };
                // Loading into the target field rather than a local variable keeps the callback
                // alive while Picasso holds it weakly.
                Picasso.get().load(mStory.getVideo().getImage().getLarge())
                        .placeholder(R.drawable.ic_thumb_details)
                        .into(target);

            } else
                Picasso.get().load(mStory.getVideo().getImage().getLarge())
                        .placeholder(R.drawable.ic_thumb_details)
                        .into(mStoryPhotoImageView);

        }
        // Each link in the chain is checked, so a source without a photo or with an empty small
        // image leaves the view as it is.
        if (mStory.getVideo().getSource() != null && mStory.getVideo().getSource().getPhoto() != null && !Utils.isEmptyString(mStory.getVideo().getSource().getPhoto().getSmall())) {
            Picasso.get().load(mStory.getVideo().getSource().getPhoto().getSmall())
                    .placeholder(R.drawable.ic_thumb_list_source)
                    .fit()
                    .into(mSourcePhotoImageView);
        }
    }

    /**
     * Set story details in the views.
     */
    private void setDetailsData() {
        // When the early fill was skipped because the video was missing, the fetched video now
        // supplies the basic views and the video type check.
        if (mIsEmptyVideo) {
            setBasicData();
            checkVideoType();

        }

        // Shows the favorite and share buttons only now, since they need the full story; the
        // favorite icon is set 100 ms later by checkIfSaved.
        checkIfSaved();
        mFavoriteImageView.setVisibility(View.VISIBLE);
        mShareImageView.setVisibility(View.VISIBLE);
        setTextViewHTML(mStory.getVideo().getDescription());
        RelatedStoriesTask task = new RelatedStoriesTask();
        // The related rows are built off the main thread and added and shown in onPostExecute.
        task.execute(new ArrayList[0]);


    }


    /**
     * Get story details from the server.
     */
    private void getStoryDetails() {
        // Without a connection or an attached activity the reload view is shown instead, and
        // tapping it calls this method again.
        if (getActivity() != null && Utils.hasConnection(getActivity())) {
            StoriesModule.getStory(getActivity(), this, mStory.getStoryType(), mStory.getStoryId());
            // The progress view is hidden again by onSuccess, onFail or showReload.
            AppUtils.showProgress(rootView);
        } else {
            showReload();
        }
    }


    /**
     * Manage story instance into fragment if it is saved.
     *
     * @param bundle the fragment bundle.
     */
    private void manageDataBundle(Bundle bundle) {
        // A bundle without the story key leaves mStory as the empty default Story.
        if (bundle != null && bundle.containsKey(STORY)) {
            mStory = new Gson().fromJson(bundle.getString(STORY), Story.class);
        }
    }

    public void setTextViewHTML(String html) {
        // An empty description leaves the description view untouched.
        if (!Utils.isEmptyString(html)) {
            CharSequence sequence = null;
            // From Android N on, a flag asks for paragraph breaks as a single line break; older
            // versions use the one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                sequence = Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
            else
                sequence = Html.fromHtml(html);
            if (sequence != null) {
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
                // Each URLSpan from the HTML is swapped for a span that opens the tag listing in
                // the app.
                URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
                if (urls != null && urls.length > 0) {
                    for (URLSpan span : urls) {
                        makeLinkClickable(strBuilder, span);
                    }
                }
                TextView descriptionTextView = rootView.findViewById(R.id.tv_description);
                descriptionTextView.setText(strBuilder);
                // Without LinkMovementMethod the TextView does not pass taps to its clickable
                // spans.
                descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // The new span copies the old span's start, end and flags so it covers exactly the same
        // text.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is lowercased before the tag id is read from it.
                String url = span.getURL().toLowerCase();
                if (!TextUtils.isEmpty(url)) {
                    // getTagId turns the URL into a number, and getTagName finds the link text for
                    // that number in the description, which becomes the title of the listing
                    // screen.
                    int tagId = getTagId(url);
                    AppManager.openStoriesTagsListingActivity(getActivity(), tagId, getTagName(tagId));
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the URLSpan keeps the default link action from firing alongside the in-app one.
        strBuilder.removeSpan(span);
    }

    /**
     * Parses the description again and returns the inner HTML of the first link whose href
     * contains the id as text, for example id 45 matches a link to /tags/45-name; an empty string
     * is returned when no link matches.
     */
    private String getTagName(int id) {
        Document doc = Jsoup.parse(mStory.getVideo().getDescription());
        Elements links = doc.getElementsByTag("a");
        for (Element link : links) {
            String linkHref = link.attr("href");
            if (linkHref.contains("" + id)) {
                return link.getElementsByAttribute("href").html();
            }
        }
        return "";
    }

    /**
     * Strips /tags/ and takes the text before the first dash, for example /tags/123-some-tag gives
     * 123; when that first part is not all digits, such as a URL with a scheme and host before
     * /tags/, the result is -1.
     */
    private int getTagId(String url) {
        String urlId = url.replace("/tags/", "");
        String[] split = urlId.split("-");
        if (split != null && split.length > 0 && TextUtils.isDigitsOnly(split[0]))
            return Integer.valueOf(split[0]);
        return -1;
    }


    @Override
    public void onClick(View view) {
        // The favorite, share and photo views are bound in initView, the mode and font buttons in
        // activateMode, and the reload text in showReload.
        switch (view.getId()) {
            case R.id.iv_favorite:
                callFavorite();
                break;
            case R.id.iv_share:
                Utils.shareIntent(getActivity(), mStory.getVideo().getTitle(), "newsportal.example/videos/" + mStory.getVideo().getId());
                break;
            case R.id.iv_photo:
                // The photo opens the player only after the full details have loaded, since the
                // player needs the video type and embed URL from them.
                if (mStory.isFullStoryDetails())
                    openVideoPlayer();
                break;
            case R.id.iv_font_size:
                // The font button toggles the panel: a hidden panel is opened with its auto-hide
                // timer, a shown one is closed at once.
                if (rootView.findViewById(R.id.lv_font).getVisibility() == View.GONE)
                    showFontView();
                else
                    rootView.findViewById(R.id.lv_font).setVisibility(View.GONE);
                break;
            case R.id.iv_mode:
                // Flips the stored night mode and repaints this page's colors right away.
                PreferencesUtils.setAppMode(getContext(), !PreferencesUtils.isNightMode(getContext()));
                manageMode();
                break;
            case R.id.tv_reload:
                hideReload();
                getStoryDetails();
                break;
        }
    }

    private void openVideoPlayer() {
        // Without a video type nothing opens, and no hit is counted.
        if (mStory.getVideo().getVideoType() == null)
            return;
        increaseVideoHits();
        // A youtube video on a build where Akhbarak.isPlay_Store() is true opens the youtube
        // player; every other case opens the generic player with the embed URL and story id.
        if (mStory.getVideo().getVideoType().equals("youtube") && Akhbarak.isPlay_Store())
            AppManager.openYoutubePlayer(getActivity(), mStory.getVideo().getUrlEmbded());
        else
            AppManager.openVideoPlayer(getActivity(), mStory.getVideo().getUrlEmbded(), mStory.getStoryId());
    }

    /**
     * Show font size seekbar.
     */
    private void showFontView() {
        scrollToTop();
        rootView.findViewById(R.id.lv_font).setVisibility(View.VISIBLE);
        // The panel closes 2000 ms after it opens unless dragging the seek bar cancels the timer.
        handler.postDelayed(hideFontPanelRunnable, 2000);
        mCustomFontDiscreteSeekBar = rootView.findViewById(R.id.dsv_font_size);
        // The seek bar starts at 16 when no size has been stored.
        int font_size = 16;
        if (PreferencesUtils.getAppFont(getContext()) > 0)
            font_size = PreferencesUtils.getAppFont(getContext());
        mCustomFontDiscreteSeekBar.setProgress(font_size);
        mCustomFontDiscreteSeekBar.setOnProgressChangeListener(new org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(org.adw.library.widgets.discreteseekbar.DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Cancels the pending hide so the panel stays open while the user drags; each
                // change is saved and the title resized at once.
                handler.removeCallbacks(hideFontPanelRunnable);
                PreferencesUtils.setAppFont(getContext(), value);
                updateTextViewFont();
            }

            @Override
            public void onStartTrackingTouch(org.adw.library.widgets.discreteseekbar.DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(org.adw.library.widgets.discreteseekbar.DiscreteSeekBar seekBar) {
                // Restarts the 2000 ms hide once the user lets go of the seek bar.
                handler.postDelayed(hideFontPanelRunnable, 2000);
            }
        });
    }

    private void scrollToTop() {
        // Runs 100 ms later, scrolling to the top and focusing the photo so the font panel near
        // the top is in view.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mContentNestedScrollView.scrollTo(0, 0);
                mStoryPhotoImageView.requestFocus();
            }
        }, 100);
    }

    private void callFavorite() {
        // The new state is the opposite of the video's current flag, which checkIfSaved set from
        // storage.
        boolean isFav = !mStory.getVideo().isFavourite();
        mStory.getVideo().setFavourite(isFav);
        // The whole story is handed to AppUtils with its flipped flag, and the icon is then set to
        // match.
        AppUtils.addFavouriteUpdatedStory(getContext(), mStory);
        if (isFav) {
            mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
        } else {
            mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
        }
    }


    @Override
    public void onSuccess(Object response, String type) {
        // Responses of other types are ignored.
        if (response instanceof GetStoryResponse) {
            GetStoryResponse getStoryResponse = (GetStoryResponse) response;
            AppUtils.hideProgress(rootView);
            // Only the video from the response is copied into mStory, keeping the id and type it
            // already had; any failed check, or a detached fragment, shows the reload view.
            if (getStoryResponse.isSuccess() && getStoryResponse.getStory() != null && getStoryResponse.getStory().getVideo() != null && getActivity() != null) {
                mStory.setVideo(getStoryResponse.getStory().getVideo());
                mStory.setFullStoryDetails(true);
                setDetailsData();
            } else {
                showReload();
            }
        }
    }

    @Override
    public void onFail(String message) {
        // A callback that arrives after the fragment is detached changes nothing.
        if (getActivity() != null) {
            AppUtils.hideProgress(rootView);
            showReload();
        }
    }

    /**
     * Hides the progress view, shows the reload view and binds its text to onClick, which hides it
     * and fetches the details again.
     */
    private void showReload() {
        AppUtils.hideProgress(rootView);
        rootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_reload).setOnClickListener(this);
    }

    private void hideReload() {
        rootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    private void manageMode() {
        // A detached fragment has no context for colors, so nothing is changed.
        if (getContext() == null)
            return;
        // Night mode uses white text with black date text and background; day mode uses black
        // text, a light gray date and a gray background.
        boolean isNightMode = PreferencesUtils.isNightMode(getContext());
        int textViewColor = ContextCompat.getColor(getContext(), isNightMode ? R.color.white : R.color.black);
        int dateColor = ContextCompat.getColor(getContext(), isNightMode ? R.color.black : R.color.gray_light_text);
        int backgroundColor = ContextCompat.getColor(getContext(), isNightMode ? R.color.black : R.color.gray_source_bg);
        mContentNestedScrollView.setBackgroundColor(backgroundColor);
        mReloadTextView.setTextColor(textViewColor);
        mStoryDateTextView.setTextColor(dateColor);
        // Rebinds the related rows so they are redrawn after a mode change.
        if (mRelatedStoriesAdapter != null)
            mRelatedStoriesAdapter.notifyDataSetChanged();
    }


    private void increaseVideoHits() {
        if (getActivity() == null)
            return;
        // The event is tracked only when an embed URL exists, while the hit request below is sent
        // either way.
        if (getActivity() != null && mStory.getVideo() != null && mStory.getVideo().getUrlEmbded() != null)
            AppUtils.trackEvent(getActivity(), "Video", "Video player", mStory.getVideo().getUrlEmbded());
        // The hit increment ignores both success and failure.
        StoriesModule.incrementVideoHits(getActivity(), new RequestListener<Object>() {
            @Override
            public void onFail(String message) {

            }

            @Override
            public void onSuccess(Object response, String type) {
                //Do nothing
            }
        }, mStory.getStoryType(), mStory.getStoryId());
    }

    @Override
    public void onDestroy() {
        try {
            // Cancelling stops Picasso from delivering a bitmap to the target after the fragment
            // is gone; any error from the cancel is dropped so super.onDestroy still runs.
            if (target != null)
                Picasso.get().cancelRequest(target);
        } catch (Throwable e) {
        }
        super.onDestroy();

    }

    private ArrayList<Video> filterUserStories(ArrayList<Video> stories) {
        return stories;
    }

    /**
     * Drives the WebView's fullscreen video by swapping the activity's content view and
     * orientation, and registers the playing WebView with StoriesDetailsActivity.
     */
    private class MyWebChromeClient extends WebChromeClient {


        FrameLayout.LayoutParams layoutParameters = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Past 50 percent loaded, the photo is hidden so the video shows, and the activity is
            // told which WebView is playing; a full 100 also counts a video hit.
            if (newProgress > 50 && mVideoWebView != null && (getActivity()) != null) {
                mStoryPhotoImageView.setVisibility(View.GONE);
                ((StoriesDetailsActivity) (getActivity())).setCurrentPlayingWebView(mVideoWebView);
                if (newProgress == 100)
                    increaseVideoHits();
            }
        }


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                // Only one fullscreen view is kept, so a second request is dismissed at once
                // through its own callback.
                callback.onCustomViewHidden();
                return;
            }

            // Hides the activity's normal layout and shows the video view in a black full-size
            // container set as the activity's content.
            mContentView = getActivity().findViewById(R.id.activity_stories_details);
            mContentView.setVisibility(View.GONE);
            mCustomViewContainer = new FrameLayout(getActivity());
            mCustomViewContainer.setLayoutParams(layoutParameters);
            mCustomViewContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(layoutParameters);

            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
            getActivity().setContentView(mCustomViewContainer);

            // Fullscreen is forced to landscape, and the activity gets this client and the WebView
            // so it can act on them.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((StoriesDetailsActivity) (getActivity())).setWebChromeClient(this);
            ((StoriesDetailsActivity) (getActivity())).setCurrentPlayingWebView(mVideoWebView);
        }

        @Override
        public void onHideCustomView() {
            // Nothing happens when no fullscreen view is showing.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            // Reverses onShowCustomView: portrait orientation, the video view removed and the
            // container hidden.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            // The WebView is told its fullscreen view was dismissed before the normal layout is
            // restored as the content view.
            mCustomViewCallback.onCustomViewHidden();
            mContentView.setVisibility(View.VISIBLE);
            getActivity().setContentView(mContentView);
        }
    }

    /**
     * Builds the rows in the background and returns them. onPostExecute appends them to
     * mRelatedList, the list the adapter holds, and tells the adapter.
     */
    private class RelatedStoriesTask extends AsyncTask<ArrayList<Story>, Void, ArrayList<RelatedStories>> {
        // Read while attached, on the main thread; the background work may end after a detach.
        private final String mSectionTitle = getString(R.string.related_section_articles);
        private final String mVideosTitle = getString(R.string.related_videos);

        /**
         * Builds the rows in order: a header of type 0 titled for section videos followed by one
         * type 1 row per video, then the same for related videos; for example 2 section videos and
         * 3 related videos give 7 rows.
         */
        @Override
        protected ArrayList<RelatedStories> doInBackground(ArrayList<Story>... params) {
            ArrayList<RelatedStories> rows = new ArrayList<>();
            // A null or empty list adds no header, so no section shows without videos.
            if (mStory.getVideo().getRelatedSectionVideos() != null && mStory.getVideo().getRelatedSectionVideos().size() > 0) {
                ArrayList<Video> stories = filterUserStories(mStory.getVideo().getRelatedSectionVideos());
                if (stories.size() > 0) {
                    RelatedStories relatedStories = new RelatedStories();
                    relatedStories.setType(0);
                    relatedStories.setRelatedTitle(mSectionTitle);
                    rows.add(relatedStories);
                    addVideosToStories(stories, rows);
                }
            }
            if (mStory.getVideo().getRelatedVideos() != null && mStory.getVideo().getRelatedVideos().size() > 0) {
                ArrayList<Video> stories = filterUserStories(mStory.getVideo().getRelatedVideos());
                if (stories.size() > 0) {
                    RelatedStories relatedStories = new RelatedStories();
                    relatedStories.setType(0);
                    relatedStories.setRelatedTitle(mVideosTitle);
                    rows.add(relatedStories);
                    addVideosToStories(stories, rows);
                }
            }

            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<RelatedStories> result) {
            // A detached fragment gets no rows; otherwise the rows are appended to the shared list
            // and the list view is hidden when it ends up empty.
            if (getActivity() != null) {
                mRelatedList.addAll(result);
                // Visibility is decided by the whole shared list after the append, not by this
                // batch alone.
                if (mRelatedList.size() == 0) {
                    mRelatedStoriesRecyclerView.setVisibility(View.GONE);
                } else {
                    mRelatedStoriesRecyclerView.setVisibility(View.VISIBLE);
                }
                if (mRelatedStoriesAdapter != null)
                    mRelatedStoriesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Wraps each video in a Story with the video's id and the type video, so a row carries what
     * the story screens need; a null list adds nothing.
     */
    private void addVideosToStories(ArrayList<Video> videos, ArrayList<RelatedStories> rows) {
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                Story story = new Story();
                story.setStoryId(videos.get(i).getId());
                story.setStoryType("video");
                story.setVideo(videos.get(i));

                RelatedStories relatedStories = new RelatedStories();
                relatedStories.setType(1);
                relatedStories.setStory(story);
                // Each row also carries the whole list its video came from.
                relatedStories.setRelatedVideos(videos);
                rows.add(relatedStories);
            }
        }
    }

    /**
     * Acts only while the page is started and visible and the video has a type and a non-empty
     * embed URL; a youtube video on a build where Akhbarak.isPlay_Store() is true is then tracked
     * as a full-screen youtube view.
     */
    private void checkVideoType() {
        if (mIsStarted && mIsVisible) {
            if (mStory.getVideo() != null && mStory.getVideo().getVideoType() != null) {
                if (TextUtils.isEmpty(mStory.getVideo().getUrlEmbded()))
                    return;
                if (mStory.getVideo().getVideoType().equals("youtube") && Akhbarak.isPlay_Store()) {
                    AppUtils.trackScreen(getActivity(), "Android Youtube Full Screen");
                }
            }
        }
    }

    public static int convertSpToPixels(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private void setWebViewSettings(WebView view) {
        try {
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setAllowFileAccess(false);


            view.setVerticalScrollBarEnabled(false);
            view.setHorizontalScrollBarEnabled(false);
            view.setPadding(0, 0, 0, 0);
            view.setInitialScale(100);

            view.setWebChromeClient(new MyWebChromeClient());
            view.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            view.setBackgroundColor(Color.TRANSPARENT);
            view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        } catch (Throwable e) {
            Log.d("Error is=", e.getMessage());
        }
    }

}
