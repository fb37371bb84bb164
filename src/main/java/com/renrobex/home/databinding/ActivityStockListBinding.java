/*
 * Gives typed access to the activity_stock_list layout: a RecyclerView, a SmartRefreshLayout and
 * the nested toolbar binding. The static factories without a component pass DataBindingUtil's
 * default component on, and the deprecated ones give the layout id to ViewDataBinding's
 * inflateInternal or bind. A concrete subclass finds the views and passes them to the constructor,
 * which stores them.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityStockListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * The toolbar comes first in the arguments though it is the last field; a subclass must pass
   * toolbar, recyclerView, refreshLayout in that order.
   */
  public ActivityStockListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding toolbar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockListBinding>inflateInternal(inflater, R.layout.activity_stock_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so no parent-derived layout params are applied.
    return ViewDataBinding.<ActivityStockListBinding>inflateInternal(inflater, R.layout.activity_stock_list, null, false, component);
  }

  public static ActivityStockListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looked up by the layout id; view must be the root of activity_stock_list for the cast to
    // hold.
    return (ActivityStockListBinding)bind(component, view, R.layout.activity_stock_list);
  }
}
