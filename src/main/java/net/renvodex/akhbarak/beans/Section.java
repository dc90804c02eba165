/*
 * One news section, as the server sends it and as PreferencesUtils stores it. It carries the
 * user's selection and top-news flags and its sources.
 */
package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Two sections are equal when their ids are equal, so list contains() and remove() match by id.
 */
public class Section {

	private int id;

	private String name;

	private String description;

	private int order;

	@SerializedName("is_selected")
	private boolean isSelected;

	/**
	 * The "top_news" key is also what PreferencesUtils.updateSectionSources writes when it saves
	 * the flag through a JSON copy.
	 */
	@SerializedName("top_news")
	private boolean isTopNews;

	/**
	 * Serialized as "image"; read through getPhoto().
	 */
	@SerializedName("image")
	private Image photo;

	/**
	 * In the user's saved settings this holds only the sources the user chose; an empty list
	 * stands for all sources.
	 */
	private ArrayList<Source> sources;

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

	public int getOrder() {
		return order;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isTopNews() {
		return isTopNews;
	}

	public void setTopNews(boolean isTopNews) {
		this.isTopNews = isTopNews;
	}

	public Image getPhoto() {
		return photo;
	}

	public ArrayList<Source> getSources() {
		return sources;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Section)) return false;
		// Only the id counts: a section with id 3 named "Sport" equals any other section with id
		// 3, whatever its other fields.
		return id == ((Section) o).id;
	}

	@Override
	public int hashCode() {
		// Returning the id keeps hashCode consistent with equals, so hash-based collections match
		// sections by id too.
		return id;
	}

}
