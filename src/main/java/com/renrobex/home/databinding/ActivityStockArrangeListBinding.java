/*
 * Gives typed references to the activity_stock_arrange_list layout: a CommonTabLayout, a
 * ViewPager2 and the included toolbar binding. Its inflate and bind overloads pass
 * R.layout.activity_stock_arrange_list to a ViewDataBinding helper. Overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). The subclass constructor then assigns the three
 * final fields.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.tablayout.CommonTabLayout;

/**
 * Abstract, so instances come from inflate or bind.
 */
public abstract class ActivityStockArrangeListBinding extends ViewDataBinding {

    @NonNull
    public final CommonTabLayout ctlType;
    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    @NonNull
    public final ViewPager2 vpList;

    /**
     * The subclass must pass views in this parameter order: tab layout, toolbar binding, pager.
     */
    public ActivityStockArrangeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonTabLayout ctlType, IncludeToolbarBinding includeToolbar, ViewPager2 vpList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlType = ctlType;
        this.includeToolbar = includeToolbar;
        this.vpList = vpList;
    }

    /**
     * Inflates detached, with no parent view.
     */
    @NonNull
    public static ActivityStockArrangeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params; it receives the view only when attachToRoot is true.
     */
    @NonNull
    public static ActivityStockArrangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts an explicit component, while the three-argument overload above passes the default
     * one.
     */
    @NonNull
    @Deprecated
    public static ActivityStockArrangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStockArrangeListBinding>inflateInternal(inflater, R.layout.activity_stock_arrange_list, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and without attaching, so no parent can resolve the root's
     * layout_ attributes.
     */
    @NonNull
    @Deprecated
    public static ActivityStockArrangeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityStockArrangeListBinding>inflateInternal(inflater, R.layout.activity_stock_arrange_list, null, false, component);
    }

    /**
     * Wraps an existing view from this layout instead of inflating a new one.
     */
    public static ActivityStockArrangeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStockArrangeListBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast because the base bind is typed as ViewDataBinding.
        return (ActivityStockArrangeListBinding)bind(component, view, R.layout.activity_stock_arrange_list);
    }
}
