/*
 * Declares the typed binding for the activity_update_pwd layout. It exposes the two password edit
 * fields, the show-password checkbox, two protocol text views and the included toolbar, plus an
 * UpdatePwdViewModel variable. A subclass passes the views to the constructor and implements
 * setViewModel, and the static inflateView and bindView helpers create or attach the binding,
 * using DataBindingUtil's default component when none is given.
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
import com.selroren.main.viewmodel.UpdatePwdViewModel;

public abstract class ActivityUpdatePwdBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText confirmPasswordEdit;
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final TextView lookProtocolText;
    @NonNull
    public final TextView lookProtocolUserText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText passwordEdit;
    @NonNull
    public final android.widget.CheckBox showPasswordCheck;

    @Nullable
    public UpdatePwdViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable UpdatePwdViewModel viewModel);

    @Bindable
    public UpdatePwdViewModel mViewModel;

    /**
     * Parameter order differs from field order: checkbox, password, confirm password, toolbar,
     * then the two protocol texts. A subclass must pass its views in exactly this order, because
     * each field is assigned from the parameter of the same name.
     */
    public ActivityUpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox showPasswordCheck
        , androidx.appcompat.widget.AppCompatEditText passwordEdit
        , androidx.appcompat.widget.AppCompatEditText confirmPasswordEdit
        , com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar
        , TextView lookProtocolText
        , TextView lookProtocolUserText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.includeToolbar = includeToolbar;
        this.lookProtocolText = lookProtocolText;
        this.lookProtocolUserText = lookProtocolUserText;
        this.passwordEdit = passwordEdit;
        this.showPasswordCheck = showPasswordCheck;
    }
    /**
     * Inflates the layout without a parent, using the default component.
     */
    @NonNull
    public static ActivityUpdatePwdBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
     * root at most supplies layout params.
     */
    @NonNull
    public static ActivityUpdatePwdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpdatePwdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUpdatePwdBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_pwd, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityUpdatePwdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUpdatePwdBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_pwd, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_update_pwd; the cast expects the binding that
     * data binding creates for that layout.
     */
    public static ActivityUpdatePwdBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUpdatePwdBinding bindView(@NonNull View view, @Nullable Object component) {
        return (ActivityUpdatePwdBinding)bind(component, view, R.layout.activity_update_pwd);
    }
}
