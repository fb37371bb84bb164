/*
 * Abstract binding for the activity_shelf_manager layout that keeps typed references to the
 * toolbar binding, a RecyclerView, a submit button and a title label, plus the bindable
 * ShelfNoViewModel. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and every inflate path ends in inflateInternal with the
 * fixed layout id. bind casts the binding found for that id. The concrete subclass provides
 * setViewModel, while this class only stores and returns the model.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.renrobex.home.viewmodel.sendno.ShelfNoViewModel;

public abstract class ActivityShelfManagerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeTextView submitButton;
    @NonNull
    public final TextView titleText;

    // 视图模型
    @Bindable
    public ShelfNoViewModel viewModel;

    /**
     * Stores the four views as given. The caller must pass them in this order, along with its
     * count of observed fields.
     */
    public ActivityShelfManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView, ShapeTextView submitButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }

    /**
     * Declared abstract, so the concrete binding decides how a new model reaches the views.
     */
    public abstract void setViewModel(@Nullable ShelfNoViewModel viewModel);


    @Nullable
    public ShelfNoViewModel getViewModel() {
        // Returns the last stored model, which is null until a model has been set.
        return viewModel;
    }

    @NonNull
    public static ActivityShelfManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityShelfManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivityShelfManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches this call with the fixed layout id.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_shelf_manager, root, attachToRoot, component);
    }


    @NonNull
    @Deprecated
    public static ActivityShelfManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_shelf_manager, null, false, component);
    }


    public static ActivityShelfManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShelfManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for this layout id to this type.
        return (ActivityShelfManagerBinding)bind(component, view, R.layout.activity_shelf_manager);
    }
}
