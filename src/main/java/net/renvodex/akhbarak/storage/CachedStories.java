/*
 * Holds a list of Story objects; the setter keeps the caller's list reference and the getter
 * returns that same list.
 */
package net.renvodex.akhbarak.storage;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.Story;

public class CachedStories {

	private ArrayList<Story> savedStories;

	public ArrayList<Story> getSavedStories() {
		return savedStories;
	}

	public void setSavedStories(ArrayList<Story> savedStories) {
		this.savedStories = savedStories;
	}

}
