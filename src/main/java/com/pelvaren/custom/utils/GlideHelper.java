/*
 * Loads a URL into an ImageView through Glide. When the URL is empty it shows a fallback drawable
 * instead, and otherwise it cross-fades the downloaded image in when it arrives. The Activity,
 * Context and Fragment wrappers choose the Glide RequestManager, which ties the request to that
 * owner's lifecycle, and pass control to one of three core loaders. The core loaders share
 * createCrossFadeOptions for the transition. For plain images they also share
 * createResourceRequest to build the thumbnail. The rounded variants add a RoundedCorners
 * transform only when the radius is positive.
 */
package com.pelvaren.custom.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideHelper {

    /**
     * Builds a separate request for the fallback resource, scaled with fitCenter, from
     * Glide.with(context) rather than from the caller's RequestManager. loadImage uses it as the
     * thumbnail, so the fallback stays visible until the URL image is ready.
     */
    public static RequestBuilder<Drawable> createResourceRequest(Context context, @DrawableRes int defDrawableId) {
        return Glide.with(context).load(defDrawableId).apply(new RequestOptions().fitCenter());
    }

    public static void loadImage(Context context, @NonNull RequestManager requestManager, ImageView iv, String url,
                                 @DrawableRes int defDrawableId) {
        // A null view returns before any request is started.
        if (null == iv) {
            return;
        }
        // A null or empty URL skips Glide and sets the fallback resource directly on the view.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(defDrawableId);
        } else {
            // The fallback is a thumbnail rather than a placeholder, so it is decoded with its own
            // fitCenter options and then replaced by the full image through the cross-fade.
            requestManager.load(url).thumbnail(createResourceRequest(context, defDrawableId)).transition(createCrossFadeOptions()).fitCenter().into(iv);
        }
    }

    public static void loadRoundedImage(Context context, @NonNull RequestManager requestManager, ImageView iv,
                                        String url, @DrawableRes int defDrawableId, int roundingRadius) {
        if (null == iv) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(defDrawableId);
        } else {
            // Only a positive radius adds the RoundedCorners bitmap transform; a zero or negative
            // radius loads the image unrounded. Here the fallback resource is a placeholder, shown
            // until the load finishes.
            if (roundingRadius > 0) {
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(roundingRadius));
                requestManager.load(url).placeholder(defDrawableId)
                        .apply(options)
                        .transition(createCrossFadeOptions()).into(iv);
            } else {
                requestManager.load(url).placeholder(defDrawableId).transition(createCrossFadeOptions()).into(iv);
            }
        }
    }

    public static void loadRoundedDrawable(Context context, @NonNull RequestManager requestManager, ImageView iv,
                                           String url, Drawable defDrawable, int roundingRadius) {
        if (null == iv) {
            return;
        }
        // Follows the same flow as loadRoundedImage, except that the fallback is a Drawable
        // instance. It is used both when the URL is empty and as the placeholder.
        if (TextUtils.isEmpty(url)) {
            iv.setImageDrawable(defDrawable);
        } else {
            if (roundingRadius > 0) {
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(roundingRadius));
                requestManager.load(url).placeholder(defDrawable)
                        .apply(options)
                        .transition(createCrossFadeOptions()).into(iv);
            } else {
                requestManager.load(url).placeholder(defDrawable).transition(createCrossFadeOptions()).into(iv);
            }
        }
    }

    /**
     * Sets a 300 ms cross-fade. With cross-fading enabled, the outgoing placeholder or thumbnail
     * fades out while the new image fades in, rather than the new image just fading in on top.
     */
    public static DrawableTransitionOptions createCrossFadeOptions() {
        final int duration = 300;
        return DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(true).build());
    }

    public static void loadImageInActivity(@NonNull Activity activity, ImageView iv, String url, @DrawableRes int defDrawableId) {
        // Glide.with(activity) binds the request to the activity's lifecycle, so the request is
        // paused and cleared along with the activity.
        loadImage(activity, Glide.with(activity), iv, url, defDrawableId);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void loadImageInContext(Context context, ImageView iv, String url, @DrawableRes int defDrawableId) {
        // Glide.with(context) chooses its lifecycle scope from the kind of Context it is given.
        loadImage(context, Glide.with(context), iv, url, defDrawableId);
    }

    public static void loadImageInFragment(@NonNull Fragment fragment, ImageView iv, String url, @DrawableRes int defDrawableId) {
        // The RequestManager follows the fragment's lifecycle. The fragment's Context is used only
        // to build the thumbnail request.
        loadImage(fragment.getContext(), Glide.with(fragment), iv, url, defDrawableId);
    }

    public static void loadRoundedImageInActivity(@NonNull Activity activity, ImageView iv, String url, @DrawableRes int defDrawableId,
                                                  int roundingRadius) {
        loadRoundedImage(activity, Glide.with(activity), iv, url, defDrawableId, roundingRadius);
    }

    public static void loadRoundedDrawableInActivity(@NonNull Activity activity, ImageView iv, String url, Drawable
            defDrawable,
                                                     int roundingRadius) {
        loadRoundedDrawable(activity, Glide.with(activity), iv, url, defDrawable, roundingRadius);
    }

    @Deprecated
    public static void loadRoundedImageInContext(Context context, ImageView iv, String url, @DrawableRes int defDrawableId,
                                                 int roundingRadius) {
        loadRoundedImage(context, Glide.with(context), iv, url, defDrawableId, roundingRadius);
    }

    public static void loadRoundedImageInFragment(@NonNull Fragment fragment, ImageView iv, String url, @DrawableRes int defDrawableId,
                                                  int roundingRadius) {
        loadRoundedImage(fragment.getContext(), Glide.with(fragment), iv, url, defDrawableId, roundingRadius);
    }
}
