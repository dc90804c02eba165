/*
 * Carries one article's data as Gson maps it from JSON. Annotated fields read the snake_case key
 * named in @SerializedName, and the rest read a key equal to the field name under default naming.
 * There is no explicit constructor, so an instance starts with zero counts, false flags and null
 * references, and any key absent from the JSON leaves that default in place. Date, image, source
 * and section are nested article-specific types.
 */
package net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article;

import com.google.gson.annotations.SerializedName;

public class ArticleDBObject {
    private int id;
    @SerializedName("description")
    private String description;
    /**
     * Read from the JSON key url, while the accessors are getLink and setLink, so search for both
     * names when tracing this value.
     */
    @SerializedName("url")
    private String link;
    /**
     * No annotation, so Gson matches the key title exactly; the same holds for id, type, image and
     * source.
     */
    private String title;
    @SerializedName("is_trending")
    private boolean isTrending;
    private String type;
    /**
     * The counts are int, and a missing key leaves 0, which reads the same as a real count of
     * zero.
     */
    @SerializedName("views_count")
    private int numOfViews;
    @SerializedName("shares_count")
    private int numOfShares;
    @SerializedName("comments_count")
    private int numOfComments;
    /**
     * Without this annotation Gson would look for the key isFavourite and leave the flag false.
     */
    @SerializedName("is_favourite")
    private boolean isFavourite;
    @SerializedName("published_at")
    private ArticleDBObjectDateTime publishedAt;
    private ArticleDBObjectImage image;
    private ArticleDBObjectSource source;
    /**
     * Read from main_section, so this holds the single section the JSON marks as main.
     */
    @SerializedName("main_section")
    private ArticleDBObjectSection section;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getNumOfComments() {
        return numOfComments;
    }

    public int getNumOfShares() {
        return numOfShares;
    }

    public int getNumOfViews() {
        return numOfViews;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrending(boolean trending) {
        isTrending = trending;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNumOfViews(int numOfViews) {
        this.numOfViews = numOfViews;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNumOfComments(int numOfComments) {
        this.numOfComments = numOfComments;
    }

    public void setNumOfShares(int numOfShares) {
        this.numOfShares = numOfShares;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isTrending() {
        return isTrending;
    }

    public ArticleDBObjectDateTime getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(ArticleDBObjectDateTime publishedAt) {
        this.publishedAt = publishedAt;
    }

    public ArticleDBObjectImage getImage() {
        return image;
    }

    public void setImage(ArticleDBObjectImage image) {
        this.image = image;
    }

    public void setSource(ArticleDBObjectSource source) {
        this.source = source;
    }

    public ArticleDBObjectSource getSource() {
        return source;
    }

    public ArticleDBObjectSection getSection() {
        return section;
    }

    public void setSection(ArticleDBObjectSection section) {
        this.section = section;
    }
}
