package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views of activity_account_reset_pwd that carry an id. The layout declares no binding
 * variables.
 */
public abstract class ActivityAccountResetPwdBinding extends ViewDataBinding {
  @NonNull
  public final com.renrobex.base.databinding.IncludeToolbarBinding includeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etNewPassword;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etConfirmPassword;

  @NonNull
  public final android.widget.CheckBox cbShowPassword;

  @NonNull
  public final android.widget.TextView saveView;

  public ActivityAccountResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renrobex.base.databinding.IncludeToolbarBinding includeTitle,
      androidx.appcompat.widget.AppCompatEditText etNewPassword,
      androidx.appcompat.widget.AppCompatEditText etConfirmPassword,
      android.widget.CheckBox cbShowPassword,
      android.widget.TextView saveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.etNewPassword = etNewPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.cbShowPassword = cbShowPassword;
    this.saveView = saveView;
  }
}
