/*
 * Holds typed references to the views of the activity_stock_in_ba_scan2 layout, including two
 * nested layout bindings, customerInfo and toolbar, that stand in for included layouts. Every
 * reference is final and is set once by the constructor, which receives views that a concrete
 * subclass has already resolved. The static inflateBinding overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bindView overloads wrap an already inflated view tree.
 * The overloads without a component argument pass DataBindingUtil's default component, and the
 * deprecated overloads take it as a plain Object.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;
import com.pelvaren.scan.widget.ScanView;

public abstract class ActivityStockInBaScan2Binding extends ViewDataBinding {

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
   * A nested binding for an included layout, not a view; that layout's own views are reached
   * through this object.
   */
  @NonNull
  public final IncludeCustomerInfoBinding customerInfo;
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
  /**
   * Also a nested binding rather than a view; the toolbar's widgets live inside it.
   */
  @NonNull
  public final IncludeToolbarStockBinding toolbar;
  @NonNull
  public final ShapeLinearLayout bottomLayout;
  @NonNull
  public final ShapeLinearLayout btnLayout;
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
  public final ShapeRelativeLayout photoRelativeLayout;
  @NonNull
  public final RelativeLayout takePhotoLayout;
  @NonNull
  public final ShapeTextView continueText;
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
  public final ShapeTextView stopText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView titleText;

  /**
   * Each argument is stored unchanged in the field of the same name, so callers must pass views in
   * exactly this parameter order. _localFieldCount tells ViewDataBinding how many child objects
   * the subclass watches for change events.
   */
  public ActivityStockInBaScan2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ScanView scanView, CompleteXEditText expressNoInput, CompleteXEditText mobileInput,
      CompleteEditText numberInput, FrameLayout areaLayout, FrameLayout gunLayout,
      FrameLayout photoLayout, FrameLayout voiceLayout, GunAreaView gunView,
      IncludeCustomerInfoBinding customerInfo, AppCompatImageView expressIcon,
      AppCompatImageView nextIcon, AppCompatImageView photoIcon, AppCompatImageView printIcon,
      AppCompatImageView scanIcon, AppCompatImageView testIcon, IncludeToolbarStockBinding toolbar,
      ShapeLinearLayout bottomLayout, ShapeLinearLayout btnLayout, LinearLayout topLayout,
      LinearLayout expressLayout, LinearLayout positionLayout, LinearLayout printLayout,
      LinearLayout scanLayout, LinearLayout selfLayout, LinearLayout sendNoSettingLayout,
      LinearLayout smpsLayout, LinearLayout containerLayout,
      ShapeRelativeLayout photoRelativeLayout, RelativeLayout takePhotoLayout,
      ShapeTextView continueText, TextView labelText, TextView noPushText, TextView positionText,
      TextView printStatusText, TextView scanTipsText, TextView shelfNoText,
      ShapeTextView stopText, TextView timeText, TextView titleText) {
    // The parent must be set up before any field is assigned, as Java requires, because it keeps
    // the root and component.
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
    this.expressIcon = expressIcon;
    this.nextIcon = nextIcon;
    this.photoIcon = photoIcon;
    this.printIcon = printIcon;
    this.scanIcon = scanIcon;
    this.testIcon = testIcon;
    this.toolbar = toolbar;
    this.bottomLayout = bottomLayout;
    this.btnLayout = btnLayout;
    this.topLayout = topLayout;
    this.expressLayout = expressLayout;
    this.positionLayout = positionLayout;
    this.printLayout = printLayout;
    this.scanLayout = scanLayout;
    this.selfLayout = selfLayout;
    this.sendNoSettingLayout = sendNoSettingLayout;
    this.smpsLayout = smpsLayout;
    this.containerLayout = containerLayout;
    this.photoRelativeLayout = photoRelativeLayout;
    this.takePhotoLayout = takePhotoLayout;
    this.continueText = continueText;
    this.labelText = labelText;
    this.noPushText = noPushText;
    this.positionText = positionText;
    this.printStatusText = printStatusText;
    this.scanTipsText = scanTipsText;
    this.shelfNoText = shelfNoText;
    this.stopText = stopText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityStockInBaScan2Binding inflateBinding(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, using whatever default component DataBindingUtil currently
    // holds, which may be null.
    return inflateBinding(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInBaScan2Binding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root without layout params from any
    // container. The cast assumes the layout resource maps to this binding type.
    return ViewDataBinding.<ActivityStockInBaScan2Binding>inflateInternal(inflater, R.layout.activity_stock_in_ba_scan2, null, false, component);
  }

  @NonNull
  public static ActivityStockInBaScan2Binding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component filled in.
    return inflateBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInBaScan2Binding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, as with LayoutInflater; when
    // it is false, root only supplies layout params.
    return ViewDataBinding.<ActivityStockInBaScan2Binding>inflateInternal(inflater, R.layout.activity_stock_in_ba_scan2, root, attachToRoot, component);
  }

  public static ActivityStockInBaScan2Binding bindView(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones, using the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockInBaScan2Binding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_stock_in_ba_scan2 tree; a view from another
    // layout does not produce this type.
    return (ActivityStockInBaScan2Binding)bind(component, view, R.layout.activity_stock_in_ba_scan2);
  }
}
