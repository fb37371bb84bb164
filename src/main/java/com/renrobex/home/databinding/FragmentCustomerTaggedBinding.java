/*
 * Abstract binding for the fragment_customer_tagged layout that holds final references to its
 * RecyclerView and SmartRefreshLayout and offers static ways to build it. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout ID, and each bind overload ends in the
 * base bind with the same ID. The short forms fill in DataBindingUtil.getDefaultComponent() as the
 * component.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.home.R;

public abstract class FragmentCustomerTaggedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Receives views already located by a subclass; _localFieldCount is the number of observable
   * fields that subclass tracks.
   */
  public FragmentCustomerTaggedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentCustomerTaggedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomerTaggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerTaggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerTaggedBinding>inflateInternal(inflater, R.layout.fragment_customer_tagged, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerTaggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated with no parent.
    return ViewDataBinding.<FragmentCustomerTaggedBinding>inflateInternal(inflater, R.layout.fragment_customer_tagged, null, false, component);
  }

  public static FragmentCustomerTaggedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerTaggedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding returned for this layout ID, so callers see the
    // fields declared here.
    return (FragmentCustomerTaggedBinding)bind(component, view, R.layout.fragment_customer_tagged);
  }
}
