package com.renrobex.home.databinding;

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
import com.renrobex.home.R;

/**
 * Binding for include_customer_info: the customer row of a parcel (icon, name or remark, first group badge).
 */
public abstract class IncludeCustomerInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView customerNameView;

  @NonNull
  public final TextView groupFirstView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout rootLayout;

  public IncludeCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customerNameView,
      TextView groupFirstView,
      AppCompatImageView iconView,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerNameView = customerNameView;
    this.groupFirstView = groupFirstView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static IncludeCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCustomerInfoBinding>inflateInternal(inflater, R.layout.include_customer_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeCustomerInfoBinding>inflateInternal(inflater, R.layout.include_customer_info, null, false, component);
  }

  public static IncludeCustomerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCustomerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeCustomerInfoBinding)bind(component, view, R.layout.include_customer_info);
  }
}
