/*
 * Fetches one page of stories for the home-screen widget and passes them to WidgetUIReceiver
 * through a static setter, followed by a REFRESH_WIDGET_UPDATES broadcast. On Android O and later,
 * each start first creates the notification channel if it is missing and puts the service in the
 * foreground. It then uses StoriesModule.getWidgetStories and clears the app's notifications once
 * a reply arrives. Older versions use StoriesModule.getStories and post no notification. A failed
 * or unusable reply issues the request one more time, guarded by mRetried. It shares the channel
 * and notification IDs with UpdateWidgetService, which starts this service, as does
 * WidgetProvider.
 */
package net.renvodex.akhbarak.widget;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.utils.Utils;

/**
 * An {@link IntentService} subclass that downloads the widget stories on a
 * separate handler thread.
 */
public class GetStoriesService extends IntentService {

    /**
     * Both IDs have the same values as in UpdateWidgetService, so the two services post into one
     * channel and one notification slot.
     */
    private static final int NOTIFICATION_ID = 151236;
    private static final String CHANNEL_ID = "1508";

    /**
     * Holds the last foreground notification built here. It is static, so every instance
     * overwrites the same field.
     */
    private static Notification notification;

    /**
     * Each new instance replaces this with an empty list, and this class adds nothing to it.
     * Fetched stories go to WidgetUIReceiver instead.
     */
    private static ArrayList<Story> mStoriesList;

    /**
     * Set once a failed request has been asked again, so each start asks again only once.
     */
    private boolean mRetried;

    public static ArrayList<Story> getStories() {
        return mStoriesList;
    }

    /**
     * IntentService uses the given name for its worker thread, on which onHandleIntent runs.
     */
    public GetStoriesService() {
        super("GetStoriesService");
        mStoriesList = new ArrayList<Story>();
    }

    /**
     * Callers start this with startForegroundService on O and later, and that requires
     * startForeground to be reached soon. That is why the notification is built before any network
     * work. If building it throws, the error is logged and the fetch still goes ahead.
     */
    @Override
    protected void onHandleIntent(Intent intent ) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                // The channel is created only when it does not exist yet, so the settings screen
                // opened in createNotificationChannel appears at most on the first run.
                if (notificationManager!=null && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                    createNotificationChannel();
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);     // small icon is required
                notificationBuilder.setContentText(getString(R.string.downloading_widget_data));
                notificationBuilder.setContentTitle(getString(R.string.app_name));
                notification = notificationBuilder.build();
                startForeground(NOTIFICATION_ID, notification);
            } catch (Throwable t) {
                Log.d("Akhbarak-Log: ", "onHandleIntent notification logic " + t.getMessage() + " ");
            }
        }

        // The service itself is the context. It later becomes the target context for the broadcast
        // intent.
        getWidgetStories(GetStoriesService.this);
    }

    /**
     * Registers the channel and, if the user has turned off notifications for the app, opens that
     * channel's settings screen. It returns without effect below O.
     */
    private void createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            if (!notificationManager.areNotificationsEnabled()) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()).putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                // A service has no task of its own to start the screen in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

    }

    /**
     * When offline, this only logs, and no request or retry happens. Both branches ask for page 1
     * with Parameters.MAX_PER_PAGE items. A retry re-enters this method, so the online check runs
     * again. Because mRetried is set before the call, a start makes at most two requests, as long
     * as mRetried was still false when it began. Exceptions thrown while issuing the request are
     * logged.
     */
    private void getWidgetStories(final Context context) {
        try {

            if (Utils.isOnline(this)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    StoriesModule.getWidgetStories(getApplicationContext(), new RequestListener<Object>() {
                        @Override
                        public void onSuccess(Object response, String requestType) {
                            // A response of any other type is ignored, with no retry.
                            // Notifications are still cleared afterwards.
                            if (response instanceof GetStoriesResponse) {

                                GetStoriesResponse storyResponse = (GetStoriesResponse) response;

                                // A successful reply with stories goes to WidgetUIReceiver, and a
                                // REFRESH_WIDGET_UPDATES broadcast tells it to redraw. Any other
                                // GetStoriesResponse issues the request again, once.
                                if (storyResponse.isSuccess() && storyResponse.getResponse() != null && storyResponse.getResponse().getStories() != null) {
                                    WidgetUIReceiver.setList(storyResponse.getResponse().getStories());
                                    Intent intent = new Intent(context, WidgetUIReceiver.class);
                                    intent.setAction("REFRESH_WIDGET_UPDATES");
                                    sendBroadcast(intent);
                                } else if (!mRetried) {
                                    mRetried = true;
                                    getWidgetStories(context);
                                }
                            }
                            // cancelAll removes every notification of this app, including the
                            // "downloading" one posted in onHandleIntent. It runs after a retry
                            // has been issued, so a retry runs with no notification showing.
                            dismissAllNotifications();
                        }

                        @Override
                        public void onFail(String error) {
                            Log.d("Akhbarak-Log: ", "getWidgetStories onFail " + error + " ");
                            // A first failure repeats the whole request, offline check included,
                            // before clearing notifications.
                            if (!mRetried) {
                                mRetried = true;
                                getWidgetStories(context);
                            }
                            dismissAllNotifications();
                        }
                    }, "", "", null, null, null, 1, Parameters.MAX_PER_PAGE, false);
                } else
                {
                    // Same request and retry rules as above, but below O there is no foreground
                    // notification, so neither callback clears notifications.
                    StoriesModule.getStories(getApplicationContext(), new RequestListener<Object>() {
                        @Override
                        public void onSuccess(Object response, String requestType) {
                            if (response instanceof GetStoriesResponse) {

                                GetStoriesResponse storyResponse = (GetStoriesResponse) response;

                                if (storyResponse.isSuccess() && storyResponse.getResponse() != null && storyResponse.getResponse().getStories() != null) {

                                    WidgetUIReceiver.setList(storyResponse.getResponse().getStories());
                                    Intent intent = new Intent(context, WidgetUIReceiver.class);
                                    intent.setAction("REFRESH_WIDGET_UPDATES");

                                    sendBroadcast(intent);
                                } else if (!mRetried) {
                                    mRetried = true;
                                    getWidgetStories(context);
                                }
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            if (!mRetried) {
                                mRetried = true;
                                getWidgetStories(context);
                            }
                        }
                    }, "", "", null, null, null, 1, Parameters.MAX_PER_PAGE, false);
                }


            }else
                Log.d("Akhbarak-Log: ", "GetStoriesService getWidgetStories isOffline ");

        } catch (Throwable t) {
            Utils.showLog(t.getMessage());
        }
    }

    /**
     * Acts only on O and later, matching the only case where onHandleIntent posts a notification.
     * A failing NotificationManager lookup is logged, not thrown.
     */
    private void dismissAllNotifications() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.cancelAll();
            } catch (Throwable t) {
                Log.d("Akhbarak-Log: ", "dismissAllNotifications " + t.getMessage() + " ");
            }
        }

    }

    @Override
    public void onDestroy() {
        // Clears the notification before the service is torn down, in case no reply arrived to
        // clear it.
        dismissAllNotifications();
        super.onDestroy();
    }

}
