package com.selroren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.selroren.main.R;
import com.selroren.main.viewmodel.RegisterViewModel;

/**
 * Typed access to the views of activity_register: the mobile and password inputs, the code button,
 * the area type row, the agreement row and the submit button, plus a RegisterViewModel variable.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final AppCompatEditText mboundView1;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final LinearLayout ivAgreement;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout layoutAreaType;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvAreaType;

  @NonNull
  public final TextView btnRegister;

  @Bindable
  public RegisterViewModel mViewModel;

  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbShowPassword, AppCompatEditText mboundView1, AppCompatEditText etPassword,
      LinearLayout ivAgreement, IncludeToolbarBinding includeToolbar, LinearLayout layoutAreaType,
      TextView tvGetCode, TextView tvPrivacyPolicy, TextView tvUserAgreement, TextView tvAreaType,
      TextView btnRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbShowPassword = cbShowPassword;
    this.mboundView1 = mboundView1;
    this.etPassword = etPassword;
    this.ivAgreement = ivAgreement;
    this.includeToolbar = includeToolbar;
    this.layoutAreaType = layoutAreaType;
    this.tvGetCode = tvGetCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvAreaType = tvAreaType;
    this.btnRegister = btnRegister;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, DataBindingUtil.getDefaultComponent());
  }
}
