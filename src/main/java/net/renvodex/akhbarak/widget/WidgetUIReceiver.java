/*
 * Runs a home-screen news widget from broadcasts. It keeps a static story list set through
 * setList. While that list is null, any broadcast only starts UpdateWidgetService, in the
 * foreground on Android O and later. Once the list is set, the refresh broadcast rebuilds every
 * widget instance: it binds the page flipper to WidgetService and wires the next, previous,
 * refresh and item-click controls as pending intents aimed back at this receiver. Those clicks
 * then return here as broadcasts that flip pages, restart the update service or open
 * StoriesDetailsActivity.
 */
package net.renvodex.akhbarak.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.StoriesDetailsActivity;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;

/**
 * Broadcast reciever for creating the widget's UI
 */
public class WidgetUIReceiver extends BroadcastReceiver {
    /**
     * Compared against the incoming action in onReceive. It is matched as a plain string, so only
     * broadcasts carrying exactly this action trigger the extra service start.
     */
    private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * List of news received
     */
    private static ArrayList<Story> mStoriesList;

    /**
     * Set the List of news.
     *
     * @param storiesList List of news shown by the widget
     */
    public static void setList(ArrayList<Story> storiesList) {
        // Once this is non-null, every later broadcast is routed to updateUI instead of starting
        // the update service. Passing null switches the receiver back to the service-starting
        // path.
        mStoriesList = storiesList;
    }

