/*
 * Wraps Android APIs that changed across platform levels so callers make one call whatever
 * Build.VERSION.SDK_INT is. Each typed getter for Intent extras, Bundle entries and Parcel reads
 * branches on API 33. There it uses the class-checked overload, and below it an untyped *Legacy
 * twin; the *OrDefault variants add a null fallback on top. Other groups choose between the
 * WindowInsetsController, its androidx Compat wrapper and raw system-UI or window flags for the
 * bars, between vibrator services, and between two ways of releasing a TypedArray. The class has
 * no fields, so nothing carries over between calls.
 */
package com.pelvaren.custom.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.io.Serializable;
import java.util.ArrayList;

public class CompatUtils {

    /**
     * Receives the TypedArray read by readStyledAttributes; the array is released as soon as the
     * callback returns, so it must not be kept or read afterwards.
     */
    public interface ReadStyledAttributesListener{
        void onAttributesRead(TypedArray typedArray);
    }
    public interface CompatRunnable {
        void run();
    }

    public interface CompatRunnableBool {
        boolean run();
    }

    @Nullable
    public static <T extends Parcelable> T getParcelableExtra(
            @NonNull Intent intent,
            @NonNull String key,
            @NonNull Class<T> clazz) {
        // On API 33+ the class-checked overload is used. Below it the untyped legacy getter runs
        // and clazz is ignored, so a value of another type only fails with ClassCastException
        // where the caller assigns it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(key, clazz);
        } else {
            return getParcelableExtraLegacy(intent, key);
        }
    }

    @Nullable
    public static <T extends Parcelable> T getParcelable(
            @NonNull Bundle bundle,
            @NonNull String key,
            @NonNull Class<T> clazz) {
        // Same split as getParcelableExtra, reading from a Bundle instead of an Intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, clazz);
        } else {
            return getParcelableLegacy(bundle, key);
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getSerializableArrayListExtra(@NonNull Intent intent,@Nullable String key) {
        // The check on API 33+ is only against ArrayList.class, so the element type T is not
        // verified on any level; a list of other elements comes back typed as ArrayList<T>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra(key, ArrayList.class);
        } else {
            return getSerializableArrayListExtraLegacy(intent, key);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> ArrayList<T> getSerializableArrayList(@NonNull Bundle bundle, @Nullable String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getSerializable(key, ArrayList.class);
        } else {
            return getSerializableArrayListLegacy(bundle, key);
        }
    }

    @Nullable
    public static <T extends Serializable> T getSerializableExtra(@NonNull Intent intent,@NonNull String key,@NonNull Class<T> clazz) {
        // Below API 33 the cast to T erases to Serializable, so clazz is not checked on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra(key, clazz);
        } else {
            return (T) getSerializableExtraLegacy(intent, key);
        }
    }

    @Nullable
    public static <T extends Serializable> T getSerializable(@NonNull Bundle context,@NonNull String key,@NonNull Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.getSerializable(key, clazz);
        } else {
            return (T) getSerializableLegacy(context, key);
        }
    }

    @Nullable
    public static <T extends Parcelable> T readParcelable(Parcel in, @NonNull Class<T> clazz) {
        // clazz plays two roles: its class loader is used to create the parcelable on every level,
        // and on API 33+ it also type-checks the result.
        ClassLoader loader = clazz.getClassLoader();
        return readParcelableWithLoader(in, loader, clazz);
    }

    @Nullable
    public static <T extends Parcelable> T readParcelableWithLoader(Parcel in,
                                                                    @Nullable ClassLoader loader, @NonNull Class<T> clazz) {
        // The caller supplies the loader here, and it is passed to Parcel unchanged on both
        // branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33+ (Android 13)
            return in.readParcelable(loader, clazz);
        } else {
            return readParcelableLegacy(in, loader);
        }
    }

    /**
     * The *Legacy methods call the deprecated untyped getters directly; T is inferred from the
     * call site and nothing checks it against the stored value.
     */
    @Nullable
    public static <T extends Parcelable> T getParcelableExtraLegacy(
            @NonNull Intent intent, @NonNull String key) {
        return intent.getParcelableExtra(key);
    }
    @Nullable
    public static <T extends Parcelable> T getParcelableLegacy(
            @NonNull Bundle bundle, @NonNull String key) {
        return bundle.getParcelable(key);
    }

    @Nullable
    public static <T> ArrayList<T> getSerializableArrayListExtraLegacy(
            @NonNull Intent intent, @Nullable String key) {
        @SuppressWarnings("unchecked")
        ArrayList<T> result = (ArrayList<T>) intent.getSerializableExtra(key);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> ArrayList<T> getSerializableArrayListLegacy(
            @NonNull Bundle bundle, @Nullable String key) {
        return (ArrayList<T>) bundle.getSerializable(key);
    }

    @Nullable
    public static Serializable getSerializableExtraLegacy(@NonNull Intent intent, @NonNull String key) {
        return intent.getSerializableExtra(key);
    }

    @Nullable
    public static Serializable getSerializableLegacy(@NonNull Bundle context, @NonNull String key) {
        return context.getSerializable(key);
    }
    @Nullable
    public static <T extends Parcelable> T readParcelableLegacy(Parcel in,
                                                                @Nullable ClassLoader loader) {
        return in.readParcelable(loader);
    }

    public static void readStyledAttributes(Context context, @Nullable AttributeSet attrs,
                                            @NonNull @StyleableRes int[] attrsId, ReadStyledAttributesListener readStyledAttributesListener) {
        // Returns without calling the listener when context, attrs or the listener is null, so a
        // view built without XML attributes gets no callback at all.
        if(context == null || attrs == null) {
            return;
        }
        if(readStyledAttributesListener == null) {
            return;
        }

        // From API 31 TypedArray implements AutoCloseable and try-with-resources releases it;
        // earlier levels need the explicit recycle() after the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try (TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, attrsId)) {
                        readStyledAttributesListener.onAttributesRead(typedArray);
                    }
        }else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, attrsId);
            readStyledAttributesListener.onAttributesRead(typedArray);
            typedArray.recycle();
        }
    }

    @Deprecated
    public void noOp() {
        // do nothing
    }

    /**
     * Returns at once for a null window; otherwise visiable goes to setLightStatusBarFlags, then
     * the navigation layout flags are cleared by calling setNavigationBarAppearanceLegacy with
     * false.
     */
    @Deprecated
    public static void setStatusBarAppearanceLegacy(Window window, boolean visiable, boolean darkStatusBar, boolean enableStatusBar) {
        if (window == null) {
            return;
        }

        window.getDecorView().getSystemUiVisibility();

        // 导航栏显示/隐藏（沉浸式）
        setLightStatusBarFlags(window, visiable);

        window.getDecorView().getSystemUiVisibility();
        setNavigationBarAppearanceLegacy(window, false);
    }

    @Deprecated
    public static void setNavigationBarAppearanceLegacy(Window window, boolean darkNavBar) {
        // true overwrites the whole system-UI visibility with the single hide-navigation layout
        // flag, dropping any others; false clears three flags and keeps the rest.
        if (darkNavBar) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            );
        } else {
            // 清除沉浸式、隐藏导航栏布局与稳定布局标志
            clearSystemUiFlags(window, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * The flag is inverted: enableStatusBar true means the decor does not fit system windows, so
     * content is laid out behind the status and navigation bars.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean enableStatusBar) {
        // 使用WindowCompat实现跨版本兼容
        WindowCompat.setDecorFitsSystemWindows(window, !enableStatusBar);
    }

    public static void applyStatusBarAppearance(
            Window window,
            boolean visible,
            boolean darkStatusBar,
            boolean enableDecorFitsSystemWindows
    ) {
        if (window == null) return;

        // When the decor view has no insets controller yet, the method returns here and skips the
        // setDecorFitsSystemWindows call at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
            if (controller == null) return;

            // darkStatusBar true sets APPEARANCE_LIGHT_STATUS_BARS, which gives dark icons on a
            // light bar; false writes 0 under the same mask, so only that bit is cleared.
            if (visible) {
                // 显示状态栏并配置样式
                if (darkStatusBar) {
                    controller.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                } else {
                    controller.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                }
                controller.show(WindowInsets.Type.statusBars());
            } else {
                // 隐藏状态栏并设置行为
                controller.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                );
                // Once hidden, a swipe from the edge shows the bar briefly, using the behaviour
                // set just above.
                controller.hide(WindowInsets.Type.statusBars());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23-29 使用Compat方案
            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            if (visible) {
                // setAppearanceLightStatusBars(true) also asks for dark icons, so darkStatusBar
                // means the same here as on API 30+. Below API 23 only FLAG_FULLSCREEN is toggled.
                controller.setAppearanceLightStatusBars(darkStatusBar);
                controller.show(WindowInsetsCompat.Type.statusBars());
            } else {
                controller.hide(WindowInsetsCompat.Type.statusBars());
                controller.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                );
            }
        } else {
            // API 22及以下调用Legacy方法
            setFullscreenFlag(window, visible, darkStatusBar);
        }

        // Runs after every branch that did not return early; setDecorFitsSystemWindows inverts the
        // flag it is given.
        setDecorFitsSystemWindows(window, enableDecorFitsSystemWindows);
    }

    public static void applyStatusBarAppearanceDefault(
            Window window,
            boolean visible,
            boolean darkStatusBar
    ) {
        // Fixes the last argument to true, which ends up as
        // WindowCompat.setDecorFitsSystemWindows(window, false), an edge-to-edge layout.
        applyStatusBarAppearance(window,visible,darkStatusBar,true);
    }

    /**
     * Shows the status bar by clearing FLAG_FULLSCREEN or hides it by setting that flag under its
     * own mask, leaving other window flags as they were.
     */
    public static void setFullscreenFlag(Window window, boolean isShowStatusBar, boolean isDarkFont){
        if (isShowStatusBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setLightStatusBarFlags(Window window, boolean darkFont) {
        // true clears the immersive, stable and hide-navigation flags and keeps the others; false
        // overwrites the visibility with immersive-sticky plus hide-navigation, dropping any flags
        // set before.
        if (darkFont) {
            // 清除沉浸式与隐藏导航栏标志
            clearSystemUiFlags(window, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            // 沉浸式隐藏导航栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static void vibrate(Context context, long milliseconds){
        if (context == null) {
            return;
        }

        // API 31+ uses VibratorManager's default vibrator, 26 to 30 use VIBRATOR_SERVICE with a
        // one-shot VibrationEffect, and older levels use the plain millisecond overload.
        // createOneShot rejects a duration of 0 or less with IllegalArgumentException.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // 使用 VibratorManager 替代已弃用的 Vibrator 服务
            VibratorManager vm = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            if (vm != null) {
                Vibrator vibrator = vm.getDefaultVibrator();
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            }
        } else {
            // 兼容旧版本 Android (低于 S)
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(milliseconds);
                }
            }
        }
    }

    /**
     * Clears only the named bits by ANDing with their complement, e.g. 0b1110 & ~0b0110 = 0b1000.
     */
    public static void clearSystemUiFlags(Window window, int flagsToClear) {
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(visibility & ~flagsToClear);
    }


    @SuppressWarnings("deprecation")
    public static void runSafely(CompatRunnable runnable) {
        // From API 24 anything the runnable throws reaches the caller. Below it an Error, though
        // not an Exception, is caught and handed to
        // com.pelvaren.architecture.utils.CompatUtils.handleThrowable, and execution continues. A
        // null runnable is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            try {
                if (runnable != null) {
                    runnable.run();
                }
            } catch (Error e) {
                com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean runSafelyForResult(@Nullable CompatRunnableBool runnable, boolean defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (runnable != null){
                return runnable.run();
            }
        } else {
            try {
                if (runnable != null) {
                    return runnable.run();
                }
            } catch (Error e) {
                com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
            }
        }
        return defaultValue;
    }

    public static Spanned fromHtml(String html) {
        // The single-argument overload used below API 24 behaves like FROM_HTML_MODE_LEGACY, so
        // the parsed result matches across levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return fromHtmlLegacy(html);
        }
    }
    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlLegacy(String html) {
        return Html.fromHtml(html);
    }

    @ColorInt
    public static int getColorFromResources(Context context,@ColorRes int colorId){
        // Uses the theme-less Resources.getColor, unlike getColorSafe, which goes through
        // ContextCompat.
        return context.getResources().getColor(colorId);
    }

    public static Drawable getDrawableFromResources(Context context,int drawableId){
        // Loaded through Resources without a theme; getDrawableCompat goes through
        // AppCompatResources instead.
        return context.getResources().getDrawable(drawableId);
    }
    @SuppressLint({"ConcreteCollection", "NullableCollection"})
    @Nullable
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(
            @NonNull Intent intent,@NonNull String key,@NonNull Class<? extends T> clazz) {
        // clazz is typed Class<? extends T>, so a subtype's class can be passed for a list of a
        // supertype; below API 33 it is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableArrayListExtra(key, clazz);
        } else {
            return getParcelableArrayListExtraLegacy(intent, key);
        }
    }
    @SuppressLint("NullableCollection")
    @Nullable
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(
            @NonNull Bundle bundle,@NonNull String key,@NonNull Class<? extends T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelableArrayList(key, clazz);
        } else {
            return getParcelableArrayListLegacy(bundle, key);
        }
    }
    @Nullable
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtraLegacy(
            @NonNull Intent intent,@NonNull String key) {
        return  intent.getParcelableArrayListExtra(key);
    }
    @Nullable
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListLegacy(
            @NonNull Bundle bundle,@NonNull String key) {
        return  bundle.getParcelableArrayList(key);
    }
    /**
     * This method and the other *OrDefault methods return defaultValue whenever the matching
     * getter returns null, for example on a missing key, so the result is non-null as long as
     * defaultValue is.
     */
    @NonNull
    public static <T extends Parcelable> T getParcelableExtraOrDefault(
            @NonNull Intent intent,@NonNull String key,@NonNull Class<T> clazz,@NonNull T defaultValue) {
        T parcelable = getParcelableExtra(intent, key, clazz);
        return parcelable != null ? parcelable : defaultValue;
    }
    @NonNull
    public static <T extends Parcelable> T getParcelableOrDefault(
            @NonNull Bundle bundle,@NonNull String key,@NonNull Class<T> clazz,@NonNull T defaultValue) {
        T parcelable = getParcelable(bundle, key, clazz);
        return parcelable != null ? parcelable : defaultValue;
    }
    @NonNull
    public static <T> ArrayList<T> getSerializableArrayListExtraOrDefault(
            @NonNull Intent intent,@Nullable String key,@NonNull ArrayList<T> defaultValue) {
        // The default list itself is returned, not a copy, so changes a caller makes to the result
        // also change defaultValue.
        ArrayList<T> serializable = getSerializableArrayListExtra(intent, key);
        return serializable != null ? serializable : defaultValue;
    }
    @NonNull
    public static <T> ArrayList<T> getSerializableArrayListOrDefault(
            @NonNull Bundle bundle,@Nullable String key,@NonNull ArrayList<T> defaultValue) {
        ArrayList<T> serializable = getSerializableArrayList(bundle, key);
        return serializable != null ? serializable : defaultValue;
    }
    @NonNull
    public static <T extends Serializable> T getSerializableExtraOrDefault(
            @NonNull Intent intent,@NonNull String key,@NonNull Class<T> clazz,@NonNull T defaultValue) {
        T serializable = getSerializableExtra(intent, key, clazz);
        return serializable != null ? serializable : defaultValue;
    }
    @NonNull
    public static <T extends Serializable> T getSerializableOrDefault(
            @NonNull Bundle bundle,@NonNull String key,@NonNull Class<T> clazz,@NonNull T defaultValue) {
        T serializable = getSerializable(bundle, key, clazz);
        return serializable != null ? serializable : defaultValue;
    }
    @NonNull
    public static <T extends Parcelable> T readParcelableOrDefault(
            Parcel in,@NonNull Class<T> clazz,@NonNull T defaultValue) {
        T parcelable = readParcelable(in, clazz);
        return parcelable != null ? parcelable : defaultValue;
    }

    public static Drawable getDrawableCompat(Context context, int drawableId) {
        // AppCompatResources also inflates vector drawables on older API levels;
        // DrawableUtils.getTintedDrawable loads its drawables through here.
        return AppCompatResources.getDrawable(context, drawableId);
    }

    @ColorInt
    public static int getColorSafe(@Nullable Context context, @ColorRes int colorRes) {
        // A null context or a negative id yields 0, which as an ARGB int is fully transparent
        // black.
        if (context == null || colorRes < 0) return 0; // 无效颜色
        return ContextCompat.getColor(context, colorRes);
    }

}
