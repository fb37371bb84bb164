/*
 * Gives typed access to the drag view, shape container, list, refresh layout and title of the
 * fragment_template_manager_third layout, and offers static factories for the binding. The bind
 * overloads wrap an existing view tree, while the inflate overloads create one. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to those that take it. Every
 * factory ends in the base class's bind or inflateInternal with
 * R.layout.fragment_template_manager_third and casts the result to this type.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.draggable.DragView;

/**
 * Callers hold this abstract type; FragmentTemplateManagerThirdBindingImpl supplies the slot
 * mapping and the rebind logic.
 */
public abstract class FragmentTemplateManagerThirdBinding extends ViewDataBinding {
  @NonNull
  public final DragView dragView;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  /**
   * The subclass sets the layout manager from LayoutManagers.linear() on this list during its
   * first binding pass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes 0 for _localFieldCount, because no included binding is observed here.
   */
  public FragmentTemplateManagerThirdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragView dragView, ShapeLinearLayout shapeLinearLayout,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragView = dragView;
    this.shapeLinearLayout = shapeLinearLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * The view must be the root of an inflated fragment_template_manager_third layout.
   */
  public static FragmentTemplateManagerThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateManagerThirdBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerThirdBinding)bind(bindingComponent, view, R.layout.fragment_template_manager_third);
  }

  @NonNull
  public static FragmentTemplateManagerThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new tree stays detached.
   */
  @NonNull
  public static FragmentTemplateManagerThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateManagerThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerThirdBinding)inflateInternal(inflater, R.layout.fragment_template_manager_third, root, attachToRoot, bindingComponent);
  }

  /**
   * The parent is null, so getRoot() must be added to a container by the caller.
   */
  @Deprecated
  @NonNull
  public static FragmentTemplateManagerThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerThirdBinding)inflateInternal(inflater, R.layout.fragment_template_manager_third, null, false, bindingComponent);
  }
}
