/*
 * Each method builds one RequestHelper from a base URL, a path, the class the reply is parsed into
 * and the caller's listener, then starts it either as a GET or with a raw JSON body. App info
 * comes from the full Parameters.localServer URL with an empty path. The other methods join their
 * path onto PreferencesUtils.getAppBaseUrl, which always ends in "/". No method returns a result;
 * outcomes reach only the listener.
 */
package net.renvodex.akhbarak.requests;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.renvodex.akhbarak.beans.AppInfo;
import net.renvodex.akhbarak.beans.UserSettings;
import net.renvodex.akhbarak.responses.GetDeviceResponse;
import net.renvodex.akhbarak.responses.GetSectionsResponse;
import net.renvodex.akhbarak.responses.GetSettingsResponse;
import net.renvodex.akhbarak.responses.GetSourcesResponse;
import net.renvodex.akhbarak.responses.GetTagsResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestHelper;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.Utils;

public class SettingsModule {

	/**
	 * Fetches the static app info JSON. The listener receives a bare AppInfo.
	 */
	public static void getAppInfo(Context ctx, RequestListener<Object> listener) {
		// Does not use getAppBaseUrl, because that base URL comes from the stored app info. Until
		// this reply is stored, getAppBaseUrl falls back to Parameters.WEB_SERVICES_URL.
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, Parameters.localServer(Parameters.APP_INFO), "", AppInfo.class, listener);
		req.executeGet();
	}

	/**
	 * Registers the device by its id. The server answers with the user id and whether the user is
	 * new.
	 */
	public static void getDevice(Context ctx, RequestListener<Object> listener, String deviceId) {
		JsonObject body = new JsonObject();
		// JsonObject escapes the id, so the body is valid JSON, for example {"device_id":"abc"},
		// whatever characters the id holds.
		body.addProperty("device_id", deviceId);
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), Parameters.REGISTER_DEVICE, GetDeviceResponse.class, listener);
		req.executeFromRawJson(body.toString());
	}

	public static void getSettings(Context ctx, RequestListener<Object> listener) {
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), Parameters.GET_SETTINGS, GetSettingsResponse.class, listener);
		req.executeGet();
	}

	public static void getSections(Context ctx, RequestListener<Object> listener) {
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), Parameters.GET_SECTIONS, GetSectionsResponse.class, listener);
		req.executeGet();
	}

	/**
	 * The section id is part of the path, e.g. "sections/3/sources".
	 */
	public static void getSources(Context ctx, RequestListener<Object> listener, int sectionId) {
		// The reply parses as GetSourcesResponse, apart from the sections list reply of
		// getSections.
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), Parameters.GET_SECTIONS + "/" + sectionId + "/sources", GetSourcesResponse.class, listener);
		req.executeGet();
	}

	/**
	 * An empty query leaves search_query out, so the server answers with its featured tags.
	 */
	public static void getTags(Context ctx, RequestListener<Object> listener, String query, int page, int perPage) {
		// The header map stays empty and goes to the longer constructor with the query map; the
		// last argument is null.
		Map<String, String> headers = new HashMap<>();
		Map<String, String> urlParameters = new HashMap<>();
		// The ints become strings: page 2 and perPage 20 give "page"="2" and "per_page"="20".
		urlParameters.put("page", page + "");
		urlParameters.put("per_page", perPage + "");
		if (!Utils.isEmptyString(query)) {
			try {
				// Encodes as UTF-8, so a space becomes "+". If encoding throws, the key is left
				// out and the request asks for featured tags instead.
				urlParameters.put("search_query", URLEncoder.encode(query, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), Parameters.GET_TAGS, GetTagsResponse.class, listener, headers, urlParameters, null);
		req.executeGet();
	}

	/**
	 * Posts the user's settings as JSON. The server answers with the saved UserSettings.
	 */
	public static void manageSettings(Context ctx, RequestListener<Object> listener, String jsonBody) {
		// Uses the same GET_SETTINGS path as getSettings but sends a body, and the reply is parsed
		// straight into UserSettings rather than GetSettingsResponse.
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, PreferencesUtils.getAppBaseUrl(ctx), Parameters.GET_SETTINGS, UserSettings.class, listener);
		req.executeFromRawJson(jsonBody);
	}
}
