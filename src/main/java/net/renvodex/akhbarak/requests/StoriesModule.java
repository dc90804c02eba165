/*
 * Builds the app's story requests, turning filter arguments into query parameters and handing each
 * one to a RequestHelper aimed at the base URL from PreferencesUtils. Most methods call executeGet
 * on the helper, and some return the helper to the caller. getWidgetStories calls
 * executeSynchronousGet instead. Favourites and history are read and changed locally, through
 * AppUtils and the stories data source, while see-later lists and changes go to the server.
 * Results reach the caller only through the RequestListener; the local paths call it directly with
 * a GetStoriesResponse or GeneralResponse built here.
 */
package net.renvodex.akhbarak.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.RoomDB.StorageBeans.HistoryDBObject;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.responses.GeneralResponse;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.responses.GetStoriesSubResponse;
import net.renvodex.akhbarak.responses.GetStoryResponse;
import net.renvodex.akhbarak.responses.GetTopicsResponse;
import net.renvodex.akhbarak.services.RequestHelper;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;

public class StoriesModule {
	/**
	 * Shared Gson instance, used to copy a Story into a HistoryDBObject by way of JSON.
	 */
	private static Gson gson = new Gson();
	/**
	 * Fetches a page from "stories" with list filters, building fresh parameter maps on each call.
	 * page and per_page are always sent and isTopArticles only when true. A null or empty filter
	 * adds no parameter.
	 */
	public static RequestHelper<Object> getStories(Context ctx, RequestListener<Object> listener, String search_query, String story_type, ArrayList<Integer> source_ids, ArrayList<Integer> sections_ids, ArrayList<Integer> tags_ids, int page, int pageSize, boolean topArticles ) {
		Map<String, String> headers = new HashMap<>();
		Map<String, String> urlParameters = new HashMap<>();
		urlParameters.put("page", page+"");
		urlParameters.put("per_page", pageSize+"");
		if (topArticles)
			urlParameters.put("isTopArticles", topArticles+"");
		// The query is URL-encoded as UTF-8. If encoding throws, the exception is only printed and
		// the query is left out of the request.
		if (!Utils.isEmptyString(search_query)) {
			try {
				urlParameters.put("search_query", URLEncoder.encode(search_query, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (!Utils.isEmptyString(story_type))
			urlParameters.put("story_type", story_type);
		// Joins the ids with commas and no trailing comma, so [3, 7, 9] gives "3,7,9", sent under
		// source_ids[].
		if (source_ids != null && source_ids.size() > 0) {
			StringBuilder source_ids_list = new StringBuilder();
			for (int i=0; i<source_ids.size(); i++) {
				source_ids_list.append(source_ids.get(i).toString());
				source_ids_list.append(i < source_ids.size() - 1 ? "," : "");
			}
			urlParameters.put(source_ids.size() < 1 ? "source_ids" : "source_ids[]", source_ids_list.toString());
		}
		// Each id is written with a comma after it, and then the last comma is cut off, so [4, 5]
		// builds "4,5," and sends "4,5". An empty list leaves the string empty and adds no
		// parameter.
		String sectionsString = "";
		if (sections_ids != null) {
			for (int i=0; i<sections_ids.size(); i++) {
				sectionsString += (String.valueOf(sections_ids.get(i)) + ",");
			}
			if (sectionsString.length() > 0)
				urlParameters.put("section_ids[]", sectionsString.substring(0, sectionsString.length()-1));
		}
		// Each pass reads back the value from the previous pass and appends to it, so [2, 8]
		// stores "2" and then "2,8".
		if (tags_ids != null) {
			// Joins the ids with commas, as for the sources and sections.
			for (int i=0; i<tags_ids.size(); i++)
				urlParameters.put("tags_ids[]", (i > 0 ? urlParameters.get("tags_ids[]") + "," : "") + tags_ids.get(i).toString());
		}

		// The headers map stays empty. The reply is parsed as GetStoriesResponse.
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx),"stories", GetStoriesResponse.class, listener, headers, urlParameters, null);
		req.executeGet();
		return req;
	}

    /**
     * Overload that takes a single section id and a single tag id instead of lists. A value of -1
     * leaves that filter out, so section_id 12 with tag_id -1 sends only section_ids[]=12. Here
     * the search query is put in the map as given, with no encoding step.
     */
    public static RequestHelper<Object> getStories(Context ctx, RequestListener<Object> listener, String search_query, String story_type, ArrayList<Integer> source_ids, int section_id, int tag_id, int page, int pageSize, boolean topArticles ) {
        Map<String, String> headers = new HashMap<>();
        Map<String, String> urlParameters = new HashMap<>();
        urlParameters.put("page", page+"");
        urlParameters.put("per_page", pageSize+"");
        if (topArticles)
            urlParameters.put("isTopArticles", topArticles+"");
        if (!Utils.isEmptyString(search_query))
            urlParameters.put("search_query", search_query);
        if (!Utils.isEmptyString(story_type))
            urlParameters.put("story_type", story_type);
        if (source_ids != null && source_ids.size() > 0) {
            StringBuilder source_ids_list = new StringBuilder();
            for (int i=0; i<source_ids.size(); i++) {
                source_ids_list.append(source_ids.get(i).toString());
                source_ids_list.append(i < source_ids.size() - 1 ? "," : "");
            }
            urlParameters.put(source_ids.size() < 1 ? "source_ids" : "source_ids[]", source_ids_list.toString());
        }

        if (section_id != -1) {
			urlParameters.put("section_ids[]", section_id + "");
        }
        if (tag_id != -1) {
            urlParameters.put("tags_ids[]", tag_id + "");
        }

        RequestHelper<Object> req = new RequestHelper<>(ctx, PreferencesUtils.getAppBaseUrl(ctx),"stories", GetStoriesResponse.class, listener, headers, urlParameters, null);
        req.executeGet();
        return req;
    }

	/**
	 * Pages through "livefeed" with only page and per_page, and parses the reply as
	 * GetStoriesResponse like the main story list.
	 */
	public static RequestHelper<Object> getLiveFeedStories(Context ctx, RequestListener<Object> listener, int page, int pageSize) {
		Map<String, String> headers = new HashMap<>();
		Map<String, String> urlParameters = new HashMap<>();
		urlParameters.put("page", page+"");
		urlParameters.put("per_page", pageSize+"");

		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx),"livefeed", GetStoriesResponse.class, listener, headers, urlParameters, null);
		req.executeGet();
		return req;
	}

