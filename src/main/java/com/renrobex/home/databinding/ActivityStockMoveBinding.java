/*
 * Declares typed handles for the views of the activity_stock_move layout, including the barcode
 * input, scan view, list, count and shelf labels, and action rows. Its toolbar is an
 * IncludeToolbarClearBinding. The inflate overloads that take no component fill in
 * DataBindingUtil's default component, then reach inflateInternal with
 * R.layout.activity_stock_move through the overloads that take one. The bind overloads wrap an
 * existing view in the same way. A subclass constructor assigns every final field once.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarClearBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.scan.widget.ScanView;

public abstract class ActivityStockMoveBinding extends ViewDataBinding {
  @NonNull
  public final CompleteEditText etBarcode;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final TextView tvCount;

  /**
   * The binding of the included clear-style toolbar layout. Its type is
   * IncludeToolbarClearBinding, not IncludeToolbarBinding, so code written for the other stock
   * screens' toolbar does not apply to it directly.
   */
  @NonNull
  public final IncludeToolbarClearBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ShapeTextView tvShelfNo;

  @NonNull
  public final LinearLayout submitLayout;

  /**
   * The ScanView is the first constructor argument, even though it is declared last here.
   */
  @NonNull
  public final ScanView viewScan;

  /**
   * The parameter order is not the field order: viewScan comes first, then etBarcode, with the
   * five layout views grouped in the middle. A subclass must pass the views in exactly this
   * sequence. _localFieldCount is the number of observed fields the subclass tracks.
   */
  public ActivityStockMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScanView viewScan, CompleteEditText etBarcode, IncludeToolbarClearBinding toolbar,
      LinearLayout bottomLayout, LinearLayout cancelLayout, LinearLayout middleLayout,
      LinearLayout submitLayout, LinearLayout topLayout, RelativeLayout overlayLayout,
      RecyclerView recyclerView, TextView tvCount, ShapeTextView tvShelfNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewScan = viewScan;
    this.etBarcode = etBarcode;
    this.toolbar = toolbar;
    this.bottomLayout = bottomLayout;
    this.cancelLayout = cancelLayout;
    this.middleLayout = middleLayout;
    this.submitLayout = submitLayout;
    this.topLayout = topLayout;
    this.overlayLayout = overlayLayout;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvShelfNo = tvShelfNo;
  }

  @NonNull
  public static ActivityStockMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component last set through DataBindingUtil, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the one-argument form, but lets the caller choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityStockMoveBinding>inflateInternal(inflater, R.layout.activity_stock_move, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStockMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityStockMoveBinding>inflateInternal(inflater, R.layout.activity_stock_move, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_stock_move, instead of inflating a new one.
   */
  public static ActivityStockMoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockMoveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for activity_stock_move is a subclass of this
    // type.
    return (ActivityStockMoveBinding)bind(component, view, R.layout.activity_stock_move);
  }
}
