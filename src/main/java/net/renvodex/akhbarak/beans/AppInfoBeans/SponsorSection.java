package net.renvodex.akhbarak.beans.AppInfoBeans;

import com.google.gson.annotations.SerializedName;

/**
 * The sponsor of one section. The id is the id of the sponsored section.
 */
public class SponsorSection {

    private int id;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("click_url")
    private String clickUrl;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
