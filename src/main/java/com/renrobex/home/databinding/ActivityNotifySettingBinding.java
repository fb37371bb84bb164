/*
 * Declares the typed handle for the activity_notify_setting layout: one final field per view the
 * code reaches, plus the toolbar include as its own binding. The constructor only stores what the
 * generated subclass passes in. Every static inflate and bind overload ends in a ViewDataBinding
 * call with this layout's id.
 */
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityNotifySettingBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout addLayout;

  /**
   * This is not a view but the binding of the included toolbar layout, which carries its own views
   * and pending state.
   */
  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @NonNull
  public final ShapeLinearLayout positionLayout;

  @NonNull
  public final ShapeLinearLayout sendTypeLayout;

  @NonNull
  public final ShapeLinearLayout sendTypePrivacyLayout;

  @NonNull
  public final ShapeLinearLayout signLayout;

  @NonNull
  public final ShapeLinearLayout templateCallLayout;

  /**
   * This is the only ShapeConstraintLayout among the layouts; the others are LinearLayout or
   * ShapeLinearLayout, and the subclass casts its slot to exactly this type.
   */
  @NonNull
  public final ShapeConstraintLayout templateContentLayout;

  @NonNull
  public final ShapeLinearLayout templateSmsLayout;

  @NonNull
  public final ShapeLinearLayout templateThirdLayout;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView sendMethodText;

  @NonNull
  public final TextView sendMethodPrivacyText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final ShapeTextView submitText;

  @NonNull
  public final TextView templateCallText;

  @NonNull
  public final TextView templateContentText;

  @NonNull
  public final TextView templateSmsText;

  @NonNull
  public final TextView templateThirdText;

  @NonNull
  public final TextView totalText;

  /**
   * Arguments arrive by position. Many share the type TextView or ShapeLinearLayout, so swapping
   * two in the caller still compiles but wires the wrong view to a field.
   */
  public ActivityNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addLayout, IncludeToolbarBinding toolbarBinding,
      ShapeLinearLayout positionLayout, ShapeLinearLayout sendTypeLayout,
      ShapeLinearLayout sendTypePrivacyLayout, ShapeLinearLayout signLayout,
      ShapeLinearLayout templateCallLayout, ShapeConstraintLayout templateContentLayout,
      ShapeLinearLayout templateSmsLayout, ShapeLinearLayout templateThirdLayout,
      TextView positionText, TextView sendMethodText, TextView sendMethodPrivacyText,
      TextView signText, ShapeTextView submitText, TextView templateCallText,
      TextView templateContentText, TextView templateSmsText, TextView templateThirdText,
      TextView totalText) {
    // _localFieldCount sets how many observed objects the base class tracks; the subclass passes
    // 1, for the toolbar include.
    super(_bindingComponent, _root, _localFieldCount);
    this.addLayout = addLayout;
    this.toolbarBinding = toolbarBinding;
    this.positionLayout = positionLayout;
    this.sendTypeLayout = sendTypeLayout;
    this.sendTypePrivacyLayout = sendTypePrivacyLayout;
    this.signLayout = signLayout;
    this.templateCallLayout = templateCallLayout;
    this.templateContentLayout = templateContentLayout;
    this.templateSmsLayout = templateSmsLayout;
    this.templateThirdLayout = templateThirdLayout;
    this.positionText = positionText;
    this.sendMethodText = sendMethodText;
    this.sendMethodPrivacyText = sendMethodPrivacyText;
    this.signText = signText;
    this.submitText = submitText;
    this.templateCallText = templateCallText;
    this.templateContentText = templateContentText;
    this.templateSmsText = templateSmsText;
    this.templateThirdText = templateThirdText;
    this.totalText = totalText;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // parent until it is added somewhere.
    return ViewDataBinding.<ActivityNotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, null, false, component);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path with a parent: attachToRoot true adds the inflated root to that parent, while
    // false uses the parent only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_notify_setting.
    return (ActivityNotifySettingBinding)bind(component, view, R.layout.activity_notify_setting);
  }
}
