/*
 * Sponsor settings bound from the sponsor JSON object: an active flag, two image URLs, a type, a
 * section id, a click URL and a list of per-section sponsors. Getters and setters only store and
 * return values. The mix of int and Integer fields matters, since their defaults differ when a key
 * is absent.
 */
package net.renvodex.akhbarak.beans.AppInfoBeans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppSponsor {

    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("is_active")
    private int isActive;

    @SerializedName("app_sponsor_img_url")
    private String imageUrl;

    @SerializedName("app_splash_sponsor_img_url")
    private String imageSplashUrl;

    /**
     * Integer wrapper: a missing key leaves null, and unboxing it into an int throws, so callers
     * must check for null first.
     */
    @SerializedName("app_sponsor_type")
    private Integer appSponsorType;

    @SerializedName("app_sponsor_section_id")
    private Integer appSponsorSectionId;

    /**
     * The key mixes snake_case with "clickUrl"; Gson matches it exactly, so it must not be
     * normalised.
     */
    @SerializedName("app_sponsor_clickUrl")
    private String appSponsorClickUrl;

    /**
     * Per-section sponsor entries; null rather than empty when the key is absent.
     */
    @SerializedName("section_sponsor")
    private ArrayList<SponsorSection> sectionSponsors;

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<SponsorSection> getSectionSponsors() {
        return sectionSponsors;
    }

    public void setSectionSponsors(ArrayList<SponsorSection> sectionSponsors) {
        this.sectionSponsors = sectionSponsors;
    }

    public String getImageSplashUrl() {
        return imageSplashUrl;
    }

    public void setImageSplashUrl(String imageSplashUrl) {
        this.imageSplashUrl = imageSplashUrl;
    }

    public Integer getAppSponsorType() {
        return appSponsorType;
    }

    public void setAppSponsorType(Integer appSponsorType) {
        this.appSponsorType = appSponsorType;
    }

    public Integer getAppSponsorSectionId() {
        return appSponsorSectionId;
    }

    public void setAppSponsorSectionId(Integer appSponsorSectionId) {
        this.appSponsorSectionId = appSponsorSectionId;
    }

    public String getAppSponsorClickUrl() {
        return appSponsorClickUrl;
    }

    public void setAppSponsorClickUrl(String appSponsorClickUrl) {
        this.appSponsorClickUrl = appSponsorClickUrl;
    }
}
