/*
 * Static helpers shared by the app's screens, covering four areas: analytics hits, progress
 * overlays, dialogs, and static holders that pass story, picker and section lists between screens.
 * It also keeps favourites and history in the stories data source. Stories are copied into and out
 * of the database objects by serialising to JSON with one shared Gson and parsing back, so fields
 * are matched by their JSON names. Reads run on the calling thread and drop entries whose expiry,
 * counted in minutes since the epoch, has passed. Favourite and history writes run asynchronously
 * on the RxJava io scheduler, and their outcome is only logged.
 */
package net.renvodex.akhbarak.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.instabug.bug.BugReporting;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.RoomDB.StorageBeans.FavoritesDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject;
import net.renvodex.akhbarak.RoomDB.StoriesDataSource;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.views.bubbles.model.PickerItem;

/**
 * All members are static, so the list holders below are process-wide state that every screen reads
 * and overwrites.
 */
public class AppUtils {

    /**
     * Set by one screen and read by the details screen through the accessors below; it stays null
     * until the setter is first called.
     */
    private static ArrayList<Story> storiesListForDetails;
    private static ArrayList<PickerItem> pickerItems;
    private static ArrayList<Section> mSections;
    /**
     * One shared instance serves every JSON round trip between Story and the database objects.
     */
    private static Gson gson = new Gson();

    /**
     * Analytics methods
     */
    public static void trackScreen(Activity activity, String screenName) {

        // The cast only works if the activity's Application is the Akhbarak class; any other
        // Application type throws ClassCastException.
        Tracker mTracker = ((Akhbarak) activity.getApplication()).getDefaultTracker();

        mTracker.setScreenName(screenName);
        // Every screen hit is marked as starting a new analytics session.
        mTracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());

