/*
 * Holds final, typed references to the views of the activity_template_create_edit layout, with the
 * toolbar as a nested binding rather than a view. Static inflate and bind methods are the entry
 * points. Every inflate overload ends in inflateInternal, and every bind overload ends in the base
 * bind, all with this layout id. Which concrete subclass comes back depends on the data-binding
 * component and mapper, not on this class.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * Abstract, so a concrete binding for the layout supplies the slot-to-field wiring. Callers can
 * hold this type without knowing that subclass.
 */
public abstract class ActivityTemplateCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final AppCompatImageView ivReminder;

  /**
   * A child binding, not a view. Its own views and its pending work are reached through that
   * object.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final ShapeLinearLayout llReason;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchSetting;

  @NonNull
  public final ShapeTextView tvAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvExpress;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLongSms;

  @NonNull
  public final ShapeTextView tvMobile;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final ShapeTextView tvSendNo;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final ShapeTextView tvWaybillNo;

  public ActivityTemplateCreateEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, EditText etTitle, AppCompatImageView ivReminder,
      IncludeToolbarBinding includeToolbar, ShapeLinearLayout llReason, RecyclerView recyclerView,
      SwitchCompat switchSetting, ShapeTextView tvAddress, TextView tvDesc, ShapeTextView tvExpress,
      TextView tvLength, TextView tvLongSms, ShapeTextView tvMobile, TextView tvNum,
      TextView tvProtocol, TextView tvReason, ShapeTextView tvSave, ShapeTextView tvSendNo,
      ShapeTextView tvSubmit, ShapeTextView tvWaybillNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivReminder = ivReminder;
    this.includeToolbar = includeToolbar;
    this.llReason = llReason;
    this.recyclerView = recyclerView;
    this.switchSetting = switchSetting;
    this.tvAddress = tvAddress;
    this.tvDesc = tvDesc;
    this.tvExpress = tvExpress;
    this.tvLength = tvLength;
    this.tvLongSms = tvLongSms;
    this.tvMobile = tvMobile;
    this.tvNum = tvNum;
    this.tvProtocol = tvProtocol;
    this.tvReason = tvReason;
    this.tvSave = tvSave;
    this.tvSendNo = tvSendNo;
    this.tvSubmit = tvSubmit;
    this.tvWaybillNo = tvWaybillNo;
  }

  @NonNull
  public static ActivityTemplateCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil as the default, which is null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTemplateCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params for the inflated view. When attachToRoot is true, the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_template_create_edit and returns the binding that the registered
    // mapper creates for that layout.
    return ViewDataBinding.<ActivityTemplateCreateEditBinding>inflateInternal(inflater, R.layout.activity_template_create_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root view gets no parent layout params.
    return ViewDataBinding.<ActivityTemplateCreateEditBinding>inflateInternal(inflater, R.layout.activity_template_create_edit, null, false, component);
  }

  public static ActivityTemplateCreateEditBinding bind(@NonNull View view) {
    // Expects a view already inflated from this layout. A view from another layout does not give
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateCreateEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning a binding for this layout id.
    return (ActivityTemplateCreateEditBinding)bind(component, view, R.layout.activity_template_create_edit);
  }
}
