/*
 * Declares typed handles for the views of the activity_stock_move_bar layout. These include a
 * waybill input, a scan area, a list, counters, action rows and an included toolbar binding. The
 * inflate overloads that take no component fill in DataBindingUtil's default component. They then
 * reach inflateInternal with R.layout.activity_stock_move_bar, either directly or through the
 * overloads that do take one. The bind overloads wrap a view that is already inflated in the same
 * way. A subclass constructor assigns all twelve final fields once.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;

public abstract class ActivityStockMoveBarBinding extends ViewDataBinding {
  /**
   * This is the binding object of the included toolbar layout, not a view, and the toolbar's views
   * are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final CompleteEditText etWaybillNo;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout gunFrame;

  @NonNull
  public final GunAreaView gunView;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The action row reached as ll_submit.
   */
  @NonNull
  public final LinearLayout submitLayout;

  /**
   * The text view reached as tv_scan_count.
   */
  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final ShapeTextView tvShelfNo;

  /**
   * The parameter order is not the field order: etWaybillNo comes first and toolbar fourth, with
   * the five LinearLayouts grouped in the middle. A subclass must pass the views in exactly this
   * sequence, or a view of the same type ends up in the wrong field. _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  public ActivityStockMoveBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CompleteEditText etWaybillNo, FrameLayout gunFrame,
      GunAreaView gunView, IncludeToolbarBinding toolbar, LinearLayout bottomLayout,
      LinearLayout cancelLayout, LinearLayout middleLayout, LinearLayout submitLayout,
      LinearLayout headerLayout, RecyclerView recyclerView, TextView tvScanCount,
      ShapeTextView tvShelfNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWaybillNo = etWaybillNo;
    this.gunFrame = gunFrame;
    this.gunView = gunView;
    this.toolbar = toolbar;
    this.bottomLayout = bottomLayout;
    this.cancelLayout = cancelLayout;
    this.middleLayout = middleLayout;
    this.submitLayout = submitLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.tvScanCount = tvScanCount;
    this.tvShelfNo = tvShelfNo;
  }

  @NonNull
  public static ActivityStockMoveBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component last set through DataBindingUtil, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockMoveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the one-argument form, but lets the caller choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockMoveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityStockMoveBarBinding>inflateInternal(inflater, R.layout.activity_stock_move_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStockMoveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityStockMoveBarBinding>inflateInternal(inflater, R.layout.activity_stock_move_bar, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_stock_move_bar, instead of inflating a new one.
   */
  public static ActivityStockMoveBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockMoveBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for activity_stock_move_bar is a subclass of this
    // type.
    return (ActivityStockMoveBarBinding)bind(component, view, R.layout.activity_stock_move_bar);
  }
}
