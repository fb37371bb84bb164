/*
 * Gives typed access to the views of the include_toolbar_stock layout: a back container, a title
 * container holding the title and an icon, a subtitle, and two further icons. Static factories
 * inflate that layout or wrap an already inflated view, and ViewDataBinding builds the concrete
 * subclass that fills the final fields. Its fields differ from the other toolbar bindings: there
 * is no right-hand operation area, and there are named icons plus a title container.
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
 * Its field set differs from the other toolbar bindings: it has llTitle and three icons instead of
 * the right-hand operation views.
 */
public abstract class IncludeToolbarStockBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that the subclass has already located and cast. _localFieldCount is forwarded to
   * the base class.
   */
  public IncludeToolbarStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFlash, AppCompatImageView ivIcon, AppCompatImageView ivSetting,
      LinearLayout llBack, LinearLayout llTitle, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlash = ivFlash;
    this.ivIcon = ivIcon;
    this.ivSetting = ivSetting;
    this.llBack = llBack;
    this.llTitle = llTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeToolbarStockBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeToolbarStockBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards parent and attachToParent. The parent provides layout parameters, and
    // attachToParent also adds the root to it.
    return inflateViewAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarStockBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.include_toolbar_stock and casts the binding that inflateInternal returns.
    return (IncludeToolbarStockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_toolbar_stock, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static IncludeToolbarStockBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root has no container layout parameters until it is added somewhere.
    return (IncludeToolbarStockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_toolbar_stock, null, false, component);
  }

  public static IncludeToolbarStockBinding bindView(@NonNull View view) {
    // Binds an existing include_toolbar_stock hierarchy instead of inflating another.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarStockBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind picks the binding class by layout id, and the result is cast to this type.
    return (IncludeToolbarStockBinding)bind(component, view, R.layout.include_toolbar_stock);
  }
}
