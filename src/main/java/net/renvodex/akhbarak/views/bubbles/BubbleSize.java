/*
 * Holds three bubble scale fractions; the static block creates the only instance, which the
 * constructor stores in INSTANCE.
 */
package net.renvodex.akhbarak.views.bubbles;

public class BubbleSize {
    public static BubbleSize INSTANCE;
    static {
        new BubbleSize();
    }
    private BubbleSize(){
        INSTANCE = this;
    }
    public static final float LARGE = 0.15F;
    public static final float MEDIUM = 0.12F;
    public static final float SMALL = 0.11F;
}
