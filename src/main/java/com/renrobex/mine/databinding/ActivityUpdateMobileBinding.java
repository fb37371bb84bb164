/*
 * Typed view holder for the activity_update_mobile layout, exposing an XEditText, an
 * AppCompatEditText, a TextView, a ShapeTextView and the included toolbar binding. Each bind and
 * inflate overload passes this layout's id to the ViewDataBinding helpers and casts the result to
 * this abstract type. When no component is given, DataBindingUtil's default component is used. The
 * fields are filled once by a concrete subclass's constructor and never reassigned, and that
 * subclass also holds the dirty tracking and bind logic.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;
import com.pelvaren.custom.widget.XEditText;

public abstract class ActivityUpdateMobileBinding extends ViewDataBinding {
  @NonNull
  public final XEditText contentEdit;

  @NonNull
  public final AppCompatEditText verifyCodeEdit;

  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @NonNull
  public final TextView verifyCodeButton;

  @NonNull
  public final ShapeTextView submitView;

  /**
   * Arguments are stored as given in this parameter order, which differs from their slot order in
   * the subclass; _localFieldCount sizes the base class's set of observed fields.
   */
  public ActivityUpdateMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XEditText contentEdit, AppCompatEditText verifyCodeEdit, IncludeToolbarBinding toolbarBinding,
      TextView verifyCodeButton, ShapeTextView submitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.verifyCodeEdit = verifyCodeEdit;
    this.toolbarBinding = toolbarBinding;
    this.verifyCodeButton = verifyCodeButton;
    this.submitView = submitView;
  }

  public static ActivityUpdateMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view, and the cast expects that
    // class to extend this one.
    return (ActivityUpdateMobileBinding)bind(component, view, R.layout.activity_update_mobile);
  }

  @NonNull
  public static ActivityUpdateMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; when attachToRoot is true the inflated view is attached to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUpdateMobileBinding)inflateInternal(inflater, R.layout.activity_update_mobile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the view is returned detached and its root layout
    // params are not resolved against a parent.
    return (ActivityUpdateMobileBinding)inflateInternal(inflater, R.layout.activity_update_mobile, null, false, component);
  }
}
