/*
 * Holds the two views of activity_notify_method_setting, a nested toolbar binding and a
 * RecyclerView, and the static factories that inflate or bind that layout. Overloads without a
 * component argument pass DataBindingUtil's default component to their twins, which call
 * inflateInternal or bind with this layout id.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityNotifyMethodSettingBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores the references; _localFieldCount is how many observable slots the base class
   * reserves for this binding.
   */
  public ActivityNotifyMethodSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityNotifyMethodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyMethodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the inflated tree stays detached and the caller must
    // place it.
    return (ActivityNotifyMethodSettingBinding)inflateInternal(inflater, R.layout.activity_notify_method_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNotifyMethodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyMethodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root with attachToRoot false only supplies layout parameters; the view is not
    // added to it.
    return (ActivityNotifyMethodSettingBinding)inflateInternal(inflater, R.layout.activity_notify_method_setting, root, attachToRoot, bindingComponent);
  }

  public static ActivityNotifyMethodSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifyMethodSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from activity_notify_method_setting.
    return (ActivityNotifyMethodSettingBinding)bind(bindingComponent, view, R.layout.activity_notify_method_setting);
  }
}
