/*
 * Abstract binding for the activity_shelf_history_delete layout that exposes the included toolbar
 * binding and a RecyclerView, with no bindable variable. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and every inflate path ends in inflateInternal with that
 * layout id. bind casts the result of bind(component, view, layoutId).
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * 货架号历史删除页面视图绑定子类
 */
public abstract class ActivityShelfHistoryDeleteBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the two views as given. The concrete subclass supplies them from its mapped views,
     * together with the count of observed fields.
     */
    public ActivityShelfHistoryDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityShelfHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityShelfHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivityShelfHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches this call with the fixed layout id.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_shelf_history_delete, root, attachToRoot, component);
    }


    @NonNull
    @Deprecated
    public static ActivityShelfHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_shelf_history_delete, null, false, component);
    }


    public static ActivityShelfHistoryDeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShelfHistoryDeleteBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // Casts the binding found for this layout id to this type.
        return (ActivityShelfHistoryDeleteBinding)bind(component, view, R.layout.activity_shelf_history_delete);
    }
}
