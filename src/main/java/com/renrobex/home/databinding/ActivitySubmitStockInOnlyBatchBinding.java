/*
 * Holds typed references to the views of the activity_submit_stock_in_only_batch layout and
 * exposes static factories that inflate the layout or bind an existing view. All factories end in
 * ViewDataBinding's inflateInternal or bind with that layout id, so the data binding framework
 * picks the concrete class returned. Every field is final and assigned once in the constructor, in
 * the same order as its parameters.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivitySubmitStockInOnlyBatchBinding extends ViewDataBinding {

  @NonNull
  public final ShapeConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  /**
   * The toolbar is the binding of an included layout, so its views are reached through it rather
   * than directly.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llOption1;

  @NonNull
  public final LinearLayout llOption2;

  /**
   * Option containers are numbered 1 to 4 while switches and option labels stop at 3; any pairing
   * between them is set by the layout, not here.
   */
  @NonNull
  public final ShapeRelativeLayout rlOption1;

  @NonNull
  public final ShapeRelativeLayout rlOption2;

  @NonNull
  public final ShapeRelativeLayout rlOption3;

  @NonNull
  public final ShapeRelativeLayout rlOption4;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchCompat scOption1;

  @NonNull
  public final SwitchCompat scOption2;

  @NonNull
  public final SwitchCompat scOption3;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final ShapeTextView tvOption1NumDefine;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final ShapeTextView tvOption3ExcelDefine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty-two views and bindings after the three framework arguments, and a subclass must
   * pass them in this exact order: ShapeRelativeLayout appears four times, SwitchCompat three
   * times and AppCompatImageView three times, so a swap would compile but wire the wrong view.
   */
  public ActivitySubmitStockInOnlyBatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeConstraintLayout clRoot, AppCompatImageView icon1,
      AppCompatImageView icon2, AppCompatImageView icon3, IncludeToolbarBinding toolbar,
      LinearLayout llOption1, LinearLayout llOption2, ShapeRelativeLayout rlOption1,
      ShapeRelativeLayout rlOption2, ShapeRelativeLayout rlOption3, ShapeRelativeLayout rlOption4,
      RecyclerView rvList, SwitchCompat scOption1, SwitchCompat scOption2, SwitchCompat scOption3,
      TextView tv, TextView tvOption1, ShapeTextView tvOption1NumDefine, TextView tvOption2,
      TextView tvOption3, ShapeTextView tvOption3ExcelDefine, TextView tvTitle) {
    // The local field count goes to ViewDataBinding unchanged and sizes its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.toolbar = toolbar;
    this.llOption1 = llOption1;
    this.llOption2 = llOption2;
    this.rlOption1 = rlOption1;
    this.rlOption2 = rlOption2;
    this.rlOption3 = rlOption3;
    this.rlOption4 = rlOption4;
    this.rvList = rvList;
    this.scOption1 = scOption1;
    this.scOption2 = scOption2;
    this.scOption3 = scOption3;
    this.tv = tv;
    this.tvOption1 = tvOption1;
    this.tvOption1NumDefine = tvOption1NumDefine;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption3ExcelDefine = tvOption3ExcelDefine;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySubmitStockInOnlyBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component registered through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubmitStockInOnlyBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitStockInOnlyBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only lends layout parameters, following LayoutInflater's
    // contract.
    return ViewDataBinding.<ActivitySubmitStockInOnlyBatchBinding>inflateInternal(inflater, R.layout.activity_submit_stock_in_only_batch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitStockInOnlyBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters reach the root view.
    return ViewDataBinding.<ActivitySubmitStockInOnlyBatchBinding>inflateInternal(inflater, R.layout.activity_submit_stock_in_only_batch, null, false, component);
  }

  public static ActivitySubmitStockInOnlyBatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitStockInOnlyBatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_submit_stock_in_only_batch, because
    // bind picks the binding class from that layout id.
    return (ActivitySubmitStockInOnlyBatchBinding)bind(component, view, R.layout.activity_submit_stock_in_only_batch);
  }
}
