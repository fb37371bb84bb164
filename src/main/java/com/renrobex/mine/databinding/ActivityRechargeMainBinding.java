/*
 * Declares the typed view fields for the recharge main screen and the static entry points that
 * inflate or bind the activity_recharge_main layout. Each entry point ends in either
 * inflateInternal or bind from ViewDataBinding, passing the same layout id and then casting the
 * result to this type. The overloads without a component fill in DataBindingUtil's default
 * component. The field values are supplied through the constructor by the subclass that maps the
 * view tree.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityRechargeMainBinding extends ViewDataBinding {
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final ShapeLinearLayout billLayout;
    @NonNull
    public final ShapeLinearLayout recordLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView priceOriginText;
    @NonNull
    public final ShapeTextView submitButton;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView walletBalanceText;
    @NonNull
    public final TextView walletBalanceTitleText;
    /**
     * The arguments are assigned to the fields exactly as passed, and _localFieldCount goes to
     * ViewDataBinding to size the set of observed fields.
     */
    public ActivityRechargeMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeToolbarBinding toolbar, ShapeLinearLayout billLayout, ShapeLinearLayout recordLayout
        , RecyclerView recyclerView, TextView priceText, TextView priceOriginText
        , ShapeTextView submitButton, TextView tipsText, TextView walletBalanceText
        , TextView walletBalanceTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.billLayout = billLayout;
        this.recordLayout = recordLayout;
        this.recyclerView = recyclerView;
        this.priceText = priceText;
        this.priceOriginText = priceOriginText;
        this.submitButton = submitButton;
        this.tipsText = tipsText;
        this.walletBalanceText = walletBalanceText;
        this.walletBalanceTitleText = walletBalanceTitleText;
    }

    @NonNull
    public static ActivityRechargeMainBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // This overload inflates without a parent and without attaching, using the default binding
        // component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeMainBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The root and attachToRoot arguments go through unchanged, and only the component is
        // defaulted.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeMainBinding inflateWithParentAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast holds because inflateInternal binds the view against
        // R.layout.activity_recharge_main, the layout this class is tied to.
        return (ActivityRechargeMainBinding)inflateInternal(inflater, R.layout.activity_recharge_main, root, attachToRoot, component);
    }

    public static ActivityRechargeMainBinding bindView(@NonNull View view) {
        // Binds a view that has already been inflated instead of inflating a new one, using the
        // default component.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeMainBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The view passed in must come from activity_recharge_main for the binding that bind
        // returns to match this type.
        return (ActivityRechargeMainBinding)bind(component, view, R.layout.activity_recharge_main);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeMainBinding inflateWithComponent(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the caller to attach the returned root
        // view.
        return (ActivityRechargeMainBinding)inflateInternal(inflater, R.layout.activity_recharge_main, null, false, component);
    }
}
