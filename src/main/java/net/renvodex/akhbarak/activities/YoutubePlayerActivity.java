/*
 * Plays the YouTube video whose embed URL arrives in the "in_app_browser_link" extra, using the
 * YouTube player API with a key read from preferences. onCreate extracts the video id, starts
 * player initialization and lays out the view. On success the player cues the video and reports
 * fullscreen changes, which resize the player through doLayout. A checkbox listener toggles
 * whether turning to landscape forces fullscreen.
 */
package net.renvodex.akhbarak.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.views.YouTubeFailureRecoveryActivity;

/**
 * Plays a YouTube video full screen and handles the player's fullscreen control.
 */
public class YoutubePlayerActivity extends YouTubeFailureRecoveryActivity
        implements CompoundButton.OnCheckedChangeListener, YouTubePlayer.OnFullscreenListener {

    /**
     * Sensor-driven portrait is used on Gingerbread and later, fixed portrait on older versions.
     */
    private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    private YouTubePlayerView mPlayerView;
    private YouTubePlayer mPlayer;
    /**
     * Starts true, so the first doLayout makes the player fill its parent.
     */
    private boolean fullscreen = true;
    private LinearLayout mBaseLayout;
    private String mVideoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        mBaseLayout = findViewById(R.id.layout);
        mPlayerView = findViewById(R.id.player);
        setVideoID();
        mPlayerView.initialize(PreferencesUtils.getAndroidYoutubeKey(YoutubePlayerActivity.this), this);
        doLayout();

        AppUtils.trackScreen(YoutubePlayerActivity.this, "Android Youtube Full Screen");
    }

    private void setVideoID() {
        if (getIntent() != null && getIntent().hasExtra("in_app_browser_link")) {
            String url = getIntent().getStringExtra("in_app_browser_link");
            if (!TextUtils.isEmpty(url)) {
                mVideoId = url.replace("http://www.youtube.com/embed/", "").replace("https://www.youtube.com/embed/", "");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        mPlayer = player;
        // With the custom-layout flag the player leaves resizing to this activity, which does it
        // in onFullscreen.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        player.setOnFullscreenListener(this);

        // A restored player keeps its earlier state, so the video is cued and tracked only on a
        // fresh start.
        if (!wasRestored) {
            player.cueVideo(mVideoId);
            AppUtils.trackEvent(YoutubePlayerActivity.this, "Video", "Youtube", mVideoId);
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return mPlayerView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // mPlayer is set in onInitializationSuccess, so this listener needs initialization to have
        // succeeded first. Checking locks the screen to portrait and sets the
        // always-fullscreen-in-landscape bit. Unchecking follows the sensor and clears only that
        // bit, leaving the other flags as they were.
        int controlFlags = mPlayer.getFullscreenControlFlags();
        if (checked) {
            setRequestedOrientation(PORTRAIT_ORIENTATION);
            controlFlags |= YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            controlFlags &= ~YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
        }
        mPlayer.setFullscreenControlFlags(controlFlags);
    }

    private void doLayout() {
        LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) mPlayerView.getLayoutParams();
        // When fullscreen is false, the existing layout params are left unchanged.
        if (fullscreen) {
            // In fullscreen the player fills its parent.
            playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            playerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        fullscreen = isFullscreen;
        doLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doLayout();
    }
}
