/*
 * Declares typed references to the activity_employee_create layout's views and the static
 * factories that produce a binding for it. The views are five AppCompatEditText inputs, a
 * CheckBox, a ShapeLinearLayout, a TextView, a ShapeTextView and the included toolbar binding.
 * Every inflate overload ends in inflateInternal with that layout id, and every bind overload ends
 * in ViewDataBinding's bind with the same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are final, so the subclass constructor sets
 * each one once.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;

public abstract class ActivityEmployeeCreateBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbShowPassword;
    @NonNull
    public final AppCompatEditText etMobile;
    @NonNull
    public final AppCompatEditText etNickname;
    @NonNull
    public final AppCompatEditText etPassword;
    @NonNull
    public final AppCompatEditText etUsername;
    @NonNull
    public final AppCompatEditText etVerifyCode;
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final ShapeLinearLayout llVerifyCode;
    @NonNull
    public final TextView tvGetVerifyCode;
    @NonNull
    public final ShapeTextView tvSubmit;
  /**
   * Receives views the subclass has already resolved and stores them as given. _localFieldCount
   * tells the parent how many observed fields to track; the Impl passes 1, for the toolbar.
   */
  public ActivityEmployeeCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbShowPassword, AppCompatEditText etMobile, AppCompatEditText etNickname,
      AppCompatEditText etPassword, AppCompatEditText etUsername, AppCompatEditText etVerifyCode,
      IncludeToolbarBinding toolbar, ShapeLinearLayout llVerifyCode, TextView tvGetVerifyCode,
      ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbShowPassword = cbShowPassword;
    this.etMobile = etMobile;
    this.etNickname = etNickname;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.etVerifyCode = etVerifyCode;
    this.toolbar = toolbar;
    this.llVerifyCode = llVerifyCode;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityEmployeeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root view is not in any hierarchy
    // until the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityEmployeeCreateBinding)ViewDataBinding.<ActivityEmployeeCreateBinding>inflateInternal(inflater, com.renrobex.mine.R.layout.activity_employee_create, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityEmployeeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root during
    // inflation.
    return (ActivityEmployeeCreateBinding)ViewDataBinding.<ActivityEmployeeCreateBinding>inflateInternal(inflater, com.renrobex.mine.R.layout.activity_employee_create, root, attachToRoot, bindingComponent);
  }

  public static ActivityEmployeeCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmployeeCreateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Meant for a view inflated from activity_employee_create; the returned binding is cast to
    // this type.
    return (ActivityEmployeeCreateBinding)bind(bindingComponent, view, com.renrobex.mine.R.layout.activity_employee_create);
  }
}
