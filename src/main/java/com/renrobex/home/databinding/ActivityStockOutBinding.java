/*
 * Declares the three parts of the activity_stock_out layout (a tab strip, an included toolbar
 * binding and a ViewPager2) together with the static factories that build an instance from it.
 * Every inflate and bind overload routes to ViewDataBinding with R.layout.activity_stock_out. The
 * concrete subclass that fills the fields comes from the data binding runtime.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renrobex.base.databinding.IncludeToolbarClearBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.tablayout.CommonTabLayout;

public abstract class ActivityStockOutBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * A nested binding, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final IncludeToolbarClearBinding includeToolbarClear;

  @NonNull
  public final ViewPager2 vpList;

  /**
   * Stores the three references once; _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ActivityStockOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout tabLayout, IncludeToolbarClearBinding includeToolbarClear,
      ViewPager2 vpList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.includeToolbarClear = includeToolbarClear;
    this.vpList = vpList;
  }

  /**
   * Uses the default component, with no parent view and no attachment.
   */
  @NonNull
  public static ActivityStockOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStockOutBinding>inflateInternal(inflater, R.layout.activity_stock_out, null, false, component);
  }

  /**
   * root, when not null, supplies layout params, and attachToRoot decides whether the view is also
   * added to it.
   */
  @NonNull
  public static ActivityStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockOutBinding>inflateInternal(inflater, R.layout.activity_stock_out, root, attachToRoot, component);
  }

  public static ActivityStockOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the parent's bind.
    return (ActivityStockOutBinding)bind(component, view, R.layout.activity_stock_out);
  }
}
