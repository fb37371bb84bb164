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

/**
 * Glide参数选项
 */

public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * The shared presets below are built lazily on first use and are not synchronized, so two
     * threads racing can each build one. The last one stored wins.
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
        // Each preset ends with h() on a new instance before it is stored and shared.
        if (centerCropOptions == null) {
            centerCropOptions = new GlideOptions().i().h();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getCenterInsideOptions() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideOptions().j().h();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getFitCenterOptions() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideOptions().l().h();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getDontAnimateOptions() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideOptions().C().h();
        }
        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getCircleCropOptions() {
        if (circleCropOptions == null) {
            circleCropOptions = new GlideOptions().t().h();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getNoAnimationOptions() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new GlideOptions().u().h();
        }
        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions withPlaceholder(@DrawableRes int resourceId) {
        // Each with... factory starts from a fresh GlideOptions, so nothing is shared between the
        // options it returns.
        return new GlideOptions().D0(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withPlaceholder(@Nullable Drawable drawable) {
        return new GlideOptions().E0(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withTransformation(
            @NonNull Transformation<Bitmap> transformation) {

        return new GlideOptions().Q0(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withPriority(@NonNull Priority priority) {
        return new GlideOptions().F0(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withSignature(@NonNull Key key) {
        return new GlideOptions().L0(key);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withSizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The annotation allows only 0 to 1, for example 0.5 for half size.
        return new GlideOptions().M0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withSkipMemoryCache(boolean skip) {
        return new GlideOptions().N0(skip);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new GlideOptions().p(resourceClass);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withOverride(@IntRange(from = 0) int size) {
        // Passes one size; the annotation requires it to be 0 or more.
        return new GlideOptions().P0(size);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withDiskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        return new GlideOptions().s(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withDownsampleStrategy(
            @NonNull DownsampleStrategy strategy) {
        return new GlideOptions().v(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withEncodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().w(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withEncodeQuality(
            @IntRange(from = 0, to = 100) int quality) {
        // The quality is limited to the range 0 to 100 by the annotation.
        return new GlideOptions().x(quality);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withError(@DrawableRes int resourceId) {
        return new GlideOptions().y(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withError(@Nullable Drawable drawable) {
        return new GlideOptions().z(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new GlideOptions().D(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withFrame(
            @IntRange(from = 0) long frameTimeMicros) {
        // The frame time is given in microseconds, as the parameter name states, and must not be
        // negative.
        return new GlideOptions().E(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static <T> GlideOptions withOption(@NonNull Option<T> option,
                                              @NonNull T value) {
        return new GlideOptions().K0(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withOverrideWidth(int width) {
        return new GlideOptions().B0(width);
    }

    @CheckResult
    @NonNull
    public static GlideOptions withOverrideSize(int width, int height) {
        return new GlideOptions().C0(width, height);
    }

    /**
     * Each override below only calls the superclass and casts its result. That cast works because
     * the superclass returns the same instance or a copy of it, which is still a GlideOptions.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions a(@NonNull BaseRequestOptions<?> o) {
        return (GlideOptions) super.a(o);
    }

    @Override
    @NonNull
    public GlideOptions h() {
        return (GlideOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions F0(@NonNull Priority priority) {
        return (GlideOptions) super.F0(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions i() {
        return (GlideOptions) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions K0(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideOptions) super.K0(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions j() {
        return (GlideOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions L0(@NonNull Key key) {
        return (GlideOptions) super.L0(key);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions l() {
        return (GlideOptions) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions M0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideOptions) super.M0(sizeMultiplier);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions N0(boolean skip) {
        return (GlideOptions) super.N0(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions p(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.p(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions O0(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.O0(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions r() {
        return (GlideOptions) super.r();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions P0(@IntRange(from = 0) int size) {
        return (GlideOptions) super.P0(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions s(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.s(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions Q0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.Q0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions t() {
        return (GlideOptions) super.t();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions U0(@NonNull Class<Y> resourceClass,
                               @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.U0(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions u() {
        return (GlideOptions) super.u();
    }

    @Override
    @NonNull
    @SafeVarargs
    @CheckResult
    public final GlideOptions W0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.W0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions v(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.v(strategy);
    }

    @Override
    @NonNull
    @SafeVarargs
    @Deprecated
    @CheckResult
    public final GlideOptions X0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.X0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions Y0(boolean flag) {
        return (GlideOptions) super.Y0(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions w(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.w(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions Z0(boolean flag) {
        return (GlideOptions) super.Z0(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions x(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.x(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions y(@DrawableRes int resourceId) {
        return (GlideOptions) super.y(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions z(@Nullable Drawable drawable) {
        return (GlideOptions) super.z(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions A(@DrawableRes int resourceId) {
        return (GlideOptions) super.A(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions B(@Nullable Drawable drawable) {
        return (GlideOptions) super.B(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions C() {
        return (GlideOptions) super.C();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions D(@NonNull DecodeFormat format) {
        return (GlideOptions) super.D(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions E(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideOptions) super.E(frameTimeMicros);
    }

    @NonNull
    @Override
    public GlideOptions q0() {
        return (GlideOptions) super.q0();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions r0(boolean isMemoryCacheable) {
        return (GlideOptions) super.r0(isMemoryCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions s0() {
        return (GlideOptions) super.s0();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions t0() {
        return (GlideOptions) super.t0();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions u0() {
        return (GlideOptions) super.u0();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions v0() {
        return (GlideOptions) super.v0();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions x0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.x0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideOptions A0(@NonNull Class<Y> resourceClass,
                               @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.A0(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions B0(int width) {
        return (GlideOptions) super.B0(width);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions C0(int width, int height) {
        return (GlideOptions) super.C0(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions D0(@DrawableRes int resourceId) {
        return (GlideOptions) super.D0(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions E0(@Nullable Drawable drawable) {
        return (GlideOptions) super.E0(drawable);
    }
}
