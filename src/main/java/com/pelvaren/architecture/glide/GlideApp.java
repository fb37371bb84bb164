/*
 * Forwards each static call to the Glide method of the same name, giving the app one entry point
 * into Glide. Each getGlideRequests overload picks the Glide.with variant for its argument type.
 * It then casts the returned RequestManager to GlideRequests, which throws ClassCastException
 * unless Glide's request manager factory produces that type.
 */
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
        // Releases the Glide singleton so the next Glide.get builds a new one; marked for tests
        // only.
        Glide.tearDown();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context,
                                        @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context,
                            @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void setGlide(Glide glide) {
        // Installs an already built Glide instance as the singleton rather than building one from
        // a builder.
        Glide.init(glide);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Activity activity) {
        // The Activity overloads tie requests to that activity's lifecycle, so they pause, resume
        // and clear along with it.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Context context) {
        // With a Context, Glide scopes requests to the activity when the context is one, and
        // otherwise to the application.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull View view) {
        // With a View, Glide looks for the fragment or activity hosting it and scopes requests to
        // that host.
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
