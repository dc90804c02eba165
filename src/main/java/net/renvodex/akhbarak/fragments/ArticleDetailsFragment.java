/*
 * Shows one news story: the story comes in as Gson JSON in the arguments, header fields and images
 * are bound at once, and the full article is fetched through StoriesModule with this fragment as
 * the RequestListener. When the request succeeds, onSuccess merges the result into mStory and then
 * calls setBasicData and bindArticleData. The description HTML is wrapped in a styled page and
 * shown in a WebView, whose link taps are routed either to tag listings or to a deep-link handler.
 * Night mode and font size are read from PreferencesUtils and applied by manageMode and
 * updateTextViewFont, which the hosting activity's toolbar buttons trigger once this page is both
 * started and visible. Related stories are built into header and item rows off the main thread and
 * shown in a RecyclerView.
 */
package net.renvodex.akhbarak.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.huawei.hiai.vision.image.sr.ImageSuperResolution;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.RelatedStoriesAdapter;
import net.renvodex.akhbarak.beans.Article;
import net.renvodex.akhbarak.beans.GalleryPhoto;
import net.renvodex.akhbarak.beans.RelatedStories;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetStoryResponse;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.DeepLinkHandlerUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.VideoEnabledWebView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Serves as the click listener for its own buttons and for the activity's toolbar buttons, and as
 * the listener for the story request, whose untyped responses onSuccess filters with instanceof.
 */
public class ArticleDetailsFragment extends Fragment implements View.OnClickListener, RequestListener<Object> {

    /**
     * Starts as an empty Story so the field itself is never null. manageDataBundle or restored
     * state replaces it as a whole, and onSuccess later updates it in place.
     */
    private Story mStory = new Story();

    private View rootView;
    private TextView mStoryTitleTextView;
    private TextView mSectionNameTextView;
    private TextView mStoryDateTextView;
    private NestedScrollView mContentNestedScrollView;
    private ImageView mFavoriteImageView;
    private ImageView mStoryPhotoImageView;
    private ImageView mSourcePhotoImageView;
    private VideoEnabledWebView mWebViewDescription;
    private TextView mReloadTextView;
    private DiscreteSeekBar mCustomFontDiscreteSeekBar;
    private RecyclerView mRelatedStoriesRecyclerView;
    private RelatedStoriesAdapter mRelatedStoriesAdapter;
    /**
     * The same list object is handed to the adapter in initView, and manageRelatedProcess refills
     * it with clear and addAll rather than assigning a new list.
     */
    private ArrayList<RelatedStories> mRelatedList = new ArrayList<>();

    /**
     * Bound to the looper of the thread that creates the fragment. It only posts and removes
     * hideFontPanelRunnable, so a pending hide can be cancelled while the seek bar moves.
     */
    private final Handler handler = new Handler();

    /**
     * Both are set false in the constructor. onStart sets the first and setUserVisibleHint the
     * second, and whichever event comes second activates the mode buttons and records the story in
     * history, whatever order the two arrive in.
     */
    private Boolean mIsStarted, mIsVisible;
    /**
     * Set by the mode button and read by setTextViewHTML, which resets it and forces the WebView
     * to reload with the new colours.
     */
    private boolean mIsModeButtonClicked;
    /**
     * Night-mode value last applied to the description. manageMode compares the stored preference
     * against it to decide whether to render again.
     */
    private boolean mIsNightMode;
    /**
     * Font size last used to render the description. updateTextViewFont renders again only when
     * the preference differs, and a value of 0 makes setTextViewHTML fall back to 16.
     */
    private int mFontLastSize;
    /**
     * Guards the WebView load in setTextViewHTML. onCreateView sets it to true again, so a
     * recreated view loads the description.
     */
    private boolean isFirstDescription = true;
    /**
     * Kept as a field so the Target stays strongly reachable while Picasso loads into it, and so
     * onDestroy can cancel that request.
     */
    Target target;
    /**
     * When true and the passed story already carries a description, getStoryDetails renders that
     * description at once before fetching. It is cleared after that first use.
     */
    private boolean mIsFromLiveFeeds;

    /**
     * The framework recreates fragments through a public no-argument constructor, so data arrives
     * through the arguments built in newInstance instead.
     */
    public ArticleDetailsFragment() {
        mIsModeButtonClicked = false;
        mIsNightMode = false;
        mFontLastSize = 0;
        mIsStarted = mIsVisible = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are read here, before onCreateView, because initView already uses the story id
        // and section from mStory.
        manageDataBundle(getArguments());
    }

