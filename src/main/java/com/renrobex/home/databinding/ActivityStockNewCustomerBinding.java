/*
 * Holds the typed views of the new-customer stock layout: two included bindings, the toolbar and
 * the bottom totals, plus the recycler view and the refresh layout. Each static factory gets the
 * default DataBindingComponent and passes R.layout.activity_stock_new_customer to the library's
 * inflateInternal or bind, casting the result to this type. The four fields are final and set once
 * through the constructor.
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
import com.renrobex.base.databinding.IncludeBottomTotal2Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * Abstract, so callers get an instance only through the static methods, which return the library's
 * subclass for this layout.
 */
public abstract class ActivityStockNewCustomerBinding extends ViewDataBinding {

    @NonNull
    public final IncludeToolbarBinding toolbar;
    /**
     * A nested binding, not a view. Its own views and refresh are reached through it.
     */
    @NonNull
    public final IncludeBottomTotal2Binding bottomTotal;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameters come in the order the subclass passes its slots: toolbar, bottom totals, recycler
     * view, refresh layout. _localFieldCount sizes the base class's table of observed fields.
     */
    public ActivityStockNewCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeToolbarBinding toolbar
        , IncludeBottomTotal2Binding bottomTotal
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.bottomTotal = bottomTotal;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ActivityStockNewCustomerBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStockNewCustomerBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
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
    public static ActivityStockNewCustomerBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
        , @Nullable Object bindingComponent) {
        // The cast holds only if the library maps this layout id to a subclass of this type.
        return (ActivityStockNewCustomerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stock_new_customer, parent, attachToParent, bindingComponent);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityStockNewCustomerBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false attach, so the root gets no layout params from a container.
        return (ActivityStockNewCustomerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stock_new_customer, null, false, bindingComponent);
    }

    public static ActivityStockNewCustomerBinding bindView(@NonNull View view) {
        // Wraps a view already inflated from this layout; nothing is inflated again.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static ActivityStockNewCustomerBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // bind looks up the binding for the view using the layout id given here.
        return (ActivityStockNewCustomerBinding)bind(bindingComponent, view, R.layout.activity_stock_new_customer);
    }
}
