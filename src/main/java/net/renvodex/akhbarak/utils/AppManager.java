/*
 * Starts the app's screens from one place. Each static method builds an explicit Intent for a
 * target activity, attaches named extras, starts it, and then sets the transition animation: none
 * at all, or the model_in enter animation for the dialog-style screens. Story and photo lists are
 * not put in the Intent; they go into static holders (AppUtils.setStoriesListForDetails,
 * Akhbarak.setImagesList), always filled before startActivity is called. Methods taking a plain
 * Context add FLAG_ACTIVITY_NEW_TASK and skip the animation call, which only Activity offers.
 */
package net.renvodex.akhbarak.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.AboutAppActivity;
import net.renvodex.akhbarak.activities.AlbumActivity;
import net.renvodex.akhbarak.activities.CommentsActivity;
import net.renvodex.akhbarak.activities.CustomStoriesListingActivity;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.activities.InAppBrowserActivity;
import net.renvodex.akhbarak.activities.NotificationsSettingActivity;
import net.renvodex.akhbarak.activities.SectionActivity;
import net.renvodex.akhbarak.activities.SectionSourcesActivity;
import net.renvodex.akhbarak.activities.SmsActivity;
import net.renvodex.akhbarak.activities.SplashActivity;
import net.renvodex.akhbarak.activities.StoriesDetailsActivity;
import net.renvodex.akhbarak.activities.UpdateMessageActivity;
import net.renvodex.akhbarak.activities.VideoPlayerActivity;
import net.renvodex.akhbarak.activities.WhoWeAreActivity;
import net.renvodex.akhbarak.activities.YoutubePlayerActivity;
import net.renvodex.akhbarak.beans.GalleryPhoto;
import net.renvodex.akhbarak.beans.Story;

/**
 * AppManager is used to handle the all activities in single place. i.e. it is
 * used to open all the activities
 * 
 */
public class AppManager {