    /**
     * The keys "story" and "is_from_live_feeds" must match those read in manageDataBundle. The
     * same "story" key is also used for saved instance state.
     */
    public static ArticleDetailsFragment newInstance(Story story, boolean isFromLiveFeeds) {
        ArticleDetailsFragment articleDetailsFragment = new ArticleDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("story", new Gson().toJson(story));
        bundle.putBoolean("is_from_live_feeds", isFromLiveFeeds);
        articleDetailsFragment.setArguments(bundle);
        return articleDetailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isFirstDescription = true;
        rootView = inflater.inflate(R.layout.fragment_article_details, container, false);
        // If initView fails, the error is only logged and the inflated view is still returned.
        try {
            initView();
        } catch (Throwable e) {
            Utils.showLog(e.getMessage());
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a fully fetched story is saved, so after a restore onActivityCreated can render it
        // without a network call. A partial story goes through getStoryDetails again.
        if (mStory != null && mStory.isFullStoryDetails())
            outState.putString("story", new Gson().toJson(mStory));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the partial header from the arguments first, when an article is present.
        if (mStory.getArticle() != null) {
            setBasicData();
        }
        // Restored state takes priority: it replaces mStory and binds header and body, skipping
        // the fetch. setBasicData may then run twice.
        if (savedInstanceState != null && savedInstanceState.containsKey("story")) {
            mStory = new Gson().fromJson(savedInstanceState.getString("story"), Story.class);
            setBasicData();
            bindArticleData();
        } else {
            getStoryDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // setUserVisibleHint may have arrived before start, so the visible case is completed here.
        if (mIsVisible) {
            activateMode();
            AppUtils.addStoryToHistory(getContext(), mStory);
        }
    }

    /**
     * Needs a non-null article, because the title is read without a check, and the views looked up
     * in initView. When HiAI vision is connected, the image loads into a Target so the bitmap can
     * be upscaled; otherwise Picasso loads straight into the ImageView.
     */
    private void setBasicData() {
        mStoryTitleTextView.setText(mStory.getArticle().getTitle());
        if (mStory.getArticle().getSection() != null) {
            mSectionNameTextView.setText(mStory.getArticle().getSection().getName());
        }
        if (mStory.getArticle().getPublishedAt() != null) {
            mStoryDateTextView.setText(mStory.getArticle().getPublishedAt().getTimeAgo());
        }
        if (mStory.getArticle().getImage() != null && !Utils.isEmptyString(mStory.getArticle().getImage().getLarge())) {
            if (Akhbarak.isIsHiAiVisionConnected()) {
                target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The plain bitmap is shown first, so an image is on screen while
                        // super-resolution runs.
                        mStoryPhotoImageView.setImageBitmap(bitmap);
                        // Checked again because the connection can change between the request and
                        // this callback.
                        if (Akhbarak.isIsHiAiVisionConnected()) {
                            // The super-resolution call runs on an io thread and its result is
                            // delivered on the main thread. On error the subscriber does nothing,
                            // so the plain bitmap stays.
                            Observable.fromCallable(() -> {
                                ImageSuperResolution imageSuperResolution = new ImageSuperResolution(getContext());
                                Frame frame = new Frame();
                                frame.setBitmap(bitmap);
                                imageSuperResolution.setSuperResolutionConfiguration(new SuperResolutionConfiguration(3f,30));
                                return imageSuperResolution.doSuperResolution(frame, null);
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((ImageResult imageResult) -> {
                                        mStoryPhotoImageView.setImageBitmap(imageResult.getBitmap());
                                    }, error -> {
                                        // Without a result the plain bitmap stays.
                                    });
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        mStoryPhotoImageView.setImageResource(R.drawable.ic_thumb_details);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        mStoryPhotoImageView.setImageDrawable(placeHolderDrawable);
                    }
                };
                Picasso.get().load(mStory.getArticle().getImage().getLarge()).placeholder(R.drawable.ic_thumb_details).into(target);
            } else {
                Picasso.get().load(mStory.getArticle().getImage().getLarge()).placeholder(R.drawable.ic_thumb_details).into(mStoryPhotoImageView);
            }
        }
        if (mStory.getArticle().getSource() != null && mStory.getArticle().getSource().getPhoto() != null && !Utils.isEmptyString(mStory.getArticle().getSource().getPhoto().getSmall())) {
            // fit() sizes the image to the ImageView's bounds, so Picasso waits until that view
            // has been laid out.
            Picasso.get().load(mStory.getArticle().getSource().getPhoto().getSmall()).placeholder(R.drawable.ic_thumb_list_source).fit().into(mSourcePhotoImageView);
        }
    }

    /**
     * Called when this page is shown or hidden, possibly before onStart, so activation also needs
     * mIsStarted.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (mIsStarted && mIsVisible) {
            activateMode();
            AppUtils.addStoryToHistory(getContext(), mStory);
        }
    }

    /**
     * The mode and font buttons live in the activity's layout, not in rootView, so each activation
     * points their listener at this fragment. Clicks then go to the page that was activated most
     * recently. Needs an attached activity.
     */
    public void activateMode() {
        getActivity().findViewById(R.id.iv_mode).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_mode).setOnClickListener(this);
        getActivity().findViewById(R.id.iv_font_size).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_font_size).setOnClickListener(this);
        manageMode();
    }

    /**
     * Reads mStory.getArticle().getSection() without a null check, so the story from the arguments
     * must carry an article. The views are looked up before updateTextViewFont, which sets the
     * title size.
     */
    private void initView() {
        AppUtils.trackScreen(getActivity(), "Android Article screen with ID= " + mStory.getStoryId());
        mContentNestedScrollView = rootView.findViewById(R.id.nv_content);

        mWebViewDescription = rootView.findViewById(R.id.web_view_description);
        mStoryTitleTextView = rootView.findViewById(R.id.tv_title);
        mSectionNameTextView = rootView.findViewById(R.id.tv_section_name);
        mStoryDateTextView = rootView.findViewById(R.id.tv_date);
        mStoryPhotoImageView = rootView.findViewById(R.id.iv_photo);
        mSourcePhotoImageView = rootView.findViewById(R.id.iv_source);
        mFavoriteImageView = rootView.findViewById(R.id.iv_favorite);
        mRelatedStoriesRecyclerView = rootView.findViewById(R.id.rv_related_stories);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRelatedStoriesRecyclerView.setLayoutManager(linearLayoutManager);
        // Scrolling is handed to the outer NestedScrollView, so the related list scrolls together
        // with the article.
        mRelatedStoriesRecyclerView.setNestedScrollingEnabled(false);
        mRelatedStoriesAdapter = new RelatedStoriesAdapter(getActivity(), mRelatedList);
        // The list is not focusable, so it does not take focus away from the content above it.
        mRelatedStoriesRecyclerView.setFocusable(false);
        mRelatedStoriesRecyclerView.setAdapter(mRelatedStoriesAdapter);

        mReloadTextView = rootView.findViewById(R.id.tv_reload);

        rootView.findViewById(R.id.iv_share).setOnClickListener(this);
        mFavoriteImageView.setOnClickListener(this);
        rootView.findViewById(R.id.btn_read_full_article).setOnClickListener(this);
        rootView.findViewById(R.id.iv_full_screen).setOnClickListener(this);

        updateTextViewFont();
        initAds();

        // Uses the section id for a section-specific sponsor, or -1 when the article has no
        // section.
        if (getContext() != null && rootView != null && mStory.getArticle().getSection() != null)
            SponsorUtils.manageSponsor(getActivity(), mStory.getArticle().getSection().getId(), rootView.findViewById(R.id.iv_sponsor));
        else
            SponsorUtils.manageSponsor(getActivity(), -1, rootView.findViewById(R.id.iv_sponsor));
    }

    /**
     * Creates a new ad view on each call and passes it the story's web page address, built from
     * the story id.
     */
    private void initAds() {
        PublisherAdView adView = new PublisherAdView(getContext());
        AdmobUtils.storyDetailsAdView((LinearLayout) rootView.findViewById(R.id.lv_ads), adView, getContext(), "https://newsportal.example/articles/" + mStory.getStoryId());
    }

    /**
     * The title is set 2sp larger than the stored size, so 16 gives 18sp. The description is
     * rendered again only for a full story whose size changed. A stored value of 0 or less changes
     * nothing.
     */
    private void updateTextViewFont() {
        int appFont = PreferencesUtils.getAppFont(getContext());
        if (appFont > 0) {
            mStoryTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 2 + appFont);
            if (mStory.getArticle() != null && appFont != mFontLastSize && mStory.isFullStoryDetails()) {
                mFontLastSize = appFont;
                setTextViewHTML(mStory.getArticle().getDescription(), PreferencesUtils.isNightMode(getContext()), mFontLastSize);
            }
        }
    }

