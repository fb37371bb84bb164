/*
 * Declares the typed view fields for the recharge payment screen, covering its two payment-method
 * rows, amount texts, tips text and submit control, along with the static entry points for the
 * activity_recharge_pay layout. Inflating goes through inflateInternal and binding an existing
 * view goes through bind. The overloads without a component fill in DataBindingUtil's default
 * component before delegating.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityRechargePayBinding extends ViewDataBinding {
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final LinearLayout alipayLayout;
    @NonNull
    public final LinearLayout wechatLayout;
    @NonNull
    public final TextView allAmountText;
    @NonNull
    public final TextView payAmountText;
    @NonNull
    public final TextView payTotalText;
    @NonNull
    public final ShapeLinearLayout submitButton;
    @NonNull
    public final TextView tipsText;
    /**
     * The parameters are stored in the order they are received, so a subclass must pass the views
     * in exactly this order.
     */
    public ActivityRechargePayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeToolbarBinding toolbar, LinearLayout alipayLayout, LinearLayout wechatLayout
        , TextView allAmountText, TextView payAmountText, TextView payTotalText
        , ShapeLinearLayout submitButton, TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.alipayLayout = alipayLayout;
        this.wechatLayout = wechatLayout;
        this.allAmountText = allAmountText;
        this.payAmountText = payAmountText;
        this.payTotalText = payTotalText;
        this.submitButton = submitButton;
        this.tipsText = tipsText;
    }

    @NonNull
    public static ActivityRechargePayBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent and no attachment, using the default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargePayBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Only the component is defaulted here; the parent and the attach flag go through as
        // given.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePayBinding inflateWithParentAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast to this type relies on the layout id passed here being activity_recharge_pay.
        return (ActivityRechargePayBinding)inflateInternal(inflater, R.layout.activity_recharge_pay, root, attachToRoot, component);
    }

    public static ActivityRechargePayBinding bindView(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargePayBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The view must be a root inflated from activity_recharge_pay for the returned binding to
        // be of this type.
        return (ActivityRechargePayBinding)bind(component, view, R.layout.activity_recharge_pay);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePayBinding inflateWithComponent(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller has to attach the returned root
        // view.
        return (ActivityRechargePayBinding)inflateInternal(inflater, R.layout.activity_recharge_pay, null, false, component);
    }
}
