package net.renvodex.akhbarak.beans;

import java.util.ArrayList;

/**
 * The user's chosen tags and sections (each section with its chosen sources). The keys match
 * SimpleUserSettings, so a Gson round trip turns one into the other.
 */
public class UserSettings {

	private ArrayList<Tag> tags;

	private ArrayList<Section> sections;

	public ArrayList<Section> getSections() {
		return sections;
	}

}
