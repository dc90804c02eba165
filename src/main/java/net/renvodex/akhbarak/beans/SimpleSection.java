/*
 * One section entry with an id, a top-news flag and its sources; only the flag has a JSON key
 * different from its field name.
 */
package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SimpleSection {
	private int id;

	/**
	 * The JSON key top_news binds to this field; without the annotation Gson would look for
	 * isTopNews.
	 */
	@SerializedName("top_news")
	private boolean isTopNews;

	private ArrayList<SimpleSource> sources;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isTopNews() {
		return isTopNews;
	}

	public void setTopNews(boolean isTopNews) {
		this.isTopNews = isTopNews;
	}

	public ArrayList<SimpleSource> getSources() {
		return sources;
	}

	public void setSources(ArrayList<SimpleSource> sources) {
		this.sources = sources;
	}

}
