/*
 * Declares the view holder for the activity_stock_out_select layout, which holds only the toolbar
 * include binding and one list. The inflate and bind overloads lead to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_stock_out_select.
 * DataBindingUtil.getDefaultComponent() is used wherever no component is passed.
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

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityStockOutSelectBinding extends ViewDataBinding {

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the two children handed in by the subclass; _localFieldCount tells the base class how
   * many observed fields to track.
   */
  public ActivityStockOutSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.list = list;
  }

  @NonNull
  public static ActivityStockOutSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the component overload it calls uses a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockOutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStockOutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as a plain Object straight to inflateInternal.
    return ViewDataBinding.<ActivityStockOutSelectBinding>inflateInternal(inflater, R.layout.activity_stock_out_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStockOutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStockOutSelectBinding>inflateInternal(inflater, R.layout.activity_stock_out_select, null, false, component);
  }

  public static ActivityStockOutSelectBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockOutSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_stock_out_select.
    return (ActivityStockOutSelectBinding)bind(component, view, R.layout.activity_stock_out_select);
  }
}
