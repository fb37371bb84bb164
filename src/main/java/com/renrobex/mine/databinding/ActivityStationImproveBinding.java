/*
 * Declares typed view references for the station-improvement layout: three image views, a reason
 * text, a submit ShapeTextView and an included standard toolbar binding. The static inflate and
 * bind methods turn the activity_station_improve layout id into a binding of this type through
 * ViewDataBinding, and the subclass supplies the rebind logic.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityStationImproveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIdentityAvatar;

  @NonNull
  public final AppCompatImageView ivIdentityFront;

  @NonNull
  public final AppCompatImageView ivStationDoor;

  /**
   * A nested binding for the included toolbar, not a View; its contents are accessed through it.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * Each reference is stored once here and never reassigned. The subclass chooses which bindings
   * slot feeds each parameter.
   */
  public ActivityStationImproveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIdentityAvatar, AppCompatImageView ivIdentityFront,
      AppCompatImageView ivStationDoor, IncludeToolbarBinding toolbar, TextView tvReason,
      ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIdentityAvatar = ivIdentityAvatar;
    this.ivIdentityFront = ivIdentityFront;
    this.ivStationDoor = ivStationDoor;
    this.toolbar = toolbar;
    this.tvReason = tvReason;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityStationImproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which is null unless the app installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStationImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
    // root only supplies layout params.
    return ViewDataBinding.<ActivityStationImproveBinding>inflateInternal(inflater, R.layout.activity_station_improve, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStationImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches binding.getRoot() itself, for example with
    // setContentView.
    return ViewDataBinding.<ActivityStationImproveBinding>inflateInternal(inflater, R.layout.activity_station_improve, null, false, component);
  }

  public static ActivityStationImproveBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationImproveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the view is expected to be the root of
    // activity_station_improve.
    return (ActivityStationImproveBinding)bind(component, view, R.layout.activity_station_improve);
  }
}
