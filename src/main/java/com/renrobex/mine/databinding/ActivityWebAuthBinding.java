/*
 * Declares the typed fields for layout activity_web_auth and the static entry points that create
 * its binding. The fields are the root ConstraintLayout, the included toolbar binding and an
 * X5WebView. The constructor stores views already resolved by a subclass. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated overload, which
 * calls ViewDataBinding with R.layout.activity_web_auth and casts the result.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.mine.R;

public abstract class ActivityWebAuthBinding extends ViewDataBinding {

    /**
     * The layout's root view itself, not a child of it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Binding object for the included toolbar, not a View.
     */
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding toolbar;

    @NonNull
    public final com.pelvaren.custom.x5.X5WebView webView;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
     */
    public ActivityWebAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.renrobex.base.databinding.IncludeToolbarBinding toolbar
        , com.pelvaren.custom.x5.X5WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebAuthBinding inflateView(@NonNull LayoutInflater i)  {
        // Inflates with no parent and no attach.
        return inflateView(i, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebAuthBinding inflateViewAttached(@NonNull LayoutInflater i, @Nullable ViewGroup root, boolean attachToRoot)  {
        // root provides layout params, and attachToRoot also decides whether the view is added to
        // root.
        return inflateViewAttached(i, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebAuthBinding bindView(@NonNull View view) {
        // Wraps an already inflated activity_web_auth root.
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebAuthBinding inflateViewAttached(@NonNull LayoutInflater i, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on DataBindingUtil's mapper building this layout's binding subclass for
        // the id.
        return (ActivityWebAuthBinding) ViewDataBinding.inflateInternal(i, R.layout.activity_web_auth, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebAuthBinding inflateView(@NonNull LayoutInflater i, @Nullable Object component)  {
        return (ActivityWebAuthBinding) ViewDataBinding.inflateInternal(i, R.layout.activity_web_auth, null, false, component);
    }

    @Deprecated
    public static ActivityWebAuthBinding bindView(@NonNull View view, @Nullable Object component) {
        // bind resolves the view's binding against activity_web_auth.
        return (ActivityWebAuthBinding)bind(component, view, R.layout.activity_web_auth);
    }
}
