/*
 * Loads remote image URLs into ImageViews through Glide, and sets a drawable resource directly
 * when the URL is null or empty. The Activity, Fragment and Context entry points each pick a
 * RequestManager and pass it to loadImage or loadRoundedImage, so the lifecycle scope comes from
 * the caller. Every remote load uses the 300 ms cross-fade from buildCrossFadeOptions. loadImage
 * also runs a second request from buildPlaceholderRequest as a thumbnail. loadImageWithAspectRatio
 * resizes the ImageView inside its ConstraintLayout once the real image size is known.
 */
package com.renrobex.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Glide图片加载工具类
 * 功能：统一管理图片加载逻辑，包括缓存配置、占位图、淡入动画和圆角处理。
 * 设计模式：采用静态工具方法模式，提供统一的图片加载接口。
 */
public class GlideUtils {

    /**
     * 核心加载方法
     *
     * @param requestManager Glide请求管理器，确定加载的范围
     */
    public static void loadImage(final Context context, @NonNull final RequestManager requestManager,
                                 final ImageView imageView, String imageUrl, @DrawableRes final int defaultResId) {
        // A null view makes the call a silent no-op: no request is started and no drawable is set.
        if (imageView == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so either one shows the default drawable
        // without creating a Glide request.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(defaultResId);
        } else {
            // The default drawable comes in as a thumbnail request instead of a placeholder. It
            // goes through Glide and gets fitCenter, and it is shown until the full image is
            // ready; the cross-fade then replaces it.
            requestManager.load(imageUrl)
                    .thumbnail(buildPlaceholderRequest(context, defaultResId))
                    .transition(buildCrossFadeOptions())
                    .fitCenter()
                    .into(imageView);
        }
    }

