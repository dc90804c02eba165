package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One tag with its id, name and selected flag. ObsalioManager registers the names of the selected
 * notification tags.
 */
public class Tag {

	private int id;

	private String name;

	@SerializedName("is_selected")
	private boolean isSelected;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
