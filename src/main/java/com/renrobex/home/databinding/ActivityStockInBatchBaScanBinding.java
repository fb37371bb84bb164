/*
 * Declares typed handles for the views of the activity_stock_in_batch_ba_scan layout and the
 * static ways to obtain them. Each public final field holds one view, or for includeCustomerInfo
 * and includeToolbarStock the binding of an included layout. The constructor sets each field once,
 * from arguments that a subclass supplies in exactly this parameter order. The inflate overloads
 * build a new view tree from that layout and the bind overloads attach to a tree that already
 * exists; the overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.R;
import com.renrobex.home.widget.CustomerTagView;
import com.pelvaren.custom.widget.XEditText;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;
import com.pelvaren.scan.widget.ScanView;

/**
 * Abstract because the constructor needs every view already located;
 * ActivityStockInBatchBaScanBindingImpl maps the layout and passes them in.
 */
public abstract class ActivityStockInBatchBaScanBinding extends ViewDataBinding {
  /**
   * Filled from the view whose id is ctv_tag; the field name does not follow that id.
   */
  @NonNull
  public final CustomerTagView customerTagView;

  @NonNull
  public final ScanView cvPreview;

  @NonNull
  public final CompleteXEditText etExpressNo;

  @NonNull
  public final CompleteXEditText etMobile;

  @NonNull
  public final CompleteEditText etNumber;

  @NonNull
  public final XEditText etVirtualNo;

  @NonNull
  public final XEditText etVirtualNoExt;

  @NonNull
  public final FrameLayout flArea;

  @NonNull
  public final FrameLayout flGun;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final FrameLayout flVoice;

  @NonNull
  public final GunAreaView gunView;

  /**
   * A binding rather than a view: it owns the views of the included customer-info layout, and
   * ActivityStockInBatchBaScanBindingImpl rebinds it as a contained binding.
   */
  @NonNull
  public final IncludeCustomerInfoBinding includeCustomerInfo;

  @NonNull
  public final AppCompatImageView ivExpress;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivPrint;

  @NonNull
  public final AppCompatImageView ivScan;

  /**
   * Binding of the included stock toolbar layout; like includeCustomerInfo, it rebinds through its
   * containing binding.
   */
  @NonNull
  public final IncludeToolbarStockBinding includeToolbarStock;

  @NonNull
  public final ShapeLinearLayout llBottom;

  @NonNull
  public final LinearLayout llContinue;

  /**
   * Container that hosts the customer-info include; it is found by its tag, not by an id.
   */
  @NonNull
  public final LinearLayout llContinueOuter;

  @NonNull
  public final LinearLayout llExpress;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llGetPrivacy;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSelf;

  @NonNull
  public final LinearLayout llSendnoSetting;

  @NonNull
  public final LinearLayout llSmps;

  @NonNull
  public final LinearLayout llTag;

  /**
   * Container that hosts the toolbar include; it is also located by tag rather than by id.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ShapeRelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlTakePhoto;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoPush;

  @NonNull
  public final TextView tvNotNotify;

  @NonNull
  public final TextView tvPrintStatus;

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
   * Only stores its arguments; _localFieldCount goes to ViewDataBinding, which sizes its table of
   * observed fields with it (2 in the subclass, one per include). The 46 handles are matched by
   * position alone, so swapping two arguments of the same type, such as etExpressNo and etMobile,
   * would still compile and bind the wrong views.
   */
  public ActivityStockInBatchBaScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomerTagView customerTagView, ScanView cvPreview,
      CompleteXEditText etExpressNo, CompleteXEditText etMobile, CompleteEditText etNumber,
      XEditText etVirtualNo, XEditText etVirtualNoExt, FrameLayout flArea, FrameLayout flGun,
      FrameLayout flPhoto, FrameLayout flScan, FrameLayout flVoice, GunAreaView gunView,
      IncludeCustomerInfoBinding includeCustomerInfo, AppCompatImageView ivExpress,
      AppCompatImageView ivNext, AppCompatImageView ivPhoto,
      AppCompatImageView ivPrint, AppCompatImageView ivScan,
      IncludeToolbarStockBinding includeToolbarStock, ShapeLinearLayout llBottom,
      LinearLayout llContinue, LinearLayout llContinueOuter, LinearLayout llExpress,
      LinearLayout llFocus, LinearLayout llGetPrivacy,
      LinearLayout llPrint, LinearLayout llScan, LinearLayout llSelf, LinearLayout llSendnoSetting,
      LinearLayout llSmps, LinearLayout llTag, LinearLayout llTop, ShapeRelativeLayout rlPhoto,
      RelativeLayout rlTakePhoto, Space space, TextView tvLabel, TextView tvName, TextView tvNoPush,
      TextView tvNotNotify, TextView tvPrintStatus, TextView tvScanTips, TextView tvShelfNo,
      ShapeTextView tvSubmit, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerTagView = customerTagView;
    this.cvPreview = cvPreview;
    this.etExpressNo = etExpressNo;
    this.etMobile = etMobile;
    this.etNumber = etNumber;
    this.etVirtualNo = etVirtualNo;
    this.etVirtualNoExt = etVirtualNoExt;
    this.flArea = flArea;
    this.flGun = flGun;
    this.flPhoto = flPhoto;
    this.flScan = flScan;
    this.flVoice = flVoice;
    this.gunView = gunView;
    this.includeCustomerInfo = includeCustomerInfo;
    this.ivExpress = ivExpress;
    this.ivNext = ivNext;
    this.ivPhoto = ivPhoto;
    this.ivPrint = ivPrint;
    this.ivScan = ivScan;
    this.includeToolbarStock = includeToolbarStock;
    this.llBottom = llBottom;
    this.llContinue = llContinue;
    this.llContinueOuter = llContinueOuter;
    this.llExpress = llExpress;
    this.llFocus = llFocus;
    this.llGetPrivacy = llGetPrivacy;
    this.llPrint = llPrint;
    this.llScan = llScan;
    this.llSelf = llSelf;
    this.llSendnoSetting = llSendnoSetting;
    this.llSmps = llSmps;
    this.llTag = llTag;
    this.llTop = llTop;
    this.rlPhoto = rlPhoto;
    this.rlTakePhoto = rlTakePhoto;
    this.space = space;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvNoPush = tvNoPush;
    this.tvNotNotify = tvNotNotify;
    this.tvPrintStatus = tvPrintStatus;
    this.tvScanTips = tvScanTips;
    this.tvShelfNo = tvShelfNo;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Builds a new, detached root with the default component; the result is not added to any parent.
   */
  @NonNull
  public static ActivityStockInBatchBaScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, the root's layout params from the layout file are not applied, so a caller
   * that adds the view later must supply its own.
   */
  @Deprecated
  @NonNull
  public static ActivityStockInBatchBaScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStockInBatchBaScanBinding>inflateInternal(inflater, R.layout.activity_stock_in_batch_ba_scan, null, false, component);
  }

  /**
   * With attachToParent true the new root is added to parent; with false, parent only supplies
   * layout params.
   */
  @NonNull
  public static ActivityStockInBatchBaScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStockInBatchBaScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockInBatchBaScanBinding>inflateInternal(inflater, R.layout.activity_stock_in_batch_ba_scan, parent, attachToParent, component);
  }

  /**
   * Attaches to a root that was already inflated from this layout, using the default component.
   */
  public static ActivityStockInBatchBaScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockInBatchBaScanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the cast assumes it
    // built this type.
    return (ActivityStockInBatchBaScanBinding)bind(component, view, R.layout.activity_stock_in_batch_ba_scan);
  }
}
