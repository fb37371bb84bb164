/*
 * Holds typed references to the sub-account permission screen's views, plus static factories that
 * inflate or bind its layout resource. The abstract class only stores the twelve views and the
 * included toolbar binding handed to its constructor; a subclass fills them from a mapped array.
 * The overloads without a component fall back to DataBindingUtil.getDefaultComponent. Every path
 * ends in inflateInternal or bind with activity_sub_account_permission.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivitySubAccountPermissionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final AppCompatImageView resetPwdImage;

  @NonNull
  public final IncludeToolbarBinding toolbarInclude;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final RecyclerView opList;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final TextView userMobileText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userNumberText;

  /**
   * _localFieldCount tells ViewDataBinding how many observer slots this binding may register. The
   * Impl passes 1, for the toolbar.
   */
  public ActivitySubAccountPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView avatarImage, AppCompatImageView editImage,
      AppCompatImageView resetPwdImage, IncludeToolbarBinding toolbarInclude,
      LinearLayout mobileLayout, LinearLayout numberLayout, RecyclerView opList,
      RecyclerView shareList, Space spacer, ShapeTextView submitButton, TextView userMobileText,
      TextView userNameText, TextView userNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.editImage = editImage;
    this.resetPwdImage = resetPwdImage;
    this.toolbarInclude = toolbarInclude;
    this.mobileLayout = mobileLayout;
    this.numberLayout = numberLayout;
    this.opList = opList;
    this.shareList = shareList;
    this.spacer = spacer;
    this.submitButton = submitButton;
    this.userMobileText = userMobileText;
    this.userNameText = userNameText;
    this.userNumberText = userNumberText;
  }

  /**
   * Inflates with no parent by way of the default component, through the two-argument overload
   * below.
   */
  @NonNull
  public static ActivitySubAccountPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument overload, adding the default component.
   */
  @NonNull
  public static ActivitySubAccountPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubAccountPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubAccountPermissionBinding>inflateInternal(inflater, R.layout.activity_sub_account_permission, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySubAccountPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubAccountPermissionBinding>inflateInternal(inflater, R.layout.activity_sub_account_permission, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component. The two-argument
   * form casts the result to this type.
   */
  public static ActivitySubAccountPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubAccountPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySubAccountPermissionBinding)bind(component, view, R.layout.activity_sub_account_permission);
  }
}
