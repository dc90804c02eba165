package com.huawei.hiai.vision.visionkit.image.detector;

import android.util.Pair;

import com.huawei.hiai.vision.visionkit.common.Video;

import java.util.List;

import org.json.JSONObject;

/**
 * The initialization configuration, used to define various parameters.
 */
public class AEModelConfiguration {
    // Video Common definition
    public static final long VIDEO_TIME_DURATION_STEP = 334L;

    // image detect
    private DetectImageConf mDetectImageConf = new DetectImageConf();

    // video detect
    private DetectVideoConf mDetectVideoConf = new DetectVideoConf();

    private VideoLiveCoverConf mLiveCoverConf = new VideoLiveCoverConf();

    // video summerization
    private VideoSummerizationConf mSummerizationConf = new VideoSummerizationConf();

    public DetectImageConf getDetectImageConf() {
        return mDetectImageConf;
    }

    public void setDetectImageConf(DetectImageConf detectImageConf) {
        mDetectImageConf = detectImageConf;
    }

    public DetectVideoConf getDetectVideoConf() {
        return mDetectVideoConf;
    }

    public void setDetectVideoConf(DetectVideoConf detectVideoConf) {
        mDetectVideoConf = detectVideoConf;
    }

    public VideoLiveCoverConf getLiveCoverConf() {
        return mLiveCoverConf;
    }

    public void setLiveCoverConf(VideoLiveCoverConf liveCoverConf) {
        mLiveCoverConf = liveCoverConf;
    }

    public VideoSummerizationConf getSummerizationConf() {
        return mSummerizationConf;
    }

    public void setSummerizationConf(VideoSummerizationConf summerization) {
        mSummerizationConf = summerization;
    }

    /**
     * Image detection configuration.
     */
    public static class DetectImageConf {
        // Bit-based values; the default sets the two lowest bits.
        private int mDetectImageMode = 3;
        private int mDetectImageOutputType = 3;

        public int getDetectImageMode() {
            return mDetectImageMode;
        }

        public void setDetectImageMode(int imageMode) {
            this.mDetectImageMode = imageMode;
        }

        public int getDetectImageOutputType() {
            return mDetectImageOutputType;
        }

        public void setDetectImageOutputType(int imageOutputType) {
            this.mDetectImageOutputType = imageOutputType;
        }
    }

    /**
     * Identify live configurations.
     */
    public static class DetectVideoConf {
        private int mDetectVideoStatReptInterval = 1000;

        public int getDetectVideoStatReptInterval() {
            return mDetectVideoStatReptInterval;
        }

        /**
         * Set the detection interval for the video output.
         * @param mDetectVideoStatReptInterval the detection interval.
         */
        public void setDetectVideoStatReptInterval(int mDetectVideoStatReptInterval) {
            this.mDetectVideoStatReptInterval = mDetectVideoStatReptInterval;
        }
    }

    /**
     * Video Cover Configuration.
     */
    public static class VideoLiveCoverConf {
        private static final int FRAME_WEIGHT = 10;
        private int mFrameMaxLen = 30;

        /**
         * Obtains the maximum duration of a video.
         * @return The time length of the video.
         */
        public int getFrameMaxLen() {
            return (int)(mFrameMaxLen * VIDEO_TIME_DURATION_STEP / FRAME_WEIGHT);
        }

        /**
         * Set the maximum length supported by the input video.
         * @param frameMaxLen The maximum length.
         */
        public void setFrameMaxLen(int frameMaxLen) {
            this.mFrameMaxLen = frameMaxLen;
        }
    }

    /**
     * Video abstract configurations.
     */
    public static class VideoSummerizationConf {
        private int mSummerizationMinLen = 1;
        private int mSummerizationMaxLen = 15;
        private int mSummerizationMode = 0;

        private VideoSummerizationParm[] mSummerizationParm;

        /**
         * Obtains the minimum duration for the video summary.
         * @return The minimum duration for the video summary.
         */
        public int getSummerizationMinLen() {
            return mSummerizationMinLen;
        }

