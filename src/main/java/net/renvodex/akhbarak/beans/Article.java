/*
 * Gson fills one article reply into these fields. @SerializedName maps the server's snake_case
 * keys onto the Java names. The nested date, image, source and section, and the three related
 * lists, are parsed into the same bean types, so related articles can nest further articles.
 * Callers only read the fields, except for the favourite flag.
 */
package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An article item. The keys match ArticleDBObject, so a Gson round trip copies one into the other.
 */
public class Article {

	private int id;

	private String type;

	private String title;

	/**
	 * The article body as HTML.
	 */
	private String description;

	/**
	 * The JSON key is "url", but the field and getLink() use the name link.
	 */
	@SerializedName("url")
	private String link;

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

	/**
	 * Holds both the UTC time stamp string and the server's "time ago" text, so no date parsing
	 * happens here.
	 */
	@SerializedName("published_at")
	private DateTime publishedAt;

	private Image image;

	private Source source;

	@SerializedName("main_section")
	private Section section;

	/**
	 * A key missing from the reply leaves its list null, so callers must check before iterating.
	 */
	@SerializedName("related_articles")
	private ArrayList<Article> relatedArticles;

	@SerializedName("related_section_stories")
	private ArrayList<Article> relatedSectionStories;

	@SerializedName("related_article_stories")
	private ArrayList<Article> relatedArticleStories;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}

	public boolean isFavourite() {
		return isFavourite;
	}

	/**
	 * Changes the flag on this object only; nothing in this class stores or sends it.
	 */
	public void setFavourite(boolean isFavourite) {
		this.isFavourite = isFavourite;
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

	public ArrayList<Article> getRelatedArticles() {
		return relatedArticles;
	}

	public ArrayList<Article> getRelatedSectionStories() {
		return relatedSectionStories;
	}

	public ArrayList<Article> getRelatedArticleStories() {
		return relatedArticleStories;
	}

}
