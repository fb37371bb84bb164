/*
 * Wraps one row's view and a ViewBinder so callers can update child views by id through chained
 * setters; each setter forwards to a single binder call and returns this. It also carries a
 * fallback position and a free-form tag. Child click and long-click events go to listeners with
 * the row's position resolved at event time. Built through the holder constructor, positions come
 * from the adapter. Built through the deprecated view-only constructor, holder and recyclerView
 * stay null, so getPosition falls back to setPosition and the listeners are never called.
 */
package com.pelvaren.custom.recyclerview.multitype.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.custom.recyclerview.multitype.listener.OnItemChildClickListener;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemChildLongClickListener;
import com.pelvaren.custom.widget.ViewBinder;

/**
 * ViewHolder 工具类
 */
public class ViewHolderHelper {
    public View view;
    /**
     * Read only when no holder is attached; see getPosition.
     */
    public int position; // ViewHolder 的 position
    /**
     * Held on this helper, separate from the view tags written by setTagValue and setTagWithKey.
     */
    public Object tag; // 标签
    public RecyclerView recyclerView; // RecyclerView
    public BaseRecyclerViewHolder holder;
    public OnItemChildClickListener clickListener; // Item 点击事件
    public OnItemChildLongClickListener longClickListener; // Item 长按事件
    /**
     * Every setter and listener below goes through this binder, built once over the item view.
     */
    public final ViewBinder binder;

    public ViewHolderHelper(RecyclerView recyclerView, BaseRecyclerViewHolder holder) {
        this.recyclerView = recyclerView;
        this.holder = holder;
        this.view = holder.itemView;
        binder = new ViewBinder(view);
    }

    @Deprecated
    public ViewHolderHelper(ViewGroup parent, View view) {
        this.view = view;
        binder = new ViewBinder(view);
    }

    public ViewHolderHelper setFloatValue(@IdRes int id, float val) {
        // val goes to the binder's setRotation for that view.
        binder.setRotation(id, val);
        return this;
    }

    public ViewHolderHelper setBooleanValue(@IdRes int id, boolean val) {
        // val goes to the binder's setSelected.
        binder.setSelected(id, val);
        return this;
    }

    public ViewHolderHelper setTagWithKey(@IdRes int viewId, int key, Object obj) {
        binder.setTagWithKey(viewId, key, obj);
        return this;
    }

    public ViewHolderHelper setTagValue(@IdRes int viewId, Object obj) {
        binder.setTag(viewId, obj);
        return this;
    }

    public ViewHolderHelper setTextFromRes(@IdRes int viewId, @StringRes int stringId) {
        binder.setTextRes(viewId, stringId);
        return this;
    }

    public ViewHolderHelper setTextValue(@IdRes int viewId, CharSequence text) {
        binder.setText(viewId, text);
        return this;
    }

    public ViewHolderHelper setIntValue(@IdRes int viewId, int color) {
        // The int is passed as a color value, not a resource id; use setTextColorValue for a
        // @ColorRes id.
        binder.setTextColor(viewId, color);
        return this;
    }

    public ViewHolderHelper setTextColorValue(@IdRes int viewId, @ColorRes int colorId) {
        binder.setTextColorRes(viewId, colorId);
        return this;
    }

    public ViewHolderHelper setFloatAttribute(@IdRes int viewId, float textSize) {
        // The size is in pixels; setFloatAttributeAlt passes it as sp instead.
        binder.setTextSizePx(viewId, textSize);
        return this;
    }

    public ViewHolderHelper setFloatAttributeAlt(@IdRes int viewId, float textSize) {
        binder.setTextSizeSp(viewId, textSize);
        return this;
    }

    /**
     * 设置 ImageView 等显示类控件，显示、隐藏内容
     *
     * @param viewId     资源 id
     * @param visibility 显示状态
     * @return {@link ViewHolderHelper}
     */
    public ViewHolderHelper setIntAttribute(@IdRes int viewId, int visibility) {
        // visibility is passed through unchanged and is expected to be View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        binder.setVisibility(viewId, visibility);
        return this;
    }

    /**
     * 获取 TextView
     *
     * @param viewId 资源 id
     * @return TextView
     */
    public TextView getTextView(@IdRes int viewId) {
        // The return type fixes T; if the id names a view of another type, the cast at this call
        // throws ClassCastException.
        return getView(viewId);
    }

    /**
     * 获取 ImageView
     *
     * @param viewId 资源 id
     * @return ImageView
     */
    public ImageView getImageView(@IdRes int viewId) {
        return getView(viewId);
    }

    public View getItemView() {
        return view;
    }

