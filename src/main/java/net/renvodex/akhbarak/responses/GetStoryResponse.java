package net.renvodex.akhbarak.responses;

import net.renvodex.akhbarak.beans.Story;

/**
 * Built by RequestHelper from a single story reply.
 */
public class GetStoryResponse extends GeneralResponse {

	private Story story;

	public Story getStory() {
		return story;
	}

	public void setStory(Story story) {
		this.story = story;
	}

}
