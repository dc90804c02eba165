/*
 * A started service that refreshes every placed widget of WidgetProvider. On O and later it first
 * goes into the foreground with the same channel and notification ID as GetStoriesService. When
 * online, it starts GetStoriesService and resets the widgets to widget_initial_layout. When
 * offline, it switches them to the no-connection views. It stops itself on every path and cannot
 * be bound.
 */
package net.renvodex.akhbarak.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.utils.Utils;

public class UpdateWidgetService extends Service {


    /**
     * These must match GetStoriesService's values, so both share one channel and one notification
     * slot.
     */
    private static final int NOTIFICATION_ID = 151236;
    private static final String CHANNEL_ID = "1508";
    private static Notification notification;

    /**
     * The service is already a Context when field initializers run, so this is simply the service
     * itself.
     */
    private Context context = this;

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {

        // The service must call startForeground after being started in the foreground. A failure
        // here is logged and the widget update still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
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


        Intent intent;
        // A single initial-layout RemoteViews is reused for every widget and for both the online
        // and offline paths.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_initial_layout);

        ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] allWidgetIds = manager.getAppWidgetIds(thisWidget);

        // The online check and the start of GetStoriesService run once per widget ID, so two
        // placed widgets start GetStoriesService twice. Each start carries that widget's ID as
        // EXTRA_APPWIDGET_ID.
        for (int appWidgetId : allWidgetIds) {

            if (Utils.isOnline(this)) {
                intent = new Intent(context, GetStoriesService.class);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // Clears this app's notifications before GetStoriesService posts its own under the
                // same ID and channel.
                dismissAllNotifications();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
                // Both calls address the provider's ComponentName, so every widget of
                // WidgetProvider is reset to the initial layout on each pass, not just
                // appWidgetId.
                manager.updateAppWidget(thisWidget, null);
                manager.updateAppWidget(thisWidget, remoteViews);
                // stopSelf only asks the system to stop the service. The calls in later passes and
                // below the loop have no further effect once a stop is pending.
                UpdateWidgetService.this.stopSelf();
            }else{
                // Passes all IDs at once, so one offline pass already updates every widget.
                WidgetProvider.setEmptyViews(remoteViews, manager,allWidgetIds);
                UpdateWidgetService.this.stopSelf();
            }
        }
        // With no widgets placed the loop above stops nothing, so the service stops here.
        UpdateWidgetService.this.stopSelf();

        // Returns Service's default start mode for this start.
        return super.onStartCommand(startIntent, flags, startId);
    }


    /**
     * Same channel setup as in GetStoriesService. If the user has disabled the app's
     * notifications, it opens the channel's settings screen.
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
     * Runs only on O and later, where onStartCommand posts the notification. Errors are logged.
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
        dismissAllNotifications();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
