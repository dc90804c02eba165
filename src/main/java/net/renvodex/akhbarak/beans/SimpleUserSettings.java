/*
 * Pairs a list of SimpleTag with a list of SimpleSection. Neither field is annotated, so any Gson
 * mapping uses the names tags and sections; both lists are null until set.
 */
package net.renvodex.akhbarak.beans;

import java.util.ArrayList;

public class SimpleUserSettings {

	private ArrayList<SimpleTag> tags;

	private ArrayList<SimpleSection> sections;

	public ArrayList<SimpleTag> getTags() {
		return tags;
	}

	public void setTags(ArrayList<SimpleTag> tags) {
		this.tags = tags;
	}

	public ArrayList<SimpleSection> getSections() {
		return sections;
	}

	public void setSections(ArrayList<SimpleSection> sections) {
		this.sections = sections;
	}

}
