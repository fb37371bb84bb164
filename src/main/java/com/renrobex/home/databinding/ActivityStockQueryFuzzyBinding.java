/*
 * Declares typed view fields for the fuzzy stock query layout, together with the static entry
 * points that build or attach a binding for it. The constructor only stores the views and include
 * bindings it is given. Every inflate and bind overload ends in the library's inflateInternal or
 * bind call with this layout's resource id. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so each instance comes from a subclass that pulls these fields out of a mapped slot
 * array.
 */
public abstract class ActivityStockQueryFuzzyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.pelvaren.tablayout.CommonTabLayout tabLayout;
    @NonNull
    public final com.pelvaren.custom.widget.XEditText etContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivScan;
    /**
     * The include fields hold whole child bindings rather than views, so the views inside an
     * include are reached through its binding.
     */
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final com.renrobex.base.databinding.IncludeFilterItemRightBinding includeFilterItemRight;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final com.renrobex.base.databinding.IncludeBottomTotal2Binding includeBottomTotal2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvAll;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvPending;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvSearch;
    @NonNull
    public final android.widget.TextView tvTotal;

    /**
     * _localFieldCount goes to the superclass, which uses it to size its table of observed fields.
     * Each view argument is stored exactly as given, with no null check.
     */
    public ActivityStockQueryFuzzyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelvaren.tablayout.CommonTabLayout tabLayout
        , com.pelvaren.custom.widget.XEditText etContent
        , androidx.appcompat.widget.AppCompatImageView ivScan
        , com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar
        , com.renrobex.base.databinding.IncludeFilterItemRightBinding includeFilterItemRight
        , android.widget.LinearLayout llContainer
        , com.renrobex.base.databinding.IncludeBottomTotal2Binding includeBottomTotal2
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.hjq.shape.view.ShapeTextView tvAll
        , com.hjq.shape.view.ShapeTextView tvPending
        , com.hjq.shape.view.ShapeTextView tvSearch
        , android.widget.TextView tvTotal
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.etContent = etContent;
        this.ivScan = ivScan;
        this.includeToolbar = includeToolbar;
        this.includeFilterItemRight = includeFilterItemRight;
        this.llContainer = llContainer;
        this.includeBottomTotal2 = includeBottomTotal2;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvAll = tvAll;
        this.tvPending = tvPending;
        this.tvSearch = tvSearch;
        this.tvTotal = tvTotal;
    }

    @NonNull
    public static ActivityStockQueryFuzzyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStockQueryFuzzyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStockQueryFuzzyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityStockQueryFuzzyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.activity_stock_query_fuzzy, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityStockQueryFuzzyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityStockQueryFuzzyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.activity_stock_query_fuzzy, null, false, bindingComponent);
    }

    /**
     * Attaches to a view already inflated from this layout, using the default component.
     */
    public static ActivityStockQueryFuzzyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStockQueryFuzzyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityStockQueryFuzzyBinding)bind(bindingComponent, view, com.renrobex.home.R.layout.activity_stock_query_fuzzy);
    }

}