    /**
     * Runs 100 ms later on a new main-thread handler. Without an activity the check falls to the
     * else branch and marks the story as not favourite.
     */
    private void checkIfSaved() {
        new Handler().postDelayed(() -> {
            if (getActivity() != null && Akhbarak.provideStoriesDataSource(getContext()).checkFavoriteStory(mStory.getStoryId())) {
                mStory.getArticle().setFavourite(true);
                mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
            } else {
                mStory.getArticle().setFavourite(false);
                mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
            }
        }, 100);
    }

    /**
     * Posted 100 ms later so the scroll and focus happen after the font panel has become visible.
     */
    private void scrollToTop() {
        // make scrollview at top
        new Handler().postDelayed(() -> {
            mContentNestedScrollView.scrollTo(0, 0);
            mStoryPhotoImageView.requestFocus();
        }, 100);
    }

    /**
     * On the live-feed path the description is shown at once, and the fetch below still runs.
     * Without a connection showReload is called, which only shows the reload view when no
     * description is held.
     */
    private void getStoryDetails() {
        if (mIsFromLiveFeeds && !TextUtils.isEmpty(mStory.getArticle().getDescription())) {
            // Cleared so a later reload or mode change goes straight to the fetch.
            mIsFromLiveFeeds = false;
            mStory.setFullStoryDetails(true);
            mIsNightMode = PreferencesUtils.isNightMode(getContext());
            mFontLastSize = PreferencesUtils.getAppFont(getContext());
            setTextViewHTML(mStory.getArticle().getDescription(), mIsNightMode, mFontLastSize);
            checkIfSaved();
        }
        try {
            if (getActivity() != null && Utils.hasConnection(getActivity())) {
                AppUtils.showProgress(rootView);
                StoriesModule.getStory(getActivity(), this, this.mStory.getStoryType(), this.mStory.getStoryId());
            } else {
                showReload();
            }
        } catch (Throwable e) {
            Utils.showLog(e.getMessage());
        }
    }

