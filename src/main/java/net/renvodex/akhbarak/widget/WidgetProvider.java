/*
 * The home-screen widget's provider. On each system update it either starts GetStoriesService to
 * fetch stories or, when offline, switches every widget to a no-connection state. setEmptyViews is
 * static so UpdateWidgetService can show the same offline state.
 */
package net.renvodex.akhbarak.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.utils.Utils;

public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // This layout is applied only on the offline path.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget_initial_layout);
        if (Utils.isOnline(context)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later a background start must use startForegroundService.
                // GetStoriesService meets the resulting requirement by calling startForeground in
                // onHandleIntent.
                context.startForegroundService(new Intent(context, GetStoriesService.class));
            }else{
                context.startService(new Intent(context, GetStoriesService.class));
            }
        }else{
            setEmptyViews(remoteViews, appWidgetManager,appWidgetIds);
        }
    }

    /**
     * Navigation buttons become INVISIBLE and keep their space, while the page flipper becomes
     * GONE so the no-connection text takes its place. The same views go to every ID in
     * appWidgetIds.
     */
    public static void setEmptyViews(RemoteViews remoteViews,AppWidgetManager appWidgetManager,int[]appWidgetIds){

        remoteViews.setViewVisibility(R.id.iv_next,View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.iv_previous,View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.iv_refresh,View.INVISIBLE);

        remoteViews.setViewVisibility(R.id.page_flipper,View.GONE);
        remoteViews.setViewVisibility(R.id.tv_no_connection,View.VISIBLE);

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

    }

}
