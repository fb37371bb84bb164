/*
 * Declares typed fields for the views of the recharge-to-other layout, plus static helpers that
 * create them, with the concrete subclass supplying the field values. Each inflate overload
 * without a component forwards with DataBindingUtil's default component. The two-argument form
 * inflates with no parent and attachToRoot false. bind attaches to a view already inflated from
 * this layout instead of creating a new one.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;
import com.pelvaren.custom.widget.XEditText;

public abstract class ActivityRechargeToOtherBinding extends ViewDataBinding {
  @NonNull
  public final XEditText etAccount;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceOriginText;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final TextView tipsText;

  /**
   * Fields are assigned once here from views the subclass has already found, so each is fixed for
   * the binding's lifetime; _localFieldCount tells the base class how many observed fields to
   * track.
   */
  public ActivityRechargeToOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XEditText etAccount, IncludeToolbarBinding toolbar, RecyclerView recyclerView,
      TextView priceText, TextView priceOriginText, ShapeTextView submitButton,
      TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.priceText = priceText;
    this.priceOriginText = priceOriginText;
    this.submitButton = submitButton;
    this.tipsText = tipsText;
  }

  @NonNull
  public static ActivityRechargeToOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which creates the view without a parent and without
    // attaching it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeToOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeToOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and building the binding are left to ViewDataBinding with this layout's resource
    // id, so the result is the binding created for activity_recharge_to_other.
    return ViewDataBinding.<ActivityRechargeToOtherBinding>inflateInternal(inflater, R.layout.activity_recharge_to_other, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeToOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeToOtherBinding>inflateInternal(inflater, R.layout.activity_recharge_to_other, null, false, component);
  }

  public static ActivityRechargeToOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeToOtherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the existing view; the result
    // is then cast to this type.
    return (ActivityRechargeToOtherBinding)bind(component, view, R.layout.activity_recharge_to_other);
  }
}
