// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served by any registry).
// No YouTube service exists here, so this is a plain black View whose initialize() reports back on the
// main thread: success with a player that keeps the cued video and the fullscreen state/flags and
// tells its OnFullscreenListener of changes, or DEVELOPER_KEY_INVALID when no key is given.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private final Player mPlayer = new Player();

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, mPlayer, false);
                }
            }
        });
    }

    private static class Player implements YouTubePlayer {
        private String mVideoId;
        private boolean mFullscreen;
        private int mFlags;
        private OnFullscreenListener mFullscreenListener;

        @Override
        public void cueVideo(String videoId) {
            mVideoId = videoId;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (mFullscreen != fullscreen) {
                mFullscreen = fullscreen;
                if (mFullscreenListener != null) {
                    mFullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            mFullscreenListener = listener;
        }

        @Override
        public int getFullscreenControlFlags() {
            return mFlags;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            mFlags = flags;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            mFlags |= flag;
        }

        @Override
        public String toString() {
            return "YouTubePlayer(video=" + mVideoId + ", fullscreen=" + mFullscreen + ")";
        }
    }
}
