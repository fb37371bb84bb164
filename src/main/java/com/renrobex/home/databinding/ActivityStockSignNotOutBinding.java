/*
 * Holds typed references to the views of the activity_stock_sign_not_out layout and provides
 * static factories that inflate it or bind an already inflated view. Each factory ends in
 * ViewDataBinding's inflateInternal or bind with that layout id, and the framework decides which
 * concrete subclass is returned.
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
import com.renrobex.base.databinding.IncludeBottomTotal4Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.common.filter.view.FilterOverlayView;

/**
 * Five final fields, each set once in the constructor; the toolbar and bottom total are bindings
 * of included layouts, so their inner views are reached through them.
 */
public abstract class ActivityStockSignNotOutBinding extends ViewDataBinding {

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final FilterOverlayView ovFilter;

  @NonNull
  public final IncludeBottomTotal4Binding includeBottomTotal;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlList;

  /**
   * The local field count goes to ViewDataBinding unchanged, where it sizes the slots for observed
   * fields.
   */
  public ActivityStockSignNotOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, FilterOverlayView ovFilter,
      IncludeBottomTotal4Binding includeBottomTotal, RecyclerView rvList,
      SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.ovFilter = ovFilter;
    this.includeBottomTotal = includeBottomTotal;
    this.rvList = rvList;
    this.srlList = srlList;
  }

  @NonNull
  public static ActivityStockSignNotOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockSignNotOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered through DataBindingUtil before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockSignNotOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockSignNotOutBinding>inflateInternal(inflater, R.layout.activity_stock_sign_not_out, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStockSignNotOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root receives no layout parameters from a container.
    return ViewDataBinding.<ActivityStockSignNotOutBinding>inflateInternal(inflater, R.layout.activity_stock_sign_not_out, null, false, component);
  }

  public static ActivityStockSignNotOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockSignNotOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_stock_sign_not_out, since bind
    // chooses the binding class by that layout id.
    return (ActivityStockSignNotOutBinding)bind(component, view, R.layout.activity_stock_sign_not_out);
  }
}
