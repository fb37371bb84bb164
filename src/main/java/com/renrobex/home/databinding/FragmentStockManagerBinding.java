/*
 * Declares the typed handle for the fragment_stock_manager layout. It holds a recycler view, a
 * refresh layout and bottomTotal, a nested binding for an included base-module layout. Static
 * factories either inflate the layout or wrap a view already inflated from it; the short forms
 * pass DataBindingUtil's default component to WithComponent variants, which call inflateInternal
 * or bind with the layout id before the subclass fills the fields.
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
import com.renrobex.base.databinding.IncludeBottomTotal2Binding;
import com.renrobex.home.R;

public abstract class FragmentStockManagerBinding extends ViewDataBinding {
  @NonNull
  public final IncludeBottomTotal2Binding bottomTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the nested binding and the two views as passed; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public FragmentStockManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeBottomTotal2Binding bottomTotal, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTotal = bottomTotal;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentStockManagerBinding inflateView(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and not attached, so its XML layout params are not
    // resolved against a container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockManagerBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockManagerBinding inflateViewAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStockManagerBinding>inflateInternal(inflater, R.layout.fragment_stock_manager, parent, attachToParent, component);
  }

  /**
   * The cast assumes the view came from fragment_stock_manager.
   */
  public static FragmentStockManagerBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockManagerBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockManagerBinding>inflateInternal(inflater, R.layout.fragment_stock_manager, null, false, component);
  }

  @Deprecated
  public static FragmentStockManagerBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStockManagerBinding)bind(component, view, R.layout.fragment_stock_manager);
  }
}
