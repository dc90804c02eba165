/*
 * Gson fills one video reply into these fields. Besides the usual story data, it carries the host,
 * the embed URL and the player type, which together say how the video is played. It also holds two
 * lists of related videos, and only the favourite flag can be set after parsing.
 */
package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A video item. The keys match VideoDBObject, so a Gson round trip copies one into the other.
 */
public class Video {

	private int id;

	private String type;

	private String title;

	private String description;

	private String url;

	@SerializedName("is_trending")
	private boolean isTrending;

	@SerializedName("views_count")
	private int numOfViews;

	@SerializedName("shares_count")
	private int numOfShares;

	@SerializedName("comments_count")
	private int numOfComments;

	@SerializedName("is_favourite")
	private boolean isFavourite;

	private String host;

	/**
	 * The server key is spelled "embded_url", and the field and getter keep that spelling;
	 * changing the annotation would stop the value from being read.
	 */
	@SerializedName("embded_url")
	private String urlEmbded;

	/**
	 * "youtube", "vk" or another player name.
	 */
	@SerializedName("video_type")
	private String videoType;

	@SerializedName("published_at")
	private DateTime publishedAt;

	private Image image;

	private Source source;

	@SerializedName("main_section")
	private Section section;

	/**
	 * Both related lists hold full Video objects and stay null when their key is absent from the
	 * reply.
	 */
	@SerializedName("related_section_videos")
	private ArrayList<Video> relatedSectionVideos;

	@SerializedName("related_videos")
	private ArrayList<Video> relatedVideos;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public boolean isFavourite() {
		return isFavourite;
	}

	/**
	 * Sets the flag on this object only; storing or sending it is left to the caller.
	 */
	public void setFavourite(boolean isFavourite) {
		this.isFavourite = isFavourite;
	}

	public String getUrlEmbded() {
		return urlEmbded;
	}

	public String getVideoType() {
		return videoType;
	}

	public DateTime getPublishedAt() {
		return publishedAt;
	}

	public Image getImage() {
		return image;
	}

	public Source getSource() {
		return source;
	}

	public Section getSection() {
		return section;
	}

	public ArrayList<Video> getRelatedSectionVideos() {
		return relatedSectionVideos;
	}

	public ArrayList<Video> getRelatedVideos() {
		return relatedVideos;
	}

}
