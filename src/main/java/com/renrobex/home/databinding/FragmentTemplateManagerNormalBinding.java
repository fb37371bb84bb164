/*
 * Holds final references to the views of the fragment_template_manager_normal layout and offers
 * static ways to get a binding for it. The bind overloads attach to a view tree that already
 * exists, while the inflate overloads build the tree from the layout first. Each overload without
 * a component argument passes DataBindingUtil.getDefaultComponent() to the one that takes it.
 * Every path ends in the base class's bind or inflateInternal with
 * R.layout.fragment_template_manager_normal and casts the result to this type. The fields are set
 * once, in the constructor, from the arguments the concrete subclass extracts from the mapped view
 * tree.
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
import com.renrobex.base.databinding.IncludeFilterItemRightBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.draggable.DragView;

/**
 * Callers hold this abstract type, while FragmentTemplateManagerNormalBindingImpl decides which
 * mapped slot fills each field.
 */
public abstract class FragmentTemplateManagerNormalBinding extends ViewDataBinding {
  @NonNull
  public final DragView dragView;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  /**
   * Holds the binding of an included layout rather than a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final IncludeFilterItemRightBinding filterItemRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvFilter;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1, for the included filter binding.
   */
  public FragmentTemplateManagerNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragView dragView, ShapeLinearLayout shapeLinearLayout,
      IncludeFilterItemRightBinding filterItemRight, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragView = dragView;
    this.shapeLinearLayout = shapeLinearLayout;
    this.filterItemRight = filterItemRight;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvFilter = tvFilter;
  }

  /**
   * The view must be the root of an inflated fragment_template_manager_normal layout.
   */
  public static FragmentTemplateManagerNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateManagerNormalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerNormalBinding)bind(bindingComponent, view, R.layout.fragment_template_manager_normal);
  }

  @NonNull
  public static FragmentTemplateManagerNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new tree is not added to
   * it.
   */
  @NonNull
  public static FragmentTemplateManagerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateManagerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerNormalBinding)inflateInternal(inflater, R.layout.fragment_template_manager_normal, root, attachToRoot, bindingComponent);
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller must add getRoot() to a container
   * itself.
   */
  @Deprecated
  @NonNull
  public static FragmentTemplateManagerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentTemplateManagerNormalBinding)inflateInternal(inflater, R.layout.fragment_template_manager_normal, null, false, bindingComponent);
  }
}
