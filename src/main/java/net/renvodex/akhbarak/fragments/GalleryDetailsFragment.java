/*
 * Shows one gallery story. The story arrives as JSON in the fragment arguments and is parsed
 * before the views are built. Title, section, date and photos are filled from that copy, then full
 * details are requested through StoriesModule with this fragment as the listener. A successful
 * reply merges the gallery into mStory and calls setDetailsData, which renders the HTML
 * description, the favourite state and the related-gallery rows, built by an AsyncTask. Night mode
 * and font size come from PreferencesUtils. The activity's toolbar icons are wired to this
 * fragment by activateMode, but only once the fragment is both started and visible.
 */
package net.renvodex.akhbarak.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.RelatedStoriesAdapter;
import net.renvodex.akhbarak.beans.Gallery;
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
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.NoUnderlineClickableSpan;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Serves as the click listener for every tappable view it owns, including the activity icons wired
 * in activateMode, and as the listener for the single story request.
 */
public class GalleryDetailsFragment extends Fragment implements View.OnClickListener,
        RequestListener<Object> {

    private View rootView;
    /**
     * Held in a field because Picasso keeps Target objects only weakly; the field keeps the load
     * reachable and lets onDestroy cancel it.
     */
    Target target;
    /**
     * Starts as an empty Story and is replaced by the arguments or the saved state; onSuccess
     * later swaps in the fetched gallery.
     */
    private Story mStory = new Story();
    /**
     * The same list instance the adapter was built with, so rows appended here by onPostExecute
     * show up after notifyDataSetChanged.
     */
    private ArrayList<RelatedStories> mRelatedList = new ArrayList<>();

    private TextView mStoryDateTextView;
    private TextView mStoryTitleTextView;
    private TextView mSectionNameTextView;
    private TextView mDescriptionTextView;
    private ImageView mStoryPhotoImageView;
    private TextView mImagesCountTextView;
    private ImageView mFavoriteImageView;
    private ImageView mShareImageView;
    private ImageView mFullScreenImageView;

    private ImageView mThumb1ImageView;
    private ImageView mThumb2ImageView;
    private ImageView mThumb3ImageView;
    private ImageView mThumb4ImageView;
    private RelativeLayout mThumb1RelativeLayout;
    private RelativeLayout mThumb2RelativeLayout;
    private RelativeLayout mThumb3RelativeLayout;
    private RelativeLayout mThumb4RelativeLayout;
    private ImageView mSourcePhotoImageView;

    private DiscreteSeekBar mCustomFontDiscreteSeekBar;
    private NestedScrollView mContentNestedScrollView;
    private RecyclerView mRelatedStoriesRecyclerView;
    private RelatedStoriesAdapter mRelatedStoriesAdapter;
    private TextView mReloadTextView;
    /**
     * One shared Handler, so removeCallbacks in the seek bar listener can cancel the hide that
     * showFontView posted.
     */
    private final Handler handler = new Handler();
    /**
     * Both flags must be true before activateMode runs and the story is added to history;
     * whichever of onStart or setUserVisibleHint comes second triggers it.
     */
    private Boolean mIsStarted = false, mIsVisible = false;
    /**
     * Set when the passed story had no video value, so basic data was not drawn in
     * onActivityCreated and setDetailsData must draw it later.
     */
    private boolean mIsEmptyGallery = false;

    /**
     * Hides the font panel after a delay; the null check covers a post that fires before a view
     * exists.
     */
    Runnable hideFontPanelRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView != null)
                rootView.findViewById(R.id.lv_font).setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Parsed here so mStory already holds the id and gallery when onCreateView calls initView.
        manageDataBundle(getArguments());
    }


    /**
     * The story is passed as JSON under "story", the key that manageDataBundle reads.
     */
    public static GalleryDetailsFragment newInstance(Story story) {
        // Gson serialises the whole Story, gallery included, so basic fields can be shown before
        // the details request returns.
        GalleryDetailsFragment f = new GalleryDetailsFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String storyString = gson.toJson(story);
        args.putString("story", storyString);
        f.setArguments(args);
        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_details, container, false);
        // If setup throws, only the message is logged and the inflated view is still returned, so
        // fields assigned after the failing step stay null.
        try {
            initView();
        } catch (Throwable e) {
            Utils.showLog(e.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With a video value present, the passed data is drawn at once; otherwise drawing waits
        // for setDetailsData.
        if (mStory.getVideo() != null)
            setBasicData();
        else {
            mIsEmptyGallery = true;
        }

        // A story saved under "story" is rendered directly and no network request is made.
        if (savedInstanceState != null && savedInstanceState.containsKey("story")) {
            Gson gson = new Gson();
            mStory = gson.fromJson(savedInstanceState.getString("story"), Story.class);
            setDetailsData();

        } else {
            getStoryDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;

        // Covers the case where the page became visible before it started.
        if (mIsVisible && mIsStarted) {
            activateMode();

            AppUtils.addStoryToHistory(getContext(), mStory);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisible = isVisibleToUser;

        // Covers the case where the page started before it became visible, for example when a
        // pager preloads it.
        if (mIsStarted && mIsVisible) {
            activateMode();

            AppUtils.addStoryToHistory(getContext(), mStory);
        }
    }

    /**
     * Shows the activity's mode and font icons and routes their clicks to this fragment. It then
     * reapplies colours and text size, because the stored preferences may have changed since the
     * view was built.
     */
    public void activateMode() {
        getActivity().findViewById(R.id.iv_mode).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_mode).setOnClickListener(this);
        getActivity().findViewById(R.id.iv_font_size).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_font_size).setOnClickListener(this);

        manageMode();
        updateTextViewFont();
    }

    private void initView() {
        AppUtils.trackScreen(getActivity(), "Android Gallery screen with ID= " + mStory.getStoryId());

        mContentNestedScrollView = rootView.findViewById(R.id.nv_content);
        mDescriptionTextView = rootView.findViewById(R.id.tv_description);
        mStoryTitleTextView = rootView.findViewById(R.id.tv_title);
        mSectionNameTextView = rootView.findViewById(R.id.tv_section_name);
        mStoryDateTextView = rootView.findViewById(R.id.tv_date);
        mStoryPhotoImageView = rootView.findViewById(R.id.iv_photo);
        mImagesCountTextView = rootView.findViewById(R.id.tv_images_count);

        mThumb1ImageView = rootView.findViewById(R.id.iv_thumb1);
        mThumb2ImageView = rootView.findViewById(R.id.iv_thumb2);
        mThumb3ImageView = rootView.findViewById(R.id.iv_thumb3);
        mThumb4ImageView = rootView.findViewById(R.id.iv_thumb4);
        mThumb1RelativeLayout = rootView.findViewById(R.id.rl_thumb1);
        mThumb2RelativeLayout = rootView.findViewById(R.id.rl_thumb2);
        mThumb3RelativeLayout = rootView.findViewById(R.id.rl_thumb3);
        mThumb4RelativeLayout = rootView.findViewById(R.id.rl_thumb4);
        mSourcePhotoImageView = rootView.findViewById(R.id.iv_source);

        mFavoriteImageView = rootView.findViewById(R.id.iv_favorite);
        mShareImageView = rootView.findViewById(R.id.iv_share);
        mFullScreenImageView = rootView.findViewById(R.id.iv_full_screen);

        mRelatedStoriesRecyclerView = rootView.findViewById(R.id.rv_related_stories);

        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView
        // instead of on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRelatedStoriesRecyclerView.setLayoutManager(linearLayoutManager);
        mRelatedStoriesRecyclerView.setNestedScrollingEnabled(false);
        mRelatedStoriesAdapter = new RelatedStoriesAdapter(getActivity(), mRelatedList);
        mRelatedStoriesRecyclerView.setFocusable(false);
        mRelatedStoriesRecyclerView.setAdapter(mRelatedStoriesAdapter);

        mReloadTextView = rootView.findViewById(R.id.tv_reload);
        mShareImageView.setOnClickListener(this);
        mFullScreenImageView.setOnClickListener(this);
        mFavoriteImageView.setOnClickListener(this);
        mStoryPhotoImageView.setOnClickListener(this);
        mThumb1RelativeLayout.setOnClickListener(this);
        mThumb2RelativeLayout.setOnClickListener(this);
        mThumb3RelativeLayout.setOnClickListener(this);
        mThumb4RelativeLayout.setOnClickListener(this);

        updateTextViewFont();
        manageMode();
        initAds();

        // The sponsor uses the gallery's section id, or -1 when the context, the root view or the
        // section is missing.
        if (getContext() != null && rootView != null && mStory.getGallery().getSection() != null)
            SponsorUtils.manageSponsor(getActivity(), mStory.getGallery().getSection().getId(),
                    (ImageView) rootView.findViewById(R.id.iv_sponsor));
        else
            SponsorUtils.manageSponsor(getActivity(), -1,
                    (ImageView) rootView.findViewById(R.id.iv_sponsor));
    }

    /**
     * Builds an ad view and hands it, with a gallery page address ending in the story id, to
     * AdmobUtils for placement in lv_ads.
     */
    private void initAds() {
        PublisherAdView adView = new PublisherAdView(getContext());

        LinearLayout mAdViewLinearLayout = rootView.findViewById(R.id.lv_ads);
        AdmobUtils.storyDetailsAdView(mAdViewLinearLayout, adView, getContext()
                , "https://news.example/galleries/"
                + mStory.getStoryId());
    }

    /**
     * A stored size of 0 or less means no choice was made, so the layout sizes stay. Otherwise the
     * title is drawn 4sp larger than the body: a stored 16 gives a 20sp title and a 16sp
     * description.
     */
    private void updateTextViewFont() {
        int fontItem = PreferencesUtils.getAppFont(getContext());
        if (fontItem > 0) {
            mStoryTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    fontItem + 4);
            mDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    fontItem);
        }
    }

    /**
     * Assumes mStory has a gallery. Section, date and source logo are each set only when present,
     * and the logo is loaded only from a non-empty small-photo URL.
     */
    private void setBasicData() {
        mStoryTitleTextView.setText(mStory.getGallery().getTitle());
        if (mStory.getGallery().getSection() != null)
            mSectionNameTextView.setText(mStory.getGallery().getSection().getName());
        if (mStory.getGallery().getPublishedAt() != null)
            mStoryDateTextView.setText(mStory.getGallery().getPublishedAt().getTimeAgo());

        setGalleryImages();

        if (mStory.getGallery().getSource() != null && mStory.getGallery().getSource().getPhoto() != null
                && !Utils.isEmptyString(mStory.getGallery().getSource().getPhoto().getSmall()))
            Picasso.get().load(mStory.getGallery().getSource().getPhoto().getSmall())
                    .placeholder(R.drawable.ic_thumb_list_source).fit().into(mSourcePhotoImageView);
    }

    /**
     * Puts image 0 (large size) in the main photo and images 1 to 4 (medium size) in the four
     * thumbnails. The counter shows how many images lie beyond the first five: 8 images give "3+",
     * exactly 5 hide it. With fewer than 5 usable images the counter is left as the layout sets
     * it.
     */
    private void setGalleryImages() {
        if (mStory.getGallery().getImages() != null && mStory.getGallery().getImages().size() > 0) {
            ArrayList<GalleryPhoto> galleryPhoto = new ArrayList();
            galleryPhoto.addAll(mStory.getGallery().getImages());
            if (!Utils.isEmptyString(galleryPhoto.get(0).getImage().getLarge())) {
                // When the vision service is connected, the bitmap is loaded into a Target so it
                // can be passed through super-resolution.
                if (Akhbarak.isIsHiAiVisionConnected()) {
                    target = new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                            // The plain bitmap is shown straight away and is replaced later if
                            // enhancement succeeds.
                            mStoryPhotoImageView.setImageBitmap(bitmap);
                            if (Akhbarak.isIsHiAiVisionConnected()) {
                                // The enhancement runs on the IO scheduler, and the result is
                                // delivered on the main thread because only that thread may touch
                                // the ImageView.
                                Observable.fromCallable(() -> {
                                    // Execute any long-running operation here
                                    ImageSuperResolution imageSuperResolution = new ImageSuperResolution(getContext());
                                    Frame frame = new Frame();
                                    frame.setBitmap(bitmap);
                                    SuperResolutionConfiguration configuration = new SuperResolutionConfiguration(3, 30);
                                    imageSuperResolution.setSuperResolutionConfiguration(configuration);
                                    return imageSuperResolution.doSuperResolution(frame, null);
                                })
                                        .subscribeOn(Schedulers.io()) // Run on IO thread
                                        .observeOn(AndroidSchedulers.mainThread()) // Update UI on main thread
                                        .subscribe(result -> {
                                            mStoryPhotoImageView.setImageBitmap(result.getBitmap());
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
                    // Through a Target, the placeholder reaches the view by way of onPrepareLoad
                    // rather than directly.
                    Picasso.get().load(galleryPhoto.get(0).getImage().getLarge())
                            .placeholder(R.drawable.ic_thumb_details).into(target);
                } else
                    Picasso.get().load(galleryPhoto.get(0).getImage().getLarge())
                            .placeholder(R.drawable.ic_thumb_details).into(mStoryPhotoImageView);
            }
            // Each thumbnail becomes visible only when its image exists and has a non-empty medium
            // URL; otherwise it keeps its layout visibility.
            if (galleryPhoto.size() > 1 && !Utils.isEmptyString(galleryPhoto.get(1).getImage().getMedium())) {
                Picasso.get().load(galleryPhoto.get(1).getImage().getMedium())
                        .placeholder(R.drawable.ic_thumb_gallery_small).fit().into(mThumb1ImageView);
                mThumb1RelativeLayout.setVisibility(View.VISIBLE);
            }
            if (galleryPhoto.size() > 2 && !Utils.isEmptyString(galleryPhoto.get(2).getImage().getMedium())) {
                Picasso.get().load(galleryPhoto.get(2).getImage().getMedium())
                        .placeholder(R.drawable.ic_thumb_gallery_small).fit().into(mThumb2ImageView);
                mThumb2RelativeLayout.setVisibility(View.VISIBLE);
            }
            if (galleryPhoto.size() > 3 && !Utils.isEmptyString(galleryPhoto.get(3).getImage().getMedium())) {
                Picasso.get().load(galleryPhoto.get(3).getImage().getMedium())
                        .placeholder(R.drawable.ic_thumb_gallery_small).fit().into(mThumb3ImageView);
                mThumb3RelativeLayout.setVisibility(View.VISIBLE);
            }
            if (galleryPhoto.size() > 4 && !Utils.isEmptyString(galleryPhoto.get(4).getImage().getMedium())) {
                Picasso.get().load(galleryPhoto.get(4).getImage().getMedium())
                        .placeholder(R.drawable.ic_thumb_gallery_small).fit().into(mThumb4ImageView);
                mThumb4RelativeLayout.setVisibility(View.VISIBLE);
                int count = galleryPhoto.size() - 5;
                if (count > 0) {
                    mImagesCountTextView.setText(count + "+");
                } else {
                    mImagesCountTextView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * After 100 ms, the local stories data source is asked whether this story id is a favourite,
     * and the gallery flag and icon are set to match. If the fragment has lost its activity by
     * then, the else branch runs and the flag becomes false.
     */
    private void checkIfSaved() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null
                        && Akhbarak.provideStoriesDataSource(GalleryDetailsFragment.this.getContext()).checkFavoriteStory(mStory.getStoryId())) {
                    mStory.getGallery().setFavourite(true);
                    mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
                } else {
                    mStory.getGallery().setFavourite(false);
                    mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
                }
            }
        }, 100);
    }

    /**
     * Reached from onSuccess or from restored state. It draws basic data if that was deferred,
     * then the favourite state, the description, the action icons and the related rows.
     */
    private void setDetailsData() {
        if (mIsEmptyGallery)
            setBasicData();

        checkIfSaved();

        setTextViewHTML(mStory.getGallery().getDescription());
        mFavoriteImageView.setVisibility(View.VISIBLE);
        mShareImageView.setVisibility(View.VISIBLE);
        mFullScreenImageView.setVisibility(View.VISIBLE);
        // Related items are built off the main thread. onPostExecute appends them to mRelatedList
        // and notifies the adapter.
        new RelatedStoriesTask().execute(new ArrayList[0]);
    }

    /**
     * After 100 ms, scrolls the content to the top and gives focus to the main photo.
     */
    private void scrollToTop() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentNestedScrollView.scrollTo(0, 0);
                mStoryPhotoImageView.requestFocus();
            }
        }, 100);
    }

    /**
     * Wraps each related gallery in a Story of type "gallery" with the gallery's id, as a row of
     * type 1. Every row also carries the whole related list. A null list adds no rows.
     */
    private void addGalleriesToStories(ArrayList<Gallery> related_list, ArrayList<RelatedStories> rows) {
        if (related_list != null)
            for (int j = 0; j < related_list.size(); j++) {
                Story s = new Story();
                s.setStoryId(related_list.get(j).getId());
                s.setStoryType("gallery");
                s.setGallery(related_list.get(j));
                RelatedStories rs = new RelatedStories();
                rs.setType(1);
                rs.setStory(s);
                rs.setRelatedGalleries(related_list);
                rows.add(rs);
            }
    }

    /**
     * The request uses the story's type and id, and its result arrives in onSuccess or onFail.
     * With no activity or no connection, the reload view is shown instead.
     */
    private void getStoryDetails() {
        if (getActivity() != null && Utils.hasConnection(getActivity())) {
            StoriesModule.getStory(getActivity(), this, mStory.getStoryType(),
                    mStory.getStoryId());
            AppUtils.showProgress(rootView);
        } else
            showReload();
    }

    /**
     * A missing bundle or key leaves the default empty Story in place.
     */
    private void manageDataBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("story")) {
            Gson gson = new Gson();
            mStory = gson.fromJson(bundle.getString("story"), Story.class);
        }
    }

    /**
     * An empty string leaves the description untouched. On Android N and later, paragraphs are
     * separated by a single line break. Every URL span in the parsed text is swapped for an in-app
     * tag link.
     */
    public void setTextViewHTML(String html) {
        if (!Utils.isEmptyString(html)) {
            // LinkMovementMethod is what lets the TextView pass taps to the clickable spans.
            mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mDescriptionTextView.setText(mStory.getGallery().getDescription());
            CharSequence sequence;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                sequence = Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
            else
                sequence = Html.fromHtml(html);
            if (sequence != null) {
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
                URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
                if (urls != null && urls.length > 0) {
                    for (URLSpan span : urls) {
                        makeLinkClickable(strBuilder, span);
                    }
                    mDescriptionTextView.setText(strBuilder);
                } else {
                    mDescriptionTextView.setText(sequence);
                }
            }
        }
    }

    /**
     * Puts a NoUnderlineClickableSpan over the exact range and flags of the URL span. On tap, the
     * lower-cased URL is turned into a tag id, and the tag listing opens with that id and the
     * anchor's text.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        NoUnderlineClickableSpan clickable = new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL().toLowerCase();
                if (!TextUtils.isEmpty(url)) {
                    int tagId = getTagId(url);
                    AppManager.openStoriesTagsListingActivity(GalleryDetailsFragment.this.getActivity(), tagId, getTagName(tagId));
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // The original span is removed so that only the custom click handler responds, not the
        // default URL action.
        strBuilder.removeSpan(span);
    }

    /**
     * Re-parses the description and returns the inner HTML of the first anchor whose href contains
     * the id's digits. The test is a plain substring match. Returns "" when no anchor matches.
     */
    private String getTagName(int tagId) {
        Document doc = Jsoup.parse(mStory.getGallery().getDescription());
        Elements links = doc.getElementsByTag("a");
        for (Element e : links) {
            String attr = e.attr("href");
            if (attr.contains("" + tagId)) {
                return e.getElementsByAttribute("href").html();
            }
        }
        return "";
    }

    /**
     * Strips "/tags/" and takes the text before the first "-": "/tags/42-sports" becomes
     * "42-sports" and yields 42. When that first part is not all digits, -1 is returned.
     */
    private int getTagId(String url) {
        url = url.replace("/tags/", "");
        String[] splitted = url.split("-");
        if (splitted != null && splitted.length > 0 && TextUtils.isDigitsOnly(splitted[0])) {
            return Integer.valueOf(splitted[0]);
        }
        return -1;
    }


    /**
     * The main photo and the full-screen icon open the gallery at index 0, and thumbnails 1 to 4
     * open at indices 1 to 4, the same positions setGalleryImages loaded into them. The section id
     * is passed when available, otherwise -1.
     */
    public void onClick(View view) {
        String screenName = "Android Album Gallery screen with Story ID= " + mStory.getStoryId();

        switch (view.getId()) {
            case R.id.iv_full_screen:
            case R.id.iv_photo:
                if (getContext() != null && rootView != null && mStory.getGallery().getSection() != null)
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 0, screenName, mStory.getGallery().getSection().getId());
                else
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 0, screenName, -1);
                break;
            case R.id.rl_thumb1:
                if (getContext() != null && rootView != null && mStory.getGallery().getSection() != null)
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 1, screenName, mStory.getGallery().getSection().getId());
                else
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 1, screenName, -1);
                break;
            case R.id.rl_thumb2:
                if (getContext() != null && rootView != null && mStory.getGallery().getSection() != null)
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 2, screenName, mStory.getGallery().getSection().getId());
                else
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 2, screenName, -1);
                break;
            case R.id.rl_thumb3:
                if (getContext() != null && rootView != null && mStory.getGallery().getSection() != null)
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 3, screenName, mStory.getGallery().getSection().getId());
                else
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 3, screenName, -1);
                break;
            case R.id.rl_thumb4:
                if (getContext() != null && rootView != null && mStory.getGallery().getSection() != null)
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 4, screenName, mStory.getGallery().getSection().getId());
                else
                    AppManager.openFullScreenGallery(getActivity(), mStory.getGallery().getImages(), 4, screenName, -1);
                break;
            case R.id.iv_mode:
                // Flips the stored night-mode flag and repaints at once.
                PreferencesUtils.setAppMode(getContext(), !PreferencesUtils.isNightMode(getContext()));
                manageMode();
                break;
            case R.id.iv_share:
                Utils.shareIntent(getActivity(), mStory.getGallery().getTitle(),
                        "news.example/galleries/" + mStory.getGallery().getId());
                break;
            case R.id.iv_favorite:
                callFavorite();
                break;
            case R.id.iv_font_size:
                // The font icon toggles the panel: showing it goes through showFontView and its
                // auto-hide timer, while hiding it is immediate.
                if (rootView.findViewById(R.id.lv_font).getVisibility() == View.GONE)
                    showFontView();
                else
                    rootView.findViewById(R.id.lv_font).setVisibility(View.GONE);
                break;
            case R.id.tv_reload:
                // Removes the overlay before retrying, and getStoryDetails puts it back if there
                // is still no connection.
                hideReload();
                getStoryDetails();
                break;
        }
    }

    /**
     * Opens the font panel and schedules it to hide after 2 s. The seek bar starts at the stored
     * size, or 16 when none is stored. Moving it cancels the pending hide, saves the size and
     * applies it; releasing it schedules the hide again.
     */
    private void showFontView() {
        scrollToTop();
        rootView.findViewById(R.id.lv_font).setVisibility(View.VISIBLE);
        handler.postDelayed(hideFontPanelRunnable, 2000);
        mCustomFontDiscreteSeekBar = ((DiscreteSeekBar) rootView.findViewById(R.id.dsv_font_size));
        int currentFont = PreferencesUtils.getAppFont(getContext()) > 0 ? PreferencesUtils
                .getAppFont(getContext()) : 16;
        mCustomFontDiscreteSeekBar.setProgress(currentFont);
        mCustomFontDiscreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                handler.removeCallbacks(hideFontPanelRunnable);
                PreferencesUtils.setAppFont(getContext(), progress);
                updateTextViewFont();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                handler.postDelayed(hideFontPanelRunnable, 2000);
            }
        });
    }

    /**
     * Toggles the gallery's favourite flag, passes the updated story to AppUtils and updates the
     * icon. The starting value is whatever checkIfSaved last set.
     */
    private void callFavorite() {
        boolean isFavouriteAdded = !mStory.getGallery().isFavourite();
        mStory.getGallery().setFavourite(isFavouriteAdded);
        AppUtils.addFavouriteUpdatedStory(getContext(), mStory);
        if (isFavouriteAdded)
            mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
        else
            mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
    }

    /**
     * Only a GetStoryResponse is handled. The progress indicator is hidden first. A reply without
     * a story or gallery, or one arriving after detach, shows the reload view. The fetched gallery
     * replaces the one on the existing mStory, so the id and type passed in are kept.
     */
    @Override
    public void onSuccess(Object response, String message) {
        if (response instanceof GetStoryResponse) {
            GetStoryResponse s = (GetStoryResponse) response;
            AppUtils.hideProgress(rootView);
            if (s.isSuccess() && s.getStory() != null
                    && s.getStory().getGallery() != null && getActivity() != null) {
                mStory.setGallery(s.getStory().getGallery());
                mStory.setFullStoryDetails(true);
                setDetailsData();
            } else
                showReload();
        }
    }

    @Override
    public void onFail(String message) {
        // A detached fragment returns early so its views are not touched.
        if (getActivity() == null)
            return;
        AppUtils.hideProgress(rootView);
        showReload();
    }

    /**
     * Also hides the progress indicator, and attaches the retry listener each time the overlay is
     * shown.
     */
    private void showReload() {
        AppUtils.hideProgress(rootView);
        rootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_reload).setOnClickListener(this);
    }

    private void hideReload() {
        rootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    /**
     * Night mode gives white body text, a black date and a black background; day mode gives black
     * text, a gray date and the gray source background. The adapter is notified so its rows
     * rebind.
     */
    private void manageMode() {
        if (getContext() == null)
            return;
        boolean isNightMode = PreferencesUtils.isNightMode(getContext());
        int textColor = ContextCompat.getColor(getContext(), isNightMode ? R.color.white : R.color.black);
        int textSpecialColor = ContextCompat.getColor(getContext(), isNightMode ? R.color.black : R.color.gray_light_text);
        int grayBackgroundColor = ContextCompat.getColor(getContext(), !isNightMode ? R.color.gray_source_bg : R.color.black);
        mContentNestedScrollView.setBackgroundColor(grayBackgroundColor);
        mDescriptionTextView.setTextColor(textColor);
        mReloadTextView.setTextColor(textColor);
        mStoryDateTextView.setTextColor(textSpecialColor);
        if (mRelatedStoriesAdapter != null)
            mRelatedStoriesAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels any pending Picasso load into the Target. Errors from the cancel are ignored so
     * super.onDestroy always runs.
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

    /**
     * Returns its argument unchanged, so every related gallery is shown.
     */
    private ArrayList<Gallery> filterUserStories(ArrayList<Gallery> array) {
        return array;
    }

    /**
     * Builds the related rows off the main thread: one header row of type 0 with the title, then
     * one type 1 row per related gallery. A missing or empty list yields no rows.
     */
    private class RelatedStoriesTask extends AsyncTask<ArrayList<Story>, Void, ArrayList<RelatedStories>> {

        // Read while attached, on the main thread; the background work may end after a detach.
        private final String mRelatedTitle = getString(R.string.related_galleries);

        @Override
        protected ArrayList<RelatedStories> doInBackground(ArrayList<Story>... params) {
            ArrayList<RelatedStories> rows = new ArrayList<>();
            if (mStory.getGallery().getRelatedGalleries() != null &&
                    mStory.getGallery().getRelatedGalleries().size() > 0) {
                ArrayList<Gallery> related_gallery_list = filterUserStories(mStory.getGallery().getRelatedGalleries());
                if (related_gallery_list.size() > 0) {
                    RelatedStories relatedStories = new RelatedStories();
                    relatedStories.setType(0);
                    relatedStories.setRelatedTitle(mRelatedTitle);
                    rows.add(relatedStories);

                    addGalleriesToStories(related_gallery_list, rows);
                }
            }

            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<RelatedStories> related_list) {
            // Results that arrive after detach are dropped.
            if (getActivity() == null)
                return;
            // Appends to the list the adapter shares. The RecyclerView is hidden when the list
            // ends up empty and shown otherwise.
            mRelatedList.addAll(related_list);
            mRelatedStoriesAdapter.notifyDataSetChanged();
            if (mRelatedList.size() == 0)
                mRelatedStoriesRecyclerView.setVisibility(View.GONE);
            else
                mRelatedStoriesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

}
