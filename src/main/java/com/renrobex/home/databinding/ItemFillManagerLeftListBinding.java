/*
 * Declares the views and the two bindable variables (click listener and shelf entity) of the
 * fill-shelf left list row, and gives static ways to inflate or attach that layout. A subclass
 * must implement the two setters, while the getters only return the stored fields. Every inflate
 * and bind overload resolves to R.layout.item_fill_manager_left_list. The overloads without a
 * component pass the default component from DataBindingUtil.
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

public abstract class ItemFillManagerLeftListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clickableLayout;
    @NonNull
    public final ShapeTextView nameText;
    /**
     * Set through setItemClickListener and read when a click is handled, not when the row is
     * drawn.
     */
    @Bindable
    public OnItemClickListener mItemClickListener;
    @Bindable
    public FillShelfEntity mEntity;

    /**
     * The views are passed in already resolved, so the fields are final and filled before any
     * binding runs.
     */
    public ItemFillManagerLeftListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clickableLayout, ShapeTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickableLayout = clickableLayout;
        this.nameText = nameText;
    }
    /**
     * Subclasses store the value, mark it dirty and request a rebind.
     */
    public abstract void setItemClickListener(@Nullable OnItemClickListener ItemClickListener);

    public abstract void setEntity(@Nullable FillShelfEntity Entity);
    /**
     * Returns the last value set, or null before any set. It never triggers a binding.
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
     * Inflates under the given parent. With attachToRoot false the parent only supplies layout
     * parameters.
     */
    @NonNull
    public static ItemFillManagerLeftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFillManagerLeftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is to the abstract type. The concrete subclass is chosen from the layout id.
        return ViewDataBinding.<ItemFillManagerLeftListBinding>inflateInternal(inflater, R.layout.item_fill_manager_left_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFillManagerLeftListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFillManagerLeftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the layout's root parameters are not applied until a caller adds the view
        // somewhere.
        return ViewDataBinding.<ItemFillManagerLeftListBinding>inflateInternal(inflater, R.layout.item_fill_manager_left_list, null, false, component);
    }
    /**
     * Binds a view that has already been inflated from this layout, for example one a RecyclerView
     * recycles.
     */
    public static ItemFillManagerLeftListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFillManagerLeftListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout, otherwise the result does not hold this type.
        return (ItemFillManagerLeftListBinding)bind(component, view, R.layout.item_fill_manager_left_list);
    }
}
