package com.renrobex.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.message.R;

/**
 * Typed view holder for R.layout.activity_message_detail: toolbar include, title, date and body.
 */
public abstract class ActivityMessageDetailBinding extends ViewDataBinding {

    @NonNull
    public final IncludeToolbarBinding includeToolbar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    public ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeToolbarBinding includeToolbar, TextView tvContent, TextView tvDate, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ActivityMessageDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMessageDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMessageDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_message_detail);
    }
}