    /**
     * A null bundle or a missing key leaves the defaults from field initialisation.
     */
    private void manageDataBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("story")) {
                mStory = new Gson().fromJson(bundle.getString("story"), Story.class);
            }
            if (bundle.containsKey("is_from_live_feeds")) {
                mIsFromLiveFeeds = bundle.getBoolean("is_from_live_feeds");
            }
        }
    }

    /**
     * Picks text and background colours by mode and wraps the HTML in a right-to-left page that
     * uses a font from the app's assets. Empty HTML hides the WebView instead. The page is loaded
     * only on a mode-button click or while isFirstDescription is true.
     */
    public void setTextViewHTML(String html, boolean isNightMode, int textSize) {
        String text;
        String backgroundColor;
        String textColor;

        if (isNightMode) {
            textColor = "#ffffff";
            backgroundColor = "#242424";
        } else {
            textColor = "#474747";
            backgroundColor = "#f1f1f1";
        }

        Log.d("fontlog", "fontsize is " + textSize + "sp");
        if (!Utils.isEmptyString(html)) {
            mWebViewDescription.setVisibility(View.VISIBLE);

            setWebViewSettings();

            // Size 0 means no saved preference, so the WebView default font size becomes 16.
            mWebViewDescription.getSettings().setDefaultFontSize(textSize == 0 ? 16 : textSize);
            text = "<!DOCTYPE HTML>\n" +
                    "<html dir=\"rtl\" lang=\"ar\">\n" +
                    "<head>\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\">" +
                    "<style>\n" +
                    "@font-face {\n" +
                    "   font-family: 'Hacen_Tunisia';\n" +
                    "   src: url('file:///android_asset/fonts/Hacen_Tunisia.ttf'); \n" +
                    "} \n" +
                    "\n" +
                    "body { \n" +
                    "   font-family: 'Hacen_Tunisia';" +
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? "\tfont-size: 30pt;\n" : "") +
                    "\talign-content: center;\n" +
                    "\tbackground-color: " + backgroundColor + ";\n" +
                    "\tcolor: " + textColor + "\n" +
                    "}\n" +
                    "blockquote {\n" +
                    "\twidth : 100%;\n" +
                    "\theight : auto\n" +
                    "}\n" +
                    "iframe {\n" +
                    "\twidth : 100%\n" +
                    "}\n" +
                    "img {\n" +
                    "\twidth : 100%;\n" +
                    "\theight:auto\n" +
                    "\toverflow:scroll\n" +
                    "}\n" +
                    "<style>img{display: inline;height: auto;max-width: 100%;}</style>" +
                    "<script async defer src=\"https://cdn.newsportal.example/assets/portal-sdk.js\"></script>" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body>\n" + html +
                    "\n" +
                    "</body>\n" +
                    "</html>";

            // The page is loaded with an empty base URL, so protocol-relative sources get an
            // explicit https scheme.
            text = text.replaceAll("src=\"//", "src=\"https://");
            text = text.replaceAll("src='//", "src='https://");
            // Fixed pixel widths in attributes and inline styles become 100%, so embeds fit the
            // screen; for example width="640" becomes width="100%".
            text = text.replaceAll("width=\"\"\\d+\"\"", "width=\"100%\"");
            text = text.replaceAll("width=\"\\d+\"", "width=\"100%\"");
            text = text.replaceAll("width='\\d+'", "width='100%'");
            text = text.replaceAll("width:'\\d+'", "width='100%'");
            text = text.replaceAll("width: \\d+", "width='100%'");
            text = text.replaceAll("height: \\d+", "height='auto'");
            text = text.replaceAll("height=\"\\d+\"", "width=\"auto\"");
            // Turns site-relative tag paths into absolute tag URLs, which the WebViewClient
            // recognises by "tags" and getTagId strips.
            text = text.replaceAll("/tags/", "https://newsportal.example/tags/");
            text = text.replaceAll("<a target='_blank'", "<a ");
            // Each link gets an inline red, undecorated style.
            text = text.replaceAll("<a href=", "<a style=\"color: #ff1a1a;text-decoration: none;\" href=");

            // A mode change always reloads the page so the new colours replace the old ones, and
            // the flag is consumed here.
            if (mIsModeButtonClicked) {
                mIsModeButtonClicked = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    isFirstDescription = true;
                    // From JELLY_BEAN_MR2 the page loads through loadDataWithBaseURL; older
                    // versions use loadData with the charset given in the MIME type so non-ASCII
                    // text decodes.
                    mWebViewDescription.loadDataWithBaseURL("", text, "text/html;", "UTF-8", "");
                } else {
                    isFirstDescription = true;
                    mWebViewDescription.loadData(text,
                            "text/html; charset=UTF-8", "UTF-8");
                }
            } else if (isFirstDescription) {
                isFirstDescription = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    isFirstDescription = true;
                    mWebViewDescription.loadDataWithBaseURL("", text, "text/html;", "UTF-8", "");
                } else {
                    isFirstDescription = true;
                    mWebViewDescription.loadData(text,
                            "text/html; charset=UTF-8", "UTF-8");
                }
            }
        } else {
            mWebViewDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the current description with Jsoup and returns the inner HTML of the first link whose
     * href contains the id as a substring, so id 12 also matches an href holding 123. Returns an
     * empty string when no link matches.
     */
    private String getTagName(int tagId) {
        org.jsoup.nodes.Document doc = Jsoup.parse(mStory.getArticle().getDescription());
        Elements links = doc.getElementsByTag("a");
        for (Element link : links) {
            if (link.attr("href").contains("" + tagId)) {
                Elements linkText = link.getElementsByAttribute("href");
                return linkText.html();
            }
        }
        return "";
    }

    /**
     * Removes the tag-URL prefix and takes the text before the first '-'. For example, a tag URL
     * ending in "123-sport" gives 123, and a non-numeric first part gives -1.
     */
    private int getTagId(String url) {
        url = url.replace("https://newsportal.example/tags/", "");
        String[] separated = url.split("-");
        if (separated.length > 0 && TextUtils.isDigitsOnly(separated[0])) {
            return Integer.valueOf(separated[0]);
        }
        return -1;
    }

    /**
     * Runs on every render and installs a new WebViewClient each time. JavaScript and file access
     * are enabled for the embedded scripts and the asset font.
     */
    private void setWebViewSettings() {
        mWebViewDescription.getSettings().setBlockNetworkImage(false);
        mWebViewDescription.getSettings().setBlockNetworkLoads(false);
        mWebViewDescription.getSettings().setJavaScriptEnabled(true);
        mWebViewDescription.getSettings().setAppCacheEnabled(true);
        mWebViewDescription.getSettings().setDatabaseEnabled(true);
        mWebViewDescription.getSettings().setSupportZoom(false);
        mWebViewDescription.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebViewDescription.getSettings().setAllowFileAccess(true);

        mWebViewDescription.setVerticalScrollBarEnabled(false);
        mWebViewDescription.setHorizontalScrollBarEnabled(false);
        mWebViewDescription.setPadding(0, 0, 0, 0);
        mWebViewDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebViewDescription.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebViewDescription.getSettings().setLoadWithOverviewMode(true);
        mWebViewDescription.getSettings().setUseWideViewPort(true);
        mWebViewDescription.setWebViewClient(new WebViewClient() {
            // Intercepts every navigation and returns true, so the WebView itself never leaves the
            // article.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any URL containing "tags" anywhere opens the tag listing, with the id and name
                // taken from the URL and the description.
                if (url.contains("tags")) {
                    int tagId = getTagId(url);
                    String tagName = getTagName(tagId);
                    AppManager.openStoriesTagsListingActivity(getActivity(), tagId, tagName);
                } else {
                    // Every other URL is handed to DeepLinkHandlerUtils through the "url" extra.
                    Intent intent = new Intent(getActivity(), DeepLinkHandlerUtils.class);
                    intent.putExtra("url", url);
                    getActivity().startActivity(intent);
                }
                return true;
            }
        });
    }

    /**
     * Also receives clicks on the activity's mode and font buttons, bound in activateMode, and on
     * the reload text, bound in showReload.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_read_full_article:
                if (mStory.getArticle() != null && !TextUtils.isEmpty(mStory.getArticle().getLink()))
                    AppManager.openInAppBrowser(getActivity(), mStory.getArticle().getLink());
                break;
            case R.id.iv_favorite:
                callFavorite();
                break;
            case R.id.iv_font_size:
                // Toggles the font panel: it opens when hidden and hides when shown.
                if (rootView.findViewById(R.id.lv_font).getVisibility() == View.GONE) {
                    showFontView();
                } else {
                    rootView.findViewById(R.id.lv_font).setVisibility(View.GONE);
                }
                break;
            case R.id.iv_full_screen:
                if (mStory.getArticle().getImage() != null && !Utils.isEmptyString(mStory.getArticle().getImage().getLarge())) {
                    GalleryPhoto galleryPhoto = new GalleryPhoto();
                    galleryPhoto.setImage(mStory.getArticle().getImage());
                    galleryPhoto.setCaption("");


                    if (getContext() != null && rootView != null && mStory.getArticle().getSection() != null)
                        AppManager.openFullScreenImage(getActivity(), galleryPhoto, "Android Fullscreen with Article Story ID= " + mStory.getStoryId(), mStory.getArticle().getSection().getId());
                    else
                        AppManager.openFullScreenImage(getActivity(), galleryPhoto, "Android Fullscreen with Article Story ID= " + mStory.getStoryId(), -1);
                }
                break;
            case R.id.iv_mode:
                // Set before manageMode so that setTextViewHTML forces a reload instead of
                // skipping it.
                mIsModeButtonClicked = true;
                // Flips the stored mode. manageMode then sees that it differs from mIsNightMode
                // and renders again.
                PreferencesUtils.setAppMode(getContext(), !PreferencesUtils.isNightMode(getContext()));
                manageMode();
                break;
            case R.id.iv_share:
                if (mStory.getArticle() != null) {
                    // requireNonNull throws when the fragment has no activity.
                    Utils.shareIntent(Objects.requireNonNull(getActivity()), mStory.getArticle().getTitle() + " ", "newsportal.example/articles/" + mStory.getArticle().getId());
                }
                break;
            case R.id.tv_reload:
                hideReload();
                getStoryDetails();
                break;
            default:
                break;
        }
    }

    /**
     * A single instance, so removeCallbacks cancels exactly the hide that is pending. It checks
     * rootView because it may run after the view is gone.
     */
    private final Runnable hideFontPanelRunnable = new Runnable() {
        public void run() {
            if (rootView != null) {
                rootView.findViewById(R.id.lv_font).setVisibility(View.GONE);
            }
        }
    };

    /**
     * Scrolls to the top, shows the panel and arranges for it to hide after 2000 ms. The seek bar
     * starts at the stored size, or 16 when none is stored.
     */
    private void showFontView() {
        scrollToTop();
        rootView.findViewById(R.id.lv_font).setVisibility(View.VISIBLE);

        handler.postDelayed(hideFontPanelRunnable, 2000);

        mCustomFontDiscreteSeekBar = rootView.findViewById(R.id.dsv_font_size);

        // Default font size when none is saved
        int fontSize;
        if (PreferencesUtils.getAppFont(getContext()) > 0) {
            fontSize = PreferencesUtils.getAppFont(getContext());
        } else {
            fontSize = 16;
        }
        mCustomFontDiscreteSeekBar.setProgress(fontSize);

        mCustomFontDiscreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Each change cancels the pending hide, stores the value and lets
                // updateTextViewFont render again if the size differs.
                handler.removeCallbacks(hideFontPanelRunnable);
                PreferencesUtils.setAppFont(getContext(), value);
                updateTextViewFont();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Starts the 2000 ms hide again once the user releases the seek bar.
                handler.postDelayed(hideFontPanelRunnable, 2000);
            }
        });
    }

    /**
     * Flips the article's favourite flag, passes the updated story to AppUtils and updates the
     * icon to match the new state.
     */
    private void callFavorite() {
        boolean isFavourite = !mStory.getArticle().isFavourite();
        mStory.getArticle().setFavourite(isFavourite);
        AppUtils.addFavouriteUpdatedStory(getContext(), mStory);
        if (isFavourite) {
            mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
        } else {
            mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
        }
    }

    @Override
    public void onSuccess(Object data, String message) {
        // Ignores responses of other types. On success only the article and id are copied into the
        // existing mStory, so the story type it already had is kept.
        if (data instanceof GetStoryResponse) {
            GetStoryResponse response = (GetStoryResponse) data;
            AppUtils.hideProgress(rootView);
            // A failed response, a missing article or a detached fragment leads to showReload
            // instead of binding.
            if (response.isSuccess() && response.getStory() != null && response.getStory().getArticle() != null && getActivity() != null) {
                mStory.setArticle(response.getStory().getArticle());
                mStory.setStoryId(response.getStory().getStoryId());
                mStory.setFullStoryDetails(true);
                setBasicData();
                bindArticleData();
            } else {
                showReload();
            }
        }
    }

    /**
     * Needs the views and a non-null article. The mode and font size are stored in fields here so
     * that manageMode and updateTextViewFont can later tell when they change.
     */
    private void bindArticleData() {
        // Make sponsor specific to story if exist
        if (getContext() != null && rootView != null && mStory.getArticle().getSection() != null)
            SponsorUtils.manageSponsor(getActivity(), mStory.getArticle().getSection().getId(), rootView.findViewById(R.id.iv_sponsor));
        else
            SponsorUtils.manageSponsor(getActivity(), -1, rootView.findViewById(R.id.iv_sponsor));

        mIsNightMode = PreferencesUtils.isNightMode(getContext());
        mFontLastSize = PreferencesUtils.getAppFont(getContext());
        setTextViewHTML(mStory.getArticle().getDescription(), mIsNightMode, mFontLastSize);
        checkIfSaved();
        manageRelatedProcess();
    }

    @Override
    public void onFail(String message) {
        // A callback that arrives after the fragment has left its activity is ignored.
        if (getActivity() != null) {
            AppUtils.hideProgress(rootView);
            showReload();
        }
    }

    /**
     * The reload view only appears when there is no description to show, so a story already
     * rendered from live feeds stays visible when a fetch fails.
     */
    private void showReload() {
        if (mStory.getArticle() == null || TextUtils.isEmpty(mStory.getArticle().getDescription())) {
            AppUtils.hideProgress(rootView);
            rootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_reload).setOnClickListener(this);
        }
    }

    private void hideReload() {
        rootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    /**
     * Returns early when detached. A mode change renders a full story again, or fetches it when
     * only partial. Colours are then applied on every call, and the related rows are redrawn.
     */
    private void manageMode() {
        if (getContext() == null) return;
        updateTextViewFont();
        boolean isNightMode = PreferencesUtils.isNightMode(getContext());
        if (isNightMode != mIsNightMode) {
            mIsNightMode = isNightMode;
            if (mStory.getArticle() != null && mStory.isFullStoryDetails()) {
                setTextViewHTML(mStory.getArticle().getDescription(), isNightMode, PreferencesUtils.getAppFont(getContext()));
            } else {
                getStoryDetails();
            }
        }
        int reloadColor = ContextCompat.getColor(getContext(), isNightMode ? R.color.white : R.color.gray_dark_description);
        int storyDateColor = ContextCompat.getColor(getContext(), isNightMode ? R.color.black : R.color.gray_light_text);
        int backgroundColor = ContextCompat.getColor(getContext(), !isNightMode ? R.color.gray_source_bg : R.color.black);
        mContentNestedScrollView.setBackgroundColor(backgroundColor);
        mReloadTextView.setTextColor(reloadColor);
        mStoryDateTextView.setTextColor(storyDateColor);
        if (mRelatedStoriesAdapter != null)
            mRelatedStoriesAdapter.notifyDataSetChanged();

    }

    private void manageRelatedProcess() {
        // The titles are read here, on the main thread while attached; the rows are built in the
        // background and put in mRelatedList on the main thread, in place of those of an earlier
        // load of the same story.
        final String relatedArticlesTitle = getString(R.string.related_articles);
        final String relatedSectionTitle = getString(R.string.related_section_articles);
        final String relatedStoriesTitle = getString(R.string.related_stories);
        Observable
                .fromCallable(new Callable<ArrayList<RelatedStories>>() {
                    @Override
                    public ArrayList<RelatedStories> call() {
                        // Builds up to three groups in a fixed order: related articles, section
                        // stories, related stories. Each non-empty group adds a type 0 header row
                        // followed by type 1 item rows. For example, 2 related articles, no
                        // section stories and 1 related story give 5 rows: header, 2 items,
                        // header, 1 item.
                        ArrayList<RelatedStories> rows = new ArrayList<>();
                        if (mStory.getArticle().getRelatedArticles() != null && mStory.getArticle().getRelatedArticles().size() > 0) {
                            ArrayList<Article> articleArrayList = filterUserStories(mStory.getArticle().getRelatedArticles());
                            if (articleArrayList.size() > 0) {
                                RelatedStories relatedStories = new RelatedStories();
                                relatedStories.setType(0);
                                relatedStories.setRelatedTitle(relatedArticlesTitle);
                                rows.add(relatedStories);
                                addArticlesToStories(articleArrayList, rows);
                            }
                        }
                        if (mStory.getArticle().getRelatedSectionStories() != null && mStory.getArticle().getRelatedSectionStories().size() > 0) {
                            ArrayList<Article> articleArrayList = filterUserStories(mStory.getArticle().getRelatedSectionStories());
                            if (articleArrayList.size() > 0) {
                                RelatedStories relatedStories = new RelatedStories();
                                relatedStories.setType(0);
                                relatedStories.setRelatedTitle(relatedSectionTitle);
                                rows.add(relatedStories);
                                addArticlesToStories(articleArrayList, rows);
                            }
                        }
                        if (mStory.getArticle().getRelatedArticleStories() != null && mStory.getArticle().getRelatedArticleStories().size() > 0) {
                            ArrayList<Article> articleArrayList = filterUserStories(mStory.getArticle().getRelatedArticleStories());
                            if (articleArrayList.size() > 0) {
                                RelatedStories relatedStories = new RelatedStories();
                                relatedStories.setType(0);
                                relatedStories.setRelatedTitle(relatedStoriesTitle);
                                rows.add(relatedStories);
                                addArticlesToStories(articleArrayList, rows);
                            }
                        }
                        return rows;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Results that arrive after the fragment has left its activity are dropped.
                    if (getActivity() == null) return;
                    mRelatedList.clear();
                    mRelatedList.addAll(result);
                    mRelatedStoriesAdapter.notifyDataSetChanged();
                    // The list is hidden when no group produced rows.
                    if (mRelatedList.size() == 0) {
                        mRelatedStoriesRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRelatedStoriesRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Wraps each article in a Story whose id comes from the article and whose type is "article".
     * Each item row also carries the whole group list.
     */
    private void addArticlesToStories(ArrayList<Article> articleArrayList, ArrayList<RelatedStories> rows) {
        if (articleArrayList != null) {
            for (int i = 0; i < articleArrayList.size(); i++) {
                Story story = new Story();
                story.setStoryId(articleArrayList.get(i).getId());
                story.setStoryType("article");
                story.setArticle(articleArrayList.get(i));
                RelatedStories relatedStories = new RelatedStories();
                relatedStories.setType(1);
                relatedStories.setStory(story);
                relatedStories.setRelatedArticles(articleArrayList);
                rows.add(relatedStories);
            }
        }
    }

    /**
     * Cancels a pending Target load so Picasso does not call back into a destroyed fragment. Any
     * error during the cancel is ignored.
     */
    @Override
    public void onDestroy() {
        try {
            if (target != null)
                Picasso.get().cancelRequest(target);
        } catch (Throwable e) {
        }
        super.onDestroy();
    }

    private ArrayList<Article> filterUserStories(ArrayList<Article> articleArrayList) {
        return articleArrayList;
    }
}
