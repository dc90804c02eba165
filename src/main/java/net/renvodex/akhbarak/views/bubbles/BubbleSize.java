package net.renvodex.akhbarak.views.bubbles;

public class BubbleSize {
    public static BubbleSize INSTANCE;
    static {
        // The sole instance is created here, and the constructor publishes it as INSTANCE.
        new BubbleSize();
    }
    private BubbleSize(){
        INSTANCE = this;
    }
    public static final float LARGE = (float) 0.15;
    public static final float MEDIUM = (float) 0.12;
    public static final float SMALL = (float)0.11;
}
