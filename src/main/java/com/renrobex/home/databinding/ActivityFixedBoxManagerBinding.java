/*
 * Declares the typed view handles for the fixed box manager layout: a toolbar include, a list, a
 * submit button and a view model slot. Every inflate and bind overload ends in ViewDataBinding
 * with R.layout.activity_fixed_box_manager. The concrete subclass finds the views and implements
 * setViewModel, so callers get instances only through these static factories.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.renrobex.home.viewmodel.sendno.FixedBoxViewModel;

public abstract class ActivityFixedBoxManagerBinding extends ViewDataBinding {

    /**
     * Binding of the included toolbar layout, not a plain view; the toolbar's own views are
     * reached through this object.
     */
    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeTextView submit;

    /**
     * Holds the view model last passed to setViewModel; getViewModel returns it, and it may be
     * null.
     */
    @Bindable
    public FixedBoxViewModel mViewModel;

    /**
     * Receives views the subclass has already located; _localFieldCount sizes the base class's
     * table of observed fields.
     */
    public ActivityFixedBoxManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding includeToolbar, RecyclerView recyclerView, ShapeTextView submit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.recyclerView = recyclerView;
        this.submit = submit;
    }

    public abstract void setViewModel(@Nullable FixedBoxViewModel viewModel);

    @Nullable
    public FixedBoxViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityFixedBoxManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFixedBoxManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false lets the parent's layout params apply without
        // adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFixedBoxManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFixedBoxManagerBinding>inflateInternal(inflater, R.layout.activity_fixed_box_manager, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFixedBoxManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the tree is inflated detached, so the caller must add binding.getRoot()
        // itself.
        return ViewDataBinding.<ActivityFixedBoxManagerBinding>inflateInternal(inflater, R.layout.activity_fixed_box_manager, null, false, component);
    }

    public static ActivityFixedBoxManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFixedBoxManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree already inflated from this layout instead of inflating a new one.
        return (ActivityFixedBoxManagerBinding)bind(component, view, R.layout.activity_fixed_box_manager);
    }
}
