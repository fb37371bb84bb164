/*
 * Binding holder for the activity_setting_mine layout. It exposes the toolbar's binding, two
 * ShapeRelativeLayout rows and a RecyclerView as final fields. Static methods bind an inflated
 * view or inflate the layout. Overloads without a component use DataBindingUtil's default
 * component, and the subclass in this package maps the views and runs the binding passes.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivitySettingMineBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final ShapeRelativeLayout logoutRow;

  @NonNull
  public final ShapeRelativeLayout switchAccountRow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two rows share a type, so swapping logoutRow and switchAccountRow here or in a caller
   * still compiles but wires each field to the other view.
   */
  public ActivitySettingMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding toolbar, ShapeRelativeLayout logoutRow,
      ShapeRelativeLayout switchAccountRow, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.logoutRow = logoutRow;
    this.switchAccountRow = switchAccountRow;
    this.recyclerView = recyclerView;
  }

  public static ActivitySettingMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root came from activity_setting_mine, since the base bind
    // selects the binding by that layout id.
    return (ActivitySettingMineBinding) bind(component, view, R.layout.activity_setting_mine);
  }

  @NonNull
  public static ActivitySettingMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component so callers can choose a parent and the attach mode.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySettingMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is not attached and the caller must place
    // it.
    return (ActivitySettingMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_mine, null, false, component);
  }
}
