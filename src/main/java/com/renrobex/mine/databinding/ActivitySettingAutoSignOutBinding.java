/*
 * Binding holder for the activity_setting_auto_sign_out layout. It keeps the included toolbar's
 * own binding and the RecyclerView as final fields. Its static methods either attach to a view
 * already inflated from that layout or inflate the layout themselves. Overloads without a
 * component argument pass DataBindingUtil's default component, and the subclass in this package
 * does the view mapping and rebinding.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivitySettingAutoSignOutBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both fields are set once here. _localFieldCount tells ViewDataBinding how many observable
   * slots to reserve, and the subclass passes 1 for the toolbar.
   */
  public ActivitySettingAutoSignOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  public static ActivitySettingAutoSignOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingAutoSignOutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's root came from activity_setting_auto_sign_out, because the base
    // bind picks the binding type by that layout id.
    return (ActivitySettingAutoSignOutBinding) bind(component, view, R.layout.activity_setting_auto_sign_out);
  }

  @NonNull
  public static ActivitySettingAutoSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingAutoSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the single-argument overload, this one lets the caller choose a parent and whether to
    // attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingAutoSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySettingAutoSignOutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_auto_sign_out, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingAutoSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached, so the caller must add it to a
    // hierarchy itself.
    return (ActivitySettingAutoSignOutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_auto_sign_out, null, false, component);
  }
}
