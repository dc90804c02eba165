/*
 * Fetches the first page of stories for the home-screen widget from a WorkManager worker and
 * passes them to WidgetUIReceiver. doWork first makes sure the notification channel exists and
 * builds a notification, then calls getWidgetStories. That method checks connectivity and,
 * depending on the API level, calls one of two StoriesModule requests. A good response is stored
 * with WidgetUIReceiver.setList and announced with a REFRESH_WIDGET_UPDATES broadcast, while a bad
 * response or failure repeats the request at most once per worker instance through the retried
 * flag. On API 26 and above, the app's notifications are cleared after each response and when the
 * work is stopped.
 */
package net.renvodex.akhbarak.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.utils.Utils;

public class GetStoriesWorkManager extends Worker {

    /**
     * Static, so it is shared by every worker instance; each constructor call replaces it with a
     * new empty list, and getStories returns whatever list is current.
     */
    private static ArrayList<Story> mStoriesList;
    /**
     * Static holder for the notification last built by doWork.
     */
    private static Notification notification;
    private Context context;
    /**
     * Set once a failed request has been asked again, so each run asks again only once.
     */
    private boolean retried;
    public static String UNIQUE_WORK_NAME = "GetStoriesWorkManager";
    /**
     * The same id is used to look up, create and build on the channel, so all three always refer
     * to one channel.
     */
    private static final String CHANNEL_ID = "1508";
    private static final int NOTIFICATION_ID = 151236;

    public static ArrayList<Story> getStories() {
        return mStoriesList;
    }

    public GetStoriesWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        mStoriesList = new ArrayList<>();
    }

    /**
     * A plain one-time request with no constraints or input data.
     */
    public static OneTimeWorkRequest buildWorkRequest() {
        return new OneTimeWorkRequest.Builder(GetStoriesWorkManager.class).build();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Any Throwable from the notification setup is only logged, so the story fetch below still
        // runs even if this block fails.
        try {
            // Notification logic
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            // The channel is created only when it is missing, so later runs reuse the registered
            // one.
            if ((notificationManager != null) && (notificationManager.getNotificationChannel(CHANNEL_ID) == null)) {
                createNotificationChannel();
            }

            NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

            notificationCompatBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationCompatBuilder.setContentText(context.getString(R.string.downloading_widget_data));
            notificationCompatBuilder.setContentTitle(context.getString(R.string.app_name));
            notification = notificationCompatBuilder.build();

        } catch (Throwable throwable){
            Log.d("Akhbarak-Log: ", "onHandleIntent notification logic " + throwable.getMessage() + " ");
        }

        // Actual Work
        getWidgetStories();

        // Indicate whether the work finished successfully with the Result
        return ListenableWorker.Result.success();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);


            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Creating a channel with an existing id does not change the importance set on its
            // first registration.
            notificationManager.createNotificationChannel(channel);

            // When the user has turned notifications off, the system's settings screen for this
            // channel is opened so they can be turned back on.
            if (!notificationManager.areNotificationsEnabled()){
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                // The worker's context is no activity, so the screen needs a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    private void getWidgetStories() {
        try {
            if (Utils.isOnline(context)) {

                // API 26 and above use the widget-specific request and clear notifications after
                // each response; older versions use the general stories request and clear nothing.
                // Both ask for page 1 with Parameters.MAX_PER_PAGE items.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    StoriesModule.getWidgetStories(getApplicationContext(), new RequestListener<Object>() {
                        @Override
                        public void onSuccess(Object response, String apiName) {
                            if (response instanceof GetStoriesResponse) {
                                GetStoriesResponse respObj = (GetStoriesResponse) response;
                                // A response that is not a success, or that lacks a stories list,
                                // calls getWidgetStories again, once per run. The retry re-checks
                                // connectivity first.
                                if (respObj.isSuccess() && (respObj.getResponse() != null) && respObj.getResponse().getStories() != null) {
                                    // The list must be set before the broadcast is sent, so that
                                    // the receiver reads the new stories when it handles
                                    // REFRESH_WIDGET_UPDATES.
                                    WidgetUIReceiver.setList(respObj.getResponse().getStories());
                                    Intent intent = new Intent(context, WidgetUIReceiver.class);
                                    intent.setAction("REFRESH_WIDGET_UPDATES");

                                    context.sendBroadcast(intent);
                                } else if (!retried) {
                                    // service failed
                                    retried = true;
                                    getWidgetStories();
                                }
                            }
                            // This runs after any retry call has been made, and it also runs when
                            // the response is not a GetStoriesResponse. cancelAll removes every
                            // notification this app has posted, not only this worker's.
                            dismissAllNotifications();
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // Example: the first failure logs, sets retried to true and calls
                            // again; a second failure logs and finds retried already true, so at
                            // most two requests are made per worker instance.
                            Log.d("Akhbarak-Log: ", "getWidgetStories onFail " + errorMsg + " ");
                            if (!retried) {
                                retried = true;
                                getWidgetStories();
                            }
                            dismissAllNotifications();
                        }
                    }, "", "", null, null, null, 1, Parameters.MAX_PER_PAGE, false);
                } else {
                    // Same success and retry handling as the branch above, but without logging
                    // failures or clearing notifications.
                    StoriesModule.getStories(getApplicationContext(), new RequestListener<Object>() {
                        @Override
                        public void onSuccess(Object response, String apiName) {
                            if (response instanceof GetStoriesResponse) {
                                GetStoriesResponse respObj = (GetStoriesResponse) response;
                                if (respObj.isSuccess() && (respObj.getResponse() != null) && respObj.getResponse().getStories() != null) {
                                    WidgetUIReceiver.setList(respObj.getResponse().getStories());
                                    Intent intent = new Intent(context, WidgetUIReceiver.class);

                                    intent.setAction("REFRESH_WIDGET_UPDATES");
                                    context.sendBroadcast(intent);
                                } else if (!retried) {
                                    // service failed
                                    retried = true;
                                    getWidgetStories();
                                }
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            if (!retried) {
                                retried = true;
                                getWidgetStories();
                            }
                        }
                    }, "", "", null, null, null, 1, Parameters.MAX_PER_PAGE, false);
                }
            } else {
                // No request and no retry are made while offline; the widget keeps its previous
                // list.
                Log.d("Akhbarak-Log: ", "GetStoriesService getWidgetStories isOffline ");
            }

        } catch (Throwable throwable) {
            // Any Throwable thrown while starting the request is only logged. The retried flag
            // stays unchanged, so a later callback can still retry.
            Utils.showLog(throwable.getMessage());
        }

    }

    /**
     * Does nothing below API 26. Any error from the notification service is logged rather than
     * thrown, so callers in the request callbacks are not interrupted.
     */
    private void dismissAllNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

                notificationManager.cancelAll();
            } catch (Throwable t) {

                Log.d("Akhbarak-Log: ", "dismissAllNotifications " + t.getMessage() + " ");
            }
        }
    }

    /**
     * Called by WorkManager when the work is cancelled or stopped. Notifications are cleared
     * first, with exceptions ignored, so that super.onStopped always runs.
     */
    @Override public void onStopped() {
        try {
            dismissAllNotifications();
        } catch (Exception ignored) { }

        super.onStopped();
    }


}
