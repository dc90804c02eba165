// Stand-in for HiAI's ImageSuperResolution (Huawei HiAI vision SDK, not served by any registry). The
// device NPU that does the real upscaling cannot be had here, so the image is enlarged by the configured
// scale with plain bilinear filtering (quality is not used).
package com.huawei.hiai.vision.image.sr;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionCallback;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;

public class ImageSuperResolution {

    private SuperResolutionConfiguration mConfiguration = new SuperResolutionConfiguration(1f, 0);

    public ImageSuperResolution(Context context) {
    }

    public void setSuperResolutionConfiguration(SuperResolutionConfiguration configuration) {
        mConfiguration = configuration;
    }

    /** Returns the upscaled image (null without an input bitmap) and also hands it to callback if given. */
    public ImageResult doSuperResolution(Frame frame, VisionCallback<ImageResult> callback) {
        Bitmap input = frame == null ? null : frame.getBitmap();
        Bitmap output = null;
        if (input != null) {
            float scale = mConfiguration.getScale();
            int width = Math.max(1, Math.round(input.getWidth() * scale));
            int height = Math.max(1, Math.round(input.getHeight() * scale));
            output = Bitmap.createScaledBitmap(input, width, height, true);
        }
        ImageResult result = new ImageResult(output);
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }
}
