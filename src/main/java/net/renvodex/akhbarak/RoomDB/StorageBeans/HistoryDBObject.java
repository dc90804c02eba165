/*
 * Holds one stored story record with the same fields as FavoritesDBObject: id, type string,
 * full-details flag, expiry timestamp and article, video and gallery payload slots. Only the
 * article is set by the constructor; the other payloads and the timestamp need their setters. The
 * two classes share no code, so a field added to one does not appear in the other.
 */
package net.renvodex.akhbarak.RoomDB.StorageBeans;

import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery.GalleryDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video.VideoDBObject;

public class HistoryDBObject {
    private long storyId;
    private String storyType;
    private boolean isFullStoryDetails;
    private ArticleDBObject article;
    private VideoDBObject video;
    private GalleryDBObject gallery;
    /**
     * Left at 0 unless setStoryExpiryTimeStamp is called after construction.
     */
    private long storyExpiryTimeStamp;


    /**
     * No check ties storyType to which payload is filled; the caller keeps them in step.
     */
    public HistoryDBObject(long storyId, String storyType, boolean isFullStoryDetails, ArticleDBObject article) {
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
