/*
 * Holds typed references to the views of the fragment_stock_out_scan layout, including the scanner
 * view, a DragView, a RelativeLayout area and the RecyclerView, each stored once in a final
 * non-null field. The static inflate overloads all reach ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads reach ViewDataBinding.bind. The object returned is therefore
 * the subclass the data binding library registers for this layout. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.home.R;
import com.pelvaren.custom.widget.draggable.DragView;
import com.pelvaren.scan.widget.ScanView;

public abstract class FragmentStockOutScanBinding extends ViewDataBinding {
  @NonNull
  public final ScanView scanView;

  @NonNull
  public final DragView dvQuery;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llSwitchIn;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the already cast views; each argument is matched to its field by position, and the
   * first three go to the base class.
   */
  public FragmentStockOutScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScanView scanView, DragView dvQuery, FrameLayout flHead, AppCompatImageView ivFlash,
      AppCompatImageView ivSetting, LinearLayout llBottom, LinearLayout llClose,
      LinearLayout llSwitchIn, RelativeLayout rlArea, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanView = scanView;
    this.dvQuery = dvQuery;
    this.flHead = flHead;
    this.ivFlash = ivFlash;
    this.ivSetting = ivSetting;
    this.llBottom = llBottom;
    this.llClose = llClose;
    this.llSwitchIn = llSwitchIn;
    this.rlArea = rlArea;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentStockOutScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller is responsible for placing the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockOutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent supplies the root's layout params, and attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockOutScanBinding>inflateInternal(inflater, R.layout.fragment_stock_out_scan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with a null parent and attachToRoot false, but with an
    // explicit component.
    return ViewDataBinding.<FragmentStockOutScanBinding>inflateInternal(inflater, R.layout.fragment_stock_out_scan, null, false, component);
  }

  public static FragmentStockOutScanBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockOutScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, and the cast assumes the view was inflated from
    // fragment_stock_out_scan.
    return (FragmentStockOutScanBinding)bind(component, view, R.layout.fragment_stock_out_scan);
  }
}