    public Object getTag() {
        return tag;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseRecyclerViewHolder getHolder() {
        return holder;
    }

    /**
     * 获取 Item 对应的View
     *
     * @param viewId viewId
     * @return View
     */
    public <T extends View> T getView(@IdRes int viewId) {
        return binder.findView(viewId);
    }

    /**
     * 设置背景颜色
     *
     * @param viewId 资源 id
     * @param color  颜色int
     * @return ViewHolderHelper
     */
    public ViewHolderHelper setBackgroundInt(@IdRes int viewId, int color) {
        // color is a packed color int; setBackgroundColor takes a resource id instead.
        binder.setBackgroundColor(viewId, color);
        return this;
    }

    // ========== 公共属性 相关 ==========

    /**
     * 设置背景颜色
     *
     * @param viewId  资源 id
     * @param colorId 颜色id
     * @return ViewHolderHelper
     */
    public ViewHolderHelper setBackgroundColor(@IdRes int viewId, @ColorRes int colorId) {
        binder.setBackgroundColorRes(viewId, colorId);
        return this;
    }

    /**
     * 设置 View 显示的图片
     *
     * @param viewId 资源 id
     * @param resId  资源路径
     * @return ViewHolderHelper
     */
    public ViewHolderHelper setImageInt(@IdRes int viewId, int resId) {
        // resId goes to the binder's background-resource setter, not to setImageRes as
        // setImageResource does.
        binder.setBackgroundRes(viewId, resId);
        return this;
    }

    public ViewHolderHelper setEnabledState(@IdRes int viewId, boolean val) {
        // val goes to the binder's setTextBold.
        binder.setTextBold(viewId, val);
        return this;
    }

    public ViewHolderHelper setVisibilityState(@IdRes int viewId, boolean val) {
        // val goes to the binder's setChecked.
        binder.setChecked(viewId, val);
        return this;
    }

    /**
     * 设置 TextView 支持 HTML 内容
     *
     * @param viewId 资源 id
     * @param text   显示内容
     * @return ViewHolderHelper
     */
    public ViewHolderHelper setTextString(@IdRes int viewId, String text) {
        binder.setHtmlText(viewId, text);
        return this;
    }

    /**
     * 设置 ImageView 显示的 Bitmap
     *
     * @param viewId 资源 id
     * @param bitmap Bitmap对象
     * @return ViewHolderHelper
     */
    public ViewHolderHelper setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        binder.setImageBitmap(viewId, bitmap);
        return this;
    }

    public ViewHolderHelper setImageDrawable(@IdRes int viewId, Drawable drawable) {
        binder.setImageDrawable(viewId, drawable);
        return this;
    }

    public ViewHolderHelper setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        binder.setImageRes(viewId, resId);
        return this;
    }

    public ViewHolderHelper setBoolAttribute(@IdRes int viewId, boolean bold) {
        // This calls setTextBoldStyle, as against setTextBold in setEnabledState.
        binder.setTextBoldStyle(viewId, bold);
        return this;
    }

    // ========== 特殊属性 相关 ==========

    public void setVisible(@IdRes int viewId) {
        setVisibleState(viewId, true);
    }

    public void setVisibleState(@IdRes int viewId, boolean visible) {
        // visible goes to the binder's bindClickWithDoubleCheck.
        binder.bindClickWithDoubleCheck(viewId, visible);
    }

    public void removeView(@IdRes int viewId) {
        // Calls the binder's bindLongClick for the id.
        binder.bindLongClick(viewId);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 绑定了 holder 时返回其在 Adapter 中的位置，否则返回 setPosition 设置的值
     *
     * @return 当前 Item
     */
    public int getPosition() {
        // With a holder, the adapter position is read fresh on each call, so moves after binding
        // are reflected and removed rows give RecyclerView.NO_POSITION.
        return holder != null ? holder.getItemPosition() : position;
    }

    // ========================= RecyclerView Click Event =========================

    /**
     * 子 Item 单击事件监听
     */
    public void setOnItemChildClickListener(OnItemChildClickListener clickListener) {
        // Saved before the binder listener is installed, since the click callback reads this
        // field, not the argument.
        this.clickListener = clickListener;
        binder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a recyclerView, as after the deprecated constructor, there is nothing to
                // pass to the listener, so the click is dropped.
                if (ViewHolderHelper.this.clickListener != null && recyclerView != null) {
                    int position = getPosition();
                    // NO_POSITION means the row is being removed or is not yet laid out; reporting
                    // it would hand the listener index -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ViewHolderHelper.this.clickListener.onItemChildClick(recyclerView, v, position);
                }
            }
        });
    }

    /**
     * 子 Item 长按事件监听
     */
    public void setOnItemChildLongClickListener(OnItemChildLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        // The lambda defers to dispatchLongClick so the current field and position are read at
        // press time.
        binder.setLongClickListener(v -> dispatchLongClick(v));
    }

    private boolean dispatchLongClick(View v) {
        if (longClickListener != null && recyclerView != null) {
            int position = getPosition();
            if (position == RecyclerView.NO_POSITION) {
                // Returning false reports the long click as not consumed, leaving it to other
                // handling.
                return false;
            }
            return longClickListener.onItemChildLongClick(recyclerView, v, position);
        }
        return false;
    }
}
