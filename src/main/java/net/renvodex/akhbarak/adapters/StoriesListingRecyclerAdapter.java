/*
 * Feeds a RecyclerView with news stories and asks its listener for more rows when the list is
 * scrolled to the end. getItemViewType picks a row type for each story (top news, article, video,
 * gallery, live-feed article or ad), onCreateViewHolder inflates a layout and builds a holder for
 * that type, and onBindViewHolder hands the story to one bind method per type. The bind methods
 * fill the title, date and images, the selection marks and the click handlers, and the hosting
 * fragment's class decides which of these apply and what is sent when a story is opened. The
 * constructor attaches a scroll listener, so the RecyclerView must already have a
 * LinearLayoutManager when the adapter is built. The isLoading flag that the scroll listener sets
 * must be cleared with setLoaded once the requested page has been handled.
 */
package net.renvodex.akhbarak.adapters;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.AdmobSettings;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.fragments.LiveFeedsFragment;
import net.renvodex.akhbarak.fragments.ProcessLocalStoriesFragment;
import net.renvodex.akhbarak.fragments.ProcessStoriesFragment;
import net.renvodex.akhbarak.fragments.StoriesFragment;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.FrescoImageLoader;
import net.renvodex.akhbarak.views.OnLoadMoreListener;

/**
 * The adapter keeps the caller's story list by reference and reads it on every count, type and
 * bind call. The caller therefore changes that list and then notifies the adapter. Click handlers
 * created during binding also index into the same list later, when they run.
 */
