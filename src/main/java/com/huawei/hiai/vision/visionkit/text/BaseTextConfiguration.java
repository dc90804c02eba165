/*
 * Holds settings for a text request: region of interest, detail level, engine type and original
 * image size, each serialized by Gson under its annotated key. The ROI, level and engine type
 * setters check input; a rejected value logs a warning, returns false and keeps the old value,
 * while the size setters store anything.
 */
package com.huawei.hiai.vision.visionkit.text;

import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiai.vision.visionkit.common.CVLog;

public class BaseTextConfiguration {
    /**
     * Levels run 0 to 2 with no gaps, which setLevel's range check relies on.
     */
    public static final int TEXT_LEVAL_BLOCK = 0;
    public static final int TEXT_LEVAL_CHAR = 2;
    public static final int TEXT_LEVAL_LINE = 1;
    @SerializedName("engine_type")
    protected int mEngineType;
    @SerializedName("height")
    private int mOriImageHeight;
    @SerializedName("width")
    private int mOriImageWidth;
    @SerializedName("roi")
    private Rect mROI = null;
    @SerializedName("level")
    private int mLevel = TEXT_LEVAL_LINE;
    private static final String TAG = "TextConfiguration";

    public Rect getROI() {
        return this.mROI;
    }

    public boolean setROI(Rect roi) {
        // Null clears the ROI; otherwise left and top must be non-negative and width and height
        // positive, so Rect(10, 10, 10, 50) fails because right equals left.
        if (roi == null || (roi.left >= 0 && roi.right > roi.left && roi.top >= 0 && roi.bottom > roi.top)) {
            this.mROI = roi;
            return true;
        } else {
            CVLog.w(TAG, "roi is invalid.");
            return false;
        }
    }

    public int getLevel() {
        return this.mLevel;
    }

    public boolean setLevel(int level) {
        if (level < TEXT_LEVAL_BLOCK || level > TEXT_LEVAL_CHAR) {
            CVLog.w(TAG, "level is invalid.");
            return false;
        }
        this.mLevel = level;
        return true;
    }

    public int getEngineType() {
        return this.mEngineType;
    }

    public boolean setEngineType(int engineType) {
        // Only these three codes pass; subclasses may narrow the set.
        if (engineType == 196609 || engineType == 196610 || engineType == 196611) {
            this.mEngineType = engineType;
            return true;
        }
        CVLog.w(TAG, "engineType is invalid.");
        return false;
    }

    public int getOriImageWidth() {
        return this.mOriImageWidth;
    }

    public void setOriImageWidth(int width) {
        this.mOriImageWidth = width;
    }

    public int getOriImageHeight() {
        return this.mOriImageHeight;
    }

    public void setOriImageHeight(int height) {
        this.mOriImageHeight = height;
    }
}
