package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the include_customer_empty layout: the empty state of customer lists.
 */
public abstract class IncludeCustomerEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  public IncludeCustomerEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public static IncludeCustomerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCustomerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeCustomerEmptyBinding>inflateInternal(inflater, R.layout.include_customer_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeCustomerEmptyBinding bind(@NonNull View view) {
    return (IncludeCustomerEmptyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_customer_empty);
  }
}
