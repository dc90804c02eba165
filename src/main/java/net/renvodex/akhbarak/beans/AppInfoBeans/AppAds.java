/*
 * Carries ad configuration that Gson reads from the "Ads" object of AppInfo: which version codes
 * have ads, two repeat counts, a banner flag, two ad unit strings and an interstitial pattern.
 * Accessors only store and return values, so any meaning given to the numbers lives in the code
 * that reads them. Int fields become 0 when their key is absent, while the lists and strings stay
 * null.
 */
package net.renvodex.akhbarak.beans.AppInfoBeans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppAds {

    /*
     * ads_active_versions_codes
     * stories_listing_repeat_count
     * stories_pager_repeat_count
     * story_details_banner_active
     * interstatial_pattern
     * banner_ad_unit
     * interstatial_ad_unit*/

    @SerializedName("ads_active_versions_codes")
    private ArrayList<Integer> adsActiveVersionsCodes;

    @SerializedName("stories_listing_repeat_count")
    private int storiesListingRepeatCount;

    @SerializedName("stories_pager_repeat_count")
    private int storiesPagerRepeatCount;

    /**
     * Kept as an int rather than a boolean to match the JSON number, so an absent key reads as 0.
     */
    @SerializedName("story_details_banner_active")
    private int storyDetailsBannerActive;

    @SerializedName("banner_ad_unit")
    private String bannerAdUnit;

    /**
     * The key and the field keep the spelling "interstatial"; the annotation string must match the
     * payload exactly, so renaming the key breaks binding.
     */
    @SerializedName("interstatial_ad_unit")
    private String interstatialAdUnit;

    @SerializedName("interstatial_pattern")
    private ArrayList<Integer> interstatialPattern;

    public ArrayList<Integer> getAdsActiveVersionsCodes() {
        return adsActiveVersionsCodes;
    }

    public void setAdsActiveVersionsCodes(ArrayList<Integer> adsActiveVersionsCodes) {
        this.adsActiveVersionsCodes = adsActiveVersionsCodes;
    }

    public int getStoriesListingRepeatCount() {
        return storiesListingRepeatCount;
    }

    public void setStoriesListingRepeatCount(int storiesListingRepeatCount) {
        this.storiesListingRepeatCount = storiesListingRepeatCount;
    }

    public int getStoriesPagerRepeatCount() {
        return storiesPagerRepeatCount;
    }

    public void setStoriesPagerRepeatCount(int storiesPagerRepeatCount) {
        this.storiesPagerRepeatCount = storiesPagerRepeatCount;
    }

    public int getStoryDetailsBannerActive() {
        return storyDetailsBannerActive;
    }

    public void setStoryDetailsBannerActive(int storyDetailsBannerActive) {
        this.storyDetailsBannerActive = storyDetailsBannerActive;
    }

    public ArrayList<Integer> getInterstatialPattern() {
        return interstatialPattern;
    }

    public void setInterstatialPattern(ArrayList<Integer> interstatialPattern) {
        this.interstatialPattern = interstatialPattern;
    }

    public String getBannerAdUnit() {
        return bannerAdUnit;
    }

    public void setBannerAdUnit(String bannerAdUnit) {
        this.bannerAdUnit = bannerAdUnit;
    }

    public String getInterstatialAdUnit() {
        return interstatialAdUnit;
    }

    public void setInterstatialAdUnit(String interstatialAdUnit) {
        this.interstatialAdUnit = interstatialAdUnit;
    }
}
