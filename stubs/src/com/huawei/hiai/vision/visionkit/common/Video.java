// Stand-in for HiAI's Video type (Huawei HiAI vision SDK, not served by any registry): only the type is used.
package com.huawei.hiai.vision.visionkit.common;

public class Video {
}
