/*
 * Holds typed references to one layout's tab layout, number text, view pager and two include
 * bindings, plus static inflate and bind helpers tied to that layout's resource id. The overloads
 * without a component argument pass DataBindingUtil's default component. The constructor forwards
 * the observed-field count to the superclass and stores its other arguments unchanged.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so its fields are always filled by a subclass constructor from a mapped slot array.
 */
public abstract class ActivityStockRecordFailListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.pelvaren.custom.widget.tablayout.CommonTabLayout tabLayout;
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final com.renrobex.base.databinding.IncludeFilterItemRightBinding includeFilterItemRight;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The view arguments are stored as given, with no null check. _localFieldCount tells the
     * superclass how many fields it observes.
     */
    public ActivityStockRecordFailListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelvaren.custom.widget.tablayout.CommonTabLayout tabLayout
        , com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar
        , com.renrobex.base.databinding.IncludeFilterItemRightBinding includeFilterItemRight
        , android.widget.TextView tvNumber
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.includeToolbar = includeToolbar;
        this.includeFilterItemRight = includeFilterItemRight;
        this.tvNumber = tvNumber;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityStockRecordFailListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.activity_stock_record_fail_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityStockRecordFailListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renrobex.home.R.layout.activity_stock_record_fail_list, null, false, bindingComponent);
    }

    /**
     * Builds or finds the binding for a view already inflated from this layout.
     */
    public static ActivityStockRecordFailListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStockRecordFailListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityStockRecordFailListBinding)bind(bindingComponent, view, com.renrobex.home.R.layout.activity_stock_record_fail_list);
    }

}
