/*
 * Interface for album views to load full media or a thumbnail into an ImageView, with
 * SuccessCallback reporting a successful load.
 */
package net.renvodex.akhbarak.views.album.loaders;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {
    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback successCallback);

    void loadThumbnail(Context context, ImageView imageView, SuccessCallback successCallback);

    public interface SuccessCallback{
        void onSuccess();
    }
}
