/*
 * Declares the typed fields for layout activity_web_url and the static entry points that create
 * its binding. The fields are the root ConstraintLayout, the included toolbar binding and an
 * X5WebView. The constructor stores views already resolved by a subclass. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated overload, which
 * calls ViewDataBinding with R.layout.activity_web_url and casts the result.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.mine.R;

public abstract class ActivityWebUrlBinding extends ViewDataBinding {

    /**
     * The root view of the layout itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Binding object for the included toolbar; its views are reached through it.
     */
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding toolbar;

    @NonNull
    public final com.pelvaren.custom.x5.X5WebView webView;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields.
     */
    public ActivityWebUrlBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static ActivityWebUrlBinding inflateView(@NonNull LayoutInflater i)  {
        // Inflates with a null parent and no attach.
        return inflateView(i, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebUrlBinding inflateViewAttached(@NonNull LayoutInflater i, @Nullable ViewGroup root, boolean attachToRoot)  {
        // root supplies layout params, and attachToRoot controls whether the view is added to it.
        return inflateViewAttached(i, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebUrlBinding bindView(@NonNull View view) {
        // Wraps a view that is already the root of activity_web_url.
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebUrlBinding inflateViewAttached(@NonNull LayoutInflater i, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because DataBindingUtil's mapper builds this layout's binding subclass
        // for the id.
        return (ActivityWebUrlBinding) ViewDataBinding.inflateInternal(i, R.layout.activity_web_url, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebUrlBinding inflateView(@NonNull LayoutInflater i, @Nullable Object component)  {
        return (ActivityWebUrlBinding) ViewDataBinding.inflateInternal(i, R.layout.activity_web_url, null, false, component);
    }

    @Deprecated
    public static ActivityWebUrlBinding bindView(@NonNull View view, @Nullable Object component) {
        // bind resolves the view's binding against activity_web_url.
        return (ActivityWebUrlBinding)bind(component, view, R.layout.activity_web_url);
    }
}
