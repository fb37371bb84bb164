/*
 * Declares the two fields of the usage bill detail layout, its included toolbar binding and a
 * recycler view, plus static helpers to inflate or bind it. Every overload without a component
 * forwards with DataBindingUtil's default component. The component-taking forms call into
 * ViewDataBinding with the activity_recharge_usage_bill_detail layout id.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityRechargeUsageBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both fields are final and set once from the views the subclass has found; _localFieldCount
   * passes straight to the base class.
   */
  public ActivityRechargeUsageBillDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRechargeUsageBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeUsageBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeUsageBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new view joins root depends only on attachToRoot; the binding is built for this
    // layout either way.
    return ViewDataBinding.<ActivityRechargeUsageBillDetailBinding>inflateInternal(inflater, R.layout.activity_recharge_usage_bill_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeUsageBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeUsageBillDetailBinding>inflateInternal(inflater, R.layout.activity_recharge_usage_bill_detail, null, false, component);
  }

  public static ActivityRechargeUsageBillDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeUsageBillDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view already inflated from this layout; the layout id selects the binding, which is
    // cast to this class.
    return (ActivityRechargeUsageBillDetailBinding)bind(component, view, R.layout.activity_recharge_usage_bill_detail);
  }
}
