/*
 * Declares the typed view fields for layout activity_verify_list and the static entry points that
 * create a binding for it. The fields are three ShapeConstraintLayout rows, six image views, three
 * status text views and the included toolbar binding. The constructor only stores views that a
 * subclass has already resolved and does no lookup itself. Each overload without a component
 * argument supplies DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one. That overload calls into ViewDataBinding with R.layout.activity_verify_list and
 * casts the result.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.mine.R;

public abstract class ActivityVerifyListBinding extends ViewDataBinding {

    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout clAlipay;

    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout clBusiness;

    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout clIdentity;

    /**
     * This is the binding of the included toolbar layout, not a View; its own views are reached
     * through it.
     */
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAlipay;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBusiness;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIdentity;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNextAlipay;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNextIdentity;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNextRole;

    @NonNull
    public final android.widget.TextView tvStatusAlipay;

    @NonNull
    public final android.widget.TextView tvStatusBusiness;

    @NonNull
    public final android.widget.TextView tvStatusIdentity;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and it goes straight
     * to ViewDataBinding. The views that follow arrive already cast by the subclass.
     */
    public ActivityVerifyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.layout.ShapeConstraintLayout clAlipay
        , com.hjq.shape.layout.ShapeConstraintLayout clBusiness
        , com.hjq.shape.layout.ShapeConstraintLayout clIdentity
        , com.renrobex.base.databinding.IncludeToolbarBinding toolbar
        , androidx.appcompat.widget.AppCompatImageView ivAlipay
        , androidx.appcompat.widget.AppCompatImageView ivBusiness
        , androidx.appcompat.widget.AppCompatImageView ivIdentity
        , androidx.appcompat.widget.AppCompatImageView ivNextAlipay
        , androidx.appcompat.widget.AppCompatImageView ivNextIdentity
        , androidx.appcompat.widget.AppCompatImageView ivNextRole
        , android.widget.TextView tvStatusAlipay
        , android.widget.TextView tvStatusBusiness
        , android.widget.TextView tvStatusIdentity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views are stored exactly as passed; nothing here checks them against the @NonNull
        // annotations.
        this.clAlipay = clAlipay;
        this.clBusiness = clBusiness;
        this.clIdentity = clIdentity;
        this.toolbar = toolbar;
        this.ivAlipay = ivAlipay;
        this.ivBusiness = ivBusiness;
        this.ivIdentity = ivIdentity;
        this.ivNextAlipay = ivNextAlipay;
        this.ivNextIdentity = ivNextIdentity;
        this.ivNextRole = ivNextRole;
        this.tvStatusAlipay = tvStatusAlipay;
        this.tvStatusBusiness = tvStatusBusiness;
        this.tvStatusIdentity = tvStatusIdentity;
    }

    @NonNull
    public static ActivityVerifyListBinding inflateView(@NonNull LayoutInflater i)  {
        // Inflates without a parent, so the root receives no layout params from a container.
        return inflateView(i, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerifyListBinding inflateViewAttached(@NonNull LayoutInflater i, @Nullable ViewGroup root, boolean attachToRoot)  {
        // root supplies the layout params, and attachToRoot decides whether the inflated view is
        // also added to root.
        return inflateViewAttached(i, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifyListBinding bindView(@NonNull View view) {
        // Wraps a view that is already inflated; the view is expected to be the root of
        // activity_verify_list.
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyListBinding inflateViewAttached(@NonNull LayoutInflater i, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id through DataBindingUtil's mapper. The cast holds
        // because the mapper builds this layout's binding subclass for that id.
        return (ActivityVerifyListBinding) ViewDataBinding.inflateInternal(i, R.layout.activity_verify_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyListBinding inflateView(@NonNull LayoutInflater i, @Nullable Object component)  {
        // Same as the attached form, but with a null parent and attachToRoot set to false.
        return (ActivityVerifyListBinding) ViewDataBinding.inflateInternal(i, R.layout.activity_verify_list, null, false, component);
    }

    @Deprecated
    public static ActivityVerifyListBinding bindView(@NonNull View view, @Nullable Object component) {
        // bind resolves the binding for the view against this layout id before the cast.
        return (ActivityVerifyListBinding)bind(component, view, R.layout.activity_verify_list);
    }
}
