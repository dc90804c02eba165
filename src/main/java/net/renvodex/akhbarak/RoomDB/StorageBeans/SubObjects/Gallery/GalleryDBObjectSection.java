/*
 * Gson maps these fields to JSON by reflection, using the field name as the key unless
 * SerializedName names another. The getters and setters just read and write the fields.
 */
package net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery;

import com.google.gson.annotations.SerializedName;

/**
 * The main section of a stored gallery, with the same JSON keys as the app's Section bean. Its
 * image and sources are not stored.
 */
public class GalleryDBObjectSection {
    private int id;
    private String name;
    /**
     * Strings stay null when their key is absent, while the int and boolean fields fall back to 0
     * and false.
     */
    private String description;
    private int order;
    @SerializedName("is_selected")
    private boolean isSelected;
    @SerializedName("top_news")
    private boolean isTopNews;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Renaming this getter or setSelected does not change the JSON, since the is_selected key is
     * fixed on the field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isTopNews() {
        return isTopNews;
    }

    public void setTopNews(boolean topNews) {
        this.isTopNews = topNews;
    }
}
