/*
 * Holds a tags reply: the matching tags, plus the featured ones under "feature_tags".
 * SettingsModule.getTags leaves the query out to get the featured ones.
 */
package net.renvodex.akhbarak.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.Tag;

public class GetTagsSubResponse {

	private ArrayList<Tag> tags;

	@SerializedName("feature_tags")
	private ArrayList<Tag> featureTags;

	public ArrayList<Tag> getTags() {
		return tags;
	}

	public ArrayList<Tag> getFeatureTags() {
		return featureTags;
	}

}
