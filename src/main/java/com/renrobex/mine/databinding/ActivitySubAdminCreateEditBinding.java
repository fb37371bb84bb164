/*
 * Holds typed references to the sub-admin create and edit screen's views, plus static factories
 * that inflate or bind the activity_sub_admin_create_edit layout. The constructor stores the check
 * box, three edit texts, title, submit view and included toolbar binding supplied by a subclass.
 * The overloads without a component use DataBindingUtil.getDefaultComponent before reaching
 * inflateInternal or bind.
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

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivitySubAdminCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatEditText remarkEdit;

  @NonNull
  public final IncludeToolbarBinding toolbarInclude;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observer slots this
   * binding can register.
   */
  public ActivitySubAdminCreateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, AppCompatEditText nameEdit,
      AppCompatEditText phoneEdit, AppCompatEditText remarkEdit, IncludeToolbarBinding toolbarInclude,
      TextView tvTitle, ShapeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.remarkEdit = remarkEdit;
    this.toolbarInclude = toolbarInclude;
    this.tvTitle = tvTitle;
    this.submitButton = submitButton;
  }

  /**
   * Inflates with no parent by way of the default component, through the two-argument overload
   * below.
   */
  @NonNull
  public static ActivitySubAdminCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubAdminCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubAdminCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubAdminCreateEditBinding>inflateInternal(inflater, R.layout.activity_sub_admin_create_edit, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and without attaching, using the given component.
   */
  @Deprecated
  @NonNull
  public static ActivitySubAdminCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubAdminCreateEditBinding>inflateInternal(inflater, R.layout.activity_sub_admin_create_edit, null, false, component);
  }

  public static ActivitySubAdminCreateEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that the base bind returns for this layout id to this type.
   */
  @Deprecated
  public static ActivitySubAdminCreateEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySubAdminCreateEditBinding)bind(component, view, R.layout.activity_sub_admin_create_edit);
  }
}
