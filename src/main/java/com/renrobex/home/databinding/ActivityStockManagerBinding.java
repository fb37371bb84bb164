/*
 * Declares typed handles for the views of the stock manager layout, along with static entry points
 * that either inflate that layout or wrap one that is already inflated. The two-argument and
 * three-argument inflate forms fill in DataBindingUtil's default component and forward to the
 * forms that call inflateInternal with R.layout.activity_stock_manager. The bind overloads follow
 * the same route for a view that already exists. A subclass constructor supplies every field, and
 * the fields are final, so they do not change after construction.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeFilterItemRightBinding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.tablayout.CommonTabLayout;

public abstract class ActivityStockManagerBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout ctlStockStatus;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * This is the binding object of the included filter layout, not a view, and that layout's views
   * are reached through it.
   */
  @NonNull
  public final IncludeFilterItemRightBinding includeFilterItemRight;

  @NonNull
  public final ViewPager2 listPager;

  /**
   * The shape layout reached as ll_stock_status.
   */
  @NonNull
  public final ShapeLinearLayout statusLayout;

  @NonNull
  public final ShapeTextView statusFailureText;

  @NonNull
  public final ShapeTextView newCustomerText;

  /**
   * The parameter order is not the field order: listPager comes last, after the two text views. A
   * subclass must therefore pass the views in exactly this sequence. _localFieldCount tells
   * ViewDataBinding how many observed fields the subclass tracks.
   */
  public ActivityStockManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout ctlStockStatus, IncludeToolbarBinding toolbar,
      IncludeFilterItemRightBinding includeFilterItemRight, ShapeLinearLayout statusLayout,
      ShapeTextView statusFailureText, ShapeTextView newCustomerText, ViewPager2 listPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlStockStatus = ctlStockStatus;
    this.toolbar = toolbar;
    this.includeFilterItemRight = includeFilterItemRight;
    this.statusLayout = statusLayout;
    this.statusFailureText = statusFailureText;
    this.newCustomerText = newCustomerText;
    this.listPager = listPager;
  }

  @NonNull
  public static ActivityStockManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component last set through DataBindingUtil, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the two-argument form, but lets the caller choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityStockManagerBinding>inflateInternal(inflater, R.layout.activity_stock_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to place the returned root
    // view into a hierarchy itself.
    return ViewDataBinding.<ActivityStockManagerBinding>inflateInternal(inflater, R.layout.activity_stock_manager, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_stock_manager, instead of inflating a new
   * one.
   */
  public static ActivityStockManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for activity_stock_manager is a subclass of this
    // type.
    return (ActivityStockManagerBinding)bind(component, view, R.layout.activity_stock_manager);
  }
}
