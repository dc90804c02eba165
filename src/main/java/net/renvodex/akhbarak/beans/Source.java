/*
 * One news source of a section, filled by Gson. The selected flag marks the user's choice, and
 * PreferencesUtils.updateSectionSources saves only sources with it set. Unlike Section, it does
 * not override equals, so list lookups match the same instance rather than the id.
 */
package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

public class Source {

	private int id;

	private String name;

	private String url;

	private boolean popular;

	/**
	 * The id of the section this source belongs to.
	 */
	@SerializedName("section_id")
	private int sectionId;

	@SerializedName("is_selected")
	private boolean isSelected;

	@SerializedName("followers_count")
	private int followersCount;

	/**
	 * Serialized as "image"; read through getPhoto().
	 */
	@SerializedName("image")
	private Image photo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isPopular() {
		return popular;
	}

	public int getSectionId() {
		return sectionId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getFollowersCount() {
		return followersCount;
	}

	public Image getPhoto() {
		return photo;
	}

}
