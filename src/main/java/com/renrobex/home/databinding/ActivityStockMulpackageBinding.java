/*
 * Declares the typed views of the multi-package stock layout and the static entry points that
 * inflate or bind it. Both inflateView overloads and bindView fetch the default
 * DataBindingComponent and route to the deprecated WithComponent methods. Those methods hand
 * R.layout.activity_stock_mulpackage to the data binding library and cast the result. The three
 * final fields are filled once, through the constructor.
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
 * Abstract, so instances come only from a subclass, reached through the static methods below.
 */
public abstract class ActivityStockMulpackageBinding extends ViewDataBinding {

    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
     * fields from it. The views arrive already cast, in this exact order.
     */
    public ActivityStockMulpackageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeToolbarBinding toolbar
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ActivityStockMulpackageBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root takes no layout params from a
        // container.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStockMulpackageBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given, its layout params apply to the root. attachToParent decides whether
        // the root is also added to that parent.
        return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityStockMulpackageBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
        , @Nullable Object bindingComponent) {
        // The cast succeeds only if the library maps this layout id to a subclass of this type.
        return (ActivityStockMulpackageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stock_mulpackage, parent, attachToParent, bindingComponent);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityStockMulpackageBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityStockMulpackageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stock_mulpackage, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityStockMulpackageBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static ActivityStockMulpackageBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // bind hands the view and the layout id to the library, which returns the binding for that
        // view.
        return (ActivityStockMulpackageBinding)bind(bindingComponent, view, R.layout.activity_stock_mulpackage);
    }
}
