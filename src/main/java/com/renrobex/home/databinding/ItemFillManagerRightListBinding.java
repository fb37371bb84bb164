/*
 * Declares the views and the two bindable variables of the fill-shelf right list row, and gives
 * static ways to inflate or attach item_fill_manager_right_list. A concrete subclass implements
 * the two setters, which store a value and schedule a binding. The getters only return what was
 * last stored. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.request.entity.sendno.FillShelfEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemFillManagerRightListBinding extends ViewDataBinding {
    /**
     * The row root and click target.
     */
    @NonNull
    public final LinearLayout clickableLayout;
    /**
     * Held as a field for callers. No binding changes it.
     */
    @NonNull
    public final LinearLayout numberStartLayout;
    /**
     * Held as a field for callers. No binding changes it.
     */
    @NonNull
    public final ShapeTextView numberText;
    /**
     * Read when a click is handled, so changing it changes no view.
     */
    @Bindable
    public OnItemClickListener mItemClickListener;
    /**
     * Supplies the shelf number shown in the row.
     */
    @Bindable
    public FillShelfEntity mEntity;

    /**
     * The views come in resolved from the layout, in this order: root, start layout, number text.
     */
    public ItemFillManagerRightListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clickableLayout, LinearLayout numberStartLayout, ShapeTextView numberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickableLayout = clickableLayout;
        this.numberStartLayout = numberStartLayout;
        this.numberText = numberText;
    }
    /**
     * Subclasses store the value, mark it dirty and request a rebind.
     */
    public abstract void setItemClickListener(@Nullable OnItemClickListener ItemClickListener);

    public abstract void setEntity(@Nullable FillShelfEntity Entity);
    /**
     * Returns the stored field, or null before any set, without binding.
     */
    @Nullable
    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Nullable
    public FillShelfEntity getEntity() {
        return mEntity;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters.
     */
    @NonNull
    public static ItemFillManagerRightListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFillManagerRightListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the concrete subclass. The result is cast to this abstract type.
        return ViewDataBinding.<ItemFillManagerRightListBinding>inflateInternal(inflater, R.layout.item_fill_manager_right_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFillManagerRightListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFillManagerRightListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout parameters wait until the caller adds the view.
        return ViewDataBinding.<ItemFillManagerRightListBinding>inflateInternal(inflater, R.layout.item_fill_manager_right_list, null, false, component);
    }
    /**
     * For a view already inflated from this layout, such as a recycled row.
     */
    public static ItemFillManagerRightListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFillManagerRightListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_fill_manager_right_list for this cast to hold.
        return (ItemFillManagerRightListBinding)bind(component, view, R.layout.item_fill_manager_right_list);
    }
}
