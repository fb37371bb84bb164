/*
 * Declares the typed binding for the activity_register_setpwd layout. It holds the included
 * toolbar binding, the submit TextView and a LoginViewModel variable, and offers static helpers
 * that inflate the layout or bind an existing view. Subclasses supply setViewModel, and the
 * helpers that take no component fall back to DataBindingUtil's default component.
 */
package com.selroren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selroren.main.R;
import com.selroren.main.viewmodel.LoginViewModel;

public abstract class ActivityRegisterSetpwdBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final TextView submitButton;

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations decide whether setting the view model also requests a rebind.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Bindable
    public LoginViewModel mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding, which sizes its observer slots with
     * it.
     */
    public ActivityRegisterSetpwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar
        , TextView submitButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.submitButton = submitButton;
    }
    @NonNull
    public static ActivityRegisterSetpwdBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRegisterSetpwdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRegisterSetpwdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_register_setpwd and returns the binding
        // created for it. With attachToRoot true and a non-null root, the view is added to root.
        return (ActivityRegisterSetpwdBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_setpwd, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityRegisterSetpwdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRegisterSetpwdBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_setpwd, null, false, component);
    }
    public static ActivityRegisterSetpwdBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterSetpwdBinding bindView(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_register_setpwd; the cast expects the
        // binding that data binding creates for that layout.
        return (ActivityRegisterSetpwdBinding)bind(component, view, R.layout.activity_register_setpwd);
    }
}
