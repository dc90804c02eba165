/*
 * Carries one video story's data as Gson maps it from JSON. It holds counts, flags, a host name, a
 * plain URL, an embed URL and a video type string, plus nested date, image, source and section
 * objects. Fields without @SerializedName read keys equal to their names. With no constructor,
 * absent keys leave counts at 0, flags false and strings and objects null.
 */
package net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video;

import com.google.gson.annotations.SerializedName;

public class VideoDBObject {
    private String description;
    private int id;
    @SerializedName("is_trending")
    private boolean isTrending;
    private String type;
    private String url;
    private String title;
    /**
     * The counts are int and default to 0 when the key is missing, which cannot be told apart from
     * a real zero.
     */
    @SerializedName("views_count")
    private int numOfViews;
    @SerializedName("shares_count")
    private int numOfShares;
    @SerializedName("comments_count")
    private int numOfComments;
    @SerializedName("is_favourite")
    private boolean isFavourite;
    /**
     * host, url and title carry no annotation and come from keys of the same names.
     */
    private String host;
    /**
     * The key string embded_url has to match the JSON key character for character; changing it
     * while the data stays the same leaves this field null.
     */
    @SerializedName("embded_url")
    private String urlEmbded;
    /**
     * video_type is kept apart from type, which comes from the unannotated key type; the two are
     * distinct JSON values.
     */
    @SerializedName("video_type")
    private String videoType;
    @SerializedName("published_at")
    private VideoDBObjectDateTime publishedAt;
    private VideoDBObjectImage image;
    /**
     * The annotation names the same key the field name would give, so under default naming the
     * mapping would be unchanged without it.
     */
    @SerializedName("source")
    private VideoDBObjectSource source;
    @SerializedName("main_section")
    private VideoDBObjectSection section;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getNumOfViews() {
        return numOfViews;
    }

    public int getNumOfShares() {
        return numOfShares;
    }

    public int getNumOfComments() {
        return numOfComments;
    }

    public String getHost() {
        return host;
    }

    public String getUrlEmbded() {
        return urlEmbded;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isTrending() {
        return isTrending;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTrending(boolean trending) {
        isTrending = trending;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setNumOfShares(int numOfShares) {
        this.numOfShares = numOfShares;
    }

    public void setNumOfComments(int numOfComments) {
        this.numOfComments = numOfComments;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setNumOfViews(int numOfViews) {
        this.numOfViews = numOfViews;
    }

    public void setUrlEmbded(String urlEmbded) {
        this.urlEmbded = urlEmbded;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public VideoDBObjectDateTime getPublishedAt() {
        return publishedAt;
    }

    public VideoDBObjectImage getImage() {
        return image;
    }

    public void setPublishedAt(VideoDBObjectDateTime publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setImage(VideoDBObjectImage image) {
        this.image = image;
    }

    public void setSource(VideoDBObjectSource source) {
        this.source = source;
    }

    public VideoDBObjectSource getSource() {
        return source;
    }

    public VideoDBObjectSection getSection() {
        return section;
    }

    public void setSection(VideoDBObjectSection section) {
        this.section = section;
    }
}
