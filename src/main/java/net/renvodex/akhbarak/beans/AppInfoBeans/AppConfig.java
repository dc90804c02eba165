/*
 * Connection and timing settings bound from the app_config JSON object: an API base URL, an API
 * key, a timer value and a YouTube key.
 */
package net.renvodex.akhbarak.beans.AppInfoBeans;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

	@SerializedName("api_base_url")
	private String baseUrl;

	@SerializedName("x_api_key")
	private String appApiKey;

	/**
	 * The key says milliseconds; the value is stored as an int, so a missing key yields 0 rather
	 * than an error.
	 */
	@SerializedName("new_stories_timer_millsec")
	private int newStoriesTimer;

	@SerializedName("android_youtube_key")
	private String androidYoutubeKey;

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getAppApiKey() {
		return appApiKey;
	}

	public void setAppApiKey(String appApiKey) {
		this.appApiKey = appApiKey;
	}

	public int getNewStoriesTimer() {
		return newStoriesTimer;
	}

	public void setNewStoriesTimer(int newStoriesTimer) {
		this.newStoriesTimer = newStoriesTimer;
	}

	public String getAndroidYoutubeKey() {
		return androidYoutubeKey;
	}

	public void setAndroidYoutubeKey(String androidYoutubeKey) {
		this.androidYoutubeKey = androidYoutubeKey;
	}

}
