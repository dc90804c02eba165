/*
 * Carries one photo gallery's data as Gson maps it from JSON. Fields lacking @SerializedName read
 * keys equal to their names. Unlike the article and video holders, it has no view, share or
 * comment counts and no single image. Instead it keeps a list of photos typed by GalleryPhoto from
 * the beans package. With no constructor, missing keys leave null, false or 0.
 */
package net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.renvodex.akhbarak.beans.GalleryPhoto;

public class GalleryDBObject {
    private String title;

    private String type;
    private String url;
    private int id;
    private String description;
    /**
     * The boolean fields read is_favourite and is_trending; without the annotations, default
     * naming would look for isFavourite and isTrending and leave both false.
     */
    @SerializedName("is_favourite")
    private boolean isFavourite;
    @SerializedName("is_trending")
    private boolean isTrending;
    @SerializedName("published_at")
    private GalleryDBObjectDateTime publishedAt;
    /**
     * Read from the key images and null when that key is absent, so check it before iterating. The
     * setter stores the given list reference and the getter returns that same reference.
     */
    private List<GalleryPhoto> images;
    private GalleryDBObjectSource source;
    /**
     * Maps main_section to one section object rather than a list.
     */
    @SerializedName("main_section")
    private GalleryDBObjectSection section;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isTrending() {
        return isTrending;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setTrending(boolean trending) {
        isTrending = trending;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSource(GalleryDBObjectSource source) {
        this.source = source;
    }

    public GalleryDBObjectSource getSource() {
        return source;
    }

    public void setPublishedAt(GalleryDBObjectDateTime publishedAt) {
        this.publishedAt = publishedAt;
    }

    public GalleryDBObjectDateTime getPublishedAt() {
        return publishedAt;
    }

    public List<GalleryPhoto> getImages() {
        return images;
    }

    public void setImages(List<GalleryPhoto> images) {
        this.images = images;
    }

    public void setSection(GalleryDBObjectSection section) {
        this.section = section;
    }

    public GalleryDBObjectSection getSection() {
        return section;
    }
}
