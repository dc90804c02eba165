// Stand-in for HiAI's Frame (Huawei HiAI vision SDK, not served by any registry): the input image of a vision call.
package com.huawei.hiai.vision.visionkit.common;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap mBitmap;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