        /**
         * Set the minimum duration for the video summary.
         * @param summerizationMinLen Minimum duration for the video summary.
         */
        public void setSummerizationMinLen(int summerizationMinLen) {
            this.mSummerizationMinLen = summerizationMinLen;
        }

        /**
         * Obtains the maximum duration for the video summary.
         * @return The maximum duration for the video summary.
         */
        public int getSummerizationMaxLen() {
            return mSummerizationMaxLen;
        }

        /**
         * Set the maximum duration for the video summary.
         * @param summerizationMaxLen Maximum duration for the video summary.
         */
        public void setSummerizationMaxLen(int summerizationMaxLen) {
            this.mSummerizationMaxLen = summerizationMaxLen;
        }

        /**
         * Obtains the summary mode of the output video.
         * @return Indicates the mode of the output summary.
         */
        public int getSummerizationMode() {
            return mSummerizationMode;
        }

        /**
         * Set the mode of the output video summary.
         * @param summerizationMode Indicates the mode of the output summary.
         */
        public void setSummerizationMode(int summerizationMode) {
            this.mSummerizationMode = summerizationMode;
        }

        /**
         * Obtains the parameters of the video summary.
         * @return The Parameters of the video summary.
         */
        public VideoSummerizationParm[] getSummerizationParm() {
            return mSummerizationParm == null ? new VideoSummerizationParm[0]
                    : mSummerizationParm.clone();
        }

        /**
         * Set parameters of the video summary.
         */
        public void setSummerizationParm(VideoSummerizationParm[] parms) {
            mSummerizationParm = parms == null ? null : parms.clone();
        }

        /**
         * Input parameters required for Video Abstracts.
         */
        public static class VideoSummerizationParm {
            // The source video
            private Video mSrcVideo;

            // The video time slice screened by time attention.
            private List<Pair<Long, Long>> mVideoFragment;

            /**
             * JSONOjbect format. Contains the video Score and Rating.
             */
            private JSONObject mVideoFragmentScore;

            /**
             * Constructs the VideoSummerizationParm based on the source video.
             * @param srcVideo The source video.
             * @param videoFragment the video time slice screened by time attention.
             * @param videoFragmentScore JSONOjbect format. Contains the video Score and Rating.
             */
            public VideoSummerizationParm(Video srcVideo,
                                          List<Pair<Long, Long>> videoFragment, JSONObject videoFragmentScore) {
                this.mSrcVideo = srcVideo;
                this.mVideoFragment = videoFragment;
                this.mVideoFragmentScore = videoFragmentScore;
            }

            /**
             * Obtains the source video.
             * @return The source video.
             */
            public Video getSrcVideo() {
                return mSrcVideo;
            }

            /**
             * Set the source video.
             * @param srcVideo The source video.
             */
            public void setSrcVideo(Video srcVideo) {
                this.mSrcVideo = srcVideo;
            }

            /**
             * Obtains the video time slice that is screened by time attention.
             * @return Video time slice that is screened by time attention.
             */
            public List<Pair<Long, Long>> getVideoFragment() {
                return mVideoFragment;
            }

            /**
             * Set the video time slice that is screened by time attention.
             * @param videoFragment Video time slice that is screened by time attention.
             */
            public void setVideoFragment(List<Pair<Long, Long>> videoFragment) {
                this.mVideoFragment = videoFragment;
            }

            /**
             * Obtains Score and Rating of the video.
             * @return JSONOjbect format. Contains the video Score and Rating.
             */
            public JSONObject getVideoFragmentScore() {
                return mVideoFragmentScore;
            }

            /**
             * Set Score and Rating of the video.
             * @param videoFragmentScore JSONOjbect format. Contains the video Score and
             * Rating.
             */
            public void setVideoFragmentScore(JSONObject videoFragmentScore) {
                this.mVideoFragmentScore = videoFragmentScore;
            }
        }
    }
}
