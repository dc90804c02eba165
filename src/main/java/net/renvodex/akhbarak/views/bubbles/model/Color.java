/*
 * Mutable wrapper for one int colour with value equality; the hash is the current value, so
 * setColor changes it.
 */
package net.renvodex.akhbarak.views.bubbles.model;

public class Color {
    private int color;

    public final int getColor() {
        return this.color;
    }
    public final void setColor(int color){
        this.color = color;
    }
    public Color(int color) {
        this.color = color;
    }
    /**
     * Ignores this instance's value; the result carries only the argument.
     */
    public final Color copy(int color) {
        return new Color(color);
    }

    public String toString() {
        return "Color(color=" + this.color + ")";
    }

    public int hashCode() {
        int hash = this.color;
        return hash;
    }

    /**
     * Equal when both hold the same int; null and other types are unequal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Color) {
                Color other = (Color)o;
                if (this.color == other.color) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
