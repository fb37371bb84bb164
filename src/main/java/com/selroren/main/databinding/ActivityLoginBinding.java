/*
 * Backs the login screen layout with a binding object that holds every view the app reads, the
 * bound LoginViewModel and static factories to build the binding. Each factory without a component
 * argument passes DataBindingUtil's default component on to the overload that takes one. Those
 * overloads either inflate R.layout.activity_login through ViewDataBinding.inflateInternal or
 * attach to an existing view through ViewDataBinding.bind. A concrete subclass resolves the views,
 * passes them to the constructor and implements setViewModel to push model values into them.
 */
package com.selroren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvaren.custom.widget.XEditText;
import com.selroren.main.R;
import com.selroren.main.viewmodel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLoginRememberPwd;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final XEditText etAccount;

  @NonNull
  public final XEditText etPassword;

  @NonNull
  public final XEditText etVerifyCode;

  @NonNull
  public final AppCompatEditText etInviteCode;

  @NonNull
  public final LinearLayout llAcceptProtocol;

  @NonNull
  public final LinearLayout llLoginPassword;

  @NonNull
  public final LinearLayout llLoginVerifyCode;

  @NonNull
  public final LinearLayout llVoiceVerifyCode;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvLookProtocol;

  @NonNull
  public final TextView tvLookProtocolUser;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceVerifyCode1;

  @NonNull
  public final TextView tvVoiceVerifyCode2;

  @Bindable
  public LoginViewModel mViewModel;

  /**
   * The root and local field count go to ViewDataBinding unchanged; each view arrives already
   * resolved by the caller and is stored in the field of the same name, so the argument order must
   * match the parameter list exactly.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLoginRememberPwd, CheckBox cbShowPassword, XEditText etAccount,
      XEditText etPassword, XEditText etVerifyCode, AppCompatEditText etInviteCode,
      LinearLayout llAcceptProtocol, LinearLayout llLoginPassword, LinearLayout llLoginVerifyCode,
      LinearLayout llVoiceVerifyCode, TextView tvForgetPwd, TextView tvGetVerifyCode,
      TextView tvLookProtocol, TextView tvLookProtocolUser, TextView tvRegister, TextView tvLogin,
      TextView tvTitle, TextView tvVoiceVerifyCode1, TextView tvVoiceVerifyCode2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLoginRememberPwd = cbLoginRememberPwd;
    this.cbShowPassword = cbShowPassword;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etVerifyCode = etVerifyCode;
    this.etInviteCode = etInviteCode;
    this.llAcceptProtocol = llAcceptProtocol;
    this.llLoginPassword = llLoginPassword;
    this.llLoginVerifyCode = llLoginVerifyCode;
    this.llVoiceVerifyCode = llVoiceVerifyCode;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLookProtocol = tvLookProtocol;
    this.tvLookProtocolUser = tvLookProtocolUser;
    this.tvRegister = tvRegister;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
    this.tvVoiceVerifyCode1 = tvVoiceVerifyCode1;
    this.tvVoiceVerifyCode2 = tvVoiceVerifyCode2;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted and leaves the text
   * fields unbound and the click handlers cleared.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns the model last passed to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached anywhere, so the caller must place
    // getRoot() itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view and, only when attachToRoot is true,
    // also becomes its parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Use this for a view tree already inflated from activity_login rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view, and the cast
    // relies on that class being this one.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
