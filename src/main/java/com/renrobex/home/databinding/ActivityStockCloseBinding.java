/*
 * Gives typed references to the activity_stock_close layout: the included toolbar binding, a
 * RecyclerView and the SmartRefreshLayout around it. Its inflate and bind overloads pass
 * R.layout.activity_stock_close to a ViewDataBinding helper. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The subclass constructor then assigns the three final
 * fields.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * Abstract, so callers get instances from inflate or bind.
 */
public abstract class ActivityStockCloseBinding extends ViewDataBinding {

    /**
     * The binding of the included toolbar layout, not a view.
     */
    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    @NonNull
    public final RecyclerView rvList;
    /**
     * SmartRefreshLayout, the refresh container of this screen.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The subclass must supply the views in this order: toolbar binding, list, refresh layout.
     */
    public ActivityStockCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeToolbarBinding includeToolbar, RecyclerView rvList, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.rvList = rvList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflates with no parent, so the root comes back unattached.
     */
    @NonNull
    public static ActivityStockCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent provides layout params; the view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityStockCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component; the three-argument overload routes here with the default one.
     */
    @NonNull
    @Deprecated
    public static ActivityStockCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStockCloseBinding>inflateInternal(inflater, R.layout.activity_stock_close, root, attachToRoot, component);
    }

    /**
     * Uses a null parent and no attach, so no parent can resolve the root's layout_ attributes.
     */
    @NonNull
    @Deprecated
    public static ActivityStockCloseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityStockCloseBinding>inflateInternal(inflater, R.layout.activity_stock_close, null, false, component);
    }

    /**
     * Wraps an existing view inflated from activity_stock_close.
     */
    public static ActivityStockCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStockCloseBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast needed because the base bind returns ViewDataBinding.
        return (ActivityStockCloseBinding)bind(component, view, R.layout.activity_stock_close);
    }
}
