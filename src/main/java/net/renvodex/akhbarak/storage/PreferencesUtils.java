package net.renvodex.akhbarak.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.AdmobSettings;
import net.renvodex.akhbarak.beans.AppInfo;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppAds;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppConfig;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppMessage;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppSponsor;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppUpdate;
import net.renvodex.akhbarak.beans.Device;
import net.renvodex.akhbarak.beans.InterstitialPattern;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.beans.Tag;
import net.renvodex.akhbarak.beans.UserSettings;
import net.renvodex.akhbarak.responses.GetSectionsSubResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;

/**
 * App state kept in shared preferences as Gson JSON: the app info, the registered device (which
 * also holds the reading and notification preferences), the user's settings (chosen sections with
 * their chosen sources), the list of all sections, the interstitial counters and a deep link
 * waiting for the splash screen.
 */
public class PreferencesUtils {

    private static final String PREFS_NAME = "akhbarak_preferences";

    private static final String KEY_APP_INFO = "app_info";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_USER_SETTINGS = "user_settings";
    private static final String KEY_SECTIONS = "sections";
    private static final String KEY_INTERSTITIAL_PATTERN = "interstitial_pattern";
    private static final String KEY_TEMP_DEEP_LINK = "temp_deep_link";

    private static Gson gson = new Gson();

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static <T> T getObject(Context context, String key, Class<T> cls) {
        String json = getPreferences(context).getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, cls);
    }

    private static void setObject(Context context, String key, Object object) {
        if (object == null) {
            getPreferences(context).edit().remove(key).apply();
        } else {
            getPreferences(context).edit().putString(key, gson.toJson(object)).apply();
        }
    }

    // ---------------------------------------------------------------- request plumbing

    /**
     * The X-Api-Key header value; empty until the app info is stored.
     */
    public static String getHeader(Context context) {
        AppConfig config = getAppConfig(context);
        if (config == null || config.getAppApiKey() == null) {
            return "";
        }
        return config.getAppApiKey();
    }

    /**
     * The X-User-Id header value; empty until the device is registered.
     */
    public static String getUserId(Context context) {
        Device device = getDevice(context);
        if (device == null || device.getUserId() == null) {
            return "";
        }
        return device.getUserId();
    }

    /**
     * The api base URL from the app info, or Parameters.WEB_SERVICES_URL when there is none,
     * passed through Parameters.localServer. Always ends with "/".
     */
    public static String getAppBaseUrl(Context context) {
        AppConfig config = getAppConfig(context);
        String baseUrl = Parameters.WEB_SERVICES_URL;
        if (config != null && !TextUtils.isEmpty(config.getBaseUrl())) {
            baseUrl = config.getBaseUrl();
        }
        baseUrl = Parameters.localServer(baseUrl);
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        return baseUrl;
    }

    // ---------------------------------------------------------------- app info

    public static AppInfo getAppInfo(Context context) {
        return getObject(context, KEY_APP_INFO, AppInfo.class);
    }

    public static void setAppInfo(Context context, AppInfo appInfo) {
        setObject(context, KEY_APP_INFO, appInfo);
    }

    private static AppConfig getAppConfig(Context context) {
        AppInfo appInfo = getAppInfo(context);
        return appInfo == null ? null : appInfo.getAppConfig();
    }

    public static String getAndroidYoutubeKey(Context context) {
        AppConfig config = getAppConfig(context);
        if (config == null || config.getAndroidYoutubeKey() == null) {
            return "";
        }
        return config.getAndroidYoutubeKey();
    }

    /**
     * Milliseconds between checks for new stories; 0 when the app info has none.
     */
    public static int getNewStoriesRepeatTime(Context context) {
        AppConfig config = getAppConfig(context);
        return config == null ? 0 : config.getNewStoriesTimer();
    }

    public static AppSponsor getAppSponsors(Context context) {
        AppInfo appInfo = getAppInfo(context);
        return appInfo == null ? null : appInfo.getAppSponsors();
    }

    public static boolean isSponsorActive(Context context) {
        AppSponsor sponsor = getAppSponsors(context);
        return sponsor != null && sponsor.getIsActive() == 1;
    }

    /**
     * The splash sponsor image URL, or null when the sponsor is not active.
     */
    public static String getSplashSponsorImage(Context context) {
        if (!isSponsorActive(context)) {
            return null;
        }
        return getAppSponsors(context).getImageSplashUrl();
    }

    /**
     * Listing ad settings from the app info "Ads" part. Ads are enabled only for the version codes
     * listed in ads_active_versions_codes.
     */
    public static AdmobSettings getStoriesListingAdmob(Context context) {
        AdmobSettings admobSettings = new AdmobSettings();
        AppInfo appInfo = getAppInfo(context);
        AppAds appAds = appInfo == null ? null : appInfo.getAppAds();
        if (appAds != null) {
            admobSettings.setEnabled(appAds.getAdsActiveVersionsCodes() != null
                    && appAds.getAdsActiveVersionsCodes().contains(getVersionCode(context)));
            admobSettings.setAdUnit(appAds.getBannerAdUnit());
            admobSettings.setRepeatCount(appAds.getStoriesListingRepeatCount());
            admobSettings.setInterstitialPattern(appAds.getInterstatialPattern());
        }
        return admobSettings;
    }

    /**
     * The interstitial counters; a fresh pattern (both counters 0) when none is stored.
     */
    public static InterstitialPattern getInterstitialPattern(Context context) {
        InterstitialPattern pattern = getObject(context, KEY_INTERSTITIAL_PATTERN, InterstitialPattern.class);
        return pattern == null ? new InterstitialPattern() : pattern;
    }

    /**
     * Null clears the stored counters.
     */
    public static void setInterstitialPattern(Context context, InterstitialPattern pattern) {
        setObject(context, KEY_INTERSTITIAL_PATTERN, pattern);
    }

    /**
     * Shows the app info message when it is active: once per message id, or on every call when it
     * is marked repeated.
     */
    public static void checkAppNotificationMessage(Activity activity) {
        AppInfo appInfo = getAppInfo(activity);
        if (appInfo == null || appInfo.getAppMessage() == null) {
            return;
        }
        AppMessage message = appInfo.getAppMessage();
        if (message.getIsActive() != 1) {
            return;
        }
        Device device = getOrCreateDevice(activity);
        if (message.getIsRepeated() == 1 || device.getLastAppInfoMessageId() != message.getMessageId()) {
            device.setLastAppInfoMessageId(message.getMessageId());
            setObject(activity, KEY_DEVICE, device);
            AppUtils.showInAppNotificationDialog(activity, activity.getString(R.string.ok),
                    activity.getString(android.R.string.cancel), message.getMessage(), message.getMessageUrl(), false);
        }
    }

    /**
     * Opens the update screen when this version code is listed in the app info: a core update
     * (which cannot be dismissed) first, then a normal one.
     */
    public static void checkAppUpdateMessage(Activity activity) {
        AppInfo appInfo = getAppInfo(activity);
        if (appInfo == null || appInfo.getAppUpdate() == null) {
            return;
        }
        AppUpdate appUpdate = appInfo.getAppUpdate();
        int versionCode = getVersionCode(activity);
        if (appUpdate.getVersionsNeedCoreUpdate() != null && appUpdate.getVersionsNeedCoreUpdate().contains(versionCode)) {
            AppManager.showUpdateDialog(activity, true);
        } else if (appUpdate.getVersionsNeedUpdate() != null && appUpdate.getVersionsNeedUpdate().contains(versionCode)) {
            AppManager.showUpdateDialog(activity, false);
        }
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- device and user

    private static Device getDevice(Context context) {
        return getObject(context, KEY_DEVICE, Device.class);
    }

    /**
     * The stored device, or a new unregistered one that keeps the local preferences until the
     * device is registered.
     */
    private static Device getOrCreateDevice(Context context) {
        Device device = getDevice(context);
        return device == null ? new Device() : device;
    }

    /**
     * A device counts as registered once the server has given it a user id.
     */
    public static boolean isDeviceRegistered(Context context) {
        Device device = getDevice(context);
        return device != null && !TextUtils.isEmpty(device.getUserId());
    }

    /**
     * Stores the user id and new-user flag the server gave; null forgets them so the device is
     * registered again. The local preferences kept in the device (night mode, font, notification
     * tags...) survive both.
     */
    public static void setDevice(Context context, Device device) {
        Device stored = getOrCreateDevice(context);
        stored.setUserId(device == null ? null : device.getUserId());
        stored.setNewUser(device != null && device.isNewUser());
        setObject(context, KEY_DEVICE, stored);
    }

    public static void setIsCustomizedUser(Context context, boolean isCustomizedUser) {
        Device device = getOrCreateDevice(context);
        device.setCustomizedUser(isCustomizedUser);
        setObject(context, KEY_DEVICE, device);
    }

    public static boolean isNotificationON(Context context) {
        Device device = getDevice(context);
        return device != null && device.isNotificationON();
    }

    public static void setNotificationON(Context context, boolean isNotificationON) {
        Device device = getOrCreateDevice(context);
        device.setNotificationON(isNotificationON);
        setObject(context, KEY_DEVICE, device);
    }

    /**
     * Never null; empty when no tags are stored.
     */
    public static ArrayList<Tag> getNotificationTags(Context context) {
        Device device = getDevice(context);
        if (device == null || device.getNotificationTags() == null) {
            return new ArrayList<>();
        }
        return device.getNotificationTags();
    }

    public static void setNotificationTags(Context context, ArrayList<Tag> tags) {
        Device device = getOrCreateDevice(context);
        device.setNotificationTags(tags);
        setObject(context, KEY_DEVICE, device);
    }

    public static boolean isNightMode(Context context) {
        Device device = getDevice(context);
        return device != null && device.isNightMode();
    }

    public static void setAppMode(Context context, boolean isNightMode) {
        Device device = getOrCreateDevice(context);
        device.setNightMode(isNightMode);
        setObject(context, KEY_DEVICE, device);
    }

    /**
     * The reading font size in sp; 0 when the user never set one.
     */
    public static int getAppFont(Context context) {
        Device device = getDevice(context);
        return device == null ? 0 : device.getFontSizeSP();
    }

    public static void setAppFont(Context context, int fontSizeSP) {
        Device device = getOrCreateDevice(context);
        device.setFontSizeSP(fontSizeSP);
        setObject(context, KEY_DEVICE, device);
    }

    // ---------------------------------------------------------------- user settings

    /**
     * Null clears the stored settings.
     */
    public static void setSettings(Context context, UserSettings settings) {
        setObject(context, KEY_USER_SETTINGS, settings);
    }

    /**
     * The stored settings, or null when there are none.
     */
    public static UserSettings checkUserSettings(Context context) {
        return getObject(context, KEY_USER_SETTINGS, UserSettings.class);
    }

    /**
     * The stored settings to send to the server, with non-null tags and sections lists.
     */
    public static UserSettings generateUpdateSettingsRequest(Context context) {
        return getOrCreateUserSettings(context);
    }

    /**
     * The stored settings with both lists present, or empty settings when none are stored.
     */
    private static UserSettings getOrCreateUserSettings(Context context) {
        UserSettings settings = checkUserSettings(context);
        JsonObject json = settings == null ? new JsonObject() : gson.toJsonTree(settings).getAsJsonObject();
        if (!json.has("tags")) {
            json.add("tags", gson.toJsonTree(new ArrayList<Tag>()));
        }
        if (!json.has("sections")) {
            json.add("sections", gson.toJsonTree(new ArrayList<Section>()));
        }
        return gson.fromJson(json, UserSettings.class);
    }

    /**
     * The saved section with this id from the user's settings (with its chosen sources), or null
     * when the user has not saved it.
     */
    public static Section getSection(Context context, int sectionId) {
        int index = checkIfSectionAlreadySaved(context, sectionId);
        if (index < 0) {
            return null;
        }
        return checkUserSettings(context).getSections().get(index);
    }

    /**
     * The index of the section in the user's settings, or -1 when it is not saved there.
     */
    public static int checkIfSectionAlreadySaved(Context context, int sectionId) {
        UserSettings settings = checkUserSettings(context);
        if (settings == null || settings.getSections() == null) {
            return -1;
        }
        return indexOfSection(settings.getSections(), sectionId);
    }

    private static int indexOfSection(ArrayList<Section> sections, int sectionId) {
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getId() == sectionId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Saves the section in the user's settings with the selected sources of the list (none means
     * all sources) and the top-news flag. A section not saved yet is added, taking its details from
     * the selected sections or else from the stored sections.
     */
    public static void updateSectionSources(Context context, int sectionId, ArrayList<Source> sources, boolean isTopNews, ArrayList<Section> selectedSections) {
        UserSettings settings = getOrCreateUserSettings(context);
        ArrayList<Section> savedSections = settings.getSections();

        int index = indexOfSection(savedSections, sectionId);
        Section section = null;
        if (index >= 0) {
            section = savedSections.get(index);
        } else if (selectedSections != null && indexOfSection(selectedSections, sectionId) >= 0) {
            section = selectedSections.get(indexOfSection(selectedSections, sectionId));
        } else {
            section = getSectionById(context, sectionId);
        }
        if (section == null) {
            section = new Section();
            section.setId(sectionId);
        }

        ArrayList<Source> chosenSources = new ArrayList<>();
        if (sources != null) {
            for (Source source : sources) {
                if (source.isSelected()) {
                    chosenSources.add(source);
                }
            }
        }
        // The saved copy gets the chosen sources; the caller's section object is left unchanged.
        JsonObject json = gson.toJsonTree(section).getAsJsonObject();
        json.add("sources", gson.toJsonTree(chosenSources));
        json.addProperty("top_news", isTopNews);
        Section savedSection = gson.fromJson(json, Section.class);

        if (index >= 0) {
            savedSections.set(index, savedSection);
        } else {
            savedSections.add(savedSection);
        }
        setSettings(context, settings);
    }

    /**
     * Removes the section from the user's settings (the section is deselected).
     */
    public static void changeSectionSelectionFromSettings(Context context, int sectionId) {
        UserSettings settings = checkUserSettings(context);
        if (settings == null || settings.getSections() == null) {
            return;
        }
        int index = indexOfSection(settings.getSections(), sectionId);
        if (index >= 0) {
            settings.getSections().remove(index);
            setSettings(context, settings);
        }
    }

    // ---------------------------------------------------------------- sections

    /**
     * All sections as last stored, each with its selected flag. Never null.
     */
    public static ArrayList<Section> getSections(Context context) {
        GetSectionsSubResponse stored = getObject(context, KEY_SECTIONS, GetSectionsSubResponse.class);
        if (stored == null || stored.getSections() == null) {
            return new ArrayList<>();
        }
        return stored.getSections();
    }

    /**
     * Stores the sections as given, with their selected flags.
     */
    public static void setSections(Context context, GetSectionsSubResponse sections) {
        setObject(context, KEY_SECTIONS, sections);
    }

    /**
     * Stores the server's sections list. When the user's settings hold sections, a section is
     * selected exactly when it is saved there; otherwise the server's flags are kept.
     */
    public static void setSectionsFromSplash(Context context, GetSectionsSubResponse sections) {
        UserSettings settings = checkUserSettings(context);
        if (sections.getSections() != null && settings != null && settings.getSections() != null
                && settings.getSections().size() > 0) {
            for (Section section : sections.getSections()) {
                section.setSelected(indexOfSection(settings.getSections(), section.getId()) >= 0);
            }
        }
        setSections(context, sections);
    }

    /**
     * Any stored section with this id, or null.
     */
    public static Section getSectionById(Context context, int sectionId) {
        ArrayList<Section> sections = getSections(context);
        int index = indexOfSection(sections, sectionId);
        return index < 0 ? null : sections.get(index);
    }

    /**
     * True when no stored section is selected.
     */
    public static boolean noSectionSelected(Context context) {
        for (Section section : getSections(context)) {
            if (section.isSelected()) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- deep link

    /**
     * A link opened before the app info was stored, kept for the splash screen; null when none.
     */
    public static String getTempDeepLink(Context context) {
        return getPreferences(context).getString(KEY_TEMP_DEEP_LINK, null);
    }

    public static void saveTempDeepLink(Context context, String link) {
        getPreferences(context).edit().putString(KEY_TEMP_DEEP_LINK, link).apply();
    }

    public static void resetTempDeepLink(Context context) {
        getPreferences(context).edit().remove(KEY_TEMP_DEEP_LINK).apply();
    }
}
