package net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video;

import com.google.gson.annotations.SerializedName;

/**
 * The published_at date of a stored video, with the same JSON keys as the app's DateTime bean.
 */
public class VideoDBObjectDateTime {
    private String utc;
    @SerializedName("time_ago")
    private String timeAgo;

    public String getUtc() {
        return utc;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }
}
