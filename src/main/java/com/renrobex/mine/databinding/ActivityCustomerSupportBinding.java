/*
 * Holds typed references to the views of the activity_customer_support layout and to its included
 * toolbar's binding. These are two ShapeLinearLayouts, two TextViews, three AppCompatImageViews
 * and a ShapeTextView submit button. Static factories either inflate that layout or wrap an
 * existing view, and the overloads without a component fetch DataBindingUtil's default component
 * and delegate. The constructor stores the eight views and the toolbar binding given by a concrete
 * subclass, all in final fields.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityCustomerSupportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCallService;

  @NonNull
  public final AppCompatImageView ivCallTech;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final ShapeLinearLayout llMobileService;

  @NonNull
  public final ShapeLinearLayout llMobileTech;

  @NonNull
  public final TextView tvMobileService;

  @NonNull
  public final TextView tvMobileTech;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * Parameters follow the field order here, which differs from the slot order in
   * ActivityCustomerSupportBindingImpl, so callers must pass views in this order. _localFieldCount
   * sizes ViewDataBinding's observed-field table.
   */
  public ActivityCustomerSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCallService, AppCompatImageView ivCallTech,
      AppCompatImageView ivQrcode, IncludeToolbarBinding toolbar,
      ShapeLinearLayout llMobileService, ShapeLinearLayout llMobileTech, TextView tvMobileService,
      TextView tvMobileTech, ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCallService = ivCallService;
    this.ivCallTech = ivCallTech;
    this.ivQrcode = ivQrcode;
    this.toolbar = toolbar;
    this.llMobileService = llMobileService;
    this.llMobileTech = llMobileTech;
    this.tvMobileService = tvMobileService;
    this.tvMobileTech = tvMobileTech;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any custom component must go through the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false; the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot; with a root and attachToRoot true,
    // the views are added to it.
    return ViewDataBinding.<ActivityCustomerSupportBinding>inflateInternal(inflater, R.layout.activity_customer_support, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivityCustomerSupportBinding>inflateInternal(inflater, R.layout.activity_customer_support, null, false, component);
  }

  public static ActivityCustomerSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the view belongs to activity_customer_support and
    // build the matching binding.
    return (ActivityCustomerSupportBinding)bind(component, view, R.layout.activity_customer_support);
  }
}
