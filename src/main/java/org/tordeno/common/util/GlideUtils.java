/*
 * Loads remote images into ImageViews with Glide. Each url is prefixed with a fixed host so that
 * callers pass only the path, each image cross-fades in, and the same drawable shows while loading
 * and on failure.
 */
package org.tordeno.common.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import org.tordeno.R;

public class GlideUtils {

    public static void loadCircleImage(ImageView imageView, String url) {
        // The url is joined to the host with no separator, so it must start with one.
        Glide.with(imageView.getContext()).load("http://files.example"+url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(CircleOptions()).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load("http://files.example"+url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options()).into(imageView);
    }

    /**
     * Each call returns a new options object, so callers can extend it without affecting other
     * loads.
     */
    public static RequestOptions options() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_user_org)//图片加载出来前，显示的图片
                .centerCrop()
                .error(R.drawable.icon_user_org);
        return options;
    }

    public static RequestOptions CircleOptions() {
        RequestOptions options = RequestOptions.circleCropTransform();
        options.placeholder(R.drawable.icon_user_org)
                .error(R.drawable.icon_user_org);

        return options;
    }
}
