/*
 * Declares the seven views and two bindable variables (click listener and fixed number entity) of
 * a fixed box list row whose content sits inside a SlideMenuScrollView. It also gives static ways
 * to inflate or attach item_fixed_box_manager_list. A subclass implements the two setters, and the
 * getters only return the stored fields. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.request.entity.sendno.FixNumberEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.widget.SlideMenuScrollView;

public abstract class ItemFixedBoxManagerListBinding extends ViewDataBinding {
    /**
     * The row root, passed in as the first view.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    /**
     * Held apart from the scroll view so callers can reach the content area directly.
     */
    @NonNull
    public final ShapeLinearLayout contentLayout;
    /**
     * The row's sliding container, held for callers that need to work with it directly.
     */
    @NonNull
    public final SlideMenuScrollView slideMenuScrollView;
    @NonNull
    public final ShapeTextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Read at click time by a subclass. It does not change what the row shows.
     */
    @Bindable
    public OnItemClickListener mItemClickListener;
    /**
     * The entity whose values a subclass shows in the row.
     */
    @Bindable
    public FixNumberEntity mEntity;

    /**
     * The views arrive already resolved, in the same order as the fields, so every field is final
     * and set before any binding.
     */
    public ItemFixedBoxManagerListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, AppCompatImageView firstIcon, AppCompatImageView secondIcon, ShapeLinearLayout contentLayout, SlideMenuScrollView slideMenuScrollView, ShapeTextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.contentLayout = contentLayout;
        this.slideMenuScrollView = slideMenuScrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Subclasses store the value, mark it dirty and request a rebind.
     */
    public abstract void setItemClickListener(@Nullable OnItemClickListener ItemClickListener);

    public abstract void setEntity(@Nullable FixNumberEntity Entity);
    /**
     * Returns the stored field, or null before any set, and never triggers a binding.
     */
    @Nullable
    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Nullable
    public FixNumberEntity getEntity() {
        return mEntity;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters.
     */
    @NonNull
    public static ItemFixedBoxManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFixedBoxManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the concrete subclass. The result is cast to this abstract type.
        return ViewDataBinding.<ItemFixedBoxManagerListBinding>inflateInternal(inflater, R.layout.item_fixed_box_manager_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFixedBoxManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFixedBoxManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout parameters are not applied until the caller
        // adds the view.
        return ViewDataBinding.<ItemFixedBoxManagerListBinding>inflateInternal(inflater, R.layout.item_fixed_box_manager_list, null, false, component);
    }
    /**
     * For a view already inflated from this layout, such as a recycled row.
     */
    public static ItemFixedBoxManagerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFixedBoxManagerListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_fixed_box_manager_list for this cast to hold.
        return (ItemFixedBoxManagerListBinding)bind(component, view, R.layout.item_fixed_box_manager_list);
    }
}
