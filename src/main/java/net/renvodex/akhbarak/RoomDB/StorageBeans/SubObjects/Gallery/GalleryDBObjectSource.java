package net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery;

import com.google.gson.annotations.SerializedName;

import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObjectImage;

/**
 * The source of a stored gallery, with the same JSON keys as the app's Source bean.
 * There is no gallery image object (the photos are GalleryPhoto beans), so the source's
 * image is held in the article one.
 */
public class GalleryDBObjectSource {
    private int id;
    private String name;
    private String url;
    private boolean popular;
    @SerializedName("section_id")
    private int sectionId;
    @SerializedName("is_selected")
    private boolean isSelected;
    @SerializedName("followers_count")
    private int followersCount;
    private ArticleDBObjectImage image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPopular() {
        return popular;
    }

    public void setPopular(boolean popular) {
        this.popular = popular;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public ArticleDBObjectImage getImage() {
        return image;
    }

    public void setImage(ArticleDBObjectImage image) {
        this.image = image;
    }
}
