/*
 * Gives typed access to the views of the activity_business_stat_detail layout: the toolbar
 * binding, a date row, a date text and two RecyclerViews. It also offers static factories that
 * inflate that layout or bind an existing root view. Each factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_business_stat_detail and casts the result to this type. When no component is
 * given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.renrobex.stat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.stat.R;

/**
 * ActivityBusinessStatDetailBindingImpl extends this type and supplies the views. Callers refer to
 * the screen through this abstract type.
 */
public abstract class ActivityBusinessStatDetailBinding extends ViewDataBinding {

    /**
     * The binding of the included toolbar layout, not a View.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final RecyclerView recyclerGrid;

    @NonNull
    public final RecyclerView recyclerLinear;

    @NonNull
    public final ShapeTextView tvDate;

    /**
     * Assigns each final field once, from the views the subclass passes in, and hands the local
     * field count on to ViewDataBinding.
     */
    public ActivityBusinessStatDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, IncludeToolbarBinding toolbar, LinearLayout llDate,
            RecyclerView recyclerGrid, RecyclerView recyclerLinear, ShapeTextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.llDate = llDate;
        this.recyclerGrid = recyclerGrid;
        this.recyclerLinear = recyclerLinear;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ActivityBusinessStatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached and without container layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBusinessStatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The result is cast to this type, so the component must produce a subclass of it for this
        // layout id.
        return (ActivityBusinessStatDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_stat_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityBusinessStatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout params; the view is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBusinessStatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityBusinessStatDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_stat_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_business_stat_detail instead of inflating a new
     * tree.
     */
    public static ActivityBusinessStatDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessStatDetailBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityBusinessStatDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_business_stat_detail);
    }
}
