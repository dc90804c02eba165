/*
 * Shared statics for bubble rendering: a settable Context, texture coordinates and a float size,
 * with INSTANCE created eagerly by the static block.
 */
package net.renvodex.akhbarak.views.bubbles;

import android.content.Context;

public class Constant {
     public static Constant INSTANCE;
     private static Context context;
     public static Context getContext(){return Constant.context;}
     public static void setContext(Context value){Constant.context=value;}

    static {
        new Constant();
    }
    private Constant(){
        INSTANCE = this;
    }
    /**
     * Four (u, v) corners of the unit square, two floats each, covering the whole texture.
     */
    public static float[] TEXTURE_VERTICES = new float[] {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f};

    /**
     * Bytes in one Java float.
     */
    public static int FLOAT_SIZE = 4;
}
