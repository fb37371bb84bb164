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
import com.renrobex.home.databinding.IncludeCustomerInfoBinding;
import com.renrobex.home.widget.CustomerTagView;

/**
 * Binding for include_stock_info: the last stocked-in parcel (pick-up code, waybill, mobile, customer) with its actions.
 */
public abstract class IncludeStockInfoBinding extends ViewDataBinding {
  @NonNull
  public final IncludeCustomerInfoBinding customerInfo;

  @NonNull
  public final LinearLayout customerLayout;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView mobileButton;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView remarkButton;

  @NonNull
  public final TextView repeatTipText;

  @NonNull
  public final TextView revokeButton;

  @NonNull
  public final TextView sendNoText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CustomerTagView tagView;

  @NonNull
  public final TextView waybillText;

  public IncludeStockInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCustomerInfoBinding customerInfo,
      LinearLayout customerLayout,
      TextView editButton,
      TextView mobileButton,
      TextView mobileText,
      TextView remarkButton,
      TextView repeatTipText,
      TextView revokeButton,
      TextView sendNoText,
      TextView statusText,
      CustomerTagView tagView,
      TextView waybillText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerInfo = customerInfo;
    this.customerLayout = customerLayout;
    this.editButton = editButton;
    this.mobileButton = mobileButton;
    this.mobileText = mobileText;
    this.remarkButton = remarkButton;
    this.repeatTipText = repeatTipText;
    this.revokeButton = revokeButton;
    this.sendNoText = sendNoText;
    this.statusText = statusText;
    this.tagView = tagView;
    this.waybillText = waybillText;
  }

  @NonNull
  public static IncludeStockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeStockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeStockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeStockInfoBinding>inflateInternal(inflater, R.layout.include_stock_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeStockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeStockInfoBinding>inflateInternal(inflater, R.layout.include_stock_info, null, false, component);
  }

  public static IncludeStockInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeStockInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeStockInfoBinding)bind(component, view, R.layout.include_stock_info);
  }
}
