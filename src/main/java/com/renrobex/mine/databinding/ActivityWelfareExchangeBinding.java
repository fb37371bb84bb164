/*
 * Gives typed access to the welfare exchange layout through four final fields: the included
 * toolbar's binding, the RecyclerView, the SmartRefreshLayout and a TextView for the score. The
 * constructor sets all four once, called from a subclass such as
 * ActivityWelfareExchangeBindingImpl. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it. Those hand the fixed id
 * R.layout.activity_welfare_exchange to ViewDataBinding, so every path yields a binding for that
 * one layout.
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
import com.renrobex.base.databinding.IncludeToolbarClearBinding;
import com.renrobex.mine.R;

/**
 * Binding for the welfare exchange layout.
 */
public abstract class ActivityWelfareExchangeBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarClearBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only stored here, and ActivityWelfareExchangeBindingImpl never writes to it, so its text has
   * to come from code that holds this binding.
   */
  @NonNull
  public final TextView scoreText;

  /**
   * Creates a binding for a layout and stores the key UI elements.
   */
  public ActivityWelfareExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarClearBinding toolbar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView scoreText) {
    // Passing _localFieldCount on lets the superclass size its table of observed fields; the Impl
    // passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scoreText = scoreText;
  }

  @NonNull
  public static ActivityWelfareExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelfareExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityWelfareExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument and two-argument inflate paths both end in inflateInternal with the same
    // layout id; only the parent and the attach flag differ.
    return ViewDataBinding.<ActivityWelfareExchangeBinding>inflateInternal(inflater, R.layout.activity_welfare_exchange, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent, using the given binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityWelfareExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelfareExchangeBinding>inflateInternal(inflater, R.layout.activity_welfare_exchange, null, false, component);
  }

  /**
   * Binds the view using the default DataBindingComponent.
   */
  public static ActivityWelfareExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Associates a layout binding with an existing view.
   */
  @Deprecated
  public static ActivityWelfareExchangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns a binding for a view that already holds this layout, and the cast relies on that
    // layout being activity_welfare_exchange.
    return (ActivityWelfareExchangeBinding)bind(component, view, R.layout.activity_welfare_exchange);
  }
}
