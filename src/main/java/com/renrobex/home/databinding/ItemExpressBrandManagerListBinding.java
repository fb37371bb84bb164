/*
 * Declares the icon, root layout and name views of the express brand manager row, along with three
 * bindable variables, leaving the setters to a subclass. The getters return the stored fields
 * unchanged, including null. Every inflate and bind overload resolves to the
 * item_express_brand_manager_list layout, and the shorter overloads supply DataBindingUtil's
 * default component.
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

public abstract class ItemExpressBrandManagerListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameView;
    @Bindable
    public com.renrobex.base.request.entity.express.ExpressEntity mExpressEntity;
    @Bindable
    public com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder mViewHolder;
    @Bindable
    public com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener mItemClickListener;

    /**
     * Views are assigned once here and are final, so a subclass must resolve them from the layout
     * before calling this constructor. _localFieldCount tells the base class how many observable
     * fields it will track.
     */
    public ItemExpressBrandManagerListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, com.hjq.shape.layout.ShapeLinearLayout rootLayout, android.widget.TextView nameView) {
            super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }
        /**
         * Implementations decide whether storing the entity also schedules a rebind; the getter
         * just returns the field.
         */
        public abstract void setExpressEntity(@Nullable com.renrobex.base.request.entity.express.ExpressEntity ExpressEntity);
    @Nullable
    public com.renrobex.base.request.entity.express.ExpressEntity getExpressEntity() {
        return mExpressEntity;
    }

        public abstract void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder);
    @Nullable
    public com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder getViewHolder() {
        return mViewHolder;
    }

        /**
         * The getter returns this field as stored, with no copy and no null check.
         */
        public abstract void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener);
    @Nullable
    public com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @NonNull
    public static ItemExpressBrandManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses the default component and no parent, so the root receives no layout params
        // from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExpressBrandManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExpressBrandManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to parent. With false, parent is used only
        // for layout params.
        return ViewDataBinding.<ItemExpressBrandManagerListBinding>inflateInternal(inflater, R.layout.item_express_brand_manager_list, parent, attachToParent, component);
    }
    @NonNull
    @Deprecated
    public static ItemExpressBrandManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemExpressBrandManagerListBinding>inflateInternal(inflater, R.layout.item_express_brand_manager_list, null, false, component);
    }
    public static ItemExpressBrandManagerListBinding bind(@NonNull View view) {
        // bind attaches a binding to a view already inflated from this layout, and the cast
        // assumes that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemExpressBrandManagerListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemExpressBrandManagerListBinding)bind(component, view, R.layout.item_express_brand_manager_list);
    }
}
