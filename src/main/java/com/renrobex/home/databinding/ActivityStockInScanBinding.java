/*
 * Gives typed access to the views of activity_stock_in_scan: a ScanView preview, several entry
 * fields of custom edit-text types, image buttons, frames, row layouts, labels and two nested
 * bindings, one for the stock toolbar and one for the stock info block. Static factories create
 * it. The overloads without a component pass DataBindingUtil's default component on, and the
 * deprecated ones pass the layout id to ViewDataBinding's inflateInternal or bind. A concrete
 * subclass looks the views up and hands them to the constructor, which only stores them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.XEditText;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;
import com.pelvaren.scan.widget.ScanView;

public abstract class ActivityStockInScanBinding extends ViewDataBinding {

  /**
   * Filled from the ll_address view, so the field name does not match the id; addressText likewise
   * comes from tv_address.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ConstraintLayout clArea;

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

  /**
   * Filled from the iv_express view.
   */
  @NonNull
  public final AppCompatImageView expressIcon;

  /**
   * Filled from ll_express; focusLayout comes from ll_focus the same way.
   */
  @NonNull
  public final LinearLayout expressLayout;

  @NonNull
  public final LinearLayout focusLayout;

  /**
   * Has no id entry in the subclass's table; it is the view that holds the stock toolbar include.
   */
  @NonNull
  public final LinearLayout fragScan;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivPrint;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final AppCompatImageView ivTest;

  @NonNull
  public final AppCompatImageView ivTest2;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final FrameLayout flVoice;

  @NonNull
  public final ShapeLinearLayout llBottom;

  @NonNull
  public final LinearLayout llGetPrivacy;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llSendnoSetting;

  /**
   * Also has no id entry; it is the view that holds the stock info include.
   */
  @NonNull
  public final LinearLayout llSideBar;

  @NonNull
  public final LinearLayout llSwitchSingle;

  @NonNull
  public final ShapeRelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlTakePhoto;

  @NonNull
  public final Space space;

  /**
   * Nested binding for the included stock toolbar; the subclass registers it as contained so its
   * changes reach this binding.
   */
  @NonNull
  public final IncludeToolbarStockBinding toolbarStock;

  @NonNull
  public final TextView tvLabel;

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
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nested binding for the included stock info block, whose layout lives in this module rather
   * than in base.
   */
  @NonNull
  public final IncludeStockInfoBinding viewStockInfo;

  /**
   * Parameters follow neither field order nor id order, and many share a type (nine TextViews,
   * nine LinearLayouts, seven AppCompatImageViews). A swap among same-typed arguments compiles yet
   * wires the wrong view, so the subclass must keep this exact order.
   */
  public ActivityStockInScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clArea, ScanView cvPreview, CompleteXEditText etExpressNo,
      CompleteXEditText etMobile, CompleteEditText etNumber, XEditText etVirtualNo,
      XEditText etVirtualNoExt, FrameLayout flPhoto, FrameLayout flScan, FrameLayout flVoice,
      IncludeStockInfoBinding viewStockInfo, AppCompatImageView expressIcon,
      AppCompatImageView ivNext, AppCompatImageView ivPhoto, AppCompatImageView ivPrint,
      AppCompatImageView ivScan, AppCompatImageView ivTest, AppCompatImageView ivTest2,
      LinearLayout addressLayout, IncludeToolbarStockBinding toolbarStock,
      ShapeLinearLayout llBottom, LinearLayout expressLayout, LinearLayout focusLayout,
      LinearLayout llGetPrivacy, LinearLayout llPrint, LinearLayout llSendnoSetting,
      LinearLayout fragScan, LinearLayout llSwitchSingle, LinearLayout llSideBar,
      ShapeRelativeLayout rlPhoto, RelativeLayout rlTakePhoto, Space space, TextView addressText,
      TextView tvLabel, TextView tvNoPush, TextView tvNotNotify, TextView tvPrintStatus,
      TextView tvScanTips, TextView tvShelfNo, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clArea = clArea;
    this.cvPreview = cvPreview;
    this.etExpressNo = etExpressNo;
    this.etMobile = etMobile;
    this.etNumber = etNumber;
    this.etVirtualNo = etVirtualNo;
    this.etVirtualNoExt = etVirtualNoExt;
    this.flPhoto = flPhoto;
    this.flScan = flScan;
    this.flVoice = flVoice;
    this.viewStockInfo = viewStockInfo;
    this.expressIcon = expressIcon;
    this.ivNext = ivNext;
    this.ivPhoto = ivPhoto;
    this.ivPrint = ivPrint;
    this.ivScan = ivScan;
    this.ivTest = ivTest;
    this.ivTest2 = ivTest2;
    this.addressLayout = addressLayout;
    this.toolbarStock = toolbarStock;
    this.llBottom = llBottom;
    this.expressLayout = expressLayout;
    this.focusLayout = focusLayout;
    this.llGetPrivacy = llGetPrivacy;
    this.llPrint = llPrint;
    this.llSendnoSetting = llSendnoSetting;
    this.fragScan = fragScan;
    this.llSwitchSingle = llSwitchSingle;
    this.llSideBar = llSideBar;
    this.rlPhoto = rlPhoto;
    this.rlTakePhoto = rlTakePhoto;
    this.space = space;
    this.addressText = addressText;
    this.tvLabel = tvLabel;
    this.tvNoPush = tvNoPush;
    this.tvNotNotify = tvNotNotify;
    this.tvPrintStatus = tvPrintStatus;
    this.tvScanTips = tvScanTips;
    this.tvShelfNo = tvShelfNo;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityStockInScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStockInScanBinding>inflateInternal(inflater, R.layout.activity_stock_in_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockInScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the tree unattached, with no parent to derive layout params from.
    return ViewDataBinding.<ActivityStockInScanBinding>inflateInternal(inflater, R.layout.activity_stock_in_scan, null, false, component);
  }

  public static ActivityStockInScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockInScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the layout id, so view must be the root of activity_stock_in_scan for
    // the cast to hold.
    return (ActivityStockInScanBinding)bind(component, view, R.layout.activity_stock_in_scan);
  }
}