	/**
	 * Loads one story from the path "stories/<story_type>/<id>", so type X with id 42 gives
	 * "stories/X/42". The helper is not returned.
	 */
	public static void getStory(Context ctx, RequestListener<Object> listener, String story_type, int id) {
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx),"stories/" + story_type + "/" + id, GetStoryResponse.class, listener);
		req.executeGet();
	}

	/**
	 * Takes the same filters as the list overload of getStories, but sends startLocalIndex as page
	 * and count as per_page. It runs the request with executeSynchronousGet rather than
	 * executeGet.
	 */
	public static RequestHelper<Object> getWidgetStories(Context ctx, RequestListener<Object> listener, String search_query, String story_type, ArrayList<Integer> source_ids, ArrayList<Integer> sections_ids, ArrayList<Integer> tags_ids, int startLocalIndex, int count, boolean topArticles ) {
		Map<String, String> headers = new HashMap<>();
		Map<String, String> urlParameters = new HashMap<>();
		urlParameters.put("page", startLocalIndex+"");
		urlParameters.put("per_page", count+"");
		if (topArticles)
			urlParameters.put("isTopArticles", topArticles+"");
		if (!Utils.isEmptyString(search_query))
			try {
				urlParameters.put("search_query", URLEncoder.encode(search_query, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		if (!Utils.isEmptyString(story_type))
			urlParameters.put("story_type", story_type);
		if (source_ids != null) {
			// Joins the ids with commas, as getStories does.
			for (int i=0; i<source_ids.size(); i++)
				urlParameters.put("source_ids[]", (i > 0 ? urlParameters.get("source_ids[]") + "," : "") + source_ids.get(i).toString());
		}
		String sectionsString = "";
		if (sections_ids != null) {
			for (int i=0; i<sections_ids.size(); i++) {
				sectionsString += (String.valueOf(sections_ids.get(i)) + ",");
			}
			if (sectionsString.length() > 0)
				urlParameters.put("section_ids[]", sectionsString.substring(0, sectionsString.length()-1));
		}
		if (tags_ids != null) {
			// Joins the ids with commas, as for the sources and sections.
			for (int i=0; i<tags_ids.size(); i++)
				urlParameters.put("tags_ids[]", (i > 0 ? urlParameters.get("tags_ids[]") + "," : "") + tags_ids.get(i).toString());
		}

		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx),"stories", GetStoriesResponse.class, listener, headers, urlParameters, null);
		req.executeSynchronousGet();
		return req;
	}

	public static void incrementVideoHits(Context ctx, RequestListener<Object> listener, String story_type, int id) {
		// Sent as path segments in this order, "stories/<story_type>/<id>/increment_hits".
		Map<String, String> urlParameters = new LinkedHashMap<>();
		urlParameters.put("story_type", story_type+"");
		urlParameters.put("story_id", id+"");
		urlParameters.put("increment_hits", "increment_hits");
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx),"stories", GeneralResponse.class, listener, urlParameters);
		req.executeGet();
	}

	/**
	 * Answers a list request by its source: 0 is favourites, 1 is history, 2 is see later, and any
	 * other value goes to getProcessStoriesList with an empty path. For types 0 and 1 the listener
	 * is called before this method returns, with success set and no server request made.
	 */
	public static void getProcessStories(Context ctx, RequestListener<Object> listener, int type, int page, int pageSize) {
		GetStoriesSubResponse sub = new GetStoriesSubResponse();
		GetStoriesResponse response = new GetStoriesResponse();
		response.setSuccess(true);
		switch (type) {
			case 0:{ // favourites, kept locally
				// Favourites come back whole on page 1; every later page is empty.
				if (page > 1) {
					sub.setStories(new ArrayList<Story>());
				} else
					sub.setStories(AppUtils.getStoriesFavouriteChangedInDetails(ctx));
				response.setResponse(sub);
				listener.onSuccess(response, "");
			}	return;
			// History is paged the same way as favourites. Any page of 1 or lower, including 0,
			// reads the whole history from the database.
			case 1:{ // history, kept locally
				if (page > 1) {
					sub.setStories(new ArrayList<Story>());
				} else
					sub.setStories(AppUtils.getStoriesHistoryFromDatabase(ctx));
				response.setResponse(sub);
				listener.onSuccess(response, "");
			}	return;
			case 2: // see later, fetched from the server
				getProcessStoriesList(ctx, listener, "user_stories/see_later", page, pageSize);
				return;
			default:
				getProcessStoriesList(ctx, listener, "", page, pageSize);
		}
	}

	/**
	 * Shared GET for server-side lists. page and per_page are sent only when neither is -1, so
	 * passing -1 for either one asks for the list with no paging parameters.
	 */
	private static RequestHelper<Object> getProcessStoriesList(Context ctx, RequestListener<Object> listener, String url, int page, int pageSize) {
		Map<String, String> headers = new HashMap<>();
		Map<String, String> urlParameters = new HashMap<>();
		if (pageSize != -1 && page != -1) {
			urlParameters.put("page", page + "");
			urlParameters.put("per_page", pageSize + "");
		}
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), url, GetStoriesResponse.class, listener, headers, urlParameters, null);
		req.executeGet();
		return req;
	}

	/**
	 * Favourites (type 0) and history (type 1) are kept locally: a removal deletes the row and
	 * answers the listener with success, as the server does for see-later (type 2).
	 */
	public static void manageProcessStory(Context ctx, RequestListener<Object> listener, boolean isAdd, String story_type, int story_id, int type, Story story) {
		// url stays empty unless type 2 sets it. Types 0 and 1 return from inside the switch and
		// never reach the server code below.
		String url = "";
		switch (type){
			case 0: // favourites are not sent to the server; they are added through AppUtils
				// Adding a favourite does nothing here and never calls the listener.
				if (!isAdd) {
					AppUtils.removeFavoriteStory(ctx, story);
					answerRemoved(listener);
				}
				return;
			case 2: // see later
				url = "user_stories/see_later";
				break;
			case 1: // history, stored in the local database
				if (!isAdd) {
					Akhbarak.provideStoriesDataSource(ctx).deleteHistory(story_id);
					answerRemoved(listener);
					return;
				}
				// The Story is written to JSON and read back as a HistoryDBObject, so fields carry
				// over wherever their JSON names match. The insert is subscribed on the RxJava io
				// scheduler. Its outcome is only logged, and the listener is not called.
				Akhbarak.provideStoriesDataSource(ctx).insertOrUpdateHistory(gson.fromJson(gson.toJson(story), HistoryDBObject.class)).subscribeOn(Schedulers.io()).subscribe(new DisposableCompletableObserver() {
					@Override
					public void onComplete() {
						Log.d("Akhbarak-Log", "item added");
					}

					@Override
					public void onError(Throwable e) {
						Log.d("Akhbarak-Log", "item add error " + e.getMessage());
					}
				});
				return;
		}

		// story_id is sent as a parameter only on the delete path.
		Map<String, String> urlParameters = new HashMap<>();
		urlParameters.put("story_id", story_id+"");
		// The add sends, as a raw JSON body, a new Story holding only the id and type.
		if (isAdd) {
			Story temp = new Story();
			temp.setStoryId(story_id);
			temp.setStoryType(story_type);
			RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), url, GeneralResponse.class, listener);
			String body = new Gson().toJson(temp);
			Utils.showLog("Body=" + body);
			req.executeFromRawJson(body);

		} else {
			// A removal sends DELETE to "<url>/<story_type>", for example
			// "user_stories/see_later/X", with story_id as a URL parameter.
			RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), url + "/" + story_type, GeneralResponse.class, listener, urlParameters);
			req.executeFormUrlEncodedURLParams("DELETE");
		}
	}

	/**
	 * Posted, so the caller has finished with its current story before the next one is removed.
	 */
	private static void answerRemoved(RequestListener<Object> listener) {
		// Builds a success-only response, which the listener receives on the main thread with an
		// empty string as its second argument.
		GeneralResponse response = new GeneralResponse();
		response.setSuccess(true);
		new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(response, ""));
	}

	/**
	 * Pages through "topics" and parses the reply as GetTopicsResponse. A -1 page or size drops
	 * both paging parameters, as getProcessStoriesList does.
	 */
	public static void getTopics(Context ctx, RequestListener<Object> listener, int page, int pageSize){
		Map<String, String> headers = new HashMap<>();
		Map<String, String> urlParameters = new HashMap<>();
		if (pageSize != -1 && page != -1) {
			urlParameters.put("page", page + "");
			urlParameters.put("per_page", pageSize + "");
		}
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), "topics", GetTopicsResponse.class, listener, headers, urlParameters, null);
		req.executeGet();
	}

	/**
	 * Lists a topic's articles from "topics/<topicId>/articles", so topicId 5 gives
	 * "topics/5/articles". The reply is parsed like the other story lists.
	 */
	public static void getTopicStories(Context ctx, RequestListener<Object> listener, int topicId, int page, int pageSize){
		Map<String, String> headers = new HashMap<>();
		Map<String, String> urlParameters = new HashMap<>();
		if (pageSize != -1 && page != -1) {
			urlParameters.put("page", page + "");
			urlParameters.put("per_page", pageSize + "");
		}
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), "topics/" + topicId + "/articles", GetStoriesResponse.class, listener, headers, urlParameters, null);
		req.executeGet();
	}
}
