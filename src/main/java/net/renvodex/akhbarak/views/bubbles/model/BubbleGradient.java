/*
 * Immutable value for a two-colour bubble gradient and its direction, with toString, equality and
 * hashing over all three fields. copy builds a new instance purely from its arguments, not from
 * this one, so it is a plain constructor call.
 */
package net.renvodex.akhbarak.views.bubbles.model;

public class BubbleGradient {
    private int startColor;
    public BubbleGradient(int startColor, int endColor, int direction){
        this.startColor = startColor;
        this.endColor = endColor;
        this.direction = direction;
    }
    private int endColor;

    /**
     * Values for direction; the constructor does not check them, so any int is stored as given.
     */
    public static final int HORIZONTAL =0;
    public static final int VERTICAL =1;
    private int direction;

    public final int getStartColor() {
        return this.startColor;
    }

    public final int getEndColor() {
        return this.endColor;
    }

    public final int getDirection() {
        return this.direction;
    }

    public final BubbleGradient copy(int startColor, int endColor, int direction) {
        return new BubbleGradient(startColor, endColor, direction);
    }

    public String toString() {
        return "BubbleGradient(startColor=" + this.startColor + ", endColor=" + this.endColor + ", direction=" + this.direction + ")";
    }

    /**
     * Folds the fields with multiplier 31, matching equals on all three; e.g. start 1, end 2,
     * direction 0 gives (1*31+2)*31+0 = 1023.
     */
    public int hashCode() {
        return (this.startColor * 31 + this.endColor) * 31 + this.direction;
    }

    /**
     * Identity first, then type, then field by field; null or any other type gives false.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BubbleGradient) {
                BubbleGradient gradient = (BubbleGradient)o;
                if (this.startColor == gradient.startColor && this.endColor == gradient.endColor && this.direction == gradient.direction) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
