package net.renvodex.akhbarak.views.bubbles;

/**
 * Small number helpers used by the physics code.
 */
public class ExtensionsKt {

    private ExtensionsKt() {
    }

    public static boolean even(int value) {
        return value % 2 == 0;
    }

    public static float sqr(float value) {
        return value * value;
    }
}
