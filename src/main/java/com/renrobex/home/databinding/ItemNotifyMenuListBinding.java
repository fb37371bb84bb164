/*
 * Exposes the notify menu row's RecyclerView and title text, and gives the static ways to inflate
 * item_notify_menu_list or bind a view already inflated from it. No bindable variables are
 * declared, so callers set the list's adapter and the title text through these public fields.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

public abstract class ItemNotifyMenuListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * The subclass passes the views in this order, RecyclerView first and then the title; both
     * must be non-null.
     */
    public ItemNotifyMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @NonNull
    public static ItemNotifyMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back unattached and the default binding component
        // is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNotifyMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNotifyMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNotifyMenuListBinding>inflateInternal(inflater, com.renrobex.home.R.layout.item_notify_menu_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemNotifyMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The component is typed Object and goes straight to the library as the binding component.
        return (ItemNotifyMenuListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_notify_menu_list, null, false, component);
    }

    public static ItemNotifyMenuListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotifyMenuListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is looked up against this layout id and the result is cast to this type.
        return (ItemNotifyMenuListBinding)bind(component, view, R.layout.item_notify_menu_list);
    }

}
