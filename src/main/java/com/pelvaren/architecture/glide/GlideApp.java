package com.pelvaren.architecture.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Glide.with 代理类
 */

public final class GlideApp {

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        Glide.d();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.e(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.l(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context,
                                        @NonNull String cacheName) {
        return Glide.m(context, cacheName);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context,
                            @NonNull GlideBuilder builder) {
        Glide.q(context, builder);
    }

    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void setGlide(Glide glide) {
        Glide.r(glide);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void clearMemory() {
        Glide.y();
    }

    /**
     * The cast to GlideRequests holds only if Glide was set up to return that type; otherwise a
     * ClassCastException is thrown here.
     */
    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Activity activity) {
        return (GlideRequests) Glide.C(activity);
    }

    /**
     * Takes the framework android.app.Fragment, not the androidx one, which has its own overload
     * below.
     */
    @Deprecated
    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.D(fragment);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Context context) {
        return (GlideRequests) Glide.E(context);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull View view) {
        return (GlideRequests) Glide.F(view);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.G(fragment);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.H(activity);
    }
}
