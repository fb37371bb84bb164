/*
 * Holds typed references to the views of the activity_stock_in_ba_scan layout, together with three
 * nested layout bindings, customerInfo, stockInfo and toolbar, that stand in for included layouts.
 * The constructor stores each view it is given into a final field, so the references are fixed for
 * the life of the binding. The static inflateBinding overloads create the view tree from that
 * layout resource through ViewDataBinding.inflateInternal. The bindView overloads attach to a tree
 * that already exists. The overloads that take no component fall back to DataBindingUtil's default
 * component.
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
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;
import com.pelvaren.scan.widget.ScanView;

public abstract class ActivityStockInBaScanBinding extends ViewDataBinding {

  @NonNull
  public final ScanView scanView;
  @NonNull
  public final CompleteXEditText expressNoInput;
  @NonNull
  public final CompleteXEditText mobileInput;
  @NonNull
  public final CompleteEditText numberInput;
  @NonNull
  public final FrameLayout areaLayout;
  @NonNull
  public final FrameLayout gunLayout;
  @NonNull
  public final FrameLayout photoLayout;
  @NonNull
  public final FrameLayout voiceLayout;
  @NonNull
  public final GunAreaView gunView;
  /**
   * A nested binding for an included layout rather than a view; its widgets are reached through
   * this object.
   */
  @NonNull
  public final IncludeCustomerInfoBinding customerInfo;
  /**
   * Another nested binding, for the included stock-information layout, handled in the same way as
   * customerInfo.
   */
  @NonNull
  public final IncludeStockInfoBinding stockInfo;
  @NonNull
  public final AppCompatImageView expressIcon;
  @NonNull
  public final AppCompatImageView nextIcon;
  @NonNull
  public final AppCompatImageView photoIcon;
  @NonNull
  public final AppCompatImageView printIcon;
  @NonNull
  public final AppCompatImageView scanIcon;
  @NonNull
  public final AppCompatImageView testIcon;
  @NonNull
  public final AppCompatImageView moreIcon;
  /**
   * The toolbar is also a nested binding, so its widgets are reached through it rather than from
   * here.
   */
  @NonNull
  public final IncludeToolbarStockBinding toolbar;
  @NonNull
  public final ShapeLinearLayout bottomLayout;
  @NonNull
  public final LinearLayout topLayout;
  @NonNull
  public final LinearLayout expressLayout;
  @NonNull
  public final LinearLayout positionLayout;
  @NonNull
  public final LinearLayout printLayout;
  @NonNull
  public final LinearLayout scanLayout;
  @NonNull
  public final LinearLayout selfLayout;
  @NonNull
  public final LinearLayout sendNoSettingLayout;
  @NonNull
  public final LinearLayout smpsLayout;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final LinearLayout btnLayout;
  @NonNull
  public final LinearLayout lastLayout;
  @NonNull
  public final LinearLayout stockLayout;
  /**
   * Declared as a ShapeRelativeLayout, while photoRelativeLayout is a plain RelativeLayout; code
   * that uses the shape API must go through this field.
   */
  @NonNull
  public final ShapeRelativeLayout takePhotoLayout;
  @NonNull
  public final RelativeLayout photoRelativeLayout;
  /**
   * A Space view, held only so that code can reach it, for example to change its size or
   * visibility.
   */
  @NonNull
  public final Space spacer;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final TextView noPushText;
  @NonNull
  public final TextView positionText;
  @NonNull
  public final TextView printStatusText;
  @NonNull
  public final TextView scanTipsText;
  @NonNull
  public final TextView shelfNoText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView continueText;

  /**
   * Each argument is saved unchanged in the field of the same name, so a subclass must pass views
   * in exactly this order. _localFieldCount is the number of child objects the parent class
   * watches for change events.
   */
  public ActivityStockInBaScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScanView scanView, CompleteXEditText expressNoInput, CompleteXEditText mobileInput,
      CompleteEditText numberInput, FrameLayout areaLayout, FrameLayout gunLayout,
      FrameLayout photoLayout, FrameLayout voiceLayout, GunAreaView gunView,
      IncludeCustomerInfoBinding customerInfo, IncludeStockInfoBinding stockInfo,
      AppCompatImageView expressIcon, AppCompatImageView nextIcon, AppCompatImageView photoIcon,
      AppCompatImageView printIcon, AppCompatImageView scanIcon, AppCompatImageView testIcon,
      AppCompatImageView moreIcon, IncludeToolbarStockBinding toolbar,
      ShapeLinearLayout bottomLayout, LinearLayout topLayout, LinearLayout expressLayout,
      LinearLayout positionLayout, LinearLayout printLayout, LinearLayout scanLayout,
      LinearLayout selfLayout, LinearLayout sendNoSettingLayout, LinearLayout smpsLayout,
      LinearLayout containerLayout, LinearLayout btnLayout, LinearLayout lastLayout,
      LinearLayout stockLayout, ShapeRelativeLayout takePhotoLayout,
      RelativeLayout photoRelativeLayout, Space spacer, TextView labelText, TextView noPushText,
      TextView positionText, TextView printStatusText, TextView scanTipsText,
      TextView shelfNoText, TextView timeText, TextView titleText, TextView continueText) {
    // The parent receives the component, root and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.scanView = scanView;
    this.expressNoInput = expressNoInput;
    this.mobileInput = mobileInput;
    this.numberInput = numberInput;
    this.areaLayout = areaLayout;
    this.gunLayout = gunLayout;
    this.photoLayout = photoLayout;
    this.voiceLayout = voiceLayout;
    this.gunView = gunView;
    this.customerInfo = customerInfo;
    this.stockInfo = stockInfo;
    this.expressIcon = expressIcon;
    this.nextIcon = nextIcon;
    this.photoIcon = photoIcon;
    this.printIcon = printIcon;
    this.scanIcon = scanIcon;
    this.testIcon = testIcon;
    this.moreIcon = moreIcon;
    this.toolbar = toolbar;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.expressLayout = expressLayout;
    this.positionLayout = positionLayout;
    this.printLayout = printLayout;
    this.scanLayout = scanLayout;
    this.selfLayout = selfLayout;
    this.sendNoSettingLayout = sendNoSettingLayout;
    this.smpsLayout = smpsLayout;
    this.containerLayout = containerLayout;
    this.btnLayout = btnLayout;
    this.lastLayout = lastLayout;
    this.stockLayout = stockLayout;
    this.takePhotoLayout = takePhotoLayout;
    this.photoRelativeLayout = photoRelativeLayout;
    this.spacer = spacer;
    this.labelText = labelText;
    this.noPushText = noPushText;
    this.positionText = positionText;
    this.printStatusText = printStatusText;
    this.scanTipsText = scanTipsText;
    this.shelfNoText = shelfNoText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.continueText = continueText;
  }

  @NonNull
  public static ActivityStockInBaScanBinding inflateBinding(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the current default component, which may be null.
    return inflateBinding(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInBaScanBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a container.
    // The cast relies on activity_stock_in_ba_scan mapping to this binding type.
    return ViewDataBinding.<ActivityStockInBaScanBinding>inflateInternal(inflater, R.layout.activity_stock_in_ba_scan, null, false, component);
  }

  @NonNull
  public static ActivityStockInBaScanBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflateBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInBaScanBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root; false uses root
    // only for layout params.
    return ViewDataBinding.<ActivityStockInBaScanBinding>inflateInternal(inflater, R.layout.activity_stock_in_ba_scan, root, attachToRoot, component);
  }

  public static ActivityStockInBaScanBinding bindView(@NonNull View view) {
    // Builds a binding over views that already exist instead of inflating, using the default
    // component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockInBaScanBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_stock_in_ba_scan tree.
    return (ActivityStockInBaScanBinding)bind(component, view, R.layout.activity_stock_in_ba_scan);
  }
}
