/*
 * Holds one saved favourite story: its numeric id, a type string, a flag for whether full details
 * were stored, an expiry timestamp and three payload slots for article, video and gallery. The
 * constructor fills only the article slot, so video and gallery stay null until their setters run.
 * Code reading an instance therefore has to null-check whichever payload getter it uses.
 */
package net.renvodex.akhbarak.RoomDB.StorageBeans;

import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery.GalleryDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video.VideoDBObject;

public class FavoritesDBObject {
    private long storyId;
    private String storyType;
    private boolean isFullStoryDetails;
    private ArticleDBObject article;
    private VideoDBObject video;
    private GalleryDBObject gallery;
    /**
     * Stays 0 until setStoryExpiryTimeStamp is called, because the constructor does not take it.
     */
    private long storyExpiryTimeStamp;


    /**
     * Nothing here checks that storyType agrees with which payload is non-null, so whoever builds
     * the object has to keep the two consistent.
     */
    public FavoritesDBObject(long storyId, String storyType, boolean isFullStoryDetails, ArticleDBObject article) {
        this.storyId = storyId;
        this.storyType = storyType;
        this.isFullStoryDetails = isFullStoryDetails;
        this.article = article;
    }

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    /**
     * Writes the isFullStoryDetails field, which the getter reads back through
     * isFullStoryDetails().
     */
    public void setFullStoryDetails(boolean fullStoryDetails) {
        isFullStoryDetails = fullStoryDetails;
    }

    public void setArticle(ArticleDBObject article) {
        this.article = article;
    }

    public ArticleDBObject getArticle() {
        return article;
    }

    public VideoDBObject getVideo() {
        return video;
    }

    public void setVideo(VideoDBObject video) {
        this.video = video;
    }

    public void setGallery(GalleryDBObject gallery) {
        this.gallery = gallery;
    }

    public GalleryDBObject getGallery() {
        return gallery;
    }

    public long getStoryId() {
        return storyId;
    }

    public String getStoryType() {
        return storyType;
    }

    public boolean isFullStoryDetails() {
        return isFullStoryDetails;
    }

    public long getStoryExpiryTimeStamp() {
        return storyExpiryTimeStamp;
    }

    public void setStoryExpiryTimeStamp(long storyExpiryTimeStamp) {
        this.storyExpiryTimeStamp = storyExpiryTimeStamp;
    }
}
