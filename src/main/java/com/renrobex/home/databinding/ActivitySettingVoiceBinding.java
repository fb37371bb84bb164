/*
 * Typed holder for layout activity_setting_voice, exposing the included toolbar binding and one
 * RecyclerView. Its inflate methods build the tree and bind wraps an existing one, each through
 * the data binding library, which constructs the concrete subclass.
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

public abstract class ActivitySettingVoiceBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the views the subclass resolved; the subclass passes 1 local field, for the toolbar.
   */
  public ActivitySettingVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding toolbarBinding,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySettingVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with a null root and no attach, so the caller must place the
    // returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingVoiceBinding>inflateInternal(inflater, R.layout.activity_setting_voice, null, false, component);
  }

  @NonNull
  public static ActivitySettingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params; attachToRoot chooses whether the view is added to it now.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingVoiceBinding>inflateInternal(inflater, R.layout.activity_setting_voice, root, attachToRoot, component);
  }

  public static ActivitySettingVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting_voice.
    return (ActivitySettingVoiceBinding)bind(component, view, R.layout.activity_setting_voice);
  }
}
