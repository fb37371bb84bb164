/*
 * Declares the typed handle for the fragment_sign_system layout: a recycler view and a refresh
 * layout as public fields, plus static factories that inflate the layout or wrap a view already
 * inflated from it. The short factories supply DataBindingUtil's default component to a
 * WithComponent variant. That variant hands the layout id to inflateInternal or bind, and the
 * concrete subclass fills the two fields.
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

public abstract class FragmentSignSystemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Keeps the two views as passed; _localFieldCount goes straight to ViewDataBinding.
   */
  public FragmentSignSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentSignSystemBinding inflateView(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached, so its XML layout params are not
    // resolved against a container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignSystemBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignSystemBinding inflateViewAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignSystemBinding>inflateInternal(inflater, R.layout.fragment_sign_system, parent, attachToParent, component);
  }

  /**
   * The cast result assumes the view came from fragment_sign_system.
   */
  public static FragmentSignSystemBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignSystemBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignSystemBinding>inflateInternal(inflater, R.layout.fragment_sign_system, null, false, component);
  }

  @Deprecated
  public static FragmentSignSystemBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSignSystemBinding)bind(component, view, R.layout.fragment_sign_system);
  }
}
