/*
 * Describes one bubble in the picker: its label, fill colour or gradient, text styling, image,
 * selector image, scale and the Section it stands for, plus a selected flag. Appearance fields are
 * fixed by the constructor, while selection, scale, section and selector image have setters.
 * Equality and hashing cover the fields toString shows but not scale, section or selector image,
 * so items differing only in those compare equal.
 */
package net.renvodex.akhbarak.views.bubbles.model;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import net.renvodex.akhbarak.beans.Section;

public class PickerItem {
    private String title;
    private Integer color;

    private BubbleGradient gradient;
    /**
     * Overlay strength; the constructor sets the same 0.1 and no setter changes it.
     */
    private float overlayAlpha = 0.1F;
    private Typeface typeface;
    private int textColor;
    private Drawable image;
    /**
     * Multiplier Engine.build applies to a bubble's radius and divides its starting y by, so
     * larger items start nearer the middle vertically.
     */
    private float scaleBubble;

    public float getScaleBubble() {
        return scaleBubble;
    }

    public void setScaleBubble(float scaleBubble) {
        this.scaleBubble = scaleBubble;
    }

    private Section section;

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getColor() {
        return this.color;
    }

    public final BubbleGradient getGradient() {
        return this.gradient;
    }

    public final float getOverlayAlpha() {
        return this.overlayAlpha;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final Drawable getImage() {
        return this.image;
    }

    /**
     * Part of equals and hashCode, so toggling it changes which list entries and hash buckets the
     * item matches.
     */
    private boolean isSelected;

    public final boolean isSelected() {
        return this.isSelected;
    }

    private Drawable selectorImage;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Drawable getSelectorImage() {
        return selectorImage;
    }

    public void setSelectorImage(Drawable selectorImage) {
        this.selectorImage = selectorImage;
    }

    /**
     * Stores each argument as given with no null checks; color is a nullable Integer, and
     * overlayAlpha is reset to 0.1 whatever state it had.
     */
    public PickerItem(String title, Integer color, int textColor, Drawable image, boolean isSelected, BubbleGradient gradient, float scaleBubble,Section selectedSection, Drawable selectorImage, Typeface typeface) {
        this.title = title;
        this.color = color;
        this.gradient = gradient;
        this.overlayAlpha = 0.1f;
        this.textColor = textColor;
        this.image = image;
        this.setSelected(isSelected);
        this.setScaleBubble(scaleBubble);
        this.section = selectedSection;
        this.setSelectorImage(selectorImage);
        this.typeface = typeface;
    }

    public String toString() {
        return "PickerItem(title=" + this.title + ", color=" + this.color + ", gradient=" + this.gradient + ", overlayAlpha=" + this.overlayAlpha + ", typeface=" + this.typeface + ", textColor=" + this.textColor + ", image=" + this.image + ", isSelected=" + this.isSelected + ")";
    }


    /**
     * Compares the fields toString shows, so contains, indexOf and remove on item lists find the
     * item asked for. hashCode uses the same fields.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PickerItem) {
                PickerItem item = (PickerItem)o;
                return Objects.equals(this.title, item.title) && Objects.equals(this.color, item.color) && Objects.equals(this.gradient, item.gradient)
                        && Float.compare(this.overlayAlpha, item.overlayAlpha) == 0 && Objects.equals(this.typeface, item.typeface)
                        && this.textColor == item.textColor && Objects.equals(this.image, item.image) && this.isSelected == item.isSelected;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Objects.hash over the same eight fields equals compares, so equal items hash alike.
     */
    public int hashCode() {
        return Objects.hash(this.title, this.color, this.gradient, this.overlayAlpha, this.typeface, this.textColor, this.image, this.isSelected);
    }
}
