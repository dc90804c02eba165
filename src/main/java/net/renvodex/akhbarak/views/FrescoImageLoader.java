package net.renvodex.akhbarak.views;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads a remote image into a SimpleDraweeView through Fresco (initialised by the application).
 */
public class FrescoImageLoader {

    private FrescoImageLoader() {
    }

    /**
     * The placeholder shows while loading and stays if the load fails. Every setting is applied
     * on each call, because list rows reuse their views.
     */
    public static void loadImageView(Activity activity, String url, int placeholderRes, SimpleDraweeView imageView, boolean roundAsCircle) {
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(activity, placeholderRes), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(ContextCompat.getDrawable(activity, placeholderRes), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setRoundingParams(roundAsCircle ? RoundingParams.asCircle() : null);
        imageView.setImageURI(Uri.parse(url));
    }
}
