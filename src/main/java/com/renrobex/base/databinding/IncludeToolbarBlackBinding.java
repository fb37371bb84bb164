/*
 * Gives typed access to the views of the include_toolbar_black layout: a back container, a title
 * text, and a right-hand area with two text and icon pairs. Static factories either inflate the
 * layout or wrap a view that is already inflated, then pass the work to ViewDataBinding, which
 * builds the concrete subclass that fills the final fields. Callers read the fields directly once
 * a factory returns.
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

import com.renrobex.base.R;

public abstract class IncludeToolbarBlackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRightOp;

  @NonNull
  public final AppCompatImageView ivRightOp2;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRightOp;

  @NonNull
  public final TextView tvRightOp;

  @NonNull
  public final TextView tvRightOp2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that the subclass has already found. _localFieldCount goes straight to the base
   * class as the number of observed fields.
   */
  public IncludeToolbarBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRightOp, AppCompatImageView ivRightOp2, LinearLayout llBack,
      LinearLayout llRightOp, TextView tvRightOp, TextView tvRightOp2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightOp = ivRightOp;
    this.ivRightOp2 = ivRightOp2;
    this.llBack = llBack;
    this.llRightOp = llRightOp;
    this.tvRightOp = tvRightOp;
    this.tvRightOp2 = tvRightOp2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeToolbarBlackBinding inflateView(@NonNull LayoutInflater inflater) {
    // DataBindingUtil's default component is null unless the app has set one, and that value flows
    // through unchanged.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout parameters for the root. When attachToParent is true, the root is
   * also added to it.
   */
  @NonNull
  public static IncludeToolbarBlackBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarBlackBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.include_toolbar_black and returns its binding. The cast
    // depends on that binding being a subclass of this type.
    return (IncludeToolbarBlackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_toolbar_black, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarBlackBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no container layout parameters until the
    // caller adds it somewhere.
    return (IncludeToolbarBlackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_toolbar_black, null, false, component);
  }

  /**
   * Wraps a view already inflated from include_toolbar_black instead of inflating a second copy.
   */
  public static IncludeToolbarBlackBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarBlackBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets bind pick the binding class for this layout before the result is cast
    // here.
    return (IncludeToolbarBlackBinding)bind(component, view, R.layout.include_toolbar_black);
  }
}
