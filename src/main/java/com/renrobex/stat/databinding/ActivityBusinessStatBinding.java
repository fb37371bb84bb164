/*
 * Holds typed references to the views of the activity_business_stat layout and offers static
 * factories that either inflate that layout or bind to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_business_stat and casts the result to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The fields are final and set only
 * by the constructor, so whoever calls it must supply every view at once.
 */
package com.renrobex.stat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.stat.R;

/**
 * Abstract: ActivityBusinessStatBindingImpl, which extends it, finds the layout's views and passes
 * them up through the constructor, while callers keep this type as their handle.
 */
public abstract class ActivityBusinessStatBinding extends ViewDataBinding {

    /**
     * A binding for the included toolbar layout rather than a View; the toolbar's own views are
     * reached through it.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final AppCompatImageView ivQuestion;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final RecyclerView recyclerGrid;

    @NonNull
    public final ShapeTextView tvDate;

    @NonNull
    public final TextView tvDetailExpress;

    @NonNull
    public final TextView tvDetailPosition;

    @NonNull
    public final TextView tvDetailUser;

    @NonNull
    public final TextView tvTotalExpress;

    @NonNull
    public final TextView tvTotalPosition;

    @NonNull
    public final TextView tvTotalUser;

    /**
     * Stores each reference exactly as given. _localFieldCount goes to ViewDataBinding as the
     * number of observed local fields; ActivityBusinessStatBindingImpl passes 1, for the toolbar.
     */
    public ActivityBusinessStatBinding(Object _bindingComponent, View _root,
            int _localFieldCount, IncludeToolbarBinding toolbar, AppCompatImageView ivQuestion,
            LinearLayout llDate, RecyclerView recyclerGrid, ShapeTextView tvDate,
            TextView tvDetailExpress, TextView tvDetailPosition, TextView tvDetailUser,
            TextView tvTotalExpress, TextView tvTotalPosition, TextView tvTotalUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.ivQuestion = ivQuestion;
        this.llDate = llDate;
        this.recyclerGrid = recyclerGrid;
        this.tvDate = tvDate;
        this.tvDetailExpress = tvDetailExpress;
        this.tvDetailPosition = tvDetailPosition;
        this.tvDetailUser = tvDetailUser;
        this.tvTotalExpress = tvTotalExpress;
        this.tvTotalPosition = tvTotalPosition;
        this.tvTotalUser = tvTotalUser;
    }

    @NonNull
    public static ActivityBusinessStatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached and
        // gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBusinessStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The cast holds only if the data binding component maps activity_business_stat to a
        // subclass of this type.
        return (ActivityBusinessStatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_stat, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityBusinessStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this form when the view goes into a container: root supplies the layout params, and
        // attachToRoot decides whether the view is added to root right away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBusinessStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityBusinessStatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_stat, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one; view is expected to be
     * the root of an activity_business_stat layout.
     */
    public static ActivityBusinessStatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessStatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityBusinessStatBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_business_stat);
    }
}
