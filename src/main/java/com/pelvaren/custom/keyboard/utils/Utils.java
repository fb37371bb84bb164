/*
 * Static helpers used around the custom keyboard. They keep the system soft keyboard off an
 * EditText (input-type suppression, the show-on-focus flag, a focus guard view, hiding the IME).
 * They also provide ASCII letter and case checks, dp/sp/px conversions rounded half up, and
 * drawable loading across API levels. setTextInputSuppressed saves the original input type in a
 * view tag when suppressing and reads it back when restoring, so a restore does nothing without an
 * earlier suppress. setSoftInputOnFocus uses that suppression as its fallback on old devices.
 */
package com.pelvaren.custom.keyboard.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.keyboard.aosp.Keyboard;
import com.pelvaren.library.R;

import java.lang.reflect.Method;

public class Utils {

    /**
     * Makes the EditText's direct parent focusable in both touch and non-touch modes; a
     * non-ViewGroup parent is left alone.
     */
    @Deprecated
    public static void makeParentFocusable(EditText editText) {
        if (editText == null) {
            return;
        }

        ViewParent parent = editText.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.setFocusable(true);
            group.setFocusableInTouchMode(true);
            // 仅在子 View 都不需要焦点时，父布局才获取焦点
            group.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    /**
     * 根据父容器类型创建一个宽高为 0 的 LayoutParams
     */
    public static ViewGroup.LayoutParams createZeroSizeParams(ViewGroup parent) {
        int w = 0;
        int h = 0;

        // Pins a ConstraintLayout child to the parent's left and top edges.
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(w, h);
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            return lp;
        }

        if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(w, h);
        }

        if (parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(w, h);
        }

