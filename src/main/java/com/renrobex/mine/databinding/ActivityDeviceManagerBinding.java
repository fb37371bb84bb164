/*
 * Holds typed references to the activity_device_manager layout's two ShapeFrameLayouts and two
 * RecyclerViews, plus the binding of its included toolbar. Static factories inflate that layout or
 * bind to an existing view. The overloads without a component argument obtain DataBindingUtil's
 * default component and delegate to the ones that take it, which pass
 * R.layout.activity_device_manager to ViewDataBinding. A concrete subclass calls the constructor
 * once, and the final fields keep those views afterwards.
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

import com.hjq.shape.layout.ShapeFrameLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityDeviceManagerBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout frameFirst;

  @NonNull
  public final ShapeFrameLayout frameSecond;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed local fields; the remaining
   * arguments are stored in parameter order.
   */
  public ActivityDeviceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout frameFirst, ShapeFrameLayout frameSecond, IncludeToolbarBinding toolbar,
      RecyclerView recyclerFirst, RecyclerView recyclerSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.toolbar = toolbar;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false, so the caller attaches the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot; with a root and attachToRoot true,
    // the views are added to it.
    return ViewDataBinding.<ActivityDeviceManagerBinding>inflateInternal(inflater, R.layout.activity_device_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivityDeviceManagerBinding>inflateInternal(inflater, R.layout.activity_device_manager, null, false, component);
  }

  public static ActivityDeviceManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_device_manager tree; the layout id lets the
    // library create the matching binding.
    return (ActivityDeviceManagerBinding)bind(component, view, R.layout.activity_device_manager);
  }
}
