/*
 * Declares the typed handle for the fragment_stock_arrange_list layout. Besides a recycler view
 * and a refresh layout, it holds bottomTotal, a nested binding for an included layout from the
 * base module. The short static factories supply DataBindingUtil's default component to
 * WithComponent variants, which inflate the layout or bind an existing view by its layout id; the
 * concrete subclass fills all three fields.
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

public abstract class FragmentStockArrangeListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeBottomTotal2Binding bottomTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * bottomTotal is a binding object, not a view, so callers reach the included layout's views
   * through its own fields.
   */
  public FragmentStockArrangeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeBottomTotal2Binding bottomTotal, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTotal = bottomTotal;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentStockArrangeListBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root's XML layout params are not
    // resolved against a container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockArrangeListBinding inflateViewAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockArrangeListBinding inflateViewAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStockArrangeListBinding>inflateInternal(inflater, R.layout.fragment_stock_arrange_list, parent, attachToParent, component);
  }

  /**
   * The cast assumes the view was inflated from fragment_stock_arrange_list.
   */
  public static FragmentStockArrangeListBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockArrangeListBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockArrangeListBinding>inflateInternal(inflater, R.layout.fragment_stock_arrange_list, null, false, component);
  }

  @Deprecated
  public static FragmentStockArrangeListBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStockArrangeListBinding)bind(component, view, R.layout.fragment_stock_arrange_list);
  }
}
