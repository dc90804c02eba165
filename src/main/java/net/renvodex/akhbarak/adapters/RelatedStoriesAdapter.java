/*
 * Shows a related-stories list that mixes heading rows and story rows, and each RelatedStories
 * entry's getType picks the layout: 0 for a title, 1 for a story. Story rows are filled according
 * to the story type string "gallery", "video" or "article", with a title, an optional date, a
 * thumbnail through Fresco, a source logo through Picasso and a type badge. Tapping a story row
 * converts that entry's related list of the same kind into Story objects. It then passes them,
 * with the tapped story's id and type, to AppManager.openStoriesDetails. Text colors and the row
 * background follow the night-mode preference, which is read on each bind.
 */
package net.renvodex.akhbarak.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Article;
import net.renvodex.akhbarak.beans.Gallery;
import net.renvodex.akhbarak.beans.RelatedStories;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.beans.Video;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.FrescoImageLoader;

public class RelatedStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<RelatedStories> fullItems;
    private Activity mActivity;

    public RelatedStoriesAdapter(Activity activity, ArrayList<RelatedStories> fullItems) {
        this.fullItems = fullItems;
        mActivity = activity;
    }

    /**
     * The view type is whatever the data entry reports, so its numeric values must match the cases
     * in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return fullItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return fullItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: // related title
                View itemViewTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_related_title, parent, false);
                return new ViewHolderTitle(itemViewTitle);
            case 1: // story
                View itemViewStory = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story_list_item, parent, false);
                return new ViewHolderStory(itemViewStory);
            // Any other type still gets a story layout, so view creation does not fail.
            // onBindViewHolder fills only types 0 and 1, so such rows stay exactly as inflated.
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story_list_item, parent, false);
                return new ViewHolderStory(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0: // related title
                ViewHolderTitle viewHolderTitle = (ViewHolderTitle) holder;
                // A heading row only needs the entry's related title text.
                RelatedStories item = fullItems.get(position);
                viewHolderTitle.relatedTitle.setText(item.getRelatedTitle());
                break;
            case 1: // story
                ViewHolderStory viewHolderStory = (ViewHolderStory) holder;
                final Story story = fullItems.get(position).getStory();
                // A listener that does nothing. It stays attached when the story type matches none
                // of the cases below, so such rows ignore taps.
                View.OnClickListener rowClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                };
                // The switch works on the type string. Each case sets both badges and the date
                // visibility because a holder may last have shown a different story type.
                switch (story.getStoryType()) {
                    case "gallery":
                        viewHolderStory.mVideoSignImageView.setVisibility(View.GONE);
                        viewHolderStory.mGallerySignImageView.setVisibility(View.VISIBLE);
                        viewHolderStory.mStoryTitleTextView.setText(story.getGallery().getTitle());
                        // Gallery rows show no date.
                        viewHolderStory.mStoryDateTextView.setVisibility(View.GONE);
                        // The first gallery image's medium URL is loaded only if the image list is
                        // non-empty, the first image exists and the URL is not empty. Otherwise no
                        // load is started for the photo view.
                        if (story.getGallery().getImages() != null && story.getGallery().getImages().size() > 0 && story.getGallery().getImages().get(0).getImage() != null && !Utils.isEmptyString(story.getGallery().getImages().get(0).getImage().getMedium())) {
                            FrescoImageLoader.loadImageView(mActivity, story.getGallery().getImages().get(0).getImage().getMedium(), R.drawable.ic_thumb_list_img, viewHolderStory.mStoryPhotoImageView, false);
                        }
                        if (story.getGallery().getSource() != null && story.getGallery().getSource().getPhoto() != null && !Utils.isEmptyString(story.getGallery().getSource().getPhoto().getSmall())) {
                            Picasso.get().load(story.getGallery().getSource().getPhoto().getSmall()).placeholder(R.drawable.ic_thumb_list_source).fit().into(viewHolderStory.mSourcePhotoImageView);
                        }
                        viewHolderStory.mFavoriteImageView.setVisibility(View.GONE);
                        rowClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // At tap time the entry is read again through the captured
                                // position. Its related galleries become the story list for the
                                // details screen, and the tapped story is identified by its id and
                                // type.
                                AppManager.openStoriesDetails(mActivity, addGalleriesToStories(fullItems.get(position).getRelatedGalleries()), fullItems.get(position).getStory().getStoryId(), 0, fullItems.get(position).getStory().getStoryType(), -1, false, -1);
                            }
                        };
                        break;
                    case "video":
                        viewHolderStory.mVideoSignImageView.setVisibility(View.VISIBLE);
                        viewHolderStory.mGallerySignImageView.setVisibility(View.GONE);
                        viewHolderStory.mStoryTitleTextView.setText(story.getVideo().getTitle());
                        viewHolderStory.mStoryDateTextView.setVisibility(View.VISIBLE);
                        // The date view is made visible first. Its text is set only when a publish
                        // time exists.
                        if (story.getVideo().getPublishedAt() != null)
                            viewHolderStory.mStoryDateTextView.setText(story.getVideo().getPublishedAt().getTimeAgo());
                        // Unlike galleries, a video uses its own image for the thumbnail.
                        if (story.getVideo().getImage() != null && !Utils.isEmptyString(story.getVideo().getImage().getMedium()))
                            FrescoImageLoader.loadImageView(mActivity, story.getVideo().getImage().getMedium(), R.drawable.ic_thumb_list_img, viewHolderStory.mStoryPhotoImageView, false);
                        if (story.getVideo().getSource() != null && story.getVideo().getSource().getPhoto() != null && !Utils.isEmptyString(story.getVideo().getSource().getPhoto().getSmall())) {
                            Picasso.get().load(story.getVideo().getSource().getPhoto().getSmall()).placeholder(R.drawable.ic_thumb_list_source).fit().into(viewHolderStory.mSourcePhotoImageView);
                        }
                        viewHolderStory.mFavoriteImageView.setVisibility(View.GONE);
                        rowClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppManager.openStoriesDetails(mActivity, addVideosToStories(fullItems.get(position).getRelatedVideos()), fullItems.get(position).getStory().getStoryId(), 0, fullItems.get(position).getStory().getStoryType(), -1, false, -1);
                            }
                        };
                        break;
                    case "article":
                        viewHolderStory.mVideoSignImageView.setVisibility(View.GONE);
                        viewHolderStory.mGallerySignImageView.setVisibility(View.GONE);
                        viewHolderStory.mStoryTitleTextView.setText(story.getArticle().getTitle());
                        viewHolderStory.mStoryDateTextView.setVisibility(View.VISIBLE);
                        if (story.getArticle().getPublishedAt() != null)
                            viewHolderStory.mStoryDateTextView.setText(story.getArticle().getPublishedAt().getTimeAgo());
                        if (story.getArticle().getImage() != null && !Utils.isEmptyString(story.getArticle().getImage().getMedium()))
                            FrescoImageLoader.loadImageView(mActivity, story.getArticle().getImage().getMedium(), R.drawable.ic_thumb_list_img, viewHolderStory.mStoryPhotoImageView, false);
                        if (story.getArticle().getSource() != null && story.getArticle().getSource().getPhoto() != null && !Utils.isEmptyString(story.getArticle().getSource().getPhoto().getSmall())) {
                            Picasso.get().load(story.getArticle().getSource().getPhoto().getSmall()).placeholder(R.drawable.ic_thumb_list_source).fit().into(viewHolderStory.mSourcePhotoImageView);
                        }
                        viewHolderStory.mFavoriteImageView.setVisibility(View.GONE);
                        rowClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Article rows open the details screen with the entry's related
                                // articles, wrapped as stories.
                                AppManager.openStoriesDetails(mActivity, addArticlesToStories(fullItems.get(position).getRelatedArticles()), fullItems.get(position).getStory().getStoryId(), 0, fullItems.get(position).getStory().getStoryType(), -1, false, -1);
                            }
                        };
                        break;
                }
                // The same listener serves the photo and the whole row, so tapping either one
                // opens the details.
                viewHolderStory.mStoryPhotoImageView.setOnClickListener(rowClickListener);
                viewHolderStory.itemView.setOnClickListener(rowClickListener);
                // The preference is read on every bind, so a change shows up on rows as they are
                // bound again.
                Boolean isNightMode = PreferencesUtils.isNightMode(mActivity);
                // Night mode gives a white title and a white date, and day mode gives a black
                // title and a light gray date.
                int titleColor = ContextCompat.getColor(mActivity, (isNightMode) ? R.color.white : R.color.black);
                int dateColor = ContextCompat.getColor(mActivity, (!isNightMode) ? R.color.gray_light_text : R.color.white);
                // The background is set in both branches because recycled rows may carry the other
                // mode's drawable.
                if (isNightMode)
                    viewHolderStory.itemView.setBackgroundResource(R.drawable.story_item_list_night);
                else
                    viewHolderStory.itemView.setBackgroundResource(R.drawable.story_item_list);
                viewHolderStory.mStoryTitleTextView.setTextColor(titleColor);
                viewHolderStory.mStoryDateTextView.setTextColor(dateColor);
                break;
        }
    }

    /**
     * Holder for heading rows (type 0). It holds only the title text view.
     */
    public class ViewHolderTitle extends RecyclerView.ViewHolder {
        public TextView relatedTitle;

        public ViewHolderTitle(View view) {
            super(view);
            relatedTitle = view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holder for story rows (type 1). It keeps every view that the story cases show, hide or fill.
     */
    public class ViewHolderStory extends RecyclerView.ViewHolder {
        TextView mStoryTitleTextView, mStoryDateTextView;
        SimpleDraweeView mStoryPhotoImageView;
        ImageView mSourcePhotoImageView, mFavoriteImageView, mVideoSignImageView, mGallerySignImageView;


        public ViewHolderStory(View itemView) {
            super(itemView);
            mStoryTitleTextView = itemView.findViewById(R.id.tv_title);
            mStoryDateTextView = itemView.findViewById(R.id.tv_date);
            mStoryPhotoImageView = itemView.findViewById(R.id.iv_photo);
            mSourcePhotoImageView = itemView.findViewById(R.id.iv_source);
            mFavoriteImageView = itemView.findViewById(R.id.iv_favorite);
            mVideoSignImageView = itemView.findViewById(R.id.iv_video_sign);
            mGallerySignImageView = itemView.findViewById(R.id.iv_gallery_sign);

        }
    }

    /**
     * Wraps each article in a new Story with the article's id and the "article" type string, which
     * matches the case label used while binding. List order is kept, and an empty list gives an
     * empty result.
     */
    private ArrayList<Story> addArticlesToStories(ArrayList<Article> articles) {
        ArrayList<Story> stories = new ArrayList<>();
        for (int i = 0; i < articles.size(); i++) {
            Story story = new Story();
            story.setStoryId(articles.get(i).getId());
            story.setStoryType("article");
            story.setArticle(articles.get(i));
            stories.add(story);
        }
        return stories;
    }

    /**
     * Wraps each video the same way, with the "video" type string.
     */
    private ArrayList<Story> addVideosToStories(ArrayList<Video> videos) {
        ArrayList<Story> stories = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            Story story = new Story();
            story.setStoryId(videos.get(i).getId());
            story.setStoryType("video");
            story.setVideo(videos.get(i));
            stories.add(story);
        }
        return stories;
    }

    /**
     * Wraps each gallery the same way, with the "gallery" type string.
     */
    private ArrayList<Story> addGalleriesToStories(ArrayList<Gallery> galleries) {
        ArrayList<Story> stories = new ArrayList<>();
        for (int i = 0; i < galleries.size(); i++) {
            Story story = new Story();
            story.setStoryId(galleries.get(i).getId());
            story.setStoryType("gallery");
            story.setGallery(galleries.get(i));
            stories.add(story);
        }
        return stories;
    }
}
