/*
 * Abstract binding for the activity_a layout, holding its image view and text view as final fields
 * set once in the constructor. The static helpers either inflate the layout or bind an already
 * inflated root. Each ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_a,
 * which the module's mapper turns into an ActivityABindingImpl. The short helpers pass
 * DataBindingUtil's default component, and the deprecated ones take the component as an argument.
 */
package com.selroren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroren.main.R;

public abstract class ActivityABinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvTest;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; ActivityABindingImpl
   * passes 0.
   */
  public ActivityABinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, TextView tvTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvTest = tvTest;
  }

  @NonNull
  public static ActivityABinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityABinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be an activity_a root still tagged "layout/activity_a_0", or the mapper throws;
   * the cast narrows the result.
   */
  public static ActivityABinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityABinding inflateViewInGroupWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityABinding>inflateInternal(inflater, R.layout.activity_a, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityABinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityABinding>inflateInternal(inflater, R.layout.activity_a, null, false, component);
  }

  @Deprecated
  public static ActivityABinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityABinding)bind(component, view, R.layout.activity_a);
  }
}
