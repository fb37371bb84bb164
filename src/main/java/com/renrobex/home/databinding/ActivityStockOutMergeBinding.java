/*
 * Declares the view holder for the activity_stock_out_merge layout. It keeps final references to
 * the toolbar include, a switch row, two lists, and the back and submit buttons. Each static
 * inflate or bind overload that is not given a component fills in
 * DataBindingUtil.getDefaultComponent(). Every overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_stock_out_merge.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * The concrete subclass supplies every reference once, in its constructor, and none can be
 * replaced afterwards.
 */
public abstract class ActivityStockOutMergeBinding extends ViewDataBinding {

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout switchMergeLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ShapeTextView backButton;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * The subclass fills each argument from a fixed slot of its bindings array. _localFieldCount
   * tells the base class how many observed fields to track, and the views are stored as they are
   * passed in.
   */
  public ActivityStockOutMergeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, LinearLayout switchMergeLayout,
      RecyclerView firstList, RecyclerView secondList, ShapeTextView backButton,
      ShapeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.switchMergeLayout = switchMergeLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.backButton = backButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ActivityStockOutMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: this goes through the component overload, which passes a null root
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockOutMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated layout is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStockOutMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockOutMergeBinding>inflateInternal(inflater, R.layout.activity_stock_out_merge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStockOutMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStockOutMergeBinding>inflateInternal(inflater, R.layout.activity_stock_out_merge, null, false, component);
  }

  public static ActivityStockOutMergeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockOutMergeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for
    // R.layout.activity_stock_out_merge.
    return (ActivityStockOutMergeBinding)bind(component, view, R.layout.activity_stock_out_merge);
  }
}
