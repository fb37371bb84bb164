/*
 * Declares the seven view handles of the include_bottom_total3 layout and the static ways to get
 * them. Inflate calls without a component take DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal with R.layout.include_bottom_total3; bind calls end in
 * ViewDataBinding.bind with that same id. IncludeBottomTotal3BindingImpl extends this class and
 * passes in the views it locates, which this constructor keeps in final fields.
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
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.R;

public abstract class IncludeBottomTotal3Binding extends ViewDataBinding {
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
  public final ShapeTextView tvSubmit;

  @NonNull
  public final TextView tvTotal;

  /**
   * Stores each view argument in its field; the view order here must match the casts in
   * IncludeBottomTotal3BindingImpl, which passes 0 for _localFieldCount.
   */
  public IncludeBottomTotal3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheck, LinearLayout llCancel, LinearLayout llTotal,
      ShapeRelativeLayout rlBottom, TextView tvCancel, ShapeTextView tvSubmit, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.llCancel = llCancel;
    this.llTotal = llTotal;
    this.rlBottom = rlBottom;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static IncludeBottomTotal3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeBottomTotal3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBottomTotal3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this line, so all of them build the include_bottom_total3 tree,
    // joining root only when attachToRoot is true.
    return ViewDataBinding.<IncludeBottomTotal3Binding>inflateInternal(inflater, R.layout.include_bottom_total3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeBottomTotal3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree is not added to any
    // view group.
    return ViewDataBinding.<IncludeBottomTotal3Binding>inflateInternal(inflater, R.layout.include_bottom_total3, null, false, component);
  }

  public static IncludeBottomTotal3Binding bind(@NonNull View view) {
    // Uses the default component, then casts what ViewDataBinding.bind returns for
    // include_bottom_total3 to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBottomTotal3Binding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeBottomTotal3Binding)bind(component, view, R.layout.include_bottom_total3);
  }
}
