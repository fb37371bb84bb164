/*
 * Holds typed references to the views and included sub-bindings of the grouped customer layout,
 * and offers the static ways to obtain them. Every inflate overload ends in inflateInternal with
 * R.layout.activity_customer_grouped. Every bind overload hands an existing view tree to
 * ViewDataBinding.bind with the same layout id. The concrete subclass locates the views and fills
 * the final fields once, through the constructor.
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
import com.renrobex.base.databinding.IncludeBottomTotalBinding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.draggable.DragView;

public abstract class ActivityCustomerGroupedBinding extends ViewDataBinding {

  @NonNull
  public final DragView dragView;

  /**
   * Sub-binding for the included toolbar layout; the toolbar's own views are reached through this
   * object, not directly on this class.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final IncludeCustomerEmptyBinding customerEmpty;

  @NonNull
  public final IncludeBottomTotalBinding bottomTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes views the subclass has already located and cast, with no checks, so each must arrive in
   * this parameter position. _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityCustomerGroupedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragView dragView, IncludeToolbarBinding toolbar, IncludeCustomerEmptyBinding customerEmpty,
      IncludeBottomTotalBinding bottomTotal, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragView = dragView;
    this.toolbar = toolbar;
    this.customerEmpty = customerEmpty;
    this.bottomTotal = bottomTotal;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityCustomerGroupedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, with no parent view and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerGroupedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only resolves
    // the layout's root layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerGroupedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerGroupedBinding>inflateInternal(inflater, R.layout.activity_customer_grouped, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerGroupedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerGroupedBinding>inflateInternal(inflater, R.layout.activity_customer_grouped, null, false, component);
  }

  public static ActivityCustomerGroupedBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_customer_grouped tree, because the
    // layout id is what selects the concrete binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerGroupedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCustomerGroupedBinding)bind(component, view, R.layout.activity_customer_grouped);
  }
}
