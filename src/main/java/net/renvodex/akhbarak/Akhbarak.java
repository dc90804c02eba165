package net.renvodex.akhbarak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hiai.vision.common.ConnectionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import java.util.ArrayList;

import net.renvodex.akhbarak.RoomDB.Databases.HistoryDB;
import net.renvodex.akhbarak.RoomDB.Databases.StoriesDB;
import net.renvodex.akhbarak.RoomDB.StoriesDataSource;
import net.renvodex.akhbarak.beans.GalleryPhoto;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.models.TermsAndConditions;
import net.renvodex.akhbarak.obsalio.ObsalioManager;
import net.renvodex.akhbarak.storage.SavePrefs;
import net.renvodex.akhbarak.utils.Utils;

/**
 * The application: sets up the image pipeline, the HiAI vision connection and push, hands out
 * the analytics and the stories storage, and carries the few values screens pass to each other
 * in memory (the album images, the sources being edited and their section).
 */
public class Akhbarak extends Application implements Configuration.Provider {

	/**
	 * Build flag: true for the Play Store build, false for the Huawei AppGallery build (which
	 * uses HiAnalytics and has no rating, share or YouTube player).
	 */
	private static final boolean PLAY_STORE = true;

	private static boolean isTermsAccepted;
	private static boolean isHiAiVisionConnected;
	private static ArrayList<GalleryPhoto> imagesList;
	private static ArrayList<Source> sourcesList;
	private static int sectionId;

	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		// Before any layout with a SimpleDraweeView is inflated.
		Fresco.initialize(this);
		connectHiAiVision();
		ObsalioManager.getInstance(this).InitializeObsalio();
	}

	/**
	 * The super-resolution of the details screens runs only while the vision service is bound.
	 */
	private void connectHiAiVision() {
		VisionBase.init(this, new ConnectionCallback() {
			@Override
			public void onServiceConnect() {
				isHiAiVisionConnected = true;
			}

			@Override
			public void onServiceDisconnect() {
				isHiAiVisionConnected = false;
				Utils.showLog("HiAI vision service not connected");
			}
		});
	}

	@NonNull
	@Override
	public Configuration getWorkManagerConfiguration() {
		return new Configuration.Builder().build();
	}

	/**
	 * The app's Google Analytics tracker, made on first use from R.xml.global_tracker.
	 */
	public synchronized Tracker getDefaultTracker() {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTracker = analytics.newTracker(R.xml.global_tracker);
		}
		return mTracker;
	}

	public static boolean isPlay_Store() {
		return PLAY_STORE;
	}

	public static HiAnalyticsInstance getHiAnalyticsInstance(Activity activity) {
		return HiAnalytics.getInstance(activity);
	}

	public static FirebaseAnalytics getFirebaseAnalytics(Context context) {
		return FirebaseAnalytics.getInstance(context);
	}

	/**
	 * Favourites live in Stories.db and history in History.db; the data source wraps the two
	 * process-wide databases.
	 */
	public static StoriesDataSource provideStoriesDataSource(Context context) {
		return new StoriesDataSource(StoriesDB.getInstance(context).storiesDao(),
				HistoryDB.getInstance(context).historyDao());
	}

	/**
	 * Whether the user has ever accepted the terms, as saved by the terms screen.
	 */
	public static boolean isTermsAccepted(Context context) {
		TermsAndConditions termsAndConditions = new SavePrefs<TermsAndConditions>(context, TermsAndConditions.class).load();
		return termsAndConditions != null && termsAndConditions.isAccept();
	}

	public static void setTermsAccepted(boolean termsAccepted) {
		isTermsAccepted = termsAccepted;
	}

	public static boolean isIsHiAiVisionConnected() {
		return isHiAiVisionConnected;
	}

	public static ArrayList<GalleryPhoto> getImagesList() {
		return imagesList;
	}

	public static void setImagesList(ArrayList<GalleryPhoto> imagesList) {
		Akhbarak.imagesList = imagesList;
	}

	public static ArrayList<Source> getSourcesList() {
		return sourcesList;
	}

	public static void setSourcesList(ArrayList<Source> sourcesList) {
		Akhbarak.sourcesList = sourcesList;
	}

	public static int getSectionId() {
		return sectionId;
	}

	public static void setSectionId(int sectionId) {
		Akhbarak.sectionId = sectionId;
	}
}
