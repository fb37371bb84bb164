package com.pelvaren.custom.widget;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.collection.SparseArrayCompat;

import com.pelvaren.custom.recyclerview.multitype.listener.OnNoDoubleClickListener;

import java.util.Objects;

/**
 * Looks up child views of one container by id, caches them, and sets their properties through
 * chainable setters. An id not found in the container is silently ignored.
 */
public class ViewBinder implements View.OnLongClickListener {

    public final View containView;

    /**
     * 缓存View
     */
    public final SparseArrayCompat<View> views = new SparseArrayCompat<>();

    /**
     * 点击回调
     */
    public View.OnClickListener clickListener;

    /**
     * 长按回调
     */
    public View.OnLongClickListener longClickListener;

    public ViewBinder(View containView) {
        this.containView = containView;
        // The field is assigned before the null check, but the constructor still throws on null,
        // so containView is never null once the object exists.
        Objects.requireNonNull(containView, "containView == null");
    }

    /**
     * 设置文本框文字
     *
     * @return this
     */
    public ViewBinder setText(@IdRes int viewId, CharSequence charSequence) {

        // Null text becomes empty, so the view is cleared rather than keeping its old text.
        if (charSequence == null) {
            charSequence = "";
        }

        final TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setText(charSequence);
        }
        return this;
    }

    /**
     * 设置HTML文字
     *
     * @return this
     */
    public ViewBinder setHtmlText(@IdRes int viewId, String text) {

        // Null becomes empty before parsing, so Html.fromHtml never receives null.
        if (text == null) {
            text = "";
        }

        final TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setText(Html.fromHtml(text));
        }
        return this;
    }

    /**
     * 设置文字颜色
     *
     * @return this
     */
    public ViewBinder setTextColor(@IdRes int viewId, int textColor) {

        TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setTextColor(textColor);

        }

        return this;
    }

    public ViewBinder setTextColorRes(@IdRes int viewId, @ColorRes int textColor) {
        TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setTextColor(textView.getContext().getResources().getColor(textColor));
        }
        return this;
    }

    /**
     * 设置文字大小
     *
     * @return this
     */
    public ViewBinder setTextSizePx(@IdRes int viewId, float pixelSize) {
        TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
        }
        return this;
    }

    /**
     * 设置文字大小
     *
     * @return this
     */
    public ViewBinder setTextSizeSp(@IdRes int viewId, float sp) {
        TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        return this;
    }

    /**
     * 设置文字粗体
     *
     * @return this
     */
    public ViewBinder setTextBoldStyle(@IdRes int viewId, boolean bold) {
        TextView textView = findTextView(viewId);
        if (textView != null) {
            // Changes the typeface on the paint only. No other text style on the view is touched.
            textView.getPaint().setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        return this;
    }

    /**
     * Sets the text.
     *
     * @param viewId   the view id
     * @param textRes    the string res id
     * @return this
     */
    public ViewBinder setTextRes(@IdRes int viewId, @StringRes int textRes) {
        TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setText(textRes);
        }
        return this;
    }

    /**
     * Sets the text bold.
     *
     * @param viewId             the view id
     * @param bold              text bold
     * @return this
     */
    public ViewBinder setTextBold(@IdRes int viewId, boolean bold) {
        TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.getPaint().setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        return this;
    }

    /**
     * Sets the image resource.
     *
     * @param viewId      the view id
     * @param imageResId the image res id
     * @return this
     */
    public ViewBinder setImageRes(@IdRes int viewId, @DrawableRes int imageResId) {
        // The cast throws ClassCastException if the id belongs to a view that is not an ImageView.
        ImageView view = (ImageView) findView(viewId);
        if (view != null) {
            view.setImageResource(imageResId);
        }
        return this;
    }

    /**
     * Sets the image drawable.
     */
    public ViewBinder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ImageView view = (ImageView) findView(viewId);
        if (view != null) {
            view.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * Sets the image bitmap.
     */
    public ViewBinder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) findView(viewId);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * Sets the background color.
     *
     * @param viewId the view id
     * @param color   the color
     * @return this
     */
    public ViewBinder setBackgroundColor(@IdRes int viewId, int color) {
        View view = findView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }

    public ViewBinder setBackgroundColorRes(@IdRes int viewId, @ColorRes int colorRes) {
        View view = findView(viewId);
        if (view != null) {
            view.setBackgroundColor(view.getContext().getResources().getColor(colorRes));
        }
        return this;
    }


    /**
     * 设置背景
     * @return this
     */
    public ViewBinder setBackgroundRes(@IdRes int viewId, int backgroud) {
        View view = findView(viewId);
        if (view != null) {
            view.setBackgroundResource(backgroud);
        }

        return this;
    }

    /**
     * Sets the selected.
     *
     * @param viewId      the view id
     * @param selected   the selected
     * @return this
     */
    public ViewBinder setSelected(@IdRes int viewId, boolean selected) {
        View view = findView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    /**
     * Sets the view visibility.
     *
     * @param viewId             the view id
     * @param visibility the visibility
     * @return this
     */
    public ViewBinder setVisibility(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Sets the tag.
     *
     * @param viewId   the view id
     * @param key       the key
     * @param tag     the tag
     * @return this
     */
    public ViewBinder setTagWithKey(@IdRes int viewId, int key, @Nullable Object tag) {
        View view = findView(viewId);
        if (view != null) {
            view.setTag(key, tag);
        }
        return this;
    }

    /**
     * Sets the tag.
     *
     * @param viewId   the view id
     * @param tag     the tag
     * @return this
     */
    public ViewBinder setTag(@IdRes int viewId, @Nullable Object tag) {
        View view = findView(viewId);
        if (view != null) {
            view.setTag(tag);
        }
        return this;
    }

    /**
     * Sets the checked.
     *
     * @param viewId    the view id
     * @param checked   the checked
     * @return this
     */
    public ViewBinder setChecked(@IdRes int viewId, boolean checked) {
        // The view must implement Checkable, or the cast throws.
        Checkable view = (Checkable) findView(viewId);
        if (view != null) {
            view.setChecked(checked);
        }
        return this;
    }

    /**
     * Sets the rotation.
     *
     * @param viewId      the view id
     * @param rotation   the rotation
     * @return this
     */
    public ViewBinder setRotation(@IdRes int viewId, float rotation) {
        View view = findView(viewId);
        if (view != null) {
            view.setRotation(rotation);
        }
        return this;
    }

    /**
     * Sets the enabled.
     *
     * @param viewId   the view id
     * @param enabled   the enabled
     * @return this
     */
    public ViewBinder setEnabled(@IdRes int viewId, boolean enabled) {
        View view = findView(viewId);
        if (view != null) {
            view.setEnabled(enabled);
        }
        return this;
    }

    /**
     * Click binding defaults to double-click protection.
     */
    public void bindClick(@IdRes int viewId) {
        bindClickWithDoubleCheck(viewId, true);
    }

    /**
     * 绑定点击事件
     *
     * @param viewId     view id
     * @param doubleCheck 是否防止重复点击
     */
    public void bindClickWithDoubleCheck(@IdRes final int viewId, boolean doubleCheck) {
        // The listener is read when the click happens, so clickListener may be set or replaced
        // after binding.
        View view = findView(viewId);
        if (view != null) {
            if (doubleCheck) {
                view.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (null != clickListener) {
                            clickListener.onClick(v);
                        }
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clickListener) {
                            clickListener.onClick(v);
                        }
                    }
                });
            }
        }
    }

    /**
     * 绑定长按事件
     */
    public void bindLongClick(@IdRes int viewId) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnLongClickListener(this);
        }
    }

    /**
     * Returns the result of longClickListener, or false when no listener is set.
     */
    @Override
    public boolean onLongClick(View v) {
        if (null != longClickListener) {
            return longClickListener.onLongClick(v);
        }
        return false;
    }

    /**
     * Find view.
     *
     * @param <T>   the generic type
     * @param viewId the view id
     * @return the cached or found view
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends View> T findView(@IdRes int viewId) {

        // The cache is checked first, so each id goes through findViewById at most once until it
        // is found.
        View view = views.get(viewId);
        if (view == null) {
            view = containView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked, so asking for the wrong type fails at the caller's assignment
        // rather than here.
        return (T) view;
    }

    /**
     * Find image view.
     *
     * @param viewId the view id
     * @return the image view
     */
    @Nullable
    public ImageView findImageView(@IdRes int viewId) {
        return findView(viewId);
    }

    /**
     * Find text view.
     *
     * @param viewId the view id
     * @return the text view
     */
    @Nullable
    public TextView findTextView(@IdRes int viewId) {
        return findView(viewId);
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public View getContainView() {
        return containView;
    }
}