	/**
	 * The story_position extra is the index of the first story whose id equals storyId, searched
	 * in the list returned by AppUtils.isolateAdsFromStories. For example, if that list holds ids
	 * [7, 9, 12] and storyId is 9, story_position is 1. If storiesList is null or no id matches,
	 * no story_position extra is put at all, and the stored details list is left unchanged when
	 * the list is null.
	 */
	public static void openStoriesDetails(Activity activity, ArrayList<Story> storiesList, int storyId, int currentPage, String storyType, int sectionId, boolean supportLoadMore, int fromWhere) {

		Intent intent = new Intent(activity, StoriesDetailsActivity.class);
		if (storiesList != null) {
			// The caller's list is replaced by the returned one, so the index found below points
			// into the same list that is stored on the next line.
			storiesList = AppUtils.isolateAdsFromStories(storiesList);
			AppUtils.setStoriesListForDetails(storiesList);
			for (int i = 0; i < storiesList.size(); i++) {
				if (storiesList.get(i).getStoryId() == storyId) {
					intent.putExtra("story_position", i);
					break;
				}
			}
		}
		// These extras are put whether or not a list was given, so the details screen always gets
		// load_more, story_type, current_page, section_id and from_where.
		intent.putExtra("load_more", supportLoadMore);
		intent.putExtra("story_type", storyType);
		intent.putExtra("current_page", currentPage);
		intent.putExtra("section_id", sectionId);
		intent.putExtra("from_where", fromWhere);

		activity.startActivity(intent);
		// Passing 0 for both animations turns off the transition for this start.
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * Same steps as openStoriesDetails; the only difference is the added is_from_live_feeds extra,
	 * set to true.
	 */
	public static void openStoriesDetailsFromLiveFeeds(Activity activity,
			ArrayList<Story> storiesList, int storyId, int currentPage,
			String storyType, int sectionId, boolean supportLoadMore, int fromWhere) {

		Intent intent = new Intent(activity, StoriesDetailsActivity.class);
		if (storiesList != null) {
			storiesList = AppUtils.isolateAdsFromStories(storiesList);
			AppUtils.setStoriesListForDetails(storiesList);
			for (int i = 0; i < storiesList.size(); i++) {
				if (storiesList.get(i).getStoryId() == storyId) {
					intent.putExtra("story_position", i);
					break;
				}
			}
		}
		intent.putExtra("load_more", supportLoadMore);
		intent.putExtra("story_type", storyType);
		intent.putExtra("current_page", currentPage);
		intent.putExtra("section_id", sectionId);
		intent.putExtra("from_where", fromWhere);
		intent.putExtra("is_from_live_feeds", true);

		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * Builds a one-element list whose Story holds only the id and type, so the details screen has
	 * a single entry at position 0 and load_more is false. Unlike the list variants, this one also
	 * sends the id as story_Id and sends no current_page or section_id.
	 */
	public static void openStoryDetails(Activity activity, int storyId,
			String storyType, int fromWhere) {
		ArrayList<Story> storiesList = new ArrayList<Story>();
		Story story = new Story();
		story.setStoryId(storyId);
		story.setStoryType(storyType);
		storiesList.add(story);
		AppUtils.setStoriesListForDetails(storiesList);
		Intent intent = new Intent(activity, StoriesDetailsActivity.class);
		intent.putExtra("story_Id", storyId);
		intent.putExtra("story_position", 0);
		intent.putExtra("load_more", false);
		intent.putExtra("story_type", storyType);
		intent.putExtra("from_where", fromWhere);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);

	}

	/**
	 * Context overload of the single-story open. CLEAR_TOP brings back an existing
	 * StoriesDetailsActivity in the task instead of stacking a new one on it, and NEW_TASK is
	 * needed because the Context may not be an activity.
	 */
	public static void openStoryDetails(Context context, int storyId,
			String storyType, int fromWhere) {
		ArrayList<Story> storiesList = new ArrayList<Story>();
		Story story = new Story();
		story.setStoryId(storyId);
		story.setStoryType(storyType);
		storiesList.add(story);
		AppUtils.setStoriesListForDetails(storiesList);
		Intent intent = new Intent(context, StoriesDetailsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("story_Id", storyId);
		intent.putExtra("story_position", 0);
		intent.putExtra("load_more", false);
		intent.putExtra("story_type", storyType);
		intent.putExtra("from_where", fromWhere);

		context.startActivity(intent);
	}

	public static void openSplashActivity(Activity activity) {
		Intent intent = new Intent(activity, SplashActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	public static void openSectionSourcesActivity(Activity activity,
			String sections) {
		Intent intent = new Intent(activity, SectionSourcesActivity.class);
		intent.putExtra("sections", sections);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * The calling activity is finished after the start, so going back from the sources screen does
	 * not return to it.
	 */
	public static void openSectionSourcesActivityFromHome(Activity activity,
			boolean hideBackToSections) {
		Intent intent = new Intent(activity, SectionSourcesActivity.class);
		intent.putExtra("hide_back_to_sections", hideBackToSections);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	public static void openCommentsActivity(Activity activity,
			String commentType, int articleId) {
		Intent intent = new Intent(activity, CommentsActivity.class);
		intent.putExtra("comment_type", commentType);
		intent.putExtra("article_id", articleId);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * Tag and topic listings open the same activity; only the extra keys differ (tag_id and
	 * tag_name here, topic_id and topic_name below).
	 */
	public static void openStoriesTagsListingActivity(Activity activity,
			int tagId, String tagName) {
		Intent intent = new Intent(activity, CustomStoriesListingActivity.class);
		intent.putExtra("tag_id", tagId);
		intent.putExtra("tag_name", tagName);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	public static void openTopicsStoriesListingActivity(Activity activity,
			int topicId, String topicName) {
		Intent intent = new Intent(activity, CustomStoriesListingActivity.class);
		intent.putExtra("topic_id", topicId);
		intent.putExtra("topic_name", topicName);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * NEW_TASK together with CLEAR_TASK empties the current task, so HomeActivity becomes its only
	 * activity and Back leaves the app. The caller is also finished.
	 */
	public static void openHomeActivity(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	public static void openSectionActivity(Activity activity, int sectionId) {
		Intent intent = new Intent(activity, SectionActivity.class);
		intent.putExtra("section_id", sectionId);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * Same task reset as openHomeActivity, plus a "shortcuts" extra with the value "livefeed" for
	 * HomeActivity to read.
	 */
	public static void openLiveFeedActivity(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("shortcuts", "livefeed");
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * Differs from openInAppBrowser only by the in_app_browser_from_notification extra, set to
	 * true; the other overload never sends that key.
	 */
	public static void openInAppBrowserFromNotification(Activity activity,
			String link) {
		Intent intent = new Intent(activity, InAppBrowserActivity.class);
		intent.putExtra("in_app_browser_link", link);
		intent.putExtra("in_app_browser_from_notification", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	public static void openInAppBrowser(Activity activity, String link) {
		Intent intent = new Intent(activity, InAppBrowserActivity.class);
		intent.putExtra("in_app_browser_link", link);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	public static void openInAppBrowser(Context context, String link) {
		Intent intent = new Intent(context, InAppBrowserActivity.class);
		intent.putExtra("in_app_browser_link", link);
		// A context that is no activity has no task to start the browser in.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The video link travels under the in_app_browser_link key, the same key the browser uses.
	 */
	public static void openYoutubePlayer(Activity activity, String link) {
		Intent intent = new Intent(activity, YoutubePlayerActivity.class);
		intent.putExtra("in_app_browser_link", link);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * The story id uses the key spelled story_Id, matching the single-story details methods.
	 */
	public static void openVideoPlayer(Activity activity, String link, int storyId) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		intent.putExtra("in_app_browser_link", link);
		intent.putExtra("story_Id",storyId);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is set with setFlags, which replaces any earlier flags. Any Throwable
	 * from starting the screen or from the animation is logged and swallowed, so the caller goes
	 * on as if the dialog had opened.
	 */
	public static void showUpdateDialog(Activity activity, boolean updateCore) {
		try {
			Intent intent = new Intent(activity, UpdateMessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("update_core", updateCore);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.model_in, 0);
		} catch (Throwable t) {
			Utils.showLog(t.getMessage());
		}
	}

	/**
	 * Like the other dialog-style screens below, this uses the model_in enter animation with no
	 * exit animation, and any failure is logged instead of thrown.
	 */
	public static void openNotificationsSetting(Activity activity) {
		try {
			activity.startActivity(new Intent(activity,
					NotificationsSettingActivity.class));
			activity.overridePendingTransition(R.anim.model_in, 0);
		} catch (Throwable t) {
			Utils.showLog(t.getMessage());
		}
	}

	/**
	 * Same start-and-log pattern as openNotificationsSetting, here for the about screen.
	 */
	public static void openAboutApp(Activity activity) {
		try {
			activity.startActivity(new Intent(activity, AboutAppActivity.class));
			activity.overridePendingTransition(R.anim.model_in, 0);
		} catch (Throwable t) {
			Utils.showLog(t.getMessage());
		}
	}

	/**
	 * Same start-and-log pattern, here for the SMS screen.
	 */
	public static void openSmsActivity(Activity activity) {
		try {
			activity.startActivity(new Intent(activity, SmsActivity.class));
			activity.overridePendingTransition(R.anim.model_in, 0);
		} catch (Throwable t) {
			Utils.showLog(t.getMessage());
		}
	}

	/**
	 * Same start-and-log pattern, here for the who-we-are screen.
	 */
	public static void openWhoWeAre(Activity activity) {
		try {
			activity.startActivity(new Intent(activity, WhoWeAreActivity.class));
			activity.overridePendingTransition(R.anim.model_in, 0);
		} catch (Throwable t) {
			Utils.showLog(t.getMessage());
		}
	}


	/**
	 * The screen is tracked under the given title before opening. The single photo is wrapped in a
	 * one-element list, so AlbumActivity opens it as a gallery at position 0.
	 */
	public static void openFullScreenImage(Activity activity,
			GalleryPhoto photo, String title, int sectionId) {
		AppUtils.trackScreen(activity, title);
		ArrayList<GalleryPhoto> list = new ArrayList<GalleryPhoto>();
		list.add(photo);
		Akhbarak.setImagesList(list);
		Intent intent = new Intent(activity, AlbumActivity.class);
		intent.putExtra("position", 0);
		intent.putExtra("section_id", sectionId);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * The caller's list is stored as given, without a copy. position should index into imagesList,
	 * and this method does not check it.
	 */
	public static void openFullScreenGallery(Activity activity,
			ArrayList<GalleryPhoto> imagesList, int position, String title,
			int sectionId) {
		AppUtils.trackScreen(activity, title);
		Akhbarak.setImagesList(imagesList);
		Intent intent = new Intent(activity, AlbumActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("section_id", sectionId);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

}
