/*
 * Wraps the sections list; PreferencesUtils stores it whole, and setSectionsFromSplash rewrites
 * the selected flags first.
 */
package net.renvodex.akhbarak.responses;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.Section;

public class GetSectionsSubResponse {

	private ArrayList<Section> sections;

	public ArrayList<Section> getSections() {
		return sections;
	}

	public void setSections(ArrayList<Section> sections) {
		this.sections = sections;
	}

}