    /**
     * 核心加载方法 (支持圆角)
     *
     * @param requestManager Glide请求管理器
     */
    public static void loadRoundedImage(final Context context, @NonNull final RequestManager requestManager,
                                        final ImageView imageView, String imageUrl,
                                        @DrawableRes final int defaultResId, int roundingRadius, boolean isCache) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(defaultResId);
        } else {
            // The radius is passed to RoundedCorners, which works in pixels. Zero or a negative
            // radius takes the branch below, which adds no corner transform at all.
            if (roundingRadius > 0) {
                // bitmapTransform sets rounded corners as the only transformation on this request;
                // no crop or fit transform is added here.
                RequestOptions centerCrop = RequestOptions.bitmapTransform(new RoundedCorners(roundingRadius));
                if (isCache) {
                    requestManager.load(imageUrl)
                            .placeholder(defaultResId)
                            .apply(centerCrop)
                            .transition(GlideUtils.buildCrossFadeOptions())
                            .into(imageView);
                } else {
                    // With isCache false, both the memory and the disk cache are bypassed, so
                    // every call fetches the URL again and stores nothing. Changed content behind
                    // the same URL is then always shown.
                    requestManager.load(imageUrl)
                            .placeholder(defaultResId)
                            .apply(centerCrop)
                            .transition(GlideUtils.buildCrossFadeOptions())
                            .skipMemoryCache(true) // 跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
                            .into(imageView);
                }
            } else {
                if (isCache) {
                    // Both listener callbacks return false, which lets Glide go on with its
                    // default handling: it sets the loaded drawable, or keeps the placeholder on
                    // failure.
                    requestManager.load(imageUrl)
                            .placeholder(defaultResId)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .transition(GlideUtils.buildCrossFadeOptions())
                            .into(imageView);
                } else {
                    // This is the uncached branch without rounding; the cache rules match the
                    // rounded uncached branch above.
                    requestManager.load(imageUrl)
                            .placeholder(defaultResId)
                            .transition(GlideUtils.buildCrossFadeOptions())
                            .skipMemoryCache(true) // 跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
                            .into(imageView);
                }
            }
        }
    }

    /**
     * There is no null guard here. imageView must be a direct child of constraintLayout and have
     * an id, because its ratio constraint is looked up by getId().
     */
    public static void loadImageWithAspectRatio(@NonNull final Fragment fragment, @NonNull final ImageView imageView,
                                                @NonNull ConstraintLayout constraintLayout, String imageUrl,
                                                @DrawableRes final int defaultResId) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(defaultResId);
        } else {
            Glide.with(fragment)
                    .load(imageUrl)
                    .placeholder(defaultResId)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Intrinsic sizes can be -1 for drawables that have no fixed size, so
                            // the check below skips the ratio change in that case.
                            int imageWidth = resource.getIntrinsicWidth();
                            int imageHeight = resource.getIntrinsicHeight();

                            if (imageWidth > 0 && imageHeight > 0) {
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(constraintLayout);
                                // The division is done in float, so for example 800x600 gives the
                                // ratio string "1.3333334", which ConstraintSet reads as width
                                // divided by height.
                                String ratio = (imageWidth / (float) imageHeight) + "";
                                constraintSet.setDimensionRatio(imageView.getId(), ratio);
                                // Constraints are applied inside onResourceReady, before Glide
                                // sets the drawable, because returning false afterwards still lets
                                // Glide set the image on the view.
                                constraintSet.applyTo(constraintLayout);
                            }

                            return false; // 返回 false 表示 Glide 继续正常处理图像
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false; // 如果加载失败，返回 false
                        }
                    })
                    .transition(buildCrossFadeOptions())
                    .into(imageView);
        }
    }

    /**
     * 构建占位图请求
     */
    public static RequestBuilder<Drawable> buildPlaceholderRequest(Context context, @DrawableRes int resourceId) {
        // The request uses Glide.with(context), not the caller's RequestManager, and loads the
        // resource id with fitCenter so it can be passed as a thumbnail.
        return Glide.with(context)
                .load(resourceId)
                .apply(new RequestOptions()
                        .fitCenter());
    }

    /**
     * 构建交叉淡入动画选项
     *
     * @return DrawableTransitionOptions 配置对象
     */
    public static DrawableTransitionOptions buildCrossFadeOptions() {
        // The 300 ms duration is shared by all loads here. With cross-fade enabled, the previous
        // drawable fades out while the new one fades in, instead of the new one only fading in
        // over it.
        final DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true)
                        .build();
        return DrawableTransitionOptions.withCrossFade(factory);
    }

    /**
     * 使用 Activity 源加载图片
     */
    public static void loadImageForActivity(@NonNull final Activity activity,
                                            final ImageView imageView, String imageUrl,
                                            @DrawableRes final int defaultResId) {
        // The Activity serves as both the Context for the thumbnail request and the lifecycle
        // scope of the main request.
        loadImage(activity, Glide.with(activity), imageView, imageUrl, defaultResId);
    }

    /**
     * 使用 Context 源加载图片
     *
     * @deprecated 优先使用 Activity 版本
     */
    @Deprecated
    public static void loadImageForContext(final Context context,
                                           final ImageView imageView, String imageUrl,
                                           @DrawableRes final int defaultResId) {
        // The Context variant takes its scope from whatever Glide.with(context) resolves for the
        // given Context.
        loadImage(context, Glide.with(context), imageView, imageUrl, defaultResId);
    }

    /**
     * 使用 Fragment 源加载图片
     */
    public static void loadImageForFragment(@NonNull final Fragment fragment,
                                            final ImageView imageView, String imageUrl,
                                            @DrawableRes final int defaultResId) {
        // The fragment must be attached, because its context feeds the thumbnail request whenever
        // the URL is non-empty.
        loadImage(fragment.getContext(), Glide.with(fragment), imageView, imageUrl, defaultResId);
    }

    /**
     * 使用 Activity 源加载圆角缓存图片
     */
    public static void loadCachedRoundedImageForActivity(@NonNull final Activity activity,
                                                         final ImageView imageView, String imageUrl,
                                                         @DrawableRes final int defaultResId,
                                                         int roundingRadius) {
        // The cache flag is fixed to true, so both Glide caches stay in use.
        loadRoundedImageForActivity(activity, imageView, imageUrl, defaultResId, roundingRadius, true);
    }

    /**
     * 使用 Activity 源加载圆角图片，可选择是否使用缓存
     */
    public static void loadRoundedImageForActivity(@NonNull final Activity activity,
                                                   final ImageView imageView, String imageUrl,
                                                   @DrawableRes final int defaultResId,
                                                   int roundingRadius, boolean isCache) {
        loadRoundedImage(activity, Glide.with(activity), imageView, imageUrl, defaultResId, roundingRadius, isCache);
    }

    /**
     * 使用 Context 源加载圆角图片
     *
     * @deprecated 优先使用 Activity 版本
     */
    @Deprecated
    public static void loadRoundedImageForContext(final Context context,
                                                  final ImageView imageView, String imageUrl,
                                                  @DrawableRes final int defaultResId,
                                                  int roundingRadius) {
        // This goes through loadCachedRoundedImage, so the Context variant always keeps caching
        // on.
        loadCachedRoundedImage(context, Glide.with(context), imageView, imageUrl, defaultResId, roundingRadius);
    }

    /**
     * 使用任意 RequestManager 加载圆角缓存图片
     */
    public static void loadCachedRoundedImage(final Context context, @NonNull final RequestManager requestManager,
                                              final ImageView imageView, String imageUrl,
                                              @DrawableRes final int defaultResId,
                                              int roundingRadius) {
        // Every "cached" rounded entry point ends here with isCache fixed to true.
        loadRoundedImage(context, requestManager, imageView, imageUrl, defaultResId, roundingRadius, true);
    }

    /**
     * 使用 Fragment 源加载圆角缓存图片
     */
    public static void loadCachedRoundedImageForFragment(@NonNull final Fragment fragment,
                                                         final ImageView imageView, String imageUrl,
                                                         @DrawableRes final int defaultResId, int roundingRadius) {
        // The Fragment scopes the main request, and the fragment's context is passed along for the
        // call signature.
        loadCachedRoundedImage(fragment.getContext(), Glide.with(fragment), imageView, imageUrl, defaultResId, roundingRadius);
    }
}
