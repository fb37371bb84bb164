/*
 * Declares the view handles for the include_bottom_total2 layout and the static entry points that
 * create them. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and pass on to the deprecated overloads, which hand
 * R.layout.include_bottom_total2 to ViewDataBinding.inflateInternal; bind goes the same way
 * through ViewDataBinding.bind. IncludeBottomTotal2BindingImpl extends this class and fills the
 * fields through the constructor with views it finds by id.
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

public abstract class IncludeBottomTotal2Binding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnRight;

  @NonNull
  public final ShapeButton btnRight2;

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
   * Each view argument is stored once in a final field; _localFieldCount goes to ViewDataBinding,
   * and IncludeBottomTotal2BindingImpl passes 0 here.
   */
  public IncludeBottomTotal2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnRight, ShapeButton btnRight2, AppCompatImageView ivCheck, LinearLayout llCancel,
      LinearLayout llTotal, ShapeRelativeLayout rlBottom, TextView tvCancel, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRight = btnRight;
    this.btnRight2 = btnRight2;
    this.ivCheck = ivCheck;
    this.llCancel = llCancel;
    this.llTotal = llTotal;
    this.rlBottom = rlBottom;
    this.tvCancel = tvCancel;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static IncludeBottomTotal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeBottomTotal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBottomTotal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path builds the same include_bottom_total2
    // view tree, attached to root only when attachToRoot is true.
    return ViewDataBinding.<IncludeBottomTotal2Binding>inflateInternal(inflater, R.layout.include_bottom_total2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeBottomTotal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated tree comes back without a
    // parent.
    return ViewDataBinding.<IncludeBottomTotal2Binding>inflateInternal(inflater, R.layout.include_bottom_total2, null, false, component);
  }

  public static IncludeBottomTotal2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBottomTotal2Binding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeBottomTotal2Binding)bind(component, view, R.layout.include_bottom_total2);
  }
}
