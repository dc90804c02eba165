/*
 * Holds a reply's list of stories; Gson fills it, and the setter lets code replace the list.
 */
package net.renvodex.akhbarak.responses;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.Story;

public class GetStoriesSubResponse {

	private ArrayList<Story> stories;

	public ArrayList<Story> getStories() {
		return stories;
	}

	public void setStories(ArrayList<Story> stories) {
		this.stories = stories;
	}

}
