/*
 * Exposes the toolbar binding and two RecyclerViews of the activity_business_stat_shelf_no layout,
 * together with static factories that inflate that layout or bind an existing root view. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_business_stat_shelf_no, and the result is cast to this type. Overloads without
 * a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.renrobex.stat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.stat.R;

/**
 * ActivityBusinessStatShelfNoBindingImpl is the subclass that finds the views; callers use this
 * abstract type.
 */
public abstract class ActivityBusinessStatShelfNoBinding extends ViewDataBinding {

    /**
     * The binding of the included toolbar layout; its views are reached through it.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final RecyclerView recyclerGrid;

    @NonNull
    public final RecyclerView recyclerLinear;

    /**
     * Takes recyclerGrid before recyclerLinear. A subclass must pass them in that order whatever
     * their slots are.
     */
    public ActivityBusinessStatShelfNoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerGrid,
            RecyclerView recyclerLinear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerGrid = recyclerGrid;
        this.recyclerLinear = recyclerLinear;
    }

    @NonNull
    public static ActivityBusinessStatShelfNoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and carries no container layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBusinessStatShelfNoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ActivityBusinessStatShelfNoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_stat_shelf_no, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityBusinessStatShelfNoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides the layout params, and attachToRoot decides whether the new view is added
        // to root now.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBusinessStatShelfNoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityBusinessStatShelfNoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_stat_shelf_no, root, attachToRoot, bindingComponent);
    }

    /**
     * Expects view to be the root of an activity_business_stat_shelf_no layout that is already
     * inflated.
     */
    public static ActivityBusinessStatShelfNoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessStatShelfNoBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityBusinessStatShelfNoBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_business_stat_shelf_no);
    }
}
