/*
 * Gives typed access to the views of the activity_express_brand layout: an included toolbar
 * binding and a RecyclerView. The constructor stores the two views it is handed. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, and they use DataBindingUtil's default component when the caller supplies
 * none.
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

public abstract class ActivityExpressBrandBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount passes straight to ViewDataBinding. Both views must already be resolved,
   * because the fields are final.
   */
  public ActivityExpressBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityExpressBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates detached: root is null and attachToRoot
    // is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExpressBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExpressBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as they do in LayoutInflater.inflate. The layout id selects
    // activity_express_brand.
    return ViewDataBinding.<ActivityExpressBrandBinding>inflateInternal(inflater, R.layout.activity_express_brand, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExpressBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExpressBrandBinding>inflateInternal(inflater, R.layout.activity_express_brand, null, false, component);
  }

  public static ActivityExpressBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpressBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_express_brand, because the binding is
    // resolved by that layout id.
    return (ActivityExpressBrandBinding)bind(component, view, R.layout.activity_express_brand);
  }
}
