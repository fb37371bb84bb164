package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the activity_position_group_create_edit layout: one group name input.
 */
public abstract class ActivityPositionGroupCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final IncludeToolbarBinding titleBar;

  public ActivityPositionGroupCreateEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView btnConfirm, EditText etGroupName, IncludeToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etGroupName = etGroupName;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPositionGroupCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPositionGroupCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPositionGroupCreateEditBinding>inflateInternal(inflater, R.layout.activity_position_group_create_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPositionGroupCreateEditBinding bind(@NonNull View view) {
    return (ActivityPositionGroupCreateEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_position_group_create_edit);
  }
}
