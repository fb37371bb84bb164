package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the include_customer_group layout: the group badge and name shown inside a customer-group item.
 */
public abstract class IncludeCustomerGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupNameView;

  @NonNull
  public final AppCompatImageView iconView;

  public IncludeCustomerGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView groupNameView, AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupNameView = groupNameView;
    this.iconView = iconView;
  }

  @NonNull
  public static IncludeCustomerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCustomerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeCustomerGroupBinding>inflateInternal(inflater, R.layout.include_customer_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeCustomerGroupBinding bind(@NonNull View view) {
    return (IncludeCustomerGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_customer_group);
  }
}
