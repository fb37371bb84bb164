/*
 * Declares typed view fields and creation helpers for the recharge usage bill layout, which nests
 * two included bindings: a toolbar and a right-side filter item. The subclass finds the views and
 * passes them to the constructor. The static inflate and bind overloads all end in ViewDataBinding
 * calls keyed by activity_recharge_usage_bill, using DataBindingUtil's default component when none
 * is given.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeFilterItemRightBinding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityRechargeUsageBillBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final IncludeFilterItemRightBinding filterRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView totalText;

  /**
   * Each field is assigned once from the subclass's view lookup; the two include fields are
   * bindings, not views, so the toolbar and filter views are reached through them.
   */
  public ActivityRechargeUsageBillBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, IncludeFilterItemRightBinding filterRight,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView timeText,
      TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.filterRight = filterRight;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.timeText = timeText;
    this.totalText = totalText;
  }

  @NonNull
  public static ActivityRechargeUsageBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component: the view is created
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeUsageBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeUsageBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityRechargeUsageBillBinding>inflateInternal(inflater, R.layout.activity_recharge_usage_bill, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeUsageBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeUsageBillBinding>inflateInternal(inflater, R.layout.activity_recharge_usage_bill, null, false, component);
  }

  public static ActivityRechargeUsageBillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeUsageBillBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout rather than inflating a new
    // one.
    return (ActivityRechargeUsageBillBinding)bind(component, view, R.layout.activity_recharge_usage_bill);
  }
}
