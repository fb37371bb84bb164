/*
 * Declares typed handles for the intercept express layout: a remark input, a toolbar include, an
 * express row with its name text, a title, a total and a submit button. The inflate and bind
 * overloads all resolve to ViewDataBinding with R.layout.activity_intercept_express. The concrete
 * subclass locates each view and passes it to the constructor.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityInterceptExpressBinding extends ViewDataBinding {

    /**
     * Editable remark field; callers read and write its text directly, since no variable is bound.
     */
    @NonNull
    public final AppCompatEditText remarkInput;
    /**
     * Binding of the included toolbar, through which its views are reached.
     */
    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    @NonNull
    public final ShapeLinearLayout expressLayout;
    @NonNull
    public final TextView expressName;
    @NonNull
    public final ShapeTextView submit;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView total;

    /**
     * Views arrive already located. Argument order follows this list, not the slot numbers the
     * subclass uses.
     */
    public ActivityInterceptExpressBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText remarkInput, IncludeToolbarBinding includeToolbar, ShapeLinearLayout expressLayout, TextView expressName, ShapeTextView submit, TextView title, TextView total) {
        super(_bindingComponent, _root, _localFieldCount);
        this.remarkInput = remarkInput;
        this.includeToolbar = includeToolbar;
        this.expressLayout = expressLayout;
        this.expressName = expressName;
        this.submit = submit;
        this.title = title;
        this.total = total;
    }

    @NonNull
    public static ActivityInterceptExpressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInterceptExpressBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the view is not added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInterceptExpressBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityInterceptExpressBinding>inflateInternal(inflater, R.layout.activity_intercept_express, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityInterceptExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attach, the caller must add binding.getRoot() to a parent
        // itself.
        return ViewDataBinding.<ActivityInterceptExpressBinding>inflateInternal(inflater, R.layout.activity_intercept_express, null, false, component);
    }

    public static ActivityInterceptExpressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInterceptExpressBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a tree already inflated from this layout rather than creating new views.
        return (ActivityInterceptExpressBinding)bind(component, view, R.layout.activity_intercept_express);
    }
}