        // Any other parent gets plain ViewGroup params with zero width and height.
        return new ViewGroup.LayoutParams(w, h);
    }

    public static void addFocusGuardView(EditText editText) {
        // Does nothing for a null EditText or on API 28 (P) and above.
        if (editText == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }

        ViewParent parent = editText.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }

        ViewGroup group = (ViewGroup) parent;
        // 如果已经有了占位 View，直接跳出
        if (group.getChildCount() > 0) {
            View firstChild = group.getChildAt(0);
            // A first child that is focusable in both modes and is not an EditText counts as an
            // existing guard, so repeated calls do not stack guards.
            if (firstChild.isFocusable() && firstChild.isFocusableInTouchMode() && !(firstChild instanceof EditText)) {
                return;
            }
        }

        View guard = new View(editText.getContext());
        guard.setLayoutParams(new ViewGroup.LayoutParams(0, 0)); // 临时
        guard.setFocusable(true);
        guard.setFocusableInTouchMode(true);
        // Replaces the temporary params with ones matching the parent's layout type.
        guard.setLayoutParams(Utils.createZeroSizeParams(group));

        group.addView(guard, 0); // 放到最前面
    }

    public static void setTextInputSuppressed(EditText editText, boolean suppress) {
        if (editText == null) {
            return;
        }

        try {
            if (suppress) {
                int originalInputType = editText.getInputType();
                // Skips when the type is already TYPE_NULL, so a second suppress call does not
                // overwrite the saved original with TYPE_NULL.
                if (originalInputType != InputType.TYPE_NULL) {
                    editText.setTag(R.id.tag_original_input_type, originalInputType);
                    editText.setInputType(InputType.TYPE_NULL);
                }
            } else {
                // Restores only if a saved Integer exists, then clears the tag, so a repeated
                // restore does nothing.
                Object tag = editText.getTag(R.id.tag_original_input_type);
                if (tag instanceof Integer) {
                    editText.setInputType((Integer) tag);
                    editText.setTag(R.id.tag_original_input_type, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制 EditText 获取焦点时是否显示系统软键盘。
     * 在 API < 21 的设备上尝试通过反射调用，找不到方法时回退为抑制输入。
     *
     * @param editText 目标 EditText
     * @param show     true 表示显示软键盘，false 表示不显示
     */
    public static void setSoftInputOnFocus(@NonNull EditText editText, boolean show) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0+ 官方接口
            editText.setShowSoftInputOnFocus(show);
            return;
        }

        // API < 21：尝试通过反射调用（非官方 API，可能被系统限制）
        final String method_name = "setShowSoftInputOnFocus";
        if (TextUtils.isEmpty(method_name)) {
            // 无法使用反射，回退到通用方案（抑制输入）
            setTextInputSuppressed(editText, !show);
        } else {
            // Below API 21 the method is looked up by reflection. If it is absent, input is
            // suppressed instead: suppressed when show is false and restored when show is true.
            Method m = null;
            try {
                m = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                m.setAccessible(true);
                m.invoke(editText, show);
            } catch (NoSuchMethodException e) {
                setTextInputSuppressed(editText, !show);
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Accessibility is reset whenever the lookup succeeded, even if invoke threw.
                if (m != null) {
                    m.setAccessible(false);
                }
            }

        }
    }

    /**
     * These are ASCII-only range checks; accented or other non-ASCII letters return false.
     */
    public static boolean isLowerLetter(char c) {
        return c >= 'a' && c <= 'z';
    }

    public static boolean isUpperLetter(char c) {
        return c >= 'A' && c <= 'Z';
    }

    /**
     * 判断字符串是否全部由字母组成。
     *
     * @param word   要判断的词
     * @param single 是否要求只由单个字母组成
     */
    public static boolean isAlphabetic(String word, boolean single) {
        // Null or empty input is never alphabetic.
        if (word == null || word.isEmpty()) {
            return false;
        }

        // With single set, "a" passes but "ab" fails before any character is examined.
        if (single && word.length() > 1) {
            return false;
        }

        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (!(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z')) {
                return false;
            }
        }

        return true;
    }

    public static boolean isSingleLetter(String word) {
        return isAlphabetic(word, true);
    }

    /**
     * Returns true only if every character is a-z: "abc" gives true, while "aBc" and "" give
     * false.
     */
    public static boolean isLowerCaseWord(String word) {
        if (word == null || word.isEmpty()) {
            return false;
        }

        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (!(c >= 'a' && c <= 'z')) {
                return false;
            }
        }

        return true;
    }

    /**
     * Mirror of isLowerCaseWord for A-Z: "ABC" gives true, "AbC" gives false.
     */
    public static boolean isUpperCaseWord(String word) {
        if (word == null || word.isEmpty()) {
            return false;
        }

        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (!(c >= 'A' && c <= 'Z')) {
                return false;
            }
        }

        return true;
    }

    /**
     * 默认键盘，目前未提供实现，返回 null
     */
    @NonNull
    public static Keyboard getDefaultKeyboard() {
        return null;
    }

    /**
     * 把 px 转换成 dp
     *
     * @param context 上下文
     * @param pxValue px 值
     */
    public static int pxToDp(Context context, float pxValue) {
        // Adding 0.5 before truncation rounds positive values to the nearest integer: 75 px at
        // density 2 is 37.5 + 0.5 = 38 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 把 sp 转换成 px
     *
     * @param context 上下文
     * @param spValue sp 值
     */
    public static int spToPx(Context context, float spValue) {
        // A null context yields 0 instead of throwing, unlike pxToDp and dpToPx.
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 把 dp 转换成 px
     *
     * @param context 上下文
     * @param dpValue dp 值
     */
    public static int dpToPx(Context context, float dpValue) {
        // At density 3, 16 dp gives 48 + 0.5 = 48.5, truncated to 48 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Nullable
    public static Drawable getDrawableCompat(Context context, @DrawableRes int resId) {
        if (context == null) {
            return null;
        }

        // On API 21 and above Context.getDrawable applies the context's theme; older levels use
        // the unthemed Resources.getDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resId);
        }

        @SuppressWarnings("deprecation")
        Drawable drawable = context.getResources().getDrawable(resId);
        return drawable;
    }

    public static View getContentView(Context context) {
        // Returns null when no Activity is obtained for the context; otherwise it returns the view
        // with id android.R.id.content.
        Activity activity = CommonHelper.getActivity(context);
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    /**
     * 如果当前处于激活状态则隐藏键盘
     */
    public static void hideKeyboard(@NonNull Context context, @NonNull EditText editText) {
        final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }

        // isActive() with no view argument checks whether the input method is active at all. The
        // EditText's window token then picks the window to hide it from.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
