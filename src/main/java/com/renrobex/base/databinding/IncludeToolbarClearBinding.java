/*
 * Gives typed access to the views of the include_toolbar_clear layout: a back container, a title
 * and a subtitle, and a right-hand area with two text and icon pairs. Each static factory either
 * inflates that layout or wraps an existing view, and leaves it to ViewDataBinding to build the
 * concrete subclass that fills the final fields. The two-argument and four-argument overloads add
 * DataBindingUtil's default component and then delegate to the deprecated forms.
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

/**
 * Unlike the black toolbar binding, this one also exposes tvSubTitle.
 */
public abstract class IncludeToolbarClearBinding extends ViewDataBinding {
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
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that the subclass has already located and cast. _localFieldCount goes to the base
   * class unchanged.
   */
  public IncludeToolbarClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRightOp, AppCompatImageView ivRightOp2, LinearLayout llBack,
      LinearLayout llRightOp, TextView tvRightOp, TextView tvRightOp2, TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightOp = ivRightOp;
    this.ivRightOp2 = ivRightOp2;
    this.llBack = llBack;
    this.llRightOp = llRightOp;
    this.tvRightOp = tvRightOp;
    this.tvRightOp2 = tvRightOp2;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeToolbarClearBinding inflateView(@NonNull LayoutInflater inflater) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeToolbarClearBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent through unchanged. Attaching adds the root to parent, while
    // the parent alone only shapes its layout parameters.
    return inflateViewAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarClearBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.include_toolbar_clear. The cast holds because the binding for this layout
    // is a subclass of this type.
    return (IncludeToolbarClearBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_toolbar_clear, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarClearBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root has no container layout parameters until the caller attaches it.
    return (IncludeToolbarClearBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_toolbar_clear, null, false, component);
  }

  public static IncludeToolbarClearBinding bindView(@NonNull View view) {
    // Use this instead of inflating when the include_toolbar_clear views are already in the
    // hierarchy.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarClearBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind chooses the binding class from the layout id, and the result is then cast to this type.
    return (IncludeToolbarClearBinding)bind(component, view, R.layout.include_toolbar_clear);
  }
}
