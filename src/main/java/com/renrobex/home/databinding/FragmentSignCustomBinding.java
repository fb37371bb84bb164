/*
 * Declares the typed handle for the fragment_sign_custom layout: three public view fields plus
 * static factories that either inflate that layout or wrap a view already inflated from it. The
 * one- and two-argument factories fetch DataBindingUtil's default component and pass it to a
 * WithComponent variant. That variant calls ViewDataBinding.inflateInternal or bind with the
 * layout id, and the concrete subclass then fills the fields.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.home.R;

public abstract class FragmentSignCustomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * Stores the three views exactly as passed, so callers must hand in views already found in the
   * inflated tree; _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  public FragmentSignCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ShapeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.submitButton = submitButton;
  }

  @NonNull
  public static FragmentSignCustomBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root's layout params from the XML are
    // not resolved against any container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignCustomBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignCustomBinding inflateViewAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignCustomBinding>inflateInternal(inflater, R.layout.fragment_sign_custom, parent, attachToParent, component);
  }

  /**
   * Wraps a view inflated from fragment_sign_custom; the result is cast, so it relies on bind
   * producing a binding for that same layout.
   */
  public static FragmentSignCustomBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignCustomBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignCustomBinding>inflateInternal(inflater, R.layout.fragment_sign_custom, null, false, component);
  }

  @Deprecated
  public static FragmentSignCustomBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSignCustomBinding)bind(component, view, R.layout.fragment_sign_custom);
  }
}
