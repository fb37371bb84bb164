/*
 * Typed view holder for the activity_user_number layout, exposing two ShapeLinearLayouts, three
 * TextViews, a ShapeTextView and the included toolbar binding. Each bind and inflate overload
 * hands this layout's id to the ViewDataBinding helpers and casts the result to this abstract
 * type. When no component is passed, DataBindingUtil's default component is supplied. A concrete
 * subclass fills the fields once in its constructor and holds the dirty tracking and bind logic.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityUserNumberBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout allowLayout;

  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @NonNull
  public final ShapeLinearLayout notAllowLayout;

  @NonNull
  public final TextView allowEditTimeView;

  @NonNull
  public final TextView reminderView;

  @NonNull
  public final ShapeTextView submitView;

  @NonNull
  public final TextView userNameView;

  /**
   * Stores the views in this parameter order, which is not their slot order in the subclass, so
   * two TextViews or the two layouts passed in swapped positions would be stored under the wrong
   * names; _localFieldCount sets how many observed fields the base class tracks.
   */
  public ActivityUserNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout allowLayout, IncludeToolbarBinding toolbarBinding,
      ShapeLinearLayout notAllowLayout, TextView allowEditTimeView, TextView reminderView,
      ShapeTextView submitView, TextView userNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowLayout = allowLayout;
    this.toolbarBinding = toolbarBinding;
    this.notAllowLayout = notAllowLayout;
    this.allowEditTimeView = allowEditTimeView;
    this.reminderView = reminderView;
    this.submitView = submitView;
    this.userNameView = userNameView;
  }

  public static ActivityUserNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view, and the cast expects that class
    // to extend this one.
    return (ActivityUserNumberBinding)bind(component, view, R.layout.activity_user_number);
  }

  @NonNull
  public static ActivityUserNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in only the default component; with attachToRoot true the inflated view is attached to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUserNumberBinding)inflateInternal(inflater, R.layout.activity_user_number, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false the view is returned detached, and its root layout
    // params are not resolved against a parent.
    return (ActivityUserNumberBinding)inflateInternal(inflater, R.layout.activity_user_number, null, false, component);
  }
}
