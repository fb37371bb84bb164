/*
 * Declares the views and the three bindable variables of the express brand list row, leaving the
 * setters to a subclass. The express entity, the view holder and the click listener are plain
 * fields, written by the abstract setters and returned unchanged by the getters. Each static
 * inflate or bind overload ends at the item_express_brand_list layout, and the shorter forms
 * supply DataBindingUtil's default component.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

public abstract class ItemExpressBrandListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView descView;
    @NonNull
    public final android.widget.TextView titleView;
    @Bindable
    public com.renrobex.base.request.entity.express.ExpressEntity mExpressEntity;
    /**
     * The subclass hands this holder, not the entity, to the click listener. It must therefore be
     * set for onItemHolderClick to receive it.
     */
    @Bindable
    public com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder mViewHolder;
    @Bindable
    public com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener mItemClickListener;

    /**
     * The views arrive already resolved from the layout, and because the fields are final they
     * cannot be reassigned afterwards.
     */
    public ItemExpressBrandListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, com.hjq.shape.layout.ShapeLinearLayout rootLayout, android.widget.TextView descView, android.widget.TextView titleView) {
            super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.descView = descView;
        this.titleView = titleView;
    }
        public abstract void setExpressEntity(@Nullable com.renrobex.base.request.entity.express.ExpressEntity ExpressEntity);
    @Nullable
    public com.renrobex.base.request.entity.express.ExpressEntity getExpressEntity() {
        return mExpressEntity;
    }

        /**
         * The stored holder is read at tap time, so replacing it changes what later clicks report.
         */
        public abstract void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder);
    @Nullable
    public com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder getViewHolder() {
        return mViewHolder;
    }

        public abstract void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener);
    @Nullable
    public com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @NonNull
    public static ItemExpressBrandListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExpressBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its layout params apply even when attachToParent is false.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExpressBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ItemExpressBrandListBinding>inflateInternal(inflater, R.layout.item_express_brand_list, parent, attachToParent, component);
    }
    @NonNull
    @Deprecated
    public static ItemExpressBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the root gets no layout params from a container.
        return ViewDataBinding.<ItemExpressBrandListBinding>inflateInternal(inflater, R.layout.item_express_brand_list, null, false, component);
    }
    public static ItemExpressBrandListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemExpressBrandListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is unchecked, so this is only meant for views inflated from
        // item_express_brand_list.
        return (ItemExpressBrandListBinding)bind(component, view, R.layout.item_express_brand_list);
    }
}
