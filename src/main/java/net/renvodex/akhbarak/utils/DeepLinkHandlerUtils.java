package net.renvodex.akhbarak.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import net.renvodex.akhbarak.storage.PreferencesUtils;

public class DeepLinkHandlerUtils extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Intents without ACTION_VIEW are treated as carrying a plain "url" extra for the in-app
        // browser.
        if (intent != null) {
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
                try {
                    Uri data = intent.getData();
                    String link = data.toString();
                    Utils.showLog("DeepLinkHandlerUtils " + link);
                    // This check comes before any link parsing, so on a first launch every link,
                    // whatever its kind, is deferred until after the splash screen.
                    if (PreferencesUtils.getAppInfo(this) == null) {
                        // app not initialised yet: keep the link for after the splash screen
                        PreferencesUtils.saveTempDeepLink(this, link);
                        AppManager.openSplashActivity(this);
                    } else if (link.startsWith("Akhbarak://?url=")) {
                        AppManager.openSplashActivity(this);
                    } else if (link.startsWith("Akhbarak://?type=")) {
                        // A missing or non-numeric type or id parameter throws here and is caught
                        // below, so nothing opens.
                        int type = Integer.parseInt(data.getQueryParameter("type"));
                        String storyType;
                        if (type == 1) {
                            storyType = "article";
                        } else if (type == 2) {
                            storyType = "video";
                        } else if (type == 3) {
                            storyType = "gallery";
                        } else {
                            storyType = "";
                        }
                        // Only a positive id with a known type (1, 2 or 3) opens a story; anything
                        // else leaves the activity to just finish.
                        int storyId = Integer.parseInt(data.getQueryParameter("id"));
                        if (storyId > 0 && !storyType.equals("")) {
                            // The web URL is built only for the log line; navigation uses the id
                            // and type directly.
                            StringBuilder url = new StringBuilder("http://");
                            if (type == 1) {
                                url.append("news-site.example/articles/");
                            } else if (type == 2) {
                                url.append("news-site.example/videos/");
                            } else if (type == 3) {
                                url.append("news-site.example/galleries/");
                            }
                            Utils.showLog("Url " + url.append(storyId).toString());
                            AppManager.openStoryDetails(this, storyId, storyType, 5);
                        }
                    } else if (link.contains("news-site.example/articles/")) {
                        // The digits-only check passes only when the link is exactly the host and
                        // path followed by the id, with no scheme or suffix. Otherwise the id is
                        // cut out of the path after the slug.
                        String rest = link.replace("news-site.example/articles/", "");
                        if (TextUtils.isDigitsOnly(rest)) {
                            AppManager.openStoryDetails(this, Integer.valueOf(rest).intValue(), "article", 5);
                        } else if (link.contains("articles/")) {
                            String id = link.substring(link.indexOf("articles/") + 9, link.length());
                            // a query or fragment after the id is not part of it
                            id = id.split("[?#]")[0];
                            Utils.showLog(id);
                            // A dash takes precedence over a slash, so "123/more-text" becomes
                            // "123/more", which is not all digits and opens nothing.
                            if (id.contains("-")) {
                                id = id.split("-")[0];
                            } else if (id.contains("/")) {
                                id = id.substring(0, id.indexOf("/"));
                            }
                            Utils.showLog(id);
                            // An empty id passes isDigitsOnly, but Integer.valueOf then throws and
                            // the catch ends the handling.
                            if (TextUtils.isDigitsOnly(id)) {
                                AppManager.openStoryDetails(this, Integer.valueOf(id).intValue(), "article", 5);
                            }
                        }
                    } else if (link.contains("news-site.example/videos/")) {
                        // Same extraction as for articles; the offset of 7 skips "videos/".
                        String rest = link.replace("news-site.example/videos/", "");
                        if (TextUtils.isDigitsOnly(rest)) {
                            AppManager.openStoryDetails(this, Integer.valueOf(rest).intValue(), "video", 5);
                        } else if (link.contains("videos/")) {
                            String id = link.substring(link.indexOf("videos/") + 7, link.length());
                            // a query or fragment after the id is not part of it
                            id = id.split("[?#]")[0];
                            if (id.contains("-")) {
                                id = id.split("-")[0];
                            } else if (id.contains("/")) {
                                id = id.substring(0, id.indexOf("/"));
                            }
                            if (TextUtils.isDigitsOnly(id)) {
                                AppManager.openStoryDetails(this, Integer.valueOf(id).intValue(), "video", 5);
                            }
                        }
                    } else if (link.contains("news-site.example/galleries/")) {
                        String rest = link.replace("news-site.example/galleries/", "");
                        if (TextUtils.isDigitsOnly(rest)) {
                            AppManager.openStoryDetails(this, Integer.valueOf(rest).intValue(), "gallery", 5);
                        } else if (link.contains("galleries/")) {
                            // Same extraction; the offset of 10 skips "galleries/".
                            String id = link.substring(link.indexOf("galleries/") + 10, link.length());
                            // a query or fragment after the id is not part of it
                            id = id.split("[?#]")[0];
                            if (id.contains("-")) {
                                id = id.split("-")[0];
                            } else if (id.contains("/")) {
                                id = id.substring(0, id.indexOf("/"));
                            }
                            if (TextUtils.isDigitsOnly(id)) {
                                AppManager.openStoryDetails(this, Integer.valueOf(id).intValue(), "gallery", 5);
                            }
                        }
                    } else if (link.contains("news-site.example/livefeed")) {
                        AppManager.openLiveFeedActivity(this);
                    } else if (link.contains("news-site.example/instantaccess")) {
                        AppManager.openSplashActivity(this);
                    } else if (!TextUtils.isEmpty(link)) {
                        AppManager.openInAppBrowser(this, link);
                    } else {
                        AppManager.openSplashActivity(this);
                    }
                } catch (Exception e) {
                    // malformed links are ignored
                }
            } else {
                AppManager.openInAppBrowser(this, intent.getStringExtra("url"));
            }
        }

        // Finishing here, after every branch, keeps this activity from staying on the back stack.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the activity is stopped before it has finished, for example while a launched screen
        // covers it, it still finishes.
        if (!isFinishing()) {
            finish();
        }
    }
}
