/*
 * Declares typed handles for the intercept stock-in layout: a toolbar include, a bottom totals
 * include, a list, a SmartRefreshLayout, a label, a summary text and a submit button. The inflate
 * and bind overloads all resolve to ViewDataBinding with R.layout.activity_intercept_stock_in. The
 * concrete subclass locates the views and hands them to the constructor in the order declared
 * here.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeBottomTotal3Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityInterceptStockInBinding extends ViewDataBinding {

    /**
     * Binding of the included toolbar layout; its views are reached through this object.
     */
    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    /**
     * A second include; its views are reached through this binding, not directly.
     */
    @NonNull
    public final IncludeBottomTotal3Binding bottomTotal;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The refresh container; its listeners and state follow the SmartRefresh library's rules.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView label;
    @NonNull
    public final ShapeTextView submit;
    @NonNull
    public final TextView summary;

    /**
     * _localFieldCount sizes the base class's table of observed fields, and the view arguments
     * must follow this declared order.
     */
    public ActivityInterceptStockInBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding includeToolbar, IncludeBottomTotal3Binding bottomTotal, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView label, ShapeTextView submit, TextView summary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.bottomTotal = bottomTotal;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.label = label;
        this.submit = submit;
        this.summary = summary;
    }

    @NonNull
    public static ActivityInterceptStockInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInterceptStockInBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the view is not added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInterceptStockInBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityInterceptStockInBinding>inflateInternal(inflater, R.layout.activity_intercept_stock_in, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityInterceptStockInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attach, the caller must add binding.getRoot() to a parent
        // itself.
        return ViewDataBinding.<ActivityInterceptStockInBinding>inflateInternal(inflater, R.layout.activity_intercept_stock_in, null, false, component);
    }

    public static ActivityInterceptStockInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInterceptStockInBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a tree already inflated from this layout rather than inflating a new one.
        return (ActivityInterceptStockInBinding)bind(component, view, R.layout.activity_intercept_stock_in);
    }
}
