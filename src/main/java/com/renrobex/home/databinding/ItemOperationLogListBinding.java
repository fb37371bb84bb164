/*
 * Holds typed references to the operation log list item views, including a top and a bottom dashed
 * line, and inflates or binds R.layout.item_operation_log_list. It declares no bindable variables
 * and no abstract setters, so any content has to be set on these view fields directly. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;
import com.pelvaren.custom.widget.DashedLineView;

public abstract class ItemOperationLogListBinding extends ViewDataBinding {
  @NonNull
  public final DashedLineView topLine;

  @NonNull
  public final DashedLineView bottomLine;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView remarkView;

  /**
   * Receives views that the generated subclass has already located; the local field count is
   * whatever that subclass passes.
   */
  public ItemOperationLogListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DashedLineView topLine, DashedLineView bottomLine,
      AppCompatImageView iconView, RelativeLayout rootLayout, TextView titleView, TextView timeView,
      TextView contentView, TextView remarkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.timeView = timeView;
    this.contentView = contentView;
    this.remarkView = remarkView;
  }

  @NonNull
  public static ItemOperationLogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and returns a root that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOperationLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached root with no parent layout
    // params.
    return ViewDataBinding.<ItemOperationLogListBinding>inflateInternal(inflater, R.layout.item_operation_log_list, null, false, component);
  }

  @NonNull
  public static ItemOperationLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; with false, parent only supplies
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOperationLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemOperationLogListBinding>inflateInternal(inflater, R.layout.item_operation_log_list, parent, attachToParent, component);
  }

  public static ItemOperationLogListBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOperationLogListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_operation_log_list layout.
    return (ItemOperationLogListBinding)ViewDataBinding.bind(component, view, R.layout.item_operation_log_list);
  }
}
