/*
 * Extends Glide's RequestOptions so that chained option calls keep returning GlideOptions. Every
 * instance override calls the superclass and casts the result back. The cast holds because the
 * superclass returns this object or, once autoClone is set, a clone of it, and a clone keeps the
 * runtime class. Static with* factories start from a new instance and set one option. Static
 * get*Options methods build shared instances on first call, store them in public static fields and
 * mark them autoClone, so chaining onto a shared instance yields a changed copy while the cached
 * one keeps its settings.
 */
package com.pelvaren.architecture.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide参数选项
 */

public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Null until the matching getter first runs; public and non-final, so other code can also
     * replace them.
     */
    public static GlideOptions circleCropOptions;

    public static GlideOptions noAnimationOptions;

    public static GlideOptions dontAnimateOptions;
    public static GlideOptions fitCenterOptions;

    public static GlideOptions centerInsideOptions;

    public static GlideOptions centerCropOptions;

    @CheckResult
    @NonNull
    public static GlideOptions getCenterCropOptions() {
        // The first call creates and caches the instance; later calls return that same object.
        if (centerCropOptions == null) {
            // autoClone makes any later setter on this shared instance work on a copy, so one
            // caller's chained options never reach another caller.
            centerCropOptions = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getCenterInsideOptions() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getFitCenterOptions() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getDontAnimateOptions() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getCircleCropOptions() {
        if (circleCropOptions == null) {
            // circleCrop crops the image to a circle within the target's bounds; the cached
            // instance follows the same autoClone rule.
            circleCropOptions = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getNoAnimationOptions() {
        if (noAnimationOptions == null) {
            // Built with dontAnimate() exactly like dontAnimateOptions, as a second, separate
            // instance with the same setting.
            noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions withPlaceholder(@DrawableRes int resourceId) {
        // Unlike the get*Options methods, each with* factory returns a fresh, unshared instance
        // that callers may modify freely.
        return new GlideOptions().placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withPlaceholder(@Nullable Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withTransformation(
            @NonNull Transformation<Bitmap> transformation) {

        // Applies the given bitmap transformation in place of any default one.
        return new GlideOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withPriority(@NonNull Priority priority) {
        // Higher-priority requests are started ahead of lower-priority ones waiting in the same
        // queue.
        return new GlideOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withSignature(@NonNull Key key) {
        // The signature is mixed into the cache key, so changing it forces a reload of an
        // otherwise identical request.
        return new GlideOptions().signature(key);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withSizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size by the factor; 0.5 on a 400×300 view loads about 200×150.
        return new GlideOptions().sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withSkipMemoryCache(boolean skip) {
        // true keeps the result out of the memory cache and skips looking it up there.
        return new GlideOptions().skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new GlideOptions().decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withOverride(@IntRange(from = 0) int size) {
        // One value sets both sides: 100 becomes 100×100.
        return new GlideOptions().override(size);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withDiskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        // Chooses which of the source and transformed data go to the disk cache.
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withDownsampleStrategy(
            @NonNull DownsampleStrategy strategy) {
        return new GlideOptions().downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withEncodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withEncodeQuality(
            @IntRange(from = 0, to = 100) int quality) {
        // Quality from 0 to 100 used when encoding bitmaps for the disk cache, for example 90 with
        // JPEG.
        return new GlideOptions().encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withError(@DrawableRes int resourceId) {
        return new GlideOptions().error(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withError(@Nullable Drawable drawable) {
        return new GlideOptions().error(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withDecodeFormat(@NonNull DecodeFormat format) {
        // DecodeFormat picks the bitmap config; RGB_565 uses 2 bytes per pixel against 4 for
        // ARGB_8888.
        return new GlideOptions().format(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withFrame(
            @IntRange(from = 0) long frameTimeMicros) {
        // Time of the video frame to decode, in microseconds: 2 seconds is 2,000,000.
        return new GlideOptions().frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static <T> GlideOptions withOption(@NonNull Option<T> option,
                                              @NonNull T value) {
        // Stores any typed Option under its key, for settings without a dedicated method.
        return new GlideOptions().set(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withOverrideWidth(int width) {
        // Target.SIZE_ORIGINAL leaves the height at the source's original size, so width 200
        // overrides only the width.
        return new GlideOptions().override(width, Target.SIZE_ORIGINAL);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withOverrideSize(int width, int height) {
        return new GlideOptions().override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Merges the values explicitly set in the other options into this one.
        return (GlideOptions) super.apply(o);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // Keeps the subtype so the static getters can store the result in GlideOptions fields.
        return (GlideOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // The superclass copies through Object.clone, which keeps the runtime class, so the cast
        // holds.
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps, whose pixels cannot be read directly.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions override(@IntRange(from = 0) int size) {
        // Same as override(size, size).
        return (GlideOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass,
                               @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions dontTransform() {
        // Removes every transformation, including the defaults set earlier.
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @SafeVarargs
    @CheckResult
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // @SafeVarargs is only allowed on final, static or private methods, so the varargs
        // overrides are final.
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @SafeVarargs
    @Deprecated
    @CheckResult
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Forwards the superclass method, which is also deprecated.
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions fallback(@Nullable Drawable drawable) {
        // Fallback shows when the model is null, unlike error, which shows when loading fails.
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @NonNull
    @Override
    public GlideOptions lock() {
        // lock freezes the options so later setters throw, whereas autoClone lets them proceed on
        // a copy.
        return (GlideOptions) super.lock();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions onlyRetrieveFromCache(boolean isMemoryCacheable) {
        // The flag, here named isMemoryCacheable, when true limits loading to cached data, so a
        // cache miss fails the request.
        return (GlideOptions) super.onlyRetrieveFromCache(isMemoryCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalCenterCrop() {
        // The optional variants apply the transform only where a transformation for the resource
        // type is registered, instead of failing on unknown types.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass,
                               @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions timeout(int width) {
        // The value passed in, named width here, is handed to the superclass as the timeout.
        return (GlideOptions) super.timeout(width);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions override(int width, int height) {
        // Width and height in pixels; Target.SIZE_ORIGINAL in either keeps the source size on that
        // side.
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }
}
