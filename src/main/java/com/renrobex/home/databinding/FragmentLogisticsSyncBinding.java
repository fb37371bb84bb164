/*
 * Abstract binding for fragment_logistics_sync that holds final references to two RecyclerViews, a
 * SmartRefreshLayout, a ShapeRelativeLayout and two ShapeTextViews. It creates instances by
 * inflation or by binding an existing view. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_logistics_sync, and every bind overload
 * reaches the base bind with the same ID. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.home.R;

public abstract class FragmentLogisticsSyncBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRelativeLayout openLayout;

  /**
   * Main list; the subclass sets its layout manager during binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second list, which gets no layout manager from the binding pass.
   */
  @NonNull
  public final RecyclerView typeRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView openText;

  @NonNull
  public final ShapeTextView submitText;

  /**
   * Stores the views in the order received; the two RecyclerView parameters share a type, so a
   * subclass that swaps them still compiles.
   */
  public FragmentLogisticsSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeRelativeLayout openLayout, RecyclerView recyclerView, RecyclerView typeRecyclerView,
      SmartRefreshLayout refreshLayout, ShapeTextView openText, ShapeTextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openLayout = openLayout;
    this.recyclerView = recyclerView;
    this.typeRecyclerView = typeRecyclerView;
    this.refreshLayout = refreshLayout;
    this.openText = openText;
    this.submitText = submitText;
  }

  @NonNull
  public static FragmentLogisticsSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogisticsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogisticsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogisticsSyncBinding>inflateInternal(inflater, R.layout.fragment_logistics_sync, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLogisticsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout is inflated without a parent.
    return ViewDataBinding.<FragmentLogisticsSyncBinding>inflateInternal(inflater, R.layout.fragment_logistics_sync, null, false, component);
  }

  public static FragmentLogisticsSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogisticsSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this abstract type.
    return (FragmentLogisticsSyncBinding)bind(component, view, R.layout.fragment_logistics_sync);
  }
}
