/*
 * Exposes nine views of the include_toolbar layout as typed fields. They are the RelativeLayout
 * root and a LinearLayout for going back, a title TextView, one icon, and a right-side
 * LinearLayout with two icons and two texts. The constructor copies the views the concrete binding
 * found into final fields with new names. The static factories either wrap an existing view or
 * inflate R.layout.include_toolbar through ViewDataBinding and cast the result to this type. Each
 * plain-named factory forwards to its WithComponent version with
 * DataBindingUtil.getDefaultComponent().
 */
package com.renrobex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;

public abstract class IncludeToolbarBinding extends ViewDataBinding {

    /**
     * Parameter names follow the layout ids but the fields are renamed; for example, ivOp is
     * stored as opIcon, llBack as backLayout and rlBack as backRelativeLayout. The concrete
     * binding passes slots 3, 6, 8, 1, 4, 0, 5, 7, 2 in this order, so both sides must change
     * together.
     */
    public IncludeToolbarBinding (Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivOp
        , AppCompatImageView ivRightOp
        , AppCompatImageView ivRightOp2
        , LinearLayout llBack
        , LinearLayout llRightOp
        , RelativeLayout rlBack
        , TextView tvRightOp
        , TextView tvRightOp2
        , TextView tvTitle
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.opIcon = ivOp;
        this.rightOpIcon = ivRightOp;
        this.rightOpIcon2 = ivRightOp2;
        this.backLayout = llBack;
        this.rightOpLayout = llRightOp;
        this.backRelativeLayout = rlBack;
        this.rightOpText = tvRightOp;
        this.rightOpText2 = tvRightOp2;
        this.titleText = tvTitle;
    }

    @NonNull
    public final AppCompatImageView opIcon;
    @NonNull
    public final AppCompatImageView rightOpIcon;
    @NonNull
    public final AppCompatImageView rightOpIcon2;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final LinearLayout rightOpLayout;
    /**
     * Holds the root of the layout, while backLayout is a separate LinearLayout inside it.
     */
    @NonNull
    public final RelativeLayout backRelativeLayout;
    @NonNull
    public final TextView rightOpText;
    @NonNull
    public final TextView rightOpText2;
    @NonNull
    public final TextView titleText;

    @Deprecated
    public static IncludeToolbarBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (IncludeToolbarBinding)ViewDataBinding.bind(component, view, R.layout.include_toolbar);
    }

    /**
     * Wraps a view that already exists; the view must be the root of include_toolbar.
     */
    public static IncludeToolbarBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeToolbarBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_toolbar,
                    null, false, component);
    }

    @NonNull
    public static IncludeToolbarBinding inflateView(@NonNull LayoutInflater inflater) {
        // Produces a detached root, because the parent passed to the inflater is null and
        // attachToRoot is false.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static IncludeToolbarBinding inflateViewIntoRootWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_toolbar, root, attachToRoot, component);
    }


    @NonNull
    public static IncludeToolbarBinding inflateViewIntoRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Lets root supply layout params and, when attachToRoot is true, adds the new toolbar to
        // it.
        return inflateViewIntoRootWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
