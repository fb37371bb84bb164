/*
 * Gives typed access to the customer search layout: a toolbar include, a search bar include and an
 * empty-state include, plus a recycler view and a refresh layout. The fields are final and set
 * only through the constructor. Every inflate overload funnels into inflateInternal with
 * R.layout.activity_customer_search, while bind wraps an existing tree of that layout.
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

public abstract class ActivityCustomerSearchBinding extends ViewDataBinding {

  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * Sub-binding for the empty-state include; its views are reached through this object, not
   * directly on this class.
   */
  @NonNull
  public final IncludeCustomerEmptyBinding customerEmpty;

  @NonNull
  public final IncludeSearchBarBinding searchBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass supplies the already located views in this parameter order, and _localFieldCount
   * goes straight to ViewDataBinding.
   */
  public ActivityCustomerSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar,
      IncludeCustomerEmptyBinding customerEmpty, IncludeSearchBarBinding searchBar,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.customerEmpty = customerEmpty;
    this.searchBar = searchBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only resolves the layout's
    // root layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerSearchBinding>inflateInternal(inflater, R.layout.activity_customer_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerSearchBinding>inflateInternal(inflater, R.layout.activity_customer_search, null, false, component);
  }

  public static ActivityCustomerSearchBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_customer_search tree, because the layout
    // id picks the concrete class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomerSearchBinding)bind(component, view, R.layout.activity_customer_search);
  }
}
