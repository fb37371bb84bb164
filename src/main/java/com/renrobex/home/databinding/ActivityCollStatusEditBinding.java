/*
 * Holds typed references to the twelve views of the activity_coll_status_edit layout: the toolbar
 * binding, three rows, six text views, a check icon and a submit button. The static inflate and
 * bind factories create it. Each one without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which casts the ViewDataBinding
 * result to this type.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityCollStatusEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout collTypeRow;

  @NonNull
  public final LinearLayout protocolRow;

  @NonNull
  public final LinearLayout signTypeRow;

  @NonNull
  public final TextView collTypeText;

  @NonNull
  public final TextView expressNameText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView signTypeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * Fields are final and set once here; the argument order must match the casts in
   * ActivityCollStatusEditBindingImpl, which passes each slot of its bindings array in this
   * position.
   */
  public ActivityCollStatusEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView checkIcon, IncludeToolbarBinding toolbar,
      LinearLayout collTypeRow, LinearLayout protocolRow, LinearLayout signTypeRow,
      TextView collTypeText, TextView expressNameText, TextView protocolText, TextView reasonText,
      TextView signTypeText, TextView statusText, ShapeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.toolbar = toolbar;
    this.collTypeRow = collTypeRow;
    this.protocolRow = protocolRow;
    this.signTypeRow = signTypeRow;
    this.collTypeText = collTypeText;
    this.expressNameText = expressNameText;
    this.protocolText = protocolText;
    this.reasonText = reasonText;
    this.signTypeText = signTypeText;
    this.statusText = statusText;
    this.submitButton = submitButton;
  }

  /**
   * The one-argument form inflates without a parent, like the two-argument form it calls.
   */
  @NonNull
  public static ActivityCollStatusEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollStatusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the tree comes back detached and the caller adds
    // it to a container.
    return (ActivityCollStatusEditBinding)inflateInternal(inflater, R.layout.activity_coll_status_edit, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityCollStatusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollStatusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated views are added to root before this returns.
    return (ActivityCollStatusEditBinding)inflateInternal(inflater, R.layout.activity_coll_status_edit, root, attachToRoot, _bindingComponent);
  }

  public static ActivityCollStatusEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollStatusEditBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Maps an already-inflated view of this layout rather than inflating new ones; the layout id
    // tells the base class which layout's mapping to apply.
    return (ActivityCollStatusEditBinding)bind(_bindingComponent, view, R.layout.activity_coll_status_edit);
  }
}
