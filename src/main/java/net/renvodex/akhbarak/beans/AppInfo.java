/*
 * Top-level object that Gson fills from a JSON document, each field bound through @SerializedName
 * to a key such as app_config or message, so the key names, not the Java names, must match the
 * payload. It groups nested config, update, ads, message and sponsor objects with two plain lists.
 * A key missing from the JSON leaves its field null, so every getter here can return null and
 * callers must check before reaching into the nested objects.
 */
package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.AppInfoBeans.AppAds;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppConfig;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppMessage;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppSponsor;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppUpdate;

public class AppInfo {

	@SerializedName("app_config")
	private AppConfig appConfig;

	@SerializedName("app_update")
	private AppUpdate appUpdate;

	/**
	 * This key is capitalised "Ads", unlike the other lowercase keys; Gson matches names
	 * case-sensitively, so changing the case here stops the ads block from binding.
	 */
	@SerializedName("Ads")
	private AppAds appAds;

	@SerializedName("message")
	private AppMessage appMessage;

    @SerializedName("sponsor")
    private AppSponsor appSponsors;

    /**
     * Plain strings as delivered; Device keeps a separate list of Tag objects under the same field
     * name.
     */
    @SerializedName("notifications_tags")
    private ArrayList<String> notificationTags;

    @SerializedName("sections_contains_gallery")
    private ArrayList<Integer> sectionsContainsGallery;

	public AppConfig getAppConfig() {
		return appConfig;
	}

	public void setAppConfig(AppConfig appConfig) {
		this.appConfig = appConfig;
	}

	public AppUpdate getAppUpdate() {
		return appUpdate;
	}

	public void setAppUpdate(AppUpdate appUpdate) {
		this.appUpdate = appUpdate;
	}

	public AppAds getAppAds() {
		return appAds;
	}

	public void setAppAds(AppAds appAds) {
		this.appAds = appAds;
	}

	public AppMessage getAppMessage() {
		return appMessage;
	}

	public void setAppMessage(AppMessage appMessage) {
		this.appMessage = appMessage;
	}

    public AppSponsor getAppSponsors() {
        return appSponsors;
    }

    public void setAppSponsors(AppSponsor appSponsors) {
        this.appSponsors = appSponsors;
    }

    public ArrayList<String> getNotificationTags() {
        return notificationTags;
    }

    public void setNotificationTags(ArrayList<String> notificationTags) {
        this.notificationTags = notificationTags;
    }

    public ArrayList<Integer> getSectionsContainsGallery() {
        return sectionsContainsGallery;
    }

    public void setSectionsContainsGallery(
            ArrayList<Integer> sectionsContainsGallery) {
        this.sectionsContainsGallery = sectionsContainsGallery;
    }
}
