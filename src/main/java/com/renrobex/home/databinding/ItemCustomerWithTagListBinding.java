/*
 * Declares the views and the two bindable variables of the customer-with-tag list row, leaving
 * subclasses to decide how values reach the views. The views are fixed at construction. The
 * customer and the click listener are plain fields, written by the abstract setters and read back
 * by the getters. The static inflate and bind methods all resolve to the
 * item_customer_with_tag_list layout, and the shorter forms fill in DataBindingUtil's default
 * component.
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

public abstract class ItemCustomerWithTagListBinding extends ViewDataBinding {

    @NonNull
    public final com.renrobex.home.widget.CustomerTagView customerTagView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView callIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final android.widget.LinearLayout callLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout rootLayout;
    /**
     * Set this through setCustomer so the subclass marks it dirty. Writing the public field
     * directly skips the rebind.
     */
    @Bindable
    public com.renrobex.base.request.entity.customer.CustomerEntity mCustomer;
    @Bindable
    public com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener mItemClickListener;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The row's subclass
     * passes 0.
     */
    public ItemCustomerWithTagListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renrobex.home.widget.CustomerTagView customerTagView, androidx.appcompat.widget.AppCompatImageView callIcon, androidx.appcompat.widget.AppCompatImageView iconImage, android.widget.LinearLayout callLayout, com.hjq.shape.layout.ShapeLinearLayout rootLayout) {
            super(_bindingComponent, _root, _localFieldCount);
        this.customerTagView = customerTagView;
        this.callIcon = callIcon;
        this.iconImage = iconImage;
        this.callLayout = callLayout;
        this.rootLayout = rootLayout;
    }
        /**
         * Implementations store the value and schedule a rebind. The getter below returns whatever
         * was stored, including null.
         */
        public abstract void setCustomer(@Nullable com.renrobex.base.request.entity.customer.CustomerEntity Customer);
    @Nullable
    public com.renrobex.base.request.entity.customer.CustomerEntity getCustomer() {
        return mCustomer;
    }

        public abstract void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener);
    @Nullable
    public com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @NonNull
    public static ItemCustomerWithTagListBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the inflated root is not attached and gets no layout params from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCustomerWithTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCustomerWithTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the inflated root is added to parent; the binding is returned
        // either way.
        return ViewDataBinding.<ItemCustomerWithTagListBinding>inflateInternal(inflater, R.layout.item_customer_with_tag_list, parent, attachToParent, component);
    }
    @NonNull
    @Deprecated
    public static ItemCustomerWithTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCustomerWithTagListBinding>inflateInternal(inflater, R.layout.item_customer_with_tag_list, null, false, component);
    }
    public static ItemCustomerWithTagListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCustomerWithTagListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_customer_with_tag_list.
        return (ItemCustomerWithTagListBinding)bind(component, view, R.layout.item_customer_with_tag_list);
    }
}
