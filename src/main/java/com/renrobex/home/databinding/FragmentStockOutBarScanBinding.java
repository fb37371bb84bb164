/*
 * Holds typed references to the views of the fragment_stock_out_bar_scan layout, one final
 * non-null field per exposed view, each stored once by the constructor. It also offers static
 * factories that either inflate the layout or wrap a hierarchy that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads end in ViewDataBinding.bind. The object returned is the concrete subclass the data
 * binding library maps to this layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.home.R;
import com.pelvaren.scan.widget.ScanView;

public abstract class FragmentStockOutBarScanBinding extends ViewDataBinding {
  @NonNull
  public final ScanView scanView;

  @NonNull
  public final FrameLayout flArea;

  @NonNull
  public final FrameLayout flGun;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final GunAreaView gunView;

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
  public final RecyclerView recyclerView;

  /**
   * Only stores views the subclass has already located and cast, so each argument must line up
   * with its field by position. The base class receives the component, the root and the number of
   * observed local fields.
   */
  public FragmentStockOutBarScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScanView scanView, FrameLayout flArea, FrameLayout flGun, FrameLayout flHead,
      GunAreaView gunView, AppCompatImageView ivFlash, AppCompatImageView ivSetting,
      LinearLayout llBottom, LinearLayout llClose, LinearLayout llSwitchIn,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanView = scanView;
    this.flArea = flArea;
    this.flGun = flGun;
    this.flHead = flHead;
    this.gunView = gunView;
    this.ivFlash = ivFlash;
    this.ivSetting = ivSetting;
    this.llBottom = llBottom;
    this.llClose = llClose;
    this.llSwitchIn = llSwitchIn;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentStockOutBarScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockOutBarScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null parent supplies layout params for the inflated root, and
    // attachToRoot decides whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutBarScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockOutBarScanBinding>inflateInternal(inflater, R.layout.fragment_stock_out_bar_scan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutBarScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStockOutBarScanBinding>inflateInternal(inflater, R.layout.fragment_stock_out_bar_scan, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentStockOutBarScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockOutBarScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the matching concrete class; the cast assumes the view
    // really came from fragment_stock_out_bar_scan.
    return (FragmentStockOutBarScanBinding)bind(component, view, R.layout.fragment_stock_out_bar_scan);
  }
}
