/*
 * Gives typed access to the views of the activity_customer_tag_manager layout: an included toolbar
 * binding, a RecyclerView and a ShapeTextView. The constructor only stores views that are already
 * resolved. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and DataBindingUtil's default component is filled in
 * where the caller passes none.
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

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityCustomerTagManagerBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView submitView;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. The three views must be resolved
   * before this runs, because the fields are final and never reassigned.
   */
  public ActivityCustomerTagManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView, ShapeTextView submitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.submitView = submitView;
  }

  @NonNull
  public static ActivityCustomerTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent this goes through the two-argument overload, so the view is inflated
    // detached: root is null and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. root and attachToRoot carry the same meaning
    // as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityCustomerTagManagerBinding>inflateInternal(inflater, R.layout.activity_customer_tag_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerTagManagerBinding>inflateInternal(inflater, R.layout.activity_customer_tag_manager, null, false, component);
  }

  public static ActivityCustomerTagManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerTagManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_customer_tag_manager, since the
    // binding is looked up by that layout id.
    return (ActivityCustomerTagManagerBinding)bind(component, view, R.layout.activity_customer_tag_manager);
  }
}
