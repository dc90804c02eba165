/*
 * Builds and runs one HTTP call at a time against baseUrl + apiName with OkHttp, adding X-Api-Key
 * and X-User-Id headers read from preferences and forcing a network fetch. Each execute method
 * shapes the URL and body in its own way: path segments from params, a query string from
 * queryParams, a form, raw JSON, an empty body with a chosen method, or multipart with files. It
 * then enqueues the call, or in executeSynchronousGet runs it on the calling thread. Completions
 * go through handleOnCompleted or handleOnDeleteCompleted, which turn the body into T. Results
 * reach the RequestListener through executeOnSuccess or executeOnFail. The shared isBusy flag
 * makes a second execute call on the same instance return the pending Request instead of sending
 * another.
 */
package net.renvodex.akhbarak.services;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.renvodex.akhbarak.responses.GeneralResponse;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.responses.GetStoriesSubResponse;
import net.renvodex.akhbarak.responses.GetStoryResponse;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.Utils;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is what onSuccess receives and is never checked against cls, so callers must pair them: String
 * with a null cls, or the same class as cls.
 */
public class RequestHelper<T> {

	/**
	 * 120000 ms is two minutes; it is applied only as the connect timeout, so read and write
	 * timeouts keep OkHttp's defaults.
	 */
	private static int TIMEOUT = 120000;

	/**
	 * Set just before a call is sent and cleared after its result is handled; while it is true,
	 * every execute method returns the previous request without sending anything.
	 */
	private boolean isBusy = false;

	private static final String LOG_TAG = Parameters.TAG + " request_helper";

	/**
	 * Any Context. When it is an Activity, listener calls are posted to its UI thread; otherwise
	 * they run on whatever thread completed the call.
	 */
	private Context activity;

	private OkHttpClient client;
	/**
	 * The last Request built; execute methods return it, including when they refuse to send
	 * because a call is still in flight.
	 */
	private Request request;

    private long startTime;

    private Map<String, String> params;
    private Map<String, String> queryParams;
    private Map<String, File> files;
	private String baseUrl;
	private String apiName;
	private RequestListener<T> listener;
    /**
     * Chooses how the body is parsed: null passes the raw string through as T, GetStoriesResponse
     * and GetStoryResponse are parsed by hand, and any other class goes to Gson.
     */
    private Class<?> cls;


	/**
	 * Leaves params, queryParams and files null, so the URL is just baseUrl + apiName and
	 * executeMultiPart throws IllegalArgumentException.
	 */
	public RequestHelper(Context activity, String baseUrl, String apiName, Class<?> cls, RequestListener<T> listener) {
		this.activity = activity;
		this.baseUrl = baseUrl;
		this.apiName = apiName;
		this.cls = cls;
		this.listener = listener;
		// Each helper builds its own client from a fresh OkHttpClient, so instances do not share a
		// connection pool or dispatcher.
		this.client = new OkHttpClient().newBuilder().connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
				.followRedirects(true).followSslRedirects(true).build();
	}

