/*
 * Gson fills one gallery reply into these fields. Unlike Article, the link key is "url" under the
 * same field name. The pictures come as a list of photo entries rather than a single image. Only
 * the favourite flag can be set after parsing.
 */
package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A gallery item. The keys match GalleryDBObject, so a Gson round trip copies one into the other.
 */
public class Gallery {

	private int id;

	private String type;

	private String title;

	private String description;

	private String url;

	@SerializedName("is_trending")
	private boolean isTrending;

	@SerializedName("is_favourite")
	private boolean isFavourite;

	@SerializedName("published_at")
	private DateTime publishedAt;

	private Source source;

	@SerializedName("main_section")
	private Section section;

	/**
	 * Each entry pairs an Image of several sizes with its caption.
	 */
	private ArrayList<GalleryPhoto> images;

	/**
	 * Related galleries are full Gallery objects, so they can nest further related lists; this is
	 * null when the key is absent.
	 */
	@SerializedName("related_galleries")
	private ArrayList<Gallery> relatedGalleries;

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

	public void setFavourite(boolean isFavourite) {
		this.isFavourite = isFavourite;
	}

	public DateTime getPublishedAt() {
		return publishedAt;
	}

	public Source getSource() {
		return source;
	}

	public Section getSection() {
		return section;
	}

	public ArrayList<GalleryPhoto> getImages() {
		return images;
	}

	public ArrayList<Gallery> getRelatedGalleries() {
		return relatedGalleries;
	}

}
