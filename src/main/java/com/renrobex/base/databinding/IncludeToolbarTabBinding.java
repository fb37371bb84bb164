/*
 * Gives typed access to the views of the include_toolbar_tab layout: a back area, a title, a tab
 * strip and two right-side actions, each with a text and an image. The inflate overloads load that
 * layout through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones. A subclass resolves the views and passes them to the constructor, which stores them.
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

import com.pelvaren.tablayout.CommonTabLayout;

public abstract class IncludeToolbarTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRightOp;

  @NonNull
  public final AppCompatImageView ivRightOp2;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRightOp;

  @NonNull
  public final CommonTabLayout tabTitle;

  @NonNull
  public final TextView tvRightOp;

  @NonNull
  public final TextView tvRightOp2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view arrives already resolved, so each final field is set once here, and _localFieldCount
   * goes straight to the superclass.
   */
  public IncludeToolbarTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRightOp, AppCompatImageView ivRightOp2, LinearLayout llBack,
      LinearLayout llRightOp, CommonTabLayout tabTitle, TextView tvRightOp, TextView tvRightOp2,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightOp = ivRightOp;
    this.ivRightOp2 = ivRightOp2;
    this.llBack = llBack;
    this.llRightOp = llRightOp;
    this.tabTitle = tabTitle;
    this.tvRightOp = tvRightOp;
    this.tvRightOp2 = tvRightOp2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeToolbarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout is inflated with no parent and attachToRoot false, so the caller must add the
    // returned binding's root to a hierarchy.
    return (IncludeToolbarTabBinding) ViewDataBinding.<IncludeToolbarTabBinding>inflateInternal(inflater, com.renrobex.base.R.layout.include_toolbar_tab, null, false, bindingComponent);
  }

  @NonNull
  public static IncludeToolbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the layout is added to root; when it is false, root only supplies
    // layout params.
    return (IncludeToolbarTabBinding) ViewDataBinding.<IncludeToolbarTabBinding>inflateInternal(inflater, com.renrobex.base.R.layout.include_toolbar_tab, root, attachToRoot, bindingComponent);
  }

  public static IncludeToolbarTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarTabBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the include_toolbar_tab layout id so the binding for that layout is returned for the
    // given view.
    return (IncludeToolbarTabBinding)bind(bindingComponent, view, com.renrobex.base.R.layout.include_toolbar_tab);
  }
}