    /**
     * Updates the Appwidget's views when news are available, otherwise starts the update service.
     * A connectivity change also starts the update service.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The list lives in a static field, so it is empty again after the process restarts. Until
        // setList is called again, every broadcast just starts the update service.
        if (mStoriesList != null)
            updateUI(context, intent, mStoriesList);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(new Intent(context, UpdateWidgetService.class));
        else
            context.startService(new Intent(context, UpdateWidgetService.class));
        // This check is separate from the branch above. With a null list, a connectivity change
        // therefore reaches startService or startForegroundService from both places.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(CONNECTIVITY_CHANGE_ACTION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(new Intent(context, UpdateWidgetService.class));
            else
                context.startService(new Intent(context, UpdateWidgetService.class));
        }
    }

    /**
     * Handles all the clicks and do required actions like opening the detail activity.
     */
    private void updateUI(Context context, Intent intent, ArrayList<Story> storiesList) {
        if (intent == null || storiesList == null) return;

        String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so broadcasts without an action
        // are dropped here.
        if (action == null) return;
        switch (action) {
            // This is the only case that builds the full widget views. Unlike the other actions it
            // has no package prefix, so senders must use this exact string.
            case "REFRESH_WIDGET_UPDATES":
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                ComponentName myWidget = new ComponentName(context, WidgetProvider.class);
                // These are the ids of every placed instance of WidgetProvider. An empty array
                // means nothing is updated.
                int[] ids = manager.getAppWidgetIds(myWidget);
                for (int appWidgetId : ids) {
                    RemoteViews view = new RemoteViews(context.getPackageName(),
                            R.layout.widget_initial_layout);
                    Intent serviceIntent = new Intent(context, WidgetService.class);
                    serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    // Intents that differ only in extras compare equal. Encoding the whole intent,
                    // widget id included, as its data keeps each widget's adapter intent distinct.
                    serviceIntent.setData(Uri.parse(
                            serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
                    // The same list is handed to the factory on every pass, so all widget
                    // instances show the same stories.
                    WidgetService.ViewFactory.setListOfNews(storiesList);
                    view.setRemoteAdapter(R.id.page_flipper, serviceIntent);
                    // The progress view is shown while the flipper's adapter has no items.
                    view.setEmptyView(R.id.page_flipper, R.id.widget_progress);

                    Intent openStoriesDetailsIntent = new Intent(context,
                            WidgetUIReceiver.class);
                    // No story extras are set here. openStoriesDetails reads story_Id, story_type
                    // and story_position, so the clicked item's fill-in intent must supply them.
                    openStoriesDetailsIntent.setAction("com.renvodex.akhbarak.MORE_DETAILS_STORIES");
                    openStoriesDetailsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    openStoriesDetailsIntent.setData(Uri.parse(
                            openStoriesDetailsIntent.toUri(Intent.URI_INTENT_SCHEME)));
                    // All pending intents use request code 0 with FLAG_UPDATE_CURRENT. The
                    // per-widget data above is what stops one widget's intent from overwriting
                    // another's.
                    PendingIntent storiesDetailsPendingIntent = PendingIntent.getBroadcast(context, 0,
                            openStoriesDetailsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    view.setPendingIntentTemplate(R.id.page_flipper,
                            storiesDetailsPendingIntent);

                    // Data keeps the pending intent distinct per widget
                    Intent nextIntent = new Intent(context, WidgetUIReceiver.class);
                    // If the widget id is 7, this intent carries 7, and the NEXT case flips only
                    // widget 7.
                    nextIntent.setAction("com.renvodex.akhbarak.NEXT");
                    nextIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    nextIntent.setData(Uri.parse(nextIntent.toUri(Intent.URI_INTENT_SCHEME)));
                    PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, 0,
                            nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    view.setOnClickPendingIntent(R.id.iv_next, nextPendingIntent);

                    Intent previousIntent = new Intent(context, WidgetUIReceiver.class);
                    previousIntent.setAction("com.renvodex.akhbarak.PREVIOUS");
                    previousIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    previousIntent.setData(Uri.parse(previousIntent.toUri(Intent.URI_INTENT_SCHEME)));
                    PendingIntent previousPendingIntent = PendingIntent.getBroadcast(context, 0,
                            previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    view.setOnClickPendingIntent(R.id.iv_previous, previousPendingIntent);

                    // This intent has no data or widget id, so all widgets share one pending
                    // intent. The REFRESH case ignores the id, so that sharing has no effect on
                    // the result.
                    Intent refreshIntent = new Intent(context, WidgetUIReceiver.class);
                    refreshIntent.setAction("com.renvodex.akhbarak.REFRESH");
                    PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0,
                            refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    view.setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent);

                    // This is a full update, so it replaces whatever views the widget had before.
                    manager.updateAppWidget(appWidgetId, view);
                }
                break;
            case "com.renvodex.akhbarak.REFRESH":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    context.startForegroundService(new Intent(context, UpdateWidgetService.class));
                else
                    context.startService(new Intent(context, UpdateWidgetService.class));
                break;
            case "com.renvodex.akhbarak.NEXT":
                RemoteViews view = new RemoteViews(context.getPackageName(),
                        R.layout.widget_initial_layout);
                // This RemoteViews holds only the flip action, not the adapter or the click
                // wiring.
                view.showNext(R.id.page_flipper);
                // A missing widget id falls back to 0. Only the flip is applied; the widget keeps
                // its adapter and buttons.
                AppWidgetManager.getInstance(context)
                        .partiallyUpdateAppWidget(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                0), view);
                break;
            case "com.renvodex.akhbarak.PREVIOUS":
                RemoteViews previousView = new RemoteViews(context.getPackageName(),
                        R.layout.widget_initial_layout);
                // Mirrors the NEXT case, stepping the flipper one page back for the widget id in
                // the intent.
                previousView.showPrevious(R.id.page_flipper);
                AppWidgetManager.getInstance(context)
                        .partiallyUpdateAppWidget(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                0), previousView);
                break;
            case "com.renvodex.akhbarak.MORE_DETAILS_STORIES":
                openStoriesDetails(intent, context, storiesList);
                break;
        }
    }

    /**
     * Open the stories details of the selected news.
     *
     * @param intent Which is having the details of the selected new's position.
     * @param context
     * @param storiesList List of news.
     */
    private void openStoriesDetails(Intent intent, Context context, ArrayList<Story> storiesList) {
        try {
            // If the intent has no extras, getExtras() returns null. The resulting exception is
            // caught below and only logged, and no activity opens.
            if (intent.getExtras().containsKey("story_Id")) {
                int storyId = intent.getExtras().getInt("story_Id");
                // A missing type becomes "0". That matches no tracking case, so no screen is
                // tracked, but the activity still starts with type "0".
                String storyType = intent.getExtras().getString("story_type", "0");
                // If story_position is missing, getInt returns 0, so the first story is targeted.
                int storyPos = intent.getExtras().getInt("story_position");
                switch (storyType) {
                    case "gallery":
                        AppUtils.trackScreenFromWidget(context, "Android Gallery screen with ID= " + storyId);
                        break;
                    case "video":
                        AppUtils.trackScreenFromWidget(context, "Android Video screen with ID= " + storyId);
                        break;
                    case "article":
                        AppUtils.trackScreenFromWidget(context, "Android Article screen with ID= " + storyId);
                        break;
                }
                // The list reaches the activity through AppUtils' static holder rather than as an
                // intent extra.
                AppUtils.setStoriesListForDetails(storiesList);
                Intent storiesDetailsIntent = new Intent(context, StoriesDetailsActivity.class);
                storiesDetailsIntent.putExtra("load_more", false);
                storiesDetailsIntent.putExtra("story_type", storyType);
                storiesDetailsIntent.putExtra("story_Id", storyId);
                storiesDetailsIntent.putExtra("from_where", -1);
                storiesDetailsIntent.putExtra("story_position", storyPos);
                // A receiver's context is not an activity, so a new task is needed to start the
                // activity.
                storiesDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(storiesDetailsIntent);
            }
        } catch (Throwable throwable) {
            // Any failure here, including a failed activity start, is only logged; the widget
            // shows nothing to the user.
            Utils.showLog(throwable.getMessage());
        }
    }


}
