// Stand-in for HiAI's SuperResolutionConfiguration (Huawei HiAI vision SDK, not served by any registry):
// the scale factor and quality of a super-resolution call.
package com.huawei.hiai.vision.visionkit.image.sr;

public class SuperResolutionConfiguration {

    private final float mScale;

    /** quality is accepted for the real signature; the stand-in's plain scaling has no use for it. */
    public SuperResolutionConfiguration(float scale, int quality) {
        mScale = scale;
    }

    public float getScale() {
        return mScale;
    }
}
