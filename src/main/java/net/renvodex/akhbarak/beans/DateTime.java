package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A publishing date: the UTC time stamp string and the text the server words as "time ago".
 */
public class DateTime {

	private String utc;

	@SerializedName("time_ago")
	private String timeAgo;

	public String getUtc() {
		return utc;
	}

	public String getTimeAgo() {
		return timeAgo;
	}

}
