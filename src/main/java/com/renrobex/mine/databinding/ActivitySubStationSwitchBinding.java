/*
 * Holds typed references to the views of the activity_sub_station_switch layout: the included
 * toolbar binding, a RecyclerView and a ShapeTextView. Every bind and inflate overload ends in the
 * ViewDataBinding helpers with this layout's resource id. Where no component is given,
 * DataBindingUtil's default component is filled in, and the result is cast to this abstract type.
 * A concrete subclass supplies the dirty tracking and bind logic.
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

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivitySubStationSwitchBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView submitView;

  /**
   * Stores the views the subclass has already located; _localFieldCount is the number of
   * observable slots the base class tracks for this binding.
   */
  public ActivitySubStationSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding toolbarBinding, RecyclerView recyclerView, ShapeTextView submitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
    this.submitView = submitView;
  }

  public static ActivitySubStationSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubStationSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view, and the cast relies on that
    // class being a subclass of this one.
    return (ActivitySubStationSwitchBinding)bind(component, view, R.layout.activity_sub_station_switch);
  }

  @NonNull
  public static ActivitySubStationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubStationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubStationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySubStationSwitchBinding)inflateInternal(inflater, R.layout.activity_sub_station_switch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySubStationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the view comes back
    // detached and its root layout params are not resolved against any parent.
    return (ActivitySubStationSwitchBinding)inflateInternal(inflater, R.layout.activity_sub_station_switch, null, false, component);
  }
}
