package net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video;

/**
 * The image URLs of a stored video in each size, with the same JSON keys as the app's Image bean.
 */
public class VideoDBObjectImage {
    private String small;
    private String medium;
    private String original;
    private String large;
    private String xlarge;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getXlarge() {
        return xlarge;
    }

    public void setXlarge(String xlarge) {
        this.xlarge = xlarge;
    }
}
