/*
 * A story that holds a type string and separate slots for an Article, a Video and a Gallery, along
 * with an id and a full-details flag. Nothing here ties storyType to which slot is filled, so any
 * of the three can be null and callers must check the one they read.
 */
package net.renvodex.akhbarak.beans;

public class Story {

	private String storyType;

	private Article article;

	private Video video;

	private Gallery gallery;

	private int storyId;

	/**
	 * False by default until a setter marks the story as fully loaded.
	 */
	private boolean isFullStoryDetails;

	public String getStoryType() {
		return storyType;
	}

	public void setStoryType(String storyType) {
		this.storyType = storyType;
	}

	public Article getArticle() {
		return article;
	}

	public void setArticle(Article article) {
		this.article = article;
	}

	public Video getVideo() {
		return video;
	}

	public void setVideo(Video video) {
		this.video = video;
	}

	public Gallery getGallery() {
		return gallery;
	}

	public void setGallery(Gallery gallery) {
		this.gallery = gallery;
	}

	public int getStoryId() {
		return storyId;
	}

	public void setStoryId(int storyId) {
		this.storyId = storyId;
	}

	public boolean isFullStoryDetails() {
		return isFullStoryDetails;
	}

	public void setFullStoryDetails(boolean isFullStoryDetails) {
		this.isFullStoryDetails = isFullStoryDetails;
	}
}
