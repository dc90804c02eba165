/*
 * Supplies the rows of the widget's collection view. Each factory reads stories from a list that
 * setListOfNews replaces and that is shared by every factory. getViewAt builds one row per story,
 * choosing its title, date, images and type marker by story type. Each row gets a fill-in intent
 * carrying the story's ID, type and position for WidgetUIReceiver.
 */
package net.renvodex.akhbarak.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.utils.Utils;

public class WidgetService extends RemoteViewsService {



    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A new factory per request, holding the request intent and this service as its context.
        return new ViewFactory(intent, this);
    }



    public static class ViewFactory implements RemoteViewsService.RemoteViewsFactory {

        /**
         * The widget ID from the intent, or AppWidgetManager.INVALID_APPWIDGET_ID when the extra
         * is absent.
         */
        private int mInstanceId = 0;
        /**
         * Static, so every factory and widget shows the same list. setListOfNews stores the
         * caller's list itself, not a copy, so later changes to it show up here.
         */
        static ArrayList<Story> mStoriesList = new ArrayList<Story>();

        public static void setListOfNews(ArrayList<Story> stories) {
            mStoriesList = stories;
        }

        private Context context;

        public ViewFactory(Intent intent, Context context) {
            mInstanceId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDestroy() {
            // In onDestroy() you should tear down anything that was setup for your data source,
            // eg. cursors, connections, etc.

        }

        @Override
        public int getCount() {

            // A null list yields zero rows instead of throwing.
            return mStoriesList == null ? 0 : mStoriesList.size();

        }

        /**
         * Any exception is caught and logged, and the row is returned as far as it was filled.
         * Examples include a position beyond a list that was replaced, or a story whose
         * getArticle, getGallery or getVideo is null. Such a row has no click intent.
         */
        @Override
        public RemoteViews getViewAt(int position) {
            // Construct a remote views item based on the app widget item XML file
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.row_story_widget);

            try {

                Story story = mStoriesList.get(position);
                if (story != null) {

                    // A null story type makes the string switch throw, so that row ends up empty
                    // through the catch below. An unknown type falls to default, leaving the text
                    // and images unset while the favorite icon and click intent are still applied.
                    switch (story.getStoryType()) {
                        case "article":
                            rv.setTextViewText(R.id.tv_title, story.getArticle().getTitle());
                            if (story.getArticle().getPublishedAt() != null) {
                                rv.setTextViewText(R.id.tv_date, story.getArticle().getPublishedAt().getTimeAgo());
                            }
                            // Only articles fall back to the ic_thumb_widget placeholder.
                            // Galleries and videos without an image leave iv_photo as the layout
                            // sets it.
                            if (story.getArticle().getImage() != null && ! Utils.isEmptyString(story.getArticle().getImage().getLarge())) {
                                rv.setImageViewBitmap(R.id.iv_photo,Utils.getBitmapFromURL(context,story.getArticle().getImage().getLarge()));
                            }else{
                                rv.setImageViewResource(R.id.iv_photo,R.drawable.ic_thumb_widget);
                            }

                            if (story.getArticle().getSource() != null && story.getArticle().getSource().getPhoto() != null && ! Utils.isEmptyString(story.getArticle().getSource().getPhoto().getLarge())) {
                                rv.setImageViewBitmap(R.id.iv_source,Utils.getBitmapFromURL(context,story.getArticle().getSource().getPhoto().getLarge()));
                            }
                            // Each type shows its own marker. Articles show neither, galleries
                            // show the gallery sign and videos show the video sign.
                            rv.setViewVisibility(R.id.iv_video_sign, View.GONE);
                            rv.setViewVisibility(R.id.iv_gallery_sign, View.GONE);
                            break;

                        case "gallery":
                            rv.setTextViewText(R.id.tv_title, story.getGallery().getTitle());
                            if (story.getGallery().getPublishedAt() != null) {
                                rv.setTextViewText(R.id.tv_date, story.getGallery().getPublishedAt().getTimeAgo());
                            }
                            // A gallery shows its first image. An empty or
                            // null list leaves the photo unset.
                            if (story.getGallery().getImages() != null && story.getGallery().getImages().size()>0 && story.getGallery().getImages().get(0).getImage()!=null && !Utils.isEmptyString(story.getGallery().getImages().get(0).getImage().getLarge())) {
                                rv.setImageViewBitmap(R.id.iv_photo,Utils.getBitmapFromURL(context,story.getGallery().getImages().get(0).getImage().getLarge()));
                            }
                            if (story.getGallery().getSource() != null && story.getGallery().getSource().getPhoto() != null && ! Utils.isEmptyString(story.getGallery().getSource().getPhoto().getLarge())) {
                                rv.setImageViewBitmap(R.id.iv_source,Utils.getBitmapFromURL(context,story.getGallery().getSource().getPhoto().getLarge()));
                            }
                            rv.setViewVisibility(R.id.iv_video_sign, View.GONE);
                            rv.setViewVisibility(R.id.iv_gallery_sign, View.VISIBLE);
                            break;

                        case "video":
                            rv.setTextViewText(R.id.tv_title, story.getVideo().getTitle());
                            if (story.getVideo().getPublishedAt() != null) {
                                rv.setTextViewText(R.id.tv_date, story.getVideo().getPublishedAt().getTimeAgo());
                            }
                            if (story.getVideo().getImage() != null && ! Utils.isEmptyString(story.getVideo().getImage().getLarge())) {
                                rv.setImageViewBitmap(R.id.iv_photo,Utils.getBitmapFromURL(context,story.getVideo().getImage().getLarge()));
                            }
                            if (story.getVideo().getSource() != null && story.getVideo().getSource().getPhoto() != null && ! Utils.isEmptyString(story.getVideo().getSource().getPhoto().getLarge())) {
                                rv.setImageViewBitmap(R.id.iv_source,Utils.getBitmapFromURL(context,story.getVideo().getSource().getPhoto().getLarge()));
                            }
                            rv.setViewVisibility(R.id.iv_video_sign, View.VISIBLE);
                            rv.setViewVisibility(R.id.iv_gallery_sign, View.GONE);
                            break;

                        default:
                            break;
                    }

                    rv.setViewVisibility(R.id.iv_favorite,View.GONE);

                    // Pushes the whole list to WidgetUIReceiver on every row built, so the
                    // position sent on click indexes the same list the receiver holds.
                    WidgetUIReceiver.setList(mStoriesList);
                    final Intent fillInIntent = new Intent(context, WidgetUIReceiver.class);
                    // Story ID, type and position travel as extras. Tapping the third row, for
                    // example, sends story_position 2. The extras are merged into the collection's
                    // pending-intent template.
                    fillInIntent.putExtra("story_Id", mStoriesList.get(position).getStoryId());
                    fillInIntent.putExtra("story_type", mStoriesList.get(position).getStoryType());
                    fillInIntent.putExtra("story_position", position);
                    rv.setOnClickFillInIntent(R.id.lv_item, fillInIntent);
                }
            }catch (Throwable t){
                Utils.showLog(t.getMessage());
            }

            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Custom loading view shown while getViewAt() is slow.
            return new RemoteViews(context.getPackageName(), R.layout.custom_progress);
        }

        @Override
        public int getViewTypeCount() {
            // Every row, whatever its story type, uses row_story_widget, so one view type is
            // enough.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the ID. Since hasStableIds returns true, a given ID
            // always refers to whatever story sits at that position.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onDataSetChanged() {
            // This is triggered when you call AppWidgetManager notifyAppWidgetViewDataChanged
            // on the collection view corresponding to this factory.
        }

    }
}
