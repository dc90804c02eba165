package net.renvodex.akhbarak.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.AdmobSettings;
import net.renvodex.akhbarak.beans.AppInfo;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppAds;
import net.renvodex.akhbarak.beans.InterstitialPattern;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.storage.PreferencesUtils;

/**
 * Ad placement driven by the "Ads" part of the cached AppInfo. Ads run only when the app's
 * versionCode is listed in ads_active_versions_codes.
 */
public class AdmobUtils {

    /**
     * Story type of the placeholder rows and pages that show an ad.
     */
    public static final String STORY_TYPE_ADMOB = "admob";

    /**
     * Ad placement in the stories lists: an ad takes every repeatCount-th row, so -1 means the
     * lists carry no ads (no AppInfo, this version is not in the active list, or no positive
     * stories_listing_repeat_count).
     */
    public static int getStoriesListingRepeatCount(Context context) {
        AppAds appAds = getActiveAppAds(context);
        if (appAds == null || appAds.getStoriesListingRepeatCount() <= 0) {
            return -1;
        }
        return appAds.getStoriesListingRepeatCount();
    }

    public static boolean isStoriesListingAdsEnabled(Context context) {
        return getStoriesListingRepeatCount(context) != -1;
    }

    /**
     * Like getStoriesListingRepeatCount, for the story details pager (stories_pager_repeat_count).
     */
    public static int getStoriesDetailsPagerRepeatCount(Context context) {
        AppAds appAds = getActiveAppAds(context);
        if (appAds == null || appAds.getStoriesPagerRepeatCount() <= 0) {
            return -1;
        }
        return appAds.getStoriesPagerRepeatCount();
    }

    public static boolean isStoriesDetailsPagerAdsEnabled(Context context) {
        return getStoriesDetailsPagerRepeatCount(context) != -1;
    }

    /**
     * Returns the new stories with ad placeholders mixed in, for appending to a list that already
     * holds currentListSize rows (ads included). Ads take the rows whose 1-based number is a
     * multiple of repeatCount, counted across pages: with 5, rows 5, 10, 15... (indexes 4, 9,
     * 14...) are ads, so story 9 lands at index 11. An ad is only placed in front of a story,
     * never at the end of a page; the next page starts with it instead.
     */
    public static ArrayList<Story> updateStoriesListWithAds(int repeatCount, ArrayList<Story> stories, int currentListSize) {
        ArrayList<Story> storiesWithAds = new ArrayList<>();
        int position = currentListSize;
        for (Story story : stories) {
            if ((position + 1) % repeatCount == 0) {
                Story ad = new Story();
                ad.setStoryType(STORY_TYPE_ADMOB);
                storiesWithAds.add(ad);
                position++;
            }
            storiesWithAds.add(story);
            position++;
        }
        return storiesWithAds;
    }

    /**
     * Counts one visit toward the interstitial. interstatial_pattern lists how many visits come
     * before each interstitial, e.g. [3, 5] shows one on the 3rd visit, the next 5 visits later,
     * then starts the pattern again. The progress is stored in PreferencesUtils (the splash clears
     * it on every launch).
     */
    public static void increaseInterstitialCount(Activity activity) {
        AppAds appAds = getActiveAppAds(activity);
        if (appAds == null || appAds.getInterstatialPattern() == null || appAds.getInterstatialPattern().isEmpty()
                || Utils.isEmptyString(appAds.getInterstatialAdUnit())) {
            return;
        }
        ArrayList<Integer> pattern = appAds.getInterstatialPattern();
        InterstitialPattern interstitialPattern = PreferencesUtils.getInterstitialPattern(activity);
        // A newer AppInfo may carry a shorter pattern than the stored progress was made for.
        if (interstitialPattern.getCurrentPatternIndex() >= pattern.size()) {
            interstitialPattern.setCurrentPatternIndex(0);
        }
        interstitialPattern.setCurrentCount(interstitialPattern.getCurrentCount() + 1);
        if (interstitialPattern.getCurrentCount() >= pattern.get(interstitialPattern.getCurrentPatternIndex())) {
            interstitialPattern.setCurrentCount(0);
            interstitialPattern.setCurrentPatternIndex((interstitialPattern.getCurrentPatternIndex() + 1) % pattern.size());
            showInterstitial(activity, appAds.getInterstatialAdUnit());
        }
        PreferencesUtils.setInterstitialPattern(activity, interstitialPattern);
    }

    /**
     * Fills an ad row of the stories list with the listing banner. position is the row's adapter
     * position, used in the log. The last argument is false from the listing, its only caller;
     * nothing in the app says what true would change, so it is not read.
     */
    public static void storiesListingAdView(AdmobSettings admobSettings, LinearLayout adContainer, PublisherAdView adView,
                                            Activity activity, String contentUrl, int position, boolean unusedFlag) {
        if (admobSettings == null || !admobSettings.isEnabled() || Utils.isEmptyString(admobSettings.getAdUnit())) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        adView.setAdUnitId(admobSettings.getAdUnit());
        adView.setAdSizes(admobSettings.getAdSizesList());
        loadAd(adContainer, adView, contentUrl, "listing row " + position);
    }

    /**
     * The banner of the story details screens and of the ad pages of the details pager; shown
     * only when story_details_banner_active is 1.
     */
    public static void storyDetailsAdView(LinearLayout adContainer, PublisherAdView adView, Context context, String contentUrl) {
        AppAds appAds = getActiveAppAds(context);
        if (appAds == null || appAds.getStoryDetailsBannerActive() != 1 || Utils.isEmptyString(appAds.getBannerAdUnit())) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        adView.setAdUnitId(appAds.getBannerAdUnit());
        adView.setAdSizes(AdSize.BANNER, AdSize.MEDIUM_RECTANGLE);
        loadAd(adContainer, adView, contentUrl, "story details");
    }

    /**
     * The container stays hidden until an ad arrives and is hidden again when loading fails.
     */
    private static void loadAd(final LinearLayout adContainer, PublisherAdView adView, String contentUrl, final String placement) {
        adContainer.setVisibility(View.GONE);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Utils.showLog("Ad of " + placement + " failed to load, error " + errorCode);
                adContainer.setVisibility(View.GONE);
            }
        });
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (!Utils.isEmptyString(contentUrl)) {
            builder.setContentUrl(contentUrl);
        }
        adView.loadAd(builder.build());
    }

    private static void showInterstitial(final Activity activity, String adUnit) {
        final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnit);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!activity.isFinishing()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Utils.showLog("Interstitial failed to load, error " + errorCode);
            }
        });
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * The Ads settings of the cached AppInfo, or null when there are none or they do not cover
     * this app version.
     */
    private static AppAds getActiveAppAds(Context context) {
        AppInfo appInfo = PreferencesUtils.getAppInfo(context);
        if (appInfo == null || appInfo.getAppAds() == null) {
            return null;
        }
        AppAds appAds = appInfo.getAppAds();
        if (appAds.getAdsActiveVersionsCodes() == null || !appAds.getAdsActiveVersionsCodes().contains(getVersionCode(context))) {
            return null;
        }
        return appAds;
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Utils.showLog(e.getMessage());
            return -1;
        }
    }
}
