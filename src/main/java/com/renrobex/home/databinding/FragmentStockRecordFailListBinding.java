/*
 * Holds typed references for the fragment_stock_record_fail_list layout: a SmartRefreshLayout, a
 * RecyclerView and the binding of an included bottom layout. The included layout is exposed as its
 * own IncludeBottomTotal3Binding rather than as a plain view. The static inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads reach
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.renrobex.base.databinding.IncludeBottomTotal3Binding;
import com.renrobex.home.R;

public abstract class FragmentStockRecordFailListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeBottomTotal3Binding includeBottomTotal3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlList;

  /**
   * Stores the views and the nested binding in argument order; _localFieldCount tells the base
   * class how many observed slots to reserve.
   */
  public FragmentStockRecordFailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeBottomTotal3Binding includeBottomTotal3,
      RecyclerView recyclerView, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottomTotal3 = includeBottomTotal3;
    this.recyclerView = recyclerView;
    this.srlList = srlList;
  }

  @NonNull
  public static FragmentStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent gives the root its layout params, and attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockRecordFailListBinding>inflateInternal(inflater, R.layout.fragment_stock_record_fail_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStockRecordFailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStockRecordFailListBinding>inflateInternal(inflater, R.layout.fragment_stock_record_fail_list, null, false, component);
  }

  public static FragmentStockRecordFailListBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockRecordFailListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the concrete class, and the cast assumes the view came from
    // fragment_stock_record_fail_list.
    return (FragmentStockRecordFailListBinding)bind(component, view, R.layout.fragment_stock_record_fail_list);
  }
}
