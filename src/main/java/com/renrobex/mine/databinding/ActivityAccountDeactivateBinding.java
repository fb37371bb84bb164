package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views of activity_account_deactivate that carry an id. The layout declares no binding
 * variables.
 */
public abstract class ActivityAccountDeactivateBinding extends ViewDataBinding {
  @NonNull
  public final com.renrobex.base.databinding.IncludeToolbarBinding toolbar;

  @NonNull
  public final android.widget.TextView reminder;

  @NonNull
  public final android.widget.TextView protocol;

  @NonNull
  public final android.widget.TextView submit;

  public ActivityAccountDeactivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renrobex.base.databinding.IncludeToolbarBinding toolbar,
      android.widget.TextView reminder,
      android.widget.TextView protocol,
      android.widget.TextView submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.reminder = reminder;
    this.protocol = protocol;
    this.submit = submit;
  }
}
