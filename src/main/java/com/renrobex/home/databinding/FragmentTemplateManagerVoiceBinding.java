/*
 * Holds the list, refresh layout and included bottom-total binding of the
 * fragment_template_manager_voice layout, and supplies factories that produce this binding. bind
 * attaches to an inflated tree, while inflate creates one. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to those that take one. All factories end in the base
 * class's bind or inflateInternal with this layout's id and cast the result to this type.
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
import com.renrobex.base.databinding.IncludeBottomTotal2Binding;
import com.renrobex.home.R;

/**
 * FragmentTemplateManagerVoiceBindingImpl fills the fields from its slot array and keeps the
 * include in step with this binding.
 */
public abstract class FragmentTemplateManagerVoiceBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout rather than a view; its views are reached through it.
   */
  @NonNull
  public final IncludeBottomTotal2Binding bottomTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass passes 1 here, because the included bottom-total binding is its one observed
   * local field.
   */
  public FragmentTemplateManagerVoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeBottomTotal2Binding bottomTotal, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTotal = bottomTotal;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * The view must be the root of an inflated fragment_template_manager_voice layout.
   */
  public static FragmentTemplateManagerVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateManagerVoiceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerVoiceBinding)bind(bindingComponent, view, R.layout.fragment_template_manager_voice);
  }

  @NonNull
  public static FragmentTemplateManagerVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the tree is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentTemplateManagerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateManagerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerVoiceBinding)inflateInternal(inflater, R.layout.fragment_template_manager_voice, root, attachToRoot, bindingComponent);
  }

  /**
   * The parent is null and attachToRoot is false, so the caller must attach getRoot() itself.
   */
  @Deprecated
  @NonNull
  public static FragmentTemplateManagerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerVoiceBinding)inflateInternal(inflater, R.layout.fragment_template_manager_voice, null, false, bindingComponent);
  }
}
