package net.renvodex.akhbarak.beans;

import java.util.ArrayList;

/**
 * One row of a related-stories list: type 0 is a header showing relatedTitle, type 1 is a story
 * row that also carries the list the story came from.
 */
public class RelatedStories {

	private int type;

	private String relatedTitle;

	private Story story;

	private ArrayList<Article> relatedArticles;

	private ArrayList<Video> relatedVideos;

	private ArrayList<Gallery> relatedGalleries;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRelatedTitle() {
		return relatedTitle;
	}

	public void setRelatedTitle(String relatedTitle) {
		this.relatedTitle = relatedTitle;
	}

	public Story getStory() {
		return story;
	}

	public void setStory(Story story) {
		this.story = story;
	}

	public ArrayList<Article> getRelatedArticles() {
		return relatedArticles;
	}

	public void setRelatedArticles(ArrayList<Article> relatedArticles) {
		this.relatedArticles = relatedArticles;
	}

	public ArrayList<Video> getRelatedVideos() {
		return relatedVideos;
	}

	public void setRelatedVideos(ArrayList<Video> relatedVideos) {
		this.relatedVideos = relatedVideos;
	}

	public ArrayList<Gallery> getRelatedGalleries() {
		return relatedGalleries;
	}

	public void setRelatedGalleries(ArrayList<Gallery> relatedGalleries) {
		this.relatedGalleries = relatedGalleries;
	}

}
