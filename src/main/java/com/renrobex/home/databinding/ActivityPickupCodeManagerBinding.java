/*
 * Declares the typed view fields of the pickup-code manager layout and the static ways to obtain
 * them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_pickup_code_manager. bind wraps a view that is already inflated, and a
 * concrete subclass fills the fields through the constructor.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityPickupCodeManagerBinding extends ViewDataBinding {
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView reminderText;

    /**
     * Each argument is stored unchanged in the field of the same name, so the subclass decides
     * which view fills which field.
     */
    public ActivityPickupCodeManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView,
        SmartRefreshLayout refreshLayout, TextView reminderText) {
        // _localFieldCount tells the base class how many observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.reminderText = reminderText;
    }

    @NonNull
    public static ActivityPickupCodeManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component set through DataBindingUtil and falls through to the overload
        // that inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPickupCodeManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPickupCodeManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules: root, when given, supplies layout
        // params, and attachToRoot true also adds the tree to it.
        return (ActivityPickupCodeManagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_pickup_code_manager, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPickupCodeManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the tree is returned detached.
        return (ActivityPickupCodeManagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_pickup_code_manager, null, false, component);
    }

    public static ActivityPickupCodeManagerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPickupCodeManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of activity_pickup_code_manager; bind looks up the
        // binding for that layout id.
        return (ActivityPickupCodeManagerBinding)bind(component, view, R.layout.activity_pickup_code_manager);
    }
}
