/*
 * Holds app-wide constants for service endpoints, request method names, page size, fragment IDs,
 * API path names and share link bases. It also has two small helpers: one serializes values to
 * JSON, the other points a URL at a local server named by a system property.
 */
package net.renvodex.akhbarak.services;

import android.util.Pair;

import com.google.gson.GsonBuilder;

public class Parameters {
    /**
     * Ends with a slash, so appending one of the API names below gives a full path without adding
     * a separator.
     */
    public static final String WEB_SERVICES_URL = "https://api.newsportal.example/v1/";

    public static final String APP_INFO = "https://api.newsportal.example/resources/mobile_apps/Android/appinfo.json";

    public static final String SMS_SERVICE_URL = "https://static.newsportal.example/resources/mobile_apps/newsportal/SMS/smsNewsportalInfo.json";

    /**
     * Prefix used for debug log messages
     */
    public static final String TAG = "Akhbarak-Log: ";

    /**
     * Web services calling methods
     */
    public static final String METHOD_POST = "POST";
    /**
     * RequestHelper.executeFormUrlEncodedURLParams compares its method name with this value to
     * send the reply to its DELETE handler, which reports success without parsing the body.
     */
    public static final String METHOD_DELETE = "DELETE";

    /**
     * Number of records per page
     */
    public static final int MAX_PER_PAGE = 15;

    /**
     * Fragments IDs
     */
    public static final int FRAGMENT_HOME = 0;
    public static final int FRAGMENT_LIVE_FEED = 1;
    public static final int FRAGMENT_PROCESS_SAVE = 2;
    public static final int FRAGMENT_SEARCH = 3;
    public static final int FRAGMENT_PROCESS_HISTORY = 4;
    public static final int FRAGMENT_PROCESS_SEE_LATER = 5;
    public static final int FRAGMENT_SETTINGS = 6;
    public static final int FRAGMENT_UPDATE_SETTINGS = 7;
    public static final int FRAGMENT_SHARE = 8;

    /**
     * WebService APIs
     */
    public static final String GET_STORIES = "stories";
    public static final String GET_SETTINGS = "settings";
    public static final String GET_TAGS = "tags";
    public static final String GET_SECTIONS = "sections";
    public static final String GET_TOPICS = "topics";
    public static final String GET_LIVE_FEED = "livefeed";
    public static final String REGISTER_DEVICE = "devices";
    public static final String GET_SEE_LATER_STORIES = "user_stories/see_later";

    /**
     * Share URLs
     */
    public static final String SHARE_LIVEFEED_BASE = "newsportal.example/livefeed";
    public static final String SHARE_INSTANTACCESS_BASE = "newsportal.example/instantaccess";
    public static final String SHARE_ARTICLE_BASE = "newsportal.example/articles/";
    public static final String SHARE_VIDEO_BASE = "newsportal.example/videos/";
    public static final String SHARE_GALLERY_BASE = "newsportal.example/galleries/";

    public static String toJson(Object object) {
        // HTML escaping is off, so characters such as <, > and & stay as written instead of
        // becoming unicode escapes; a new Gson is built on every call.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(object);
    }

    public static Pair<String, String> makePair(String key, Object value) {
        // The value is JSON-encoded, so a String comes out quoted: makePair("id", "5") gives
        // ("id", "\"5\""), while makePair("id", 5) gives ("id", "5").
        return Pair.create(key, toJson(value));
    }

    /**
     * When the system property "akhbarak.server" is set (e.g. "http://127.0.0.1:8089/"), the
     * scheme and host of url are replaced by it and the path is kept. Otherwise url is returned
     * unchanged.
     */
    public static String localServer(String url) {
        String server = System.getProperty("akhbarak.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int hostStart = url.indexOf("//");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 2);
        if (pathStart < 0) {
            return server;
        }
        return server + url.substring(pathStart + 1);
    }
}
