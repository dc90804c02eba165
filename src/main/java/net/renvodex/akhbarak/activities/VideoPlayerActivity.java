/*
 * Plays a video link passed in the "in_app_browser_link" extra full screen. Links containing
 * "//vk.com" go to a background task that scrapes the page's source tags and plays the last URL
 * found in a VideoView. Any other link is treated as a YouTube embed URL, turned into a watch URL
 * and loaded in a WebView. One progress bar serves both paths: it is shown while loading and
 * hidden when the page finishes, the video is prepared or the fetch fails. The WebView is blanked
 * in onStop and reloaded in onStart.
 */
package net.renvodex.akhbarak.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VideoPlayerActivity extends BaseActivity {

    private WebView mVideoWebview;
    /**
     * Filled by VideoAsync on its background thread and read in onPostExecute, which runs only
     * after doInBackground has returned.
     */
    private final List<String> listOfVkVideos = new ArrayList<String>();
    /**
     * Kept so that prepareVKVideos starts at most one fetch for this activity.
     */
    private VideoAsync mVkVideoAsync;
    private VideoView mVkVideoView;
    private static final String VK_URL_PART = "//vk.com";
    /**
     * Stays empty when the extra is missing or empty, so initView then sets up neither player.
     */
    private String embedUrl = "";
    private ProgressBar mProgressBarWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getDataFromBundle();
        initView();
        AppUtils.trackScreen(VideoPlayerActivity.this, "Android Video Player Full Screen");
    }

    private void initView() {
        mProgressBarWebView = findViewById(R.id.progressBar1);

        // The VK check is a plain substring test, so any URL containing "//vk.com" takes the
        // scraping path.
        if (!TextUtils.isEmpty(embedUrl)) {
            if (embedUrl.contains(VK_URL_PART)) {
                mProgressBarWebView.setVisibility(View.VISIBLE);
                mVkVideoView = findViewById(R.id.main_videView);
                prepareVKVideos(embedUrl);
            } else {
                mVideoWebview = findViewById(R.id.main_video);
                mVideoWebview.setVisibility(View.VISIBLE);
                mProgressBarWebView = findViewById(R.id.progressBar1);
                mVideoWebview.setBackgroundColor(ContextCompat.getColor(VideoPlayerActivity.this, R.color.black));

                String url = getIntent().getStringExtra("in_app_browser_link");
                String videoId = url.replace("http://www.youtube.com/embed/", "").replace("https://www.youtube.com/embed/", "");
                String videoUrl = "https://www.youtube.com/watch?v=" + videoId;

                mVideoWebview.loadUrl(videoUrl);

                // JavaScript, the wide viewport and the progress client are set up here, after the
                // load has already been requested.
                setWebViewSettings(mVideoWebview);

            }
        }
    }


    /**
     * The link is tracked as a screen and an event only when it is present and non-empty;
     * otherwise finish is requested. onCreate still goes on to initView, which does nothing while
     * embedUrl is empty.
     */
    private void getDataFromBundle() {
        if (getIntent() != null && getIntent().hasExtra("in_app_browser_link")) {
            embedUrl = getIntent().getStringExtra("in_app_browser_link");
        } else {
            finish();
            return;
        }

        if (!TextUtils.isEmpty(embedUrl)) {
            AppUtils.trackScreen(VideoPlayerActivity.this, "Android Youtube Full Screen");
            AppUtils.trackEvent(VideoPlayerActivity.this, "Video", "Video player", embedUrl);
        } else {
            finish();
            return;
        }
    }

    private void prepareVKVideos(String videoUrl) {
        if (mVkVideoAsync == null) {
            mVkVideoAsync = new VideoAsync(videoUrl);
            mVkVideoAsync.execute();
        }
    }

    private class VideoAsync extends AsyncTask<Void, Void, Void> {
        private final String vkUrl;
        private Exception ex = null;

        public VideoAsync(String videoUrl) {
            this.vkUrl = videoUrl;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The Jsoup network fetch runs here, off the UI thread.
            parseHtml(vkUrl);
            return null;
        }

        private void parseHtml(String videoUrl) {
            if (!TextUtils.isEmpty(videoUrl)) {
                try {
                    // Downloads and parses the page, collecting every source element with a
                    // non-empty src attribute in document order. An IOException is kept in ex for
                    // onPostExecute instead of being thrown.
                    Document document = Jsoup.connect(videoUrl).get();
                    Elements sources = document.select("source");
                    for (Element link : sources) {
                        String urlVideoSource = link.attr("src");
                        if (!TextUtils.isEmpty(urlVideoSource)) {
                            listOfVkVideos.add(urlVideoSource);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ex = e;
                }
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread. After an IOException the progress bar goes and an error is
            // shown. With no sources, nothing is played and the progress bar stays visible.
            if (ex == null && mVkVideoView != null) {
                if (listOfVkVideos.size() > 0) {
                    // The last collected source is played; with three sources, that is the one at
                    // index 2.
                    String videoUrl = listOfVkVideos.get(listOfVkVideos.size() - 1);
                    mVkVideoView.setVideoURI(Uri.parse(videoUrl));
                    //Creating MediaController
                    MediaController mediaController = new MediaController(VideoPlayerActivity.this);

                    //Setting MediaController, then starting the videoView once prepared
                    mVkVideoView.setMediaController(mediaController);

                    // The progress bar stays up until the media player has prepared the stream;
                    // then the view is shown and playback starts.
                    mVkVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mProgressBarWebView.setVisibility(View.GONE);
                            mVkVideoView.setVisibility(View.VISIBLE);
                            mVkVideoView.start();
                        }
                    });
                }
            } else if (ex != null) {
                mProgressBarWebView.setVisibility(View.GONE);
                Utils.showToast(VideoPlayerActivity.this, R.string.connection_error);
            }
        }
    }

    @Override
    public void onStop() {
        if (mVideoWebview != null) {
            // Loading a blank page clears the video so it stops while the activity is not visible.
            mVideoWebview.loadUrl("about:blank");
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        // Reruns initView to reload the video after onStop blanked the page; mVideoWebview is
        // non-null only on the YouTube path.
        if (mVideoWebview != null) {
            initView();
        }
        super.onStart();
    }

    private void setWebViewSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setPadding(0, 0, 0, 0);
        webView.setInitialScale(100);

        webView.setWebViewClient(new ProgressWebClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    private class ProgressWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false makes the WebView load each navigated URL itself instead of handing
            // it to another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBarWebView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBarWebView.setVisibility(View.GONE);
        }
    }
}