        // Builds that are not the Play Store flavour also report the screen to Huawei analytics as
        // a "$ViewContent" event carrying the screen name.
        if(!Akhbarak.isPlay_Store()){
            HiAnalyticsInstance hiAnalytics=Akhbarak.getHiAnalyticsInstance(activity);
            Bundle bundle=new Bundle();
            bundle.putString("screenName",screenName);
            hiAnalytics.onEvent("$ViewContent",bundle);
        }
    }

    /**
     * A widget has no Activity, so a new tracker is built from the XML config on each call instead
     * of using the application's default one.
     */
    public static void trackScreenFromWidget(Context context, String screenName) {
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
        Tracker tracker = googleAnalytics.newTracker(R.xml.global_tracker);

        tracker.setScreenName(screenName + " from Widget");
        tracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
    }

    public static void fireBaseTrackEvents(Context context, String eventName, Bundle params) {
        Akhbarak.getFirebaseAnalytics(context).logEvent(eventName, params);
    }

    /**
     * Sends a single Google Analytics event. Unlike trackScreen, it never reports to Huawei
     * analytics.
     */
    public static void trackEvent(final Activity activity, String eventCategory, String eventAction, String eventLabel) {
        Tracker mTracker = ((Akhbarak) activity.getApplication()).getDefaultTracker();
        mTracker.send(new HitBuilders.EventBuilder().setCategory(eventCategory).setAction(eventAction).setLabel(eventLabel).build());
    }

    /**
     * The click is logged before the bug-reporting UI is opened.
     */
    public static void callInstabugFeedback(Activity activity) {
        trackEvent(activity, "Button", "click", "Send Feedback");
        BugReporting.invoke();
    }

    /**
     * Returns the platform ANDROID_ID for this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Besides showing the overlay, this makes the whole window ignore touches until hideProgress
     * clears the flag, so the two calls must be paired.
     */
    public static void showProgress(Activity activity) {
        activity.findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public static void hideProgress(Activity activity) {
        activity.findViewById(R.id.v_progress).setVisibility(View.GONE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Appends the new page to storiesList in place. A repeat count of -1 means no ad slots, so the
     * page is added unchanged. Otherwise the list's current size is passed to AdmobUtils together
     * with the page before appending.
     */
    public static void addStoriesToList(Context context, ArrayList<Story> list, ArrayList<Story> storiesList) {
        int repeatCount = AdmobUtils.getStoriesListingRepeatCount(context);
        if (repeatCount != -1) {
            ArrayList<Story> newList = AdmobUtils.updateStoriesListWithAds(repeatCount,
                    list, storiesList.size());

            storiesList.addAll(newList);
        } else {
            storiesList.addAll(list);
        }
    }

    /**
     * The View overloads only toggle the overlay's visibility and leave touch handling alone.
     */
    public static void showProgress(View view) {
        view.findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
    }

    public static void hideProgress(View view) {
        view.findViewById(R.id.v_progress).setVisibility(View.GONE);
    }

    /**
     * Builds a new list without the entries whose type is "admob"; the input list is not modified.
     */
    public static ArrayList<Story> isolateAdsFromStories(ArrayList<Story> list) {
        ArrayList<Story> stories = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // A story with a null type would throw here.
            if (!list.get(i).getStoryType().equals("admob")) {
                stories.add(list.get(i));
            }
        }

        return stories;
    }


    /**
     * Opens link with ACTION_VIEW when the positive button is pressed. On a forced update there is
     * no negative button and the dialog cannot be dismissed with back or an outside tap.
     */
    public static void showInAppNotificationDialog(final Context context, String btnText, String negativeText, String message, final String link, boolean isForceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(context.getString(R.string.app_name))
                .setCancelable(true)
                .setPositiveButton(btnText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

                            }
                        }
                );

        if (!isForceUpdate) {
            builder.setNegativeButton(negativeText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }
            );
        } else {
            // Overrides the setCancelable(true) above, so a forced update can only be left through
            // the positive button.
            builder.setCancelable(false);
        }
        AlertDialog alertDialog = builder.create();

        // The window can be null before the dialog is shown, hence the check before setting the
        // animation.
        try {
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        } catch (NullPointerException e) {
            Utils.showLog(e.getMessage());
        }
        alertDialog.show();
    }


    public static ArrayList<Story> getStoriesListForDetails() {
        return storiesListForDetails;
    }

    public static void setStoriesListForDetails(ArrayList<Story> list) {
        storiesListForDetails = list;
    }

    public static ArrayList<PickerItem> getPickerItems() {
        return pickerItems;
    }

    public static void setPickerItems(ArrayList<PickerItem> pickerItems) {
        AppUtils.pickerItems = pickerItems;
    }

    public static ArrayList<Section> getSections() {
        return mSections;
    }

    public static void setSections(ArrayList<Section> mSections) {
        AppUtils.mSections = mSections;
    }

    /**
     * Despite the name, returns every unexpired favourite as a Story. As a side effect, when none
     * remain unexpired, the whole favourites table is cleared.
     */
    public static ArrayList<Story> getStoriesFavouriteChangedInDetails(Context context) {
        ArrayList<Story> favoritesStoriesStored = new ArrayList<>();
        Log.d("Akhbarak-Log", "fetching favorites");
        // Expiry stamps are compared in minutes: at 1,200,000 ms now, ts is 20, so a stamp of 21
        // is kept and one of 20 is dropped.
        long ts = System.currentTimeMillis() / 60000;
        List<FavoritesDBObject> favorites = Akhbarak.provideStoriesDataSource(context).getAllFavorites();
        Log.d("Akhbarak-Log", "favorites size " + favorites.size());
        for (FavoritesDBObject story : favorites) {
            if (story.getStoryExpiryTimeStamp() > ts)
                favoritesStoriesStored.add(gson.fromJson(gson.toJson(story), Story.class));
        }
        Log.d("Akhbarak-Log", "filtered favorites story " + favoritesStoriesStored.size());
        // This also removes expired rows; it runs only when no favourite is still valid.
        if (favoritesStoriesStored.size() == 0)
            Akhbarak.provideStoriesDataSource(context).deleteAllFavorites();
        return favoritesStoriesStored;
    }

    /**
     * Works like the favourites read: only unexpired rows are returned, and the table is cleared
     * when none remain.
     */
    public static ArrayList<Story> getStoriesHistoryFromDatabase(Context context) {
        ArrayList<Story> storiesList = new ArrayList<>();
        Log.d("Akhbarak-Log", "fetching History");
        long ts = System.currentTimeMillis() / 60000;
        List<HistoryDBObject> history = Akhbarak.provideStoriesDataSource(context).getAllHistory();
        Log.d("Akhbarak-Log", "History size " + history.size());
        for (HistoryDBObject story : history) {
            Log.d("Akhbarak-Log", "History story " + story.getStoryId());
            if (story.getStoryExpiryTimeStamp() > ts) {
                Story storyFromDB = gson.fromJson(gson.toJson(story), Story.class);
                // History copies are shown with the favourite flag off, whatever was stored. Types
                // other than these three are returned unchanged.
                switch (storyFromDB.getStoryType()) {
                    case "article":
                        storyFromDB.getArticle().setFavourite(false);
                        break;
                    case "video":
                        storyFromDB.getVideo().setFavourite(false);
                        break;
                    case "gallery":
                        storyFromDB.getGallery().setFavourite(false);
                        break;
                }
                storiesList.add(storyFromDB);
            }
        }
        if (storiesList.size() == 0)
            Akhbarak.provideStoriesDataSource(context).deleteAllHistory();
        return storiesList;
    }

    /**
     * Fire-and-forget: the returned subscription is not kept, so the insert cannot be cancelled,
     * and a failure is only logged.
     */
    public static void addStoryToHistory(Context context, Story story) {
        StoriesDataSource source = Akhbarak.provideStoriesDataSource(context);
        source.insertOrUpdateHistory(gson.fromJson(gson.toJson(story), HistoryDBObject.class))
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.d("Akhbarak-Log", "item added");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Akhbarak-Log", "item add error " + e.getMessage());
                    }
                });
    }

    /**
     * Toggles a favourite. It reads the current unexpired favourites, which may first clear the
     * table, then deletes a matching entry or, if none matches, inserts the story.
     */
    public static void addFavouriteUpdatedStory(Context context, Story story) {
        ArrayList<Story> favoritesStoriesStored = new ArrayList<>(
                AppUtils.getStoriesFavouriteChangedInDetails(context));
        boolean isFound = false;
        Log.d("Akhbarak-Log", "addFavouriteUpdatedStory story id = " + story.getStoryId());
        for (int i = 0; i < favoritesStoriesStored.size(); i++) {
            // A match needs both the same id and the same type.
            if (story.getStoryId() == favoritesStoriesStored.get(i).getStoryId()
                    && story.getStoryType().equals(favoritesStoriesStored.get(i).getStoryType())) {
                Log.d("Akhbarak-Log", "addFavouriteUpdatedStory story conflict with = " + "(" + i + ") " + favoritesStoriesStored.get(i).getStoryId() + " and is deleted");
                isFound = true;
                // The delete is by id only, so it does not depend on the type checked above.
                Akhbarak.provideStoriesDataSource(context).deleteFavorite(story.getStoryId());
            }
        }
        // a story that is not stored yet is added to favorites, a stored one is toggled off above
        if (!isFound) {
            Log.d("Akhbarak-Log", "addFavouriteUpdatedStory !isFound wth id = " + story.getStoryId());
            addStoryToFavoritesDB(context, story);
        }
    }

    /**
     * Deletes by id without checking the type or whether the row exists.
     */
    public static void removeFavoriteStory(Context context, Story story) {
        Akhbarak.provideStoriesDataSource(context).deleteFavorite(story.getStoryId());
    }

    /**
     * Sets the favourite flag on the caller's Story object itself before copying it, so both the
     * stored row and the in-memory story end up marked favourite.
     */
    private static void addStoryToFavoritesDB(Context context, Story story) {
        // Only the three known types have a favourite flag set. Any other type is stored as is.
        switch (story.getStoryType()) {
            case "article":
                story.getArticle().setFavourite(true);
                break;
            case "video":
                story.getVideo().setFavourite(true);
                break;
            case "gallery":
                story.getGallery().setFavourite(true);
                break;
        }
        StoriesDataSource source = Akhbarak.provideStoriesDataSource(context);
        // Same asynchronous, logged-only pattern as addStoryToHistory.
        source.insertOrUpdateFavorite(gson.fromJson(gson.toJson(story), FavoritesDBObject.class))
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.d("Akhbarak-Log", "favorite item added");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Akhbarak-Log", "favorite item add error " + e.getMessage());
                    }
                });
    }

    /**
     * Copies the stored favourite flag onto matching stories in the given list, in place, and
     * returns that same list. Each story is compared with every stored favourite, matching on both
     * id and type.
     */
    public static ArrayList<Story> manageUpdatedStories(Context context, ArrayList<Story> stories) {
        ArrayList<Story> storiesFavouriteChangedInDetails = getStoriesFavouriteChangedInDetails(context);

        // getStoriesFavouriteChangedInDetails always builds a list, so this check only guards
        // against a null result.
        if (storiesFavouriteChangedInDetails != null) {

            for (int i = 0; i < stories.size(); i++) {
                for (int j = 0; j < storiesFavouriteChangedInDetails.size(); j++) {
                    if (stories.get(i).getStoryId() == storiesFavouriteChangedInDetails.get(j).getStoryId() &&
                            stories.get(i).getStoryType().equals(storiesFavouriteChangedInDetails.get(j).getStoryType())) {
                        // The flag is read from the stored copy's sub-object of the same type. A
                        // stored row missing that sub-object would throw here.
                        switch (stories.get(i).getStoryType()) {
                            case "article":
                                stories.get(i).getArticle().setFavourite(storiesFavouriteChangedInDetails.get(j).getArticle().isFavourite());
                                break;
                            case "video":
                                stories.get(i).getVideo().setFavourite(storiesFavouriteChangedInDetails.get(j).getVideo().isFavourite());
                                break;
                            case "gallery":
                                stories.get(i).getGallery().setFavourite(storiesFavouriteChangedInDetails.get(j).getGallery().isFavourite());
                                break;
                        }
                    }
                }
            }
        }
        return stories;
    }

}
