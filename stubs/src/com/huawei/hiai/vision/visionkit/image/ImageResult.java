// Stand-in for HiAI's ImageResult (Huawei HiAI vision SDK, not served by any registry): the output image of a vision call.
package com.huawei.hiai.vision.visionkit.image;

import android.graphics.Bitmap;

public class ImageResult {

    private final Bitmap mBitmap;

    public ImageResult(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
