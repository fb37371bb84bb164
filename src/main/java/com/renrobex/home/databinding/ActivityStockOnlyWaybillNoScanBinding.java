/*
 * Declares the typed view fields for the activity_stock_only_waybill_no_scan layout and the static
 * entry points that build an instance from it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind. The concrete subclass that fills the fields is therefore picked by the
 * data binding runtime, not here. The constructor only stores the views it is given, and every
 * field is final, so the references stay fixed for the life of the binding.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;
import com.pelvaren.scan.widget.ScanView;

public abstract class ActivityStockOnlyWaybillNoScanBinding extends ViewDataBinding {
  /**
   * Each field holds one view of the inflated layout; each is assigned once in the constructor and
   * never replaced.
   */
  @NonNull
  public final ConstraintLayout clArea;

  @NonNull
  public final ScanView cvPreview;

  @NonNull
  public final CompleteXEditText etExpressNo;

  @NonNull
  public final CompleteEditText etNumber;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final AppCompatImageView ivExpress;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivScan;

  /**
   * Unlike the other fields this is a nested binding for the included toolbar layout, not a view,
   * so the toolbar's own views are reached through it.
   */
  @NonNull
  public final IncludeToolbarStockBinding includeToolbarStock;

  @NonNull
  public final ShapeLinearLayout llBottom;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final LinearLayout llExpress;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llSendnoSetting;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ShapeRelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlTakePhoto;

  @NonNull
  public final TextView tvScanTips;

  @NonNull
  public final TextView tvShelfNo;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields. The remaining arguments must arrive already cast to the declared types.
   */
  public ActivityStockOnlyWaybillNoScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clArea, ScanView cvPreview,
      CompleteXEditText etExpressNo, CompleteEditText etNumber, FrameLayout flPhoto,
      FrameLayout flScan, AppCompatImageView ivExpress, AppCompatImageView ivNext,
      AppCompatImageView ivPhoto, AppCompatImageView ivScan,
      IncludeToolbarStockBinding includeToolbarStock, ShapeLinearLayout llBottom,
      LinearLayout llContinue, LinearLayout llExpress, LinearLayout llFocus, LinearLayout llImport,
      LinearLayout llSendnoSetting, LinearLayout llRoot, ShapeRelativeLayout rlPhoto,
      RelativeLayout rlTakePhoto, TextView tvScanTips, TextView tvShelfNo, ShapeTextView tvSubmit,
      TextView tvTime, TextView tvTitle) {
    // The parent constructor runs first, so all the fields below are still null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.clArea = clArea;
    this.cvPreview = cvPreview;
    this.etExpressNo = etExpressNo;
    this.etNumber = etNumber;
    this.flPhoto = flPhoto;
    this.flScan = flScan;
    this.ivExpress = ivExpress;
    this.ivNext = ivNext;
    this.ivPhoto = ivPhoto;
    this.ivScan = ivScan;
    this.includeToolbarStock = includeToolbarStock;
    this.llBottom = llBottom;
    this.llContinue = llContinue;
    this.llExpress = llExpress;
    this.llFocus = llFocus;
    this.llImport = llImport;
    this.llSendnoSetting = llSendnoSetting;
    this.llRoot = llRoot;
    this.rlPhoto = rlPhoto;
    this.rlTakePhoto = rlTakePhoto;
    this.tvScanTips = tvScanTips;
    this.tvShelfNo = tvShelfNo;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component from DataBindingUtil, with no parent view and no attachment, so the
   * inflated root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityStockOnlyWaybillNoScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Still the path the one-argument overload takes despite the deprecation; component is passed
   * through as given and may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityStockOnlyWaybillNoScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStockOnlyWaybillNoScanBinding>inflateInternal(inflater, R.layout.activity_stock_only_waybill_no_scan, null, false, component);
  }

  /**
   * When root is given it supplies layout params for the inflated view, and attachToRoot decides
   * whether the view is also added to it.
   */
  @NonNull
  public static ActivityStockOnlyWaybillNoScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStockOnlyWaybillNoScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockOnlyWaybillNoScanBinding>inflateInternal(inflater, R.layout.activity_stock_only_waybill_no_scan, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityStockOnlyWaybillNoScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockOnlyWaybillNoScanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the parent's bind returns a plain ViewDataBinding.
    return (ActivityStockOnlyWaybillNoScanBinding)bind(component, view, R.layout.activity_stock_only_waybill_no_scan);
  }
}
