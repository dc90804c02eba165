/*
 * Bundles the parameters of a story lookup (search text, type, source, section and tag ids, page
 * and count) with the calling Activity and a listener, and exposes each through a getter.
 */
package net.renvodex.akhbarak.storage;

import android.app.Activity;

import java.util.ArrayList;

import net.renvodex.akhbarak.services.RequestListener;

public class CachedStoriesRequest {

	/**
	 * Fields have package access, so classes in this package can change them after construction
	 * even though there are no setters.
	 */
	Activity activity;
	RequestListener<Object> listener;
	String searchQuery;
	String storyType;
	ArrayList<Integer> sourceIds;
	int sectionId;
	int tagId;
	int page;
	int count;
	boolean isTopArticles;

	public CachedStoriesRequest(Activity activity,
			RequestListener<Object> listener, String searchQuery,
			String storyType, ArrayList<Integer> sourceIds, int sectionId,
			int tagId, int page, int count, boolean isTopArticles) {
		super();
		this.activity = activity;
		this.listener = listener;
		this.searchQuery = searchQuery;
		this.storyType = storyType;
		// Stores the caller's list reference, so later changes to that list show through
		// getSourceIds.
		this.sourceIds = sourceIds;
		this.sectionId = sectionId;
		this.tagId = tagId;
		this.page = page;
		this.count = count;
		this.isTopArticles = isTopArticles;
	}

	public Activity getActivity() {
		return activity;
	}

	public RequestListener<Object> getListener() {
		return listener;
	}

	public String getSearchQuery() {
		return searchQuery;
	}

	public String getStoryType() {
		return storyType;
	}

	public ArrayList<Integer> getSourceIds() {
		return sourceIds;
	}

	public int getSectionId() {
		return sectionId;
	}

	public int getTagId() {
		return tagId;
	}

	public int getPage() {
		return page;
	}

	public int getCount() {
		return count;
	}

	public boolean isTopArticles() {
		return isTopArticles;
	}

}
