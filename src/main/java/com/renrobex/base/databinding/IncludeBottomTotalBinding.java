/*
 * Declares the seven view handles of the include_bottom_total layout, with btnSubmit as its
 * button, plus the static calls that create the binding. Inflate overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and reach ViewDataBinding.inflateInternal with
 * R.layout.include_bottom_total; bind overloads reach ViewDataBinding.bind with that same id. A
 * subclass gives the constructor the views it finds, and each is kept in a final field.
 */
package com.renrobex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.renrobex.base.R;

public abstract class IncludeBottomTotalBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnSubmit;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final ShapeRelativeLayout rlBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTotal;

  /**
   * Stores each view argument in its field; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  public IncludeBottomTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnSubmit, AppCompatImageView ivCheck, LinearLayout llCancel,
      LinearLayout llTotal, ShapeRelativeLayout rlBottom, TextView tvCancel, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.ivCheck = ivCheck;
    this.llCancel = llCancel;
    this.llTotal = llTotal;
    this.rlBottom = rlBottom;
    this.tvCancel = tvCancel;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static IncludeBottomTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeBottomTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBottomTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload lands here, so all build the include_bottom_total tree, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<IncludeBottomTotalBinding>inflateInternal(inflater, R.layout.include_bottom_total, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeBottomTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the tree comes back unattached.
    return ViewDataBinding.<IncludeBottomTotalBinding>inflateInternal(inflater, R.layout.include_bottom_total, null, false, component);
  }

  public static IncludeBottomTotalBinding bind(@NonNull View view) {
    // Fills in the default component and casts the result of ViewDataBinding.bind for
    // include_bottom_total to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBottomTotalBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeBottomTotalBinding)bind(component, view, R.layout.include_bottom_total);
  }
}