public class StoriesListingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct because RecyclerView pools recycled holders by
     * this id. A holder made for one id is only rebound to rows that have the same id.
     */
    private final int VIEW_TYPE_TOP_NEWS = 1,
            VIEW_TYPE_NEWS = 2,
            VIEW_TYPE_VIDEOS = 3,
            VIEW_TYPE_GALLERY = 4,
            VIEW_TYPE_LiveFeedArticle = 5,
            VIEW_TYPE_AD = 6,
            VIEW_TYPE_LOADING = 7;
    /**
     * Shared with the caller, not copied here. Positions index into it both while binding and
     * inside the click and favourite handlers that binding registers.
     */
    private ArrayList<Story> mStories;
    private Activity mActivity;
    /**
     * A value of 0 selects the compact list row with medium-size images. Any other value selects
     * the card row with large images. Live-feed and ad rows ignore it.
     */
    private int mRowType;
    /**
     * Turns on long-press selection, the selection overlay and saved-list cleanup, but only while
     * the fragment is a ProcessStoriesFragment.
     */
    private boolean mIsSupportProcess;
    /**
     * Load-more guard. It is set to true when the scroll listener fires onLoadMore and stays true
     * until setLoaded or setLoading(false) is called. This stops further scrolling near the end
     * from requesting the same page again.
     */
    private boolean isLoading;
    /**
     * Refreshed from the layout manager on every scroll event. The end-of-list test reads
     * totalItemCount and lastVisibleItem.
     */
    private int totalItemCount, firstVisibleItem, lastVisibleItem;
    /**
     * When true, every story that is not an ad is shown as a top-news row, whatever its story
     * type. It can be changed at runtime through setIsTopNews.
     */
    private boolean isTopNews;
    /**
     * The hosting fragment. Its runtime class (StoriesFragment, LiveFeedsFragment,
     * ProcessStoriesFragment or ProcessLocalStoriesFragment) chooses the row type for articles,
     * the selection behaviour, and the page, type, section and open type sent when a story is
     * opened.
     */
    private Fragment mFragment;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Ad spacing read from AdmobUtils. bindLiveFeedItem uses it to hide the separator lines next
     * to ad slots, and a value of -1 turns that logic off.
     */
    private int mAdsRepeatCount;
    /**
     * Passed to the ad loader for each ad row. setContentUrl replaces it for rows bound after the
     * call.
     */
    private String contentUrl;
    /**
     * Stories-listing ad settings, read once from preferences in the constructor and reused for
     * every ad row.
     */
    private AdmobSettings admobSettings;

    /**
     * Stores the arguments, attaches the load-more scroll listener to recyclerView, then reads the
     * ad repeat count and ad settings a single time. Later changes to those preferences are not
     * picked up by this adapter instance.
     */
    public StoriesListingRecyclerAdapter(Activity activity, Fragment fragment, ArrayList<Story> stories, int rowType,
                                         boolean isSupportProcess, boolean isTopNews, RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener, String contentUrl) {
        this.mStories = stories;
        this.mActivity = activity;
        this.mRowType = rowType;
        this.mIsSupportProcess = isSupportProcess;
        this.isTopNews = isTopNews;
        this.mFragment = fragment;
        this.mOnLoadMoreListener = onLoadMoreListener;
        this.contentUrl = contentUrl;
        // recyclerView must already hold a LinearLayoutManager, because initLoadMore casts it and
        // the scroll callback calls it on every scroll event.
        initLoadMore(recyclerView);
        mAdsRepeatCount = AdmobUtils.getStoriesListingRepeatCount(mActivity);
        admobSettings = PreferencesUtils.getStoriesListingAdmob(activity);
    }

    /**
     * Does not notify the RecyclerView. Rows already on screen keep their old type until the
     * caller refreshes the adapter.
     */
    public void setIsTopNews(boolean topNews) {
        this.isTopNews = topNews;
    }

    /**
     * The scroll callback compares the last visible position with the item count. The layout
     * manager is captured once here, so a manager set on the RecyclerView later is not seen by
     * this listener.
     */
    private void initLoadMore(RecyclerView recyclerView){
        // request the next page once the last item becomes visible
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Fires when the last visible row is the final item. Example: with 20 items and
                // lastVisibleItem 19, 20 <= 19 + 1 holds and one request is made. isLoading then
                // blocks repeats until it is cleared.
                if (!isLoading && totalItemCount <= (lastVisibleItem + 1)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set after the callback returns. A listener that calls setLoaded from inside
                    // onLoadMore therefore still leaves isLoading true afterwards.
                    setLoading(true);
                }
            }
        });
    }

    /**
     * Only affects ad rows bound after the call. Ads already bound keep the value they were given.
     */
    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Maps the story type string to a view type. In top-news mode only "admob" keeps its own type.
     * Otherwise "article" becomes a live-feed row inside LiveFeedsFragment and a news row
     * elsewhere, and unknown strings fall back to a news row. Example: "video" gives
     * VIEW_TYPE_VIDEOS normally but VIEW_TYPE_TOP_NEWS when isTopNews is true.
     */
    @Override
    public int getItemViewType(int position) {
        String storyType = mStories.get(position).getStoryType();

        if (isTopNews) {
            if (storyType.equals("admob")) {
                return VIEW_TYPE_AD;
            } else {
                return VIEW_TYPE_TOP_NEWS;
            }
        } else {
            switch (mStories.get(position).getStoryType()) {
                case "article":
                    return (mFragment instanceof LiveFeedsFragment) ? VIEW_TYPE_LiveFeedArticle : VIEW_TYPE_NEWS;
                case "video":
                    return VIEW_TYPE_VIDEOS;
                case "gallery":
                    return VIEW_TYPE_GALLERY;
                case "admob":
                    return VIEW_TYPE_AD;
                case "top_article":
                    return VIEW_TYPE_TOP_NEWS;
                default:
                    return VIEW_TYPE_NEWS;
            }
        }
    }

    /**
     * Called by the owner once the requested page has been handled. It re-arms the scroll listener
     * so the next end-of-list scroll can request another page.
     */
    public void setLoaded() {
        setLoading(false);
    };

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and never reaches the bind
        // code.
        return (mStories == null) ? 0 : mStories.size();
    }

    /**
     * Picks the layout first and the holder second. Live-feed and ad types have their own layouts;
     * every other type uses the list row when mRowType is 0 and the card row otherwise. Top news
     * and plain news share NewsViewHolder and differ only in how they are bound. Any id not listed
     * in the switch, VIEW_TYPE_LOADING included, also gets a NewsViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_LiveFeedArticle) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story_live_feed_list_item, parent, false);
        } else if (viewType == VIEW_TYPE_AD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_admob, parent, false);
        } else if (mRowType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story_list_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story_card_item, parent, false);
        }

        switch (viewType) {
            case VIEW_TYPE_TOP_NEWS:
            case VIEW_TYPE_NEWS:
                return new NewsViewHolder(view);
            case VIEW_TYPE_VIDEOS:
                return new VideoViewHolder(view);
            case VIEW_TYPE_GALLERY:
                return new GalleryViewHolder(view);
            case VIEW_TYPE_LiveFeedArticle:
                return new LiveFeedViewHolder(view);
            case VIEW_TYPE_AD:
                return new ViewHolderAds(view);
        }
        return new NewsViewHolder(view);
    }

    /**
     * Dispatches on the holder's view type instead of recomputing it from the story, so each cast
     * matches the holder that onCreateViewHolder built for that id. Each content case binds only
     * when the matching payload (article, video or gallery) is non-null; otherwise the holder is
     * left untouched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Story mStory = mStories.get(position);

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_TOP_NEWS:
                NewsViewHolder newsViewHolderTopNews = (NewsViewHolder) holder;
                if (mStory.getArticle() != null) bindTopNewsItem(position, mStory, newsViewHolderTopNews);
                break;
            case VIEW_TYPE_NEWS:
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                if (mStory.getArticle() != null) bindNewsItem(holder, position, mStory, newsViewHolder);
                break;
            case VIEW_TYPE_VIDEOS:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                if (mStory.getVideo() != null) bindVideoItem(position, mStory, videoViewHolder);
                break;
            case VIEW_TYPE_GALLERY:
                GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
                if (mStory.getGallery() != null) bindGalleryItem(position, mStory, galleryViewHolder);
                break;
            case VIEW_TYPE_LiveFeedArticle:
                LiveFeedViewHolder liveFeedViewHolder = (LiveFeedViewHolder) holder;
                if (mStory.getArticle() != null) bindLiveFeedItem(position, mStory, liveFeedViewHolder);
                break;
            case VIEW_TYPE_AD:
                // A new PublisherAdView is created on every bind of an ad row. AdmobUtils receives
                // it together with the row's container, the content URL and the holder's adapter
                // position.
                PublisherAdView adView = new PublisherAdView(mActivity);
                ViewHolderAds viewHolderAds = (ViewHolderAds) holder;
                AdmobUtils.storiesListingAdView(admobSettings, viewHolderAds.admobLinearLayout, adView, mActivity, contentUrl, holder.getAdapterPosition(), false);
                break;
            // Sets the progress bar of a LoadingViewHolder to indeterminate, so it spins with no
            // progress value.
            case VIEW_TYPE_LOADING:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
                break;
        }
    }

    /**
     * Holds the live-feed row views, including the two line views above and below the time.
     * bindLiveFeedItem hides those lines at the top of the list and next to ad slots.
     */
    private class LiveFeedViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView mStoryTitleTextView;
        private TextView mStoryTimeTextView;
        private ImageView mStoryPhotoImageView;
        private ImageView mSourcePhotoImageView;
        private ImageView mFavoriteImageView;
        private View mAboveTimeView;
        private View mBelowTimeView;

        private LiveFeedViewHolder(View view) {
            super(view);

            mStoryTitleTextView = view.findViewById(R.id.tv_title);
            mStoryTimeTextView = view.findViewById(R.id.tv_time);
            mStoryPhotoImageView = view.findViewById(R.id.iv_photo);
            mSourcePhotoImageView = view.findViewById(R.id.iv_source);
            mFavoriteImageView = view.findViewById(R.id.iv_favorite);
            mAboveTimeView = view.findViewById(R.id.v_line_date_above);
            mBelowTimeView = view.findViewById(R.id.v_line_date_below);
        }
    }

    /**
     * Video rows reuse the list or card layout. The holder hides the date view when it is created,
     * and bindVideoItem shows the video badge.
     */
    private static class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView mStoryTitleTextView;
        private TextView mStoryDateTextView;
        private SimpleDraweeView mStoryPhotoImageView;
        private ImageView mSourcePhotoImageView;
        private ImageView mFavoriteImageView;
        private ImageView mSelectedImageView;
        private ImageView mVideoSignImageView;
        private View mSelectedBackgroundView;

        private VideoViewHolder(View view) {
            super(view);

            mStoryTitleTextView = view.findViewById(R.id.tv_title);
            mStoryDateTextView = view.findViewById(R.id.tv_date);
            mStoryDateTextView.setVisibility(View.GONE);
            mStoryPhotoImageView = view.findViewById(R.id.iv_photo);
            mSourcePhotoImageView = view.findViewById(R.id.iv_source);
            mFavoriteImageView = view.findViewById(R.id.iv_favorite);
            mSelectedImageView = view.findViewById(R.id.iv_selected);
            mVideoSignImageView = view.findViewById(R.id.iv_video_sign);
            mSelectedBackgroundView = view.findViewById(R.id.v_selected_bg);
        }
    }

    /**
     * Gallery rows reuse the list or card layout. The holder hides the date view when it is
     * created; bindGalleryItem still fills the date text and shows the gallery badge.
     */
    private class GalleryViewHolder extends RecyclerView.ViewHolder {
        private TextView mStoryTitleTextView;
        private TextView mStoryDateTextView;
        private SimpleDraweeView mStoryPhotoImageView;
        private ImageView mSourcePhotoImageView;
        private ImageView mFavoriteImageView;
        private ImageView mSelectedImageView;
        private ImageView mGallerySignImageView;
        private View mSelectedBackgroundView;

        private GalleryViewHolder(View view) {
            super(view);

            mStoryTitleTextView = view.findViewById(R.id.tv_title);
            mStoryDateTextView = view.findViewById(R.id.tv_date);
            mStoryDateTextView.setVisibility(View.GONE);
            mStoryPhotoImageView = view.findViewById(R.id.iv_photo);
            mSourcePhotoImageView = view.findViewById(R.id.iv_source);
            mFavoriteImageView = view.findViewById(R.id.iv_favorite);
            mSelectedImageView = view.findViewById(R.id.iv_selected);
            mGallerySignImageView = view.findViewById(R.id.iv_gallery_sign);
            mSelectedBackgroundView = view.findViewById(R.id.v_selected_bg);
        }
    }

    /**
     * Shared by top-news and plain news rows. bindTopNewsItem hides the date view, while
     * bindNewsItem fills its text.
     */
    private class NewsViewHolder extends RecyclerView.ViewHolder {
        private TextView mStoryTitleTextView;
        private TextView mStoryDateTextView;
        SimpleDraweeView mStoryPhotoImageView;
        private ImageView mSourcePhotoImageView;
        private ImageView mFavoriteImageView;
        private ImageView mSelectedImageView;
        private View mSelectedBackgroundView;

        private NewsViewHolder(View view) {
            super(view);

            mStoryTitleTextView = view.findViewById(R.id.tv_title);
            mStoryDateTextView = view.findViewById(R.id.tv_date);
            mStoryPhotoImageView = view.findViewById(R.id.iv_photo);
            mSourcePhotoImageView = view.findViewById(R.id.iv_source);
            mFavoriteImageView = view.findViewById(R.id.iv_favorite);
            mSelectedImageView = view.findViewById(R.id.iv_selected);
            mSelectedBackgroundView = view.findViewById(R.id.v_selected_bg);
        }
    }

    /**
     * Carries only the container that the ad view is placed into.
     */
    private class ViewHolderAds extends RecyclerView.ViewHolder {
        private LinearLayout admobLinearLayout;

        private ViewHolderAds(View view) {
            super(view);

            admobLinearLayout = view.findViewById(R.id.ad_view);
        }
    }

    /**
     * Binds a gallery row: title and relative date, the first gallery image as thumbnail, the
     * source logo, selection state and saved-list cleanup for the processing screen, and the open
     * and favourite handlers. The handlers capture position and read the story back from mStories
     * when they run.
     */
    private void bindGalleryItem(int position, Story mStory, GalleryViewHolder galleryViewHolder) {
        galleryViewHolder.mGallerySignImageView.setVisibility(View.VISIBLE);
        galleryViewHolder.mStoryTitleTextView.setText(mStory.getGallery().getTitle());

        // A missing publish time clears the text, so a reused row does not keep another story's
        // date.
        if (mStory.getGallery().getPublishedAt() != null) {
            galleryViewHolder.mStoryDateTextView.setText(mStory.getGallery().getPublishedAt().getTimeAgo());
        } else {
            galleryViewHolder.mStoryDateTextView.setText("");
        }

        // The first image of the gallery is the thumbnail. Loading is skipped when the image list
        // is null or empty, when its first entry has no image, or when the URL for the chosen size
        // is empty. The medium size goes with the list layout (mRowType 0) and the large size with
        // the card layout.
        if (mRowType == 0) {
            if (mStory.getGallery().getImages() != null && mStory.getGallery().getImages().size() > 0 &&
                    mStory.getGallery().getImages().get(0).getImage() != null &&
                    !Utils.isEmptyString(mStory.getGallery().getImages().get(0).getImage().getMedium())) {
                FrescoImageLoader.loadImageView(mActivity, mStory.getGallery().getImages().get(0).getImage().getMedium(),
                        R.drawable.ic_thumb_card_img, galleryViewHolder.mStoryPhotoImageView, false);
            }
        } else {
            if (mStory.getGallery().getImages() != null && mStory.getGallery().getImages().size() > 0 &&
                    mStory.getGallery().getImages().get(0).getImage() != null &&
                    !Utils.isEmptyString(mStory.getGallery().getImages().get(0).getImage().getLarge())) {
                FrescoImageLoader.loadImageView(mActivity, mStory.getGallery().getImages().get(0).getImage().getLarge(),
                        R.drawable.ic_thumb_card_img, galleryViewHolder.mStoryPhotoImageView, false);
            }
        }

        // The source logo loads through Picasso with a placeholder. fit() scales the image to the
        // target view's measured size.
        if (mStory.getGallery().getSource() != null &&
                mStory.getGallery().getSource().getPhoto() != null &&
                !Utils.isEmptyString(mStory.getGallery().getSource().getPhoto().getSmall()))
            Picasso.get()
                    .load(mStory.getGallery().getSource().getPhoto().getSmall())
                    .placeholder(R.drawable.ic_thumb_list_source)
                    .fit()
                    .into(galleryViewHolder.mSourcePhotoImageView);
        // Selection marks and saved-list cleanup apply only on a ProcessStoriesFragment with
        // processing support.
        if (mFragment instanceof ProcessStoriesFragment && mIsSupportProcess) {
            // A long press turns on the fragment's selection mode and toggles this story in its
            // delete list. Returning false leaves the long press unconsumed.
            galleryViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((ProcessStoriesFragment) mFragment).setLongPressClicked(true);
                    ((ProcessStoriesFragment) mFragment).manageDeleteList(mStories.get(position));
                    return false;
                }
            });

            // The fragment's delete list is copied and scanned linearly by story id. A match shows
            // the selection background and tick; no match hides both, so a reused row never keeps
            // an old mark.
            ArrayList<Story> tmpList = new ArrayList<>();

            tmpList.addAll(((ProcessStoriesFragment) mFragment).getDeleteStoriesList());

            boolean isSelected = false;

            for (int i = 0; i < tmpList.size(); i++) {
                if (mStory.getStoryId() == (tmpList.get(i).getStoryId())) {
                    isSelected = true;
                    break;
                }
            }

            if (isSelected) {
                galleryViewHolder.mSelectedBackgroundView.setVisibility(View.VISIBLE);
                galleryViewHolder.mSelectedImageView.setVisibility(View.VISIBLE);
            } else {
                galleryViewHolder.mSelectedBackgroundView.setVisibility(View.GONE);
                galleryViewHolder.mSelectedImageView.setVisibility(View.GONE);
            }

            // In process type 0, a gallery no longer marked as favourite is removed from the saved
            // list. The call is posted to a Handler on the current thread's looper, so it runs
            // after this bind returns. The size check skips the removal if by then the list holds
            // position or fewer items.
            if (mFragment instanceof ProcessStoriesFragment) {
                if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                    if (!mStories.get(position).getGallery().isFavourite()) {
                        final Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (position < mStories.size()) {
                                    ((ProcessStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
                                }
                            }
                        });
                    }
                }
            }
        }

        // Used for both the thumbnail and the whole row. While selection mode is on, a tap toggles
        // the story in the delete list instead of opening it. Otherwise the handler collects the
        // page, current story type and section id from the fragment and opens the details screen
        // over the whole list. The open type is 0 for StoriesFragment, and 1, 2 or 3 for process
        // types 0, 1 or 2. Any other fragment sends page -1, an empty type, section -1 and open
        // type 0.
        View.OnClickListener storyClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment instanceof ProcessStoriesFragment && (((ProcessStoriesFragment) mFragment).isLongPressClicked()) && mIsSupportProcess) {
                    ((ProcessStoriesFragment) mFragment).manageDeleteList(mStories.get(position));
                } else {
                    int page = -1;
                    String storyTypeToSelect = "";
                    int sectionIdToSelect = -1;
                    int storyOpenType = 0;
                    if (mFragment instanceof StoriesFragment) {
                        page = ((StoriesFragment) mFragment).getPage();
                        if (!Utils.isEmptyString(((StoriesFragment) mFragment).getCurrentStoryType()))
                            storyTypeToSelect = ((StoriesFragment) mFragment).getCurrentStoryType();
                        if (((StoriesFragment) mFragment).getSection() != null)
                            sectionIdToSelect = ((StoriesFragment) mFragment).getSection().getId();
                        storyOpenType = 0;
                    } else if (mFragment instanceof ProcessStoriesFragment) {
                        if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                            storyOpenType = 1;
                        } else if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 1) {
                            storyOpenType = 2;
                        } else if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 2) {
                            storyOpenType = 3;
                        }

                        page = ((ProcessStoriesFragment) mFragment).getPage();
                        if (!Utils.isEmptyString(((ProcessStoriesFragment) mFragment).getCurrentStoryType()))
                            storyTypeToSelect = ((ProcessStoriesFragment) mFragment).getCurrentStoryType();
                        if (((ProcessStoriesFragment) mFragment).getSection() != null)
                            sectionIdToSelect = ((ProcessStoriesFragment) mFragment).getSection().getId();
                    }
                    AppManager.openStoriesDetails(mActivity, mStories, mStories.get(position).getStoryId(), page, storyTypeToSelect, sectionIdToSelect, true, storyOpenType);
                }
            }
        };

        galleryViewHolder.mStoryPhotoImageView.setOnClickListener(storyClick);
        galleryViewHolder.itemView.setOnClickListener(storyClick);

        // The icon is set from the list item's current flag on every bind, because the holder may
        // have shown a different story before.
        if (mStories.get(position).getGallery().isFavourite())
            galleryViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
        else
            galleryViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);

        // Toggles the flag on the list item and records the story as changed through AppUtils.
        // Then it either removes the story from the saved list (ProcessLocalStoriesFragment in
        // process type 0) or only redraws the icon. The mStory sent to AppUtils is the object
        // captured at bind time.
        galleryViewHolder.mFavoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStories.get(position).getGallery().setFavourite(!mStories.get(position).getGallery().isFavourite());
                AppUtils.addFavouriteUpdatedStory(mActivity, mStory);
                if (mFragment instanceof ProcessLocalStoriesFragment
                        && ((ProcessLocalStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                    ((ProcessLocalStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
                } else {
                    if (mStories.get(position).getGallery().isFavourite())
                        galleryViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
                    else
                        galleryViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
                }
            }
        });
    }

    /**
     * Follows the same steps as bindGalleryItem for a video story. The thumbnail is the video's
     * own image rather than the first entry of a list, the badge shown is the video sign, and no
     * date text is set.
     */
    private void bindVideoItem(int position, Story mStory, VideoViewHolder videoViewHolder) {
        videoViewHolder.mVideoSignImageView.setVisibility(View.VISIBLE);
        videoViewHolder.mStoryTitleTextView.setText(mStory.getVideo().getTitle());

        // The medium image goes with the list layout and the large image with the card layout.
        // Loading is skipped when the image is missing or its URL for that size is empty.
        if (mRowType == 0) {
            if (mStory.getVideo().getImage() != null &&
                    !Utils.isEmptyString(mStory.getVideo().getImage().getMedium())) {
                FrescoImageLoader.loadImageView(mActivity, mStory.getVideo().getImage().getMedium(),
                        R.drawable.ic_thumb_card_img, videoViewHolder.mStoryPhotoImageView, false);
            }
        } else {
            if (mStory.getVideo().getImage() != null &&
                    !Utils.isEmptyString(mStory.getVideo().getImage().getLarge())) {
                FrescoImageLoader.loadImageView(mActivity, mStory.getVideo().getImage().getLarge(),
                        R.drawable.ic_thumb_card_img, videoViewHolder.mStoryPhotoImageView, false);
            }
        }

        if (mStory.getVideo().getSource() != null &&
                mStory.getVideo().getSource().getPhoto() != null &&
                !Utils.isEmptyString(mStory.getVideo().getSource().getPhoto().getSmall()))
            Picasso.get()
                    .load(mStory.getVideo().getSource().getPhoto().getSmall())
                    .placeholder(R.drawable.ic_thumb_list_source)
                    .fit()
                    .into(videoViewHolder.mSourcePhotoImageView);
        // Long-press selection, the selection marks and saved-list cleanup, following the same
        // rules as for galleries.
        if (mFragment instanceof ProcessStoriesFragment && mIsSupportProcess) {
            videoViewHolder.itemView.setOnLongClickListener(v -> {
                ((ProcessStoriesFragment) mFragment).setLongPressClicked(true);
                ((ProcessStoriesFragment) mFragment).manageDeleteList(mStories.get(position));
                return false;
            });

            ArrayList<Story> tmpList = new ArrayList<>();

            tmpList.addAll(((ProcessStoriesFragment) mFragment).getDeleteStoriesList());

            boolean isSelected = false;

            for (int i = 0; i < tmpList.size(); i++) {
                if (mStory.getStoryId() == (tmpList.get(i).getStoryId())) {
                    isSelected = true;
                    break;
                }
            }

            if (isSelected) {
                videoViewHolder.mSelectedBackgroundView.setVisibility(View.VISIBLE);
                videoViewHolder.mSelectedImageView.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.mSelectedBackgroundView.setVisibility(View.GONE);
                videoViewHolder.mSelectedImageView.setVisibility(View.GONE);
            }

            // Posted so the removal of an unfavourited saved video happens after binding. The
            // bound check covers a list that shrank before the runnable ran.
            if (mFragment instanceof ProcessStoriesFragment) {
                if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                    if (!mStories.get(position).getVideo().isFavourite()) {
                        final Handler handler = new Handler();
                        handler.post(() -> {
                            if (position < mStories.size()) {
                                ((ProcessStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
                            }
                        });
                    }
                }
            }
        }

        // Toggles selection while selection mode is on, and otherwise opens the video in the
        // details screen. The page, type, section and open-type values follow the gallery handler.
        View.OnClickListener storyClick = view -> {
            if (mFragment instanceof ProcessStoriesFragment && (((ProcessStoriesFragment) mFragment).isLongPressClicked()) && mIsSupportProcess) {
                ((ProcessStoriesFragment) mFragment).manageDeleteList(mStories.get(position));
            } else {
                int page = -1;
                String storyTypeToSelect = "";
                int sectionIdToSelect = -1;
                int storyOpenType = 0;
                if (mFragment instanceof StoriesFragment) {
                    page = ((StoriesFragment) mFragment).getPage();
                    if (!Utils.isEmptyString(((StoriesFragment) mFragment).getCurrentStoryType()))
                        storyTypeToSelect = ((StoriesFragment) mFragment).getCurrentStoryType();
                    if (((StoriesFragment) mFragment).getSection() != null)
                        sectionIdToSelect = ((StoriesFragment) mFragment).getSection().getId();
                    storyOpenType = 0;
                } else if (mFragment instanceof ProcessStoriesFragment) {
                    if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                        storyOpenType = 1;
                    } else if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 1) {
                        storyOpenType = 2;
                    } else if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 2) {
                        storyOpenType = 3;
                    }

                    page = ((ProcessStoriesFragment) mFragment).getPage();
                    if (!Utils.isEmptyString(((ProcessStoriesFragment) mFragment).getCurrentStoryType()))
                        storyTypeToSelect = ((ProcessStoriesFragment) mFragment).getCurrentStoryType();
                    if (((ProcessStoriesFragment) mFragment).getSection() != null)
                        sectionIdToSelect = ((ProcessStoriesFragment) mFragment).getSection().getId();
                }
                AppManager.openStoriesDetails(mActivity, mStories, mStories.get(position).getStoryId(), page, storyTypeToSelect, sectionIdToSelect, true, storyOpenType);
            }
        };

        videoViewHolder.mStoryPhotoImageView.setOnClickListener(storyClick);
        videoViewHolder.itemView.setOnClickListener(storyClick);

        if (mStories.get(position).getVideo().isFavourite())
            videoViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
        else
            videoViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
        // Same toggle, record and removal rules as the gallery favourite handler, applied to the
        // video payload.
        videoViewHolder.mFavoriteImageView.setOnClickListener(v -> {
            mStories.get(position).getVideo().setFavourite(!mStories.get(position).getVideo().isFavourite());
            AppUtils.addFavouriteUpdatedStory(mActivity, mStory);

            if (mFragment instanceof ProcessLocalStoriesFragment
                    && ((ProcessLocalStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                ((ProcessLocalStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
            } else {
                if (mStories.get(position).getVideo().isFavourite())
                    videoViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
                else
                    videoViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
            }
        });
    }

    /**
     * Binds an article as a top-news row: no date, a list or card image chosen by mRowType, the
     * source logo, selection state and the handlers. Unlike the gallery and video binders, its
     * open handler also handles LiveFeedsFragment, because top-news rows can appear there when
     * isTopNews is set or a story has type "top_article".
     */
    private void bindTopNewsItem(int position, Story mStory, NewsViewHolder newsViewHolder) {
        newsViewHolder.mStoryTitleTextView.setText(mStory.getArticle().getTitle());
        // Hidden on every bind. Top-news holders are only reused for top-news rows, so this hidden
        // state never reaches a plain news row.
        newsViewHolder.mStoryDateTextView.setVisibility(View.GONE);
        if (mRowType == 0) {
            if (mStory.getArticle().getImage() != null &&
                    !Utils.isEmptyString(mStory.getArticle().getImage().getMedium())) {
                FrescoImageLoader.loadImageView(mActivity, mStory.getArticle().getImage().getMedium(),
                        R.drawable.ic_thumb_card_img, newsViewHolder.mStoryPhotoImageView, false);
            }
        } else {
            if (mStory.getArticle().getImage() != null &&
                    !Utils.isEmptyString(mStory.getArticle().getImage().getLarge())) {
                FrescoImageLoader.loadImageView(mActivity, mStory.getArticle().getImage().getLarge(),
                        R.drawable.ic_thumb_card_img, newsViewHolder.mStoryPhotoImageView, false);
            }
        }

        if (mStory.getArticle().getSource() != null &&
                mStory.getArticle().getSource().getPhoto() != null &&
                !Utils.isEmptyString(mStory.getArticle().getSource().getPhoto().getSmall()))
            Picasso.get()
                    .load(mStory.getArticle().getSource().getPhoto().getSmall())
                    .placeholder(R.drawable.ic_thumb_list_source)
                    .fit()
                    .into(newsViewHolder.mSourcePhotoImageView);
        // Long-press selection and the selection marks, as for galleries, applied to the article.
        if (mFragment instanceof ProcessStoriesFragment && mIsSupportProcess) {
            newsViewHolder.itemView.setOnLongClickListener(v -> {
                ((ProcessStoriesFragment) mFragment).setLongPressClicked(true);
                ((ProcessStoriesFragment) mFragment).manageDeleteList(mStories.get(position));
                return false;
            });

            ArrayList<Story> tmpList = new ArrayList<>();

            tmpList.addAll(((ProcessStoriesFragment) mFragment).getDeleteStoriesList());

            boolean isSelected = false;

            for (int i = 0; i < tmpList.size(); i++) {
                if (mStory.getStoryId() == (tmpList.get(i).getStoryId())) {
                    isSelected = true;
                    break;
                }
            }

            if (isSelected) {
                newsViewHolder.mSelectedBackgroundView.setVisibility(View.VISIBLE);
                newsViewHolder.mSelectedImageView.setVisibility(View.VISIBLE);
            } else {
                newsViewHolder.mSelectedBackgroundView.setVisibility(View.GONE);
                newsViewHolder.mSelectedImageView.setVisibility(View.GONE);
            }

            // Removes an article that is no longer a favourite from the saved list in process type
            // 0. The removal is posted so it runs after binding.
            if (mFragment instanceof ProcessStoriesFragment) {
                if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                    if (!mStories.get(position).getArticle().isFavourite()) {
                        final Handler handler = new Handler();
                        handler.post(() -> {
                            if (position < mStories.size()) {
                                ((ProcessStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
                            }
                        });
                    }
                }
            }
        }

        // From LiveFeedsFragment a tap opens the story with type "article", no section and open
        // type 6. For ProcessStoriesFragment the page, type, section and open type are filled only
        // when processing is supported. Otherwise the defaults are sent: page -1, an empty type,
        // section -1 and open type 0.
        View.OnClickListener storyClick = view -> {
            if (mFragment instanceof ProcessStoriesFragment && (((ProcessStoriesFragment) mFragment).isLongPressClicked()) && mIsSupportProcess) {
                ((ProcessStoriesFragment) mFragment).manageDeleteList(mStories.get(position));
            } else {
                int page = -1;
                String storyTypeToSelect = "";
                int sectionIdToSelect = -1;
                int storyOpenType = 0;
                if (mFragment instanceof StoriesFragment) {
                    page = ((StoriesFragment) mFragment).getPage();
                    if (!Utils.isEmptyString(((StoriesFragment) mFragment).getCurrentStoryType()))
                        storyTypeToSelect = ((StoriesFragment) mFragment).getCurrentStoryType();
                    if (((StoriesFragment) mFragment).getSection() != null)
                        sectionIdToSelect = ((StoriesFragment) mFragment).getSection().getId();
                    storyOpenType = 0;
                } else if (mFragment instanceof LiveFeedsFragment) {
                    page = ((LiveFeedsFragment) mFragment).getPage();
                    storyTypeToSelect = "article";
                    sectionIdToSelect = -1;
                    storyOpenType = 6;
                } else if (mFragment instanceof ProcessStoriesFragment) {
                    if (mIsSupportProcess) {
                        if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                            storyOpenType = 1;
                        } else if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 1) {
                            storyOpenType = 2;
                        } else if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 2) {
                            storyOpenType = 3;
                        }

                        page = ((ProcessStoriesFragment) mFragment).getPage();
                        if (!Utils.isEmptyString(((ProcessStoriesFragment) mFragment).getCurrentStoryType()))
                            storyTypeToSelect = ((ProcessStoriesFragment) mFragment).getCurrentStoryType();
                        if (((ProcessStoriesFragment) mFragment).getSection() != null)
                            sectionIdToSelect = ((ProcessStoriesFragment) mFragment).getSection().getId();
                    }
                }
                AppManager.openStoriesDetails(mActivity, mStories, mStories.get(position).getStoryId(), page, storyTypeToSelect, sectionIdToSelect, true, storyOpenType);
            }
        };

        newsViewHolder.mStoryPhotoImageView.setOnClickListener(storyClick);
        newsViewHolder.itemView.setOnClickListener(storyClick);

        if (mStories.get(position).getArticle().isFavourite())
            newsViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
        else
            newsViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
        // Toggles the article favourite flag and records the change through AppUtils. It then
        // either removes the story from the saved list (ProcessLocalStoriesFragment in process
        // type 0) or redraws the icon.
        newsViewHolder.mFavoriteImageView.setOnClickListener(v -> {
            mStories.get(position).getArticle().setFavourite(!mStories.get(position).getArticle().isFavourite());
            AppUtils.addFavouriteUpdatedStory(mActivity, mStory);
            if (mFragment instanceof ProcessLocalStoriesFragment
                    && ((ProcessLocalStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                ((ProcessLocalStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
            } else {
                if (mStories.get(position).getArticle().isFavourite())
                    newsViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
                else
                    newsViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
            }
        });

    }

    /**
     * Binds a plain article row. It differs from bindTopNewsItem by filling the relative date and
     * by registering the long press on the holder argument, which is the same object as
     * newsViewHolder.
     */
    private void bindNewsItem(RecyclerView.ViewHolder holder, int position, Story mStory, NewsViewHolder newsViewHolder) {
        newsViewHolder.mStoryTitleTextView.setText(mStory.getArticle().getTitle());
        // A missing publish time clears the date, so a reused row shows no stale time.
        if (mStory.getArticle().getPublishedAt() != null) {
            newsViewHolder.mStoryDateTextView.setText(mStory.getArticle().getPublishedAt().getTimeAgo());
        } else {
            newsViewHolder.mStoryDateTextView.setText("");
        }
        // The medium image goes with the list layout and the large image with the card layout.
        // Loading is skipped when the URL is empty.
        if (mRowType == 0) {
            if (mStory.getArticle().getImage() != null &&
                    !Utils.isEmptyString(mStory.getArticle().getImage().getMedium())) {
                FrescoImageLoader.loadImageView(mActivity, mStory.getArticle().getImage().getMedium(),
                        R.drawable.ic_thumb_card_img, newsViewHolder.mStoryPhotoImageView, false);
            }
        } else {
            if (mStory.getArticle().getImage() != null &&
                    !Utils.isEmptyString(mStory.getArticle().getImage().getLarge())) {
                FrescoImageLoader.loadImageView(mActivity, mStory.getArticle().getImage().getLarge(),
                        R.drawable.ic_thumb_card_img, newsViewHolder.mStoryPhotoImageView, false);
            }
        }

        if (mStory.getArticle().getSource() != null &&
                mStory.getArticle().getSource().getPhoto() != null &&
                !Utils.isEmptyString(mStory.getArticle().getSource().getPhoto().getSmall()))
            Picasso.get()
                    .load(mStory.getArticle().getSource().getPhoto().getSmall())
                    .placeholder(R.drawable.ic_thumb_list_source)
                    .fit()
                    .into(newsViewHolder.mSourcePhotoImageView);
        // Long-press selection and the selection marks, as in the other binders.
        if (mFragment instanceof ProcessStoriesFragment && mIsSupportProcess) {
            holder.itemView.setOnLongClickListener(v -> {
                ((ProcessStoriesFragment) mFragment).setLongPressClicked(true);
                ((ProcessStoriesFragment) mFragment).manageDeleteList(mStories.get(position));
                return false;
            });

            ArrayList<Story> tmpList = new ArrayList<>();

            tmpList.addAll(((ProcessStoriesFragment) mFragment).getDeleteStoriesList());

            boolean isSelected = false;

            for (int i = 0; i < tmpList.size(); i++) {
                if (mStory.getStoryId() == (tmpList.get(i).getStoryId())) {
                    isSelected = true;
                    break;
                }
            }

            if (isSelected) {
                newsViewHolder.mSelectedBackgroundView.setVisibility(View.VISIBLE);
                newsViewHolder.mSelectedImageView.setVisibility(View.VISIBLE);
            } else {
                newsViewHolder.mSelectedBackgroundView.setVisibility(View.GONE);
                newsViewHolder.mSelectedImageView.setVisibility(View.GONE);
            }

            // Saved-list cleanup for unfavourited articles in process type 0. It is posted and
            // bounds-checked like the others.
            if (mFragment instanceof ProcessStoriesFragment) {
                if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                    if (!mStories.get(position).getArticle().isFavourite()) {
                        final Handler handler = new Handler();
                        handler.post(() -> {
                            if (position < mStories.size()) {
                                ((ProcessStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
                            }
                        });
                    }
                }
            }
        }

        // Same open rules as the top-news handler, but the processing check is part of the branch
        // condition. A ProcessStoriesFragment without processing support falls through and sends
        // the defaults.
        View.OnClickListener storyClick = view -> {
            if (mFragment instanceof ProcessStoriesFragment && (((ProcessStoriesFragment) mFragment).isLongPressClicked()) && mIsSupportProcess) {
                ((ProcessStoriesFragment) mFragment).manageDeleteList(mStories.get(position));
            } else {
                int page = -1;
                String storyTypeToSelect = "";
                int sectionIdToSelect = -1;
                int storyOpenType = 0;
                if (mFragment instanceof StoriesFragment) {
                    page = ((StoriesFragment) mFragment).getPage();
                    if (!Utils.isEmptyString(((StoriesFragment) mFragment).getCurrentStoryType()))
                        storyTypeToSelect = ((StoriesFragment) mFragment).getCurrentStoryType();
                    if (((StoriesFragment) mFragment).getSection() != null)
                        sectionIdToSelect = ((StoriesFragment) mFragment).getSection().getId();
                    storyOpenType = 0;
                } else if (mFragment instanceof LiveFeedsFragment) {
                    page = ((LiveFeedsFragment) mFragment).getPage();
                    storyTypeToSelect = "article";
                    sectionIdToSelect = -1;
                    storyOpenType = 6;
                } else if (mFragment instanceof ProcessStoriesFragment && mIsSupportProcess) {
                    if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                        storyOpenType = 1;
                    } else if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 1) {
                        storyOpenType = 2;
                    } else if (((ProcessStoriesFragment) mFragment).getProcessStoriesType() == 2) {
                        storyOpenType = 3;
                    }

                    page = ((ProcessStoriesFragment) mFragment).getPage();
                    if (!Utils.isEmptyString(((ProcessStoriesFragment) mFragment).getCurrentStoryType()))
                        storyTypeToSelect = ((ProcessStoriesFragment) mFragment).getCurrentStoryType();
                    if (((ProcessStoriesFragment) mFragment).getSection() != null)
                        sectionIdToSelect = ((ProcessStoriesFragment) mFragment).getSection().getId();
                }
                AppManager.openStoriesDetails(mActivity, mStories, mStories.get(position).getStoryId(), page, storyTypeToSelect, sectionIdToSelect, true, storyOpenType);
            }
        };

        newsViewHolder.mStoryPhotoImageView.setOnClickListener(storyClick);
        newsViewHolder.itemView.setOnClickListener(storyClick);

        if (mStories.get(position).getArticle().isFavourite())
            newsViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
        else
            newsViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);

        // Same favourite toggle, record and removal rules as the other binders, applied to the
        // article.
        newsViewHolder.mFavoriteImageView.setOnClickListener(view -> {
            mStories.get(position).getArticle().setFavourite(!mStories.get(position).getArticle().isFavourite());
            AppUtils.addFavouriteUpdatedStory(mActivity, mStory);

            if (mFragment instanceof ProcessLocalStoriesFragment
                    && ((ProcessLocalStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                ((ProcessLocalStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
            } else {
                if (mStories.get(position).getArticle().isFavourite())
                    newsViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
                else
                    newsViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
            }
        });

    }

    /**
     * Binds a live-feed row: the separator lines, the clock time, a Picasso thumbnail and source
     * logo, an open handler and the favourite toggle. Live-feed rows have no long-press selection
     * or saved-list cleanup.
     */
    private void bindLiveFeedItem(int position, Story mStory, LiveFeedViewHolder liveFeedViewHolder) {
        // The first row has nothing above it, so its upper line is hidden.
        if (position == 0) {
            liveFeedViewHolder.mAboveTimeView.setVisibility(View.GONE);
        } else {
            liveFeedViewHolder.mAboveTimeView.setVisibility(View.VISIBLE);
        }
        // With ad spacing on, the lines next to ad slots are hidden: the lower line when position
        // + 2 is a multiple of the repeat count, and the upper line when position is. Example with
        // a repeat count of 5: position 3 hides the lower line (3 + 2 = 5), and position 5 hides
        // the upper line, overriding the visible state set just above. Position 0 keeps the result
        // of the first check.
        if (mAdsRepeatCount != -1 && position != 0) {
            if ((position + 2) % mAdsRepeatCount == 0) {
                liveFeedViewHolder.mBelowTimeView.setVisibility(View.GONE);
            } else {
                liveFeedViewHolder.mBelowTimeView.setVisibility(View.VISIBLE);
            }
            if (position % mAdsRepeatCount == 0) {
                liveFeedViewHolder.mAboveTimeView.setVisibility(View.GONE);
            } else {
                liveFeedViewHolder.mAboveTimeView.setVisibility(View.VISIBLE);
            }
        }

        liveFeedViewHolder.mStoryTitleTextView.setText(mStory.getArticle().getTitle());
        if (mStory.getArticle().getPublishedAt() != null) {
            // The publish time's UTC value is parsed by Utils.getDate and formatted by
            // Utils.getTimeLiveFeed. A missing publish time clears the text.
            liveFeedViewHolder.mStoryTimeTextView.setText(Utils.getTimeLiveFeed(Utils.getDate(mStory.getArticle().getPublishedAt().getUtc())));
        } else {
            liveFeedViewHolder.mStoryTimeTextView.setText("");
        }

        // The thumbnail always uses the medium image, whatever mRowType is, with the live-feed
        // placeholder.
        if (mStory.getArticle().getImage() != null &&
                !Utils.isEmptyString(mStory.getArticle().getImage().getMedium())) {
            Picasso.get()
                    .load(mStory.getArticle().getImage().getMedium())
                    .placeholder(R.drawable.ic_thumb_live_feed_list_img)
                    .fit()
                    .into(liveFeedViewHolder.mStoryPhotoImageView);
        }

        if (mStory.getArticle().getSource() != null &&
                mStory.getArticle().getSource().getPhoto() != null &&
                !Utils.isEmptyString(mStory.getArticle().getSource().getPhoto().getSmall()))
            Picasso.get()
                    .load(mStory.getArticle().getSource().getPhoto().getSmall())
                    .placeholder(R.drawable.ic_thumb_list_source)
                    .fit()
                    .into(liveFeedViewHolder.mSourcePhotoImageView);

        // The cast holds because live-feed rows are only produced while mFragment is a
        // LiveFeedsFragment. Stories open through openStoriesDetailsFromLiveFeeds with type
        // "article", section -1 and open type 6.
        View.OnClickListener storyClick = view -> {
            int page = ((LiveFeedsFragment) mFragment).getPage();
            String storyTypeToSelect = "article";
            int storyOpenType = 6;
            AppManager.openStoriesDetailsFromLiveFeeds(mActivity, mStories, mStories.get(position).getStoryId(), page, storyTypeToSelect, -1, true, storyOpenType);
        };

        liveFeedViewHolder.mStoryPhotoImageView.setOnClickListener(storyClick);
        liveFeedViewHolder.itemView.setOnClickListener(storyClick);

        if (mStories.get(position).getArticle().isFavourite())
            liveFeedViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
        else
            liveFeedViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);

        // Same favourite toggle and removal rules as the other binders. In a live feed the else
        // branch redraws the icon.
        liveFeedViewHolder.mFavoriteImageView.setOnClickListener(view -> {
            mStories.get(position).getArticle().setFavourite(!mStories.get(position).getArticle().isFavourite());
            AppUtils.addFavouriteUpdatedStory(mActivity, mStory);
            if (mFragment instanceof ProcessLocalStoriesFragment
                    && ((ProcessLocalStoriesFragment) mFragment).getProcessStoriesType() == 0) {
                ((ProcessLocalStoriesFragment) mFragment).deleteStoryFromSaved(mStories.get(position));
            } else {
                if (mStories.get(position).getArticle().isFavourite())
                    liveFeedViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_selected);
                else
                    liveFeedViewHolder.mFavoriteImageView.setImageResource(R.drawable.ic_action_favorite_unselected);
            }
        });
    }

    /**
     * Wraps the progress bar that the VIEW_TYPE_LOADING bind case sets to indeterminate.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Lets the owner check whether a page request is still outstanding.
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Owner-side control of the scroll guard: true blocks further onLoadMore calls and false
     * re-arms them. setLoaded is the same as passing false.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