    /**
     * The caller's map is copied, so changing it later does not alter this request; a null map
     * leaves params null.
     */
    public RequestHelper(Context activity, String baseUrl, String apiName, Class<?> cls, RequestListener<T> listener, Map<String, String> params) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.apiName = apiName;
        this.cls = cls;
        this.listener = listener;
        if (params != null) {
            // Insertion order is kept: executeGet appends the values as path segments in order.
            this.params = new LinkedHashMap<>();
            for (String key : params.keySet()) {
                this.params.put(key, params.get(key));
            }
        }
        this.client = new OkHttpClient().newBuilder().connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .followRedirects(true).followSslRedirects(true).build();
    }

	/**
	 * Unlike params and queryParams, files is kept as the caller's own map and is not copied.
	 */
	public RequestHelper(Context activity, String baseUrl, String apiName, Class<?> cls, RequestListener<T> listener, Map<String, String> params,
						 Map<String, String> queryParams, Map<String, File> files) {
		this.activity = activity;
        this.baseUrl = baseUrl;
        this.apiName = apiName;
        this.cls = cls;
        this.listener = listener;
        this.files = files;
        if (params != null) {
            // Insertion order is kept: executeGet appends the values as path segments in order.
            this.params = new LinkedHashMap<>();
            for (String key : params.keySet()) {
                this.params.put(key, params.get(key));
            }
        }
        if (queryParams != null) {
            // This is a HashMap rather than a LinkedHashMap, so the order of query pairs in the
            // URL follows hash order, not the caller's insertion order.
            this.queryParams = new HashMap<>();
            for (String key : queryParams.keySet()) {
                this.queryParams.put(key, queryParams.get(key));
            }
        }
        this.client = new OkHttpClient().newBuilder().connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .followRedirects(true).followSslRedirects(true).build();
	}

	/**
	 * Type 0 records startTime; type 1 logs the elapsed ms since the last type 0; any other value
	 * does nothing.
	 */
	private void printLogs(int type){
		switch (type) {
		case 0:
			// Save start time in milli seconds.
            startTime = System.currentTimeMillis();

			Utils.showLog(LOG_TAG + "'" + apiName + "' " + "request started. time=" + Calendar.getInstance().getTime());
			break;
		case 1:
			// Save end time in milli seconds.
			long endTime = System.currentTimeMillis();

			Utils.showLog(LOG_TAG + "'" + apiName + "' " + "request finished and parsing started. time=" + Calendar.getInstance().getTime() + ", Time diff: " + (endTime - startTime) + " MS");
			break;
		default:
			break;
		}
	}

	/**
	 * Sends an asynchronous GET. Example: baseUrl "B/", apiName "stories", params {id=7, page=2}
	 * and queryParams {q=x} give "B/stories/7/2?q=x". Only the params values are used, never their
	 * keys, and nothing is URL-encoded.
	 */
	public Request executeGet() {
		// Checked first, so a missing base or API name throws on the caller's thread instead of
		// reaching the listener.
		if (baseUrl == null || apiName == null) {
			throw new IllegalArgumentException("No baseUrl or apiName found.");
		}

		// Runs before the busy check below, so a refused call still overwrites startTime for the
		// call in flight.
		printLogs(0);

		String url = baseUrl + apiName;

		if (params != null && params.size() > 0) {
            for (String key : params.keySet()){
                url += "/" + params.get(key);
            }
        }
        if (queryParams != null && queryParams.size() > 0) {
            url += "?";
            int index = 0;
            for (String key : queryParams.keySet()){
                if (index > 0) {
                    url += "&";
                }
                url = url + key + "=" + queryParams.get(key);
                index += 1;
            }
        }

		Utils.showLog(LOG_TAG + "Request GET Full URL: " + url);

		// The headers are read through this context, so without one no call is made, null is
		// returned and the listener is not called.
		if (activity == null)
			return null;
		// while a request is running, return it instead of starting a new one.
		if (isBusy)
			return request;

		/**
		 * We can disable the cache option by using
		 * CacheControl.FORCE_NETWORK instead of CacheControl.FORCE_CACHE
		 */
		request = new Request.Builder().addHeader("X-Api-Key", PreferencesUtils.getHeader(activity))
				.addHeader("X-User-Id", PreferencesUtils.getUserId(activity)).cacheControl(CacheControl.FORCE_NETWORK).url(url).build();
		try {
			isBusy = true;
			// enqueue returns at once. The callbacks run later on an OkHttp worker thread, which
			// is why executeOnSuccess and executeOnFail may post to the UI thread.
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handleOnCompleted(e, "");
					// Cleared only after the listener has been called or posted. For a
					// non-Activity context, an execute call made from inside the listener
					// therefore sees isBusy still true and gets the old request back.
					isBusy = false;
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// string() reads the whole body and closes it. The status code is not checked,
					// so error replies go through the same parsing as successful ones.
					handleOnCompleted(null, response.body().string());
					isBusy = false;
				}
			});
		} catch (Exception e) {
			handleOnCompleted(e, "");
		}

		return request;
	}
	
	/**
	 * Builds the URL the same way as executeGet but blocks the calling thread until the reply
	 * arrives, so it must not run on the Android main thread. The listener is called, or posted,
	 * before this returns.
	 */
	public Request executeSynchronousGet() {
		if (baseUrl == null || apiName == null) {
			throw new IllegalArgumentException("No baseUrl or apiName found.");
		}

		printLogs(0);

		String url = baseUrl + apiName;

        if (params != null && params.size() > 0) {
            for (String key : params.keySet()){
                url += "/" + params.get(key);
            }
        }
		if (queryParams != null && queryParams.size() > 0) {
			url += "?";
            int index = 0;
			for (String key : queryParams.keySet()){
			    if (index > 0) {
			        url += "&";
                }
                url = url + key + "=" + queryParams.get(key);
				index += 1;
			}
		}

		Utils.showLog(LOG_TAG + "Request GET Full URL: " + url);

		if (activity == null)
			return null;
		// while a request is running, return it instead of starting a new one.
		if (isBusy)
			return request;
		
		request = new Request.Builder().addHeader("X-Api-Key", PreferencesUtils.getHeader(activity))
				.addHeader("X-User-Id", PreferencesUtils.getUserId(activity)).cacheControl(CacheControl.FORCE_NETWORK).url(url).build();
		try {
			isBusy = true;
			// A network error thrown by execute lands in the catch and is reported through
			// handleOnCompleted, just like an asynchronous failure.
			Response response = client.newCall(request).execute();
			handleOnCompleted(null, response.body().string());
		} catch (Exception e) {
			handleOnCompleted(e, "");
		}
		// The catch does not return, so the flag is cleared after both success and failure.
		isBusy = false;

		return request;
	}

	/**
	 * POSTs params as an application/x-www-form-urlencoded body and queryParams in the URL; unlike
	 * the GET methods, params are not added to the path.
	 */
	public Request executeFormUrlEncoded() {
		if (baseUrl == null || apiName == null) {
			throw new IllegalArgumentException("No baseUrl or apiName found.");
		}
        printLogs(0);

		String url = baseUrl + apiName;

        if (queryParams != null && queryParams.size() > 0) {
            url += "?";
            int index = 0;
            for (String key : queryParams.keySet()){
                if (index > 0) {
                    url += "&";
                }
                url = url + key + "=" + queryParams.get(key);
                index += 1;
            }
        }
		Utils.showLog(LOG_TAG + "Request POST Full URL: " + url);

        FormBody.Builder params = new FormBody.Builder();
        if(this.params != null) {
            for (String key : this.params.keySet()) {
                Utils.showLog(LOG_TAG + "Request Parameter: " + key + "=" + this.params.get(key));
                // addEncoded treats keys and values as already percent-encoded, so they go into
                // the body exactly as given.
                params.addEncoded(key, this.params.get(key));
            }
        }

		// while a request is running, return it instead of starting a new one.
		if (isBusy)
			return request;

		request = new Request.Builder().post(params.build()).addHeader("X-Api-Key", PreferencesUtils.getHeader(activity))
				.addHeader("X-User-Id", PreferencesUtils.getUserId(activity)).cacheControl(CacheControl.FORCE_NETWORK).url(url).build();
		try {
			isBusy = true;
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handleOnCompleted(e, "");
					isBusy = false;
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					handleOnCompleted(null, response.body().string());
					isBusy = false;
				}
			});
		} catch (Exception e) {
			handleOnCompleted(e, "");
		}

		return request;
	}

	/**
	 * jsonBody is sent as the POST body exactly as given, with a JSON content type; params are
	 * ignored and only queryParams shape the URL.
	 */
	public Request executeFromRawJson(String jsonBody) {
		if (baseUrl == null || apiName == null) {
			throw new IllegalArgumentException("No baseUrl or apiName found.");
		}
		printLogs(0);

		String url = baseUrl + apiName;

		if (queryParams != null && queryParams.size() > 0) {
			url += "?";
			int index = 0;
			for (String key : queryParams.keySet()){
				if (index > 0) {
					url += "&";
				}
				url = url + key + "=" + queryParams.get(key);
				index += 1;
			}
		}
		Utils.showLog(LOG_TAG + "Request POST Full URL: " + url);
		// while a request is running, return it instead of starting a new one.
		if (isBusy)
			return request;

		// Because the media type names utf-8, the string is encoded to bytes as UTF-8.
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);

		request = new Request.Builder().post(body).addHeader("X-Api-Key",
				PreferencesUtils.getHeader(activity)).addHeader("X-User-Id",
				PreferencesUtils.getUserId(activity)).cacheControl(CacheControl.FORCE_NETWORK).url(url).build();
		try {
			isBusy = true;
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handleOnCompleted(e, "");
					isBusy = false;
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					handleOnCompleted(null, response.body().string());
					isBusy = false;
				}
			});
		} catch (Exception e) {
			handleOnCompleted(e, "");
		}

		return request;
	}

	/**
	 * Sends methodName, such as Parameters.METHOD_POST or METHOD_DELETE, with an empty body to
	 * baseUrl + apiName, adding each params value as a path segment; queryParams are not used.
	 */
	public Request executeFormUrlEncodedURLParams(final String methodName) {
		if (baseUrl == null || apiName == null) {
			throw new IllegalArgumentException("No baseUrl or apiName found.");
		}
		printLogs(0);

		String url = baseUrl + apiName;
		if (params != null && params.size() > 0) {
			for (String key : params.keySet()){
				url += "/" + params.get(key);
			}
		}

		// while a request is running, return it instead of starting a new one.
		if (isBusy)
			return request;

		// OkHttp's builder rejects POST without a body and rejects GET or HEAD with one, so
		// methodName must be a method that allows a body; the build runs outside the try.
		RequestBody requestBody = RequestBody.create(MediaType.parse("text/html"), "");
		request = new Request.Builder().method(methodName, requestBody).addHeader("X-Api-Key", PreferencesUtils.getHeader(activity))
				.addHeader("X-User-Id", PreferencesUtils.getUserId(activity)).cacheControl(CacheControl.FORCE_NETWORK).url(url).build();

		try {
			isBusy = true;
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handleOnCompleted(e, "");
					isBusy = false;
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// Cleared before the result is handled, unlike in the other methods, so the
					// listener may start a new call on this helper.
					isBusy = false;
					// The route depends only on the method name, so every DELETE reply goes to
					// handleOnDeleteCompleted whatever its body holds.
					if (methodName.equals(Parameters.METHOD_DELETE))
						handleOnDeleteCompleted(null, response.body().string());
					else
						handleOnCompleted(null, response.body().string());
				}
			});
		} catch (Exception e) {
			handleOnCompleted(e, "");
			isBusy = false;
		}

		return request;
	}
	
	public Request executeMultiPart() {
		// && binds tighter than ||, so this reads baseUrl == null || apiName == null || (params ==
		// null && files == null): params, files or both must be present.
		if (baseUrl == null || apiName == null || params == null && files == null) {
			throw new IllegalArgumentException("No baseUrl, apiName, params or files found.");
		}

        printLogs(0);
        // No setType call is made, so OkHttp sends its default multipart/mixed content type around
        // these form-data parts.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if(params != null) {
            for (String key : this.params.keySet()) {
                Utils.showLog(LOG_TAG + "Request Parameter: " + key + "=" + this.params.get(key));
                builder.addFormDataPart(key, params.get(key));
            }
        }
		if (files != null) {
		for (String key : files.keySet()) {
		    Utils.showLog(LOG_TAG + "Multipart Parameter: " + key + "=" + files.get(key).getAbsolutePath());
		    // The map key is both the form field name and the file name, and every file is
		    // labelled image/jpeg whatever its real type.
		    builder.addFormDataPart(key, key, RequestBody.create(MediaType.get("image/jpeg")
                    , files.get(key)));

        }
		}

		// while a request is running, return it instead of starting a new one.
		if (isBusy)
			return request;

		// The URL is just baseUrl + apiName: params go into the body and queryParams are not used.
		request = new Request.Builder().post(builder.build()).addHeader("X-Api-Key", PreferencesUtils.getHeader(activity))
				.addHeader("X-User-Id", PreferencesUtils.getUserId(activity)).cacheControl(CacheControl.FORCE_NETWORK).url(baseUrl + apiName).build();
		try {
			isBusy = true;
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handleOnCompleted(e, "");
					isBusy = false;
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					handleOnCompleted(null, response.body().string());
					isBusy = false;
				}
			});
		} catch (Exception e) {
			handleOnCompleted(e, "");
			isBusy = false;
		}

		return request;
	}
	
	// handle all response in one place
	// check if there is exception or success and take a specific action
	// inside the activity.
	@SuppressWarnings("unchecked")
	private void handleOnCompleted(Exception e, String stringResponse) {
		printLogs(1);
		// With no listener the reply is only logged and then dropped.
		if (listener !=  null){
			// pass the exception to the listener if there is one
			if (e != null) {
				// The listener gets the exception's toString, its class name plus message, while
				// parse failures below send an empty string, so onFail("") means the body could
				// not be read.
				executeOnFail(e.toString());
			} else if (stringResponse != null) {
				Utils.showLog(LOG_TAG + "Response: " + stringResponse);
				// The cast is unchecked under erasure, so a T other than String shows up as a
				// ClassCastException in the listener, not here.
				if (cls == null) {
					executeOnSuccess((T) stringResponse, apiName);
				} else if (cls.equals(GetStoriesResponse.class)) {
					try {
						JSONObject jsonResponse = new JSONObject(stringResponse);

						GetStoriesResponse response = new GetStoriesResponse();
						// A missing or false success flag takes the error branch, which needs an
						// error object with code and message; if any of these is absent, a
						// JSONException makes the reply onFail("").
						if (jsonResponse.has("success") && jsonResponse.getBoolean("success")) {
                            ArrayList<net.renvodex.akhbarak.beans.Story> stories = new ArrayList<>();
                            JSONObject jsonResponsePart = jsonResponse.getJSONObject("response");
                            JSONArray items;
                            // The list is read from stories, or failing that from articles; if
                            // neither key exists, getJSONArray throws and onFail("") is sent.
                            if (jsonResponsePart.has("stories")) {
                                items = jsonResponsePart.getJSONArray("stories");
                            } else {
                                items = jsonResponsePart.getJSONArray("articles");
                            }
                            for (int i = 0; i < items.length(); i++) {
                                net.renvodex.akhbarak.beans.Story story = new net.renvodex.akhbarak.beans.Story();
                                JSONObject data = items.getJSONObject(i);
                                // An item whose type is missing or not article, video or gallery
                                // is still added to the list as an empty Story with no type, id or
                                // content.
                                if (data.has("type") && data.get("type").equals("article")) {
                                    story.setStoryType("article");
                                    // The item is turned back into text and parsed by Gson into
                                    // the concrete class; that object's id becomes the Story id.
                                    net.renvodex.akhbarak.beans.Article item = new Gson().fromJson(data.toString(), net.renvodex.akhbarak.beans.Article.class);
                                    story.setArticle(item);
                                    story.setStoryId(item.getId());
                                } else if (data.has("type") && data.get("type").equals("video")) {
                                    story.setStoryType("video");
                                    net.renvodex.akhbarak.beans.Video item = new Gson().fromJson(data.toString(), net.renvodex.akhbarak.beans.Video.class);
                                    story.setVideo(item);
                                    story.setStoryId(item.getId());
                                } else if (data.has("type") && data.get("type").equals("gallery")) {
                                    story.setStoryType("gallery");
                                    net.renvodex.akhbarak.beans.Gallery item = new Gson().fromJson(data.toString(), net.renvodex.akhbarak.beans.Gallery.class);
                                    story.setGallery(item);
                                    story.setStoryId(item.getId());
                                }
                                stories.add(story);
                            }
                            GetStoriesSubResponse responsePart = new GetStoriesSubResponse();
                            responsePart.setStories(stories);
                            response.setResponse(responsePart);
                            response.setSuccess(true);
                            executeOnSuccess((T) response, apiName);
                        } else {
						    response.setSuccess(false);
                            JSONObject error = jsonResponse.getJSONObject("error");
                            net.renvodex.akhbarak.beans.Error responsePart = new net.renvodex.akhbarak.beans.Error();
                            responsePart.setCode(error.getInt("code"));
                            responsePart.setMessage(error.getString("message"));
                            response.setError(responsePart);
                            // Server errors are delivered through onSuccess, not onFail, with
                            // success false and the error attached, so listeners must check the
                            // success flag.
                            executeOnSuccess((T) response, apiName);
						}
					} catch (JSONException je) {
						Utils.showLog(LOG_TAG + "Parsing Exception: " + je.toString());
						executeOnFail("");
						je.printStackTrace();
					}
				} else if (cls.equals(GetStoryResponse.class)) {
                    try {
                        JSONObject jsonResponse = new JSONObject(stringResponse);

                        GetStoryResponse response = new GetStoryResponse();
                        if (jsonResponse.has("success") && jsonResponse.getBoolean("success")) {
                            JSONObject data = jsonResponse.getJSONObject("response");
                            net.renvodex.akhbarak.beans.Story story = new net.renvodex.akhbarak.beans.Story();
                            if (data.has("type") && data.get("type").equals("article")) {
                                story.setStoryType("article");
                                net.renvodex.akhbarak.beans.Article item = new Gson().fromJson(data.toString(), net.renvodex.akhbarak.beans.Article.class);
                                story.setArticle(item);
                                story.setStoryId(item.getId());
                            } else if (data.has("type") && data.get("type").equals("video")) {
                                story.setStoryType("video");
                                net.renvodex.akhbarak.beans.Video item = new Gson().fromJson(data.toString(), net.renvodex.akhbarak.beans.Video.class);
                                story.setVideo(item);
                                story.setStoryId(item.getId());
                            } else if (data.has("type") && data.get("type").equals("gallery")) {
                                story.setStoryType("gallery");
                                net.renvodex.akhbarak.beans.Gallery item = new Gson().fromJson(data.toString(), net.renvodex.akhbarak.beans.Gallery.class);
                                story.setGallery(item);
                                story.setStoryId(item.getId());
                            }
                            // A story of unknown type is still returned with success true and no
                            // content.
                            response.setSuccess(true);
                            response.setStory(story);
                            executeOnSuccess((T) response, apiName);
                        } else {
                            response.setSuccess(false);
                            JSONObject error = jsonResponse.getJSONObject("error");
                            net.renvodex.akhbarak.beans.Error responsePart = new net.renvodex.akhbarak.beans.Error();
                            responsePart.setCode(error.getInt("code"));
                            responsePart.setMessage(error.getString("message"));
                            response.setError(responsePart);
                            executeOnSuccess((T) response, apiName);
						}
                    } catch (JSONException je) {
                        Utils.showLog(LOG_TAG + "Parsing Exception: " + je.toString());
                        executeOnFail("");
                        je.printStackTrace();
                    }
                } else {
					try {
						// Gson exceptions are caught, so malformed JSON becomes onFail(""); an
						// empty body makes Gson return null, which reaches onSuccess as the
						// result.
						executeOnSuccess((T) new Gson().fromJson(stringResponse, cls), apiName);

					} catch (Exception e2) {
						Utils.showLog(LOG_TAG + "Parsing Exception: " + e2.toString());
						executeOnFail("");
					}
				}
			}
		}
	}

	// handle a DELETE response: any response body is reported as success.
	@SuppressWarnings({ "unchecked", "ConstantConditions" })
	private void handleOnDeleteCompleted(Exception e, String stringResponse) {
		printLogs(1);
		if (listener !=  null){
			// pass the exception to the listener if there is one
			if (e != null) {
				executeOnFail(e.toString());
			} else if (stringResponse != null) {
				Utils.showLog(LOG_TAG + "Response: " + stringResponse);
				try {
					// The body is logged but never parsed: a GeneralResponse marked successful is
					// serialized and read back as cls, so only the fields of cls whose names match
					// GeneralResponse's JSON get filled.
					GeneralResponse response = new GeneralResponse();
					response.setSuccess(true);
					String jsonParsed = new Gson().toJson(response);
					executeOnSuccess((T) new Gson().fromJson(jsonParsed, cls), apiName);

				} catch (Exception e2) {
					Utils.showLog(LOG_TAG + "Parsing Exception: " + e2.toString());
					executeOnFail("");
				}
			}
		}
	}

	/**
	 * Posts to the UI thread when the context is an Activity, so listeners may touch views;
	 * otherwise it calls the listener on the current thread, which for enqueued calls is an OkHttp
	 * worker.
	 */
	void executeOnSuccess(final T result, final String apiName) {
		// listener is not null-checked here; both handlers check it before calling.
		if (activity instanceof Activity) {
			((Activity) activity).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(result, apiName);
				}
			});
		} else {
			listener.onSuccess(result, apiName);
		}
	}

	/**
	 * Follows the same threading rule as executeOnSuccess.
	 */
	void executeOnFail(final String error) {
		if (activity instanceof Activity) {
			((Activity) activity).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onFail(error);
				}
			});
		} else {
			listener.onFail(error);
		}
	}

	public boolean cancel(boolean mayInterruptIfRunning) {

		if (request == null)
			return false;
		
		return false;
	}
}
