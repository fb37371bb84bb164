/*
 * Gives typed access to the activity_fill_manager layout's views and holds the FillViewModel set
 * on it. The views are an included toolbar, two LinearLayouts, two RecyclerViews and two
 * ShapeTextViews. The constructor stores the views it is given, and the static inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id,
 * using DataBindingUtil's default component when none is passed. setViewModel is left to the
 * concrete subclass, which decides whether storing a model triggers any rebinding; getViewModel
 * returns whatever was last stored.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.renrobex.home.viewmodel.sendno.FillViewModel;

public abstract class ActivityFillManagerBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout numberEndLayout;

  @NonNull
  public final LinearLayout numberStartLayout;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final RecyclerView linearRecyclerView;

  @NonNull
  public final ShapeTextView numberEndView;

  @NonNull
  public final ShapeTextView numberStartView;

  /**
   * Starts as null and changes only through the subclass's setViewModel.
   */
  @Bindable
  public FillViewModel mViewModel;

  /**
   * Arguments are matched by type and position, so two views of the same type must not be swapped,
   * because the compiler cannot catch that. _localFieldCount passes straight to ViewDataBinding.
   */
  public ActivityFillManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding toolbar, LinearLayout numberEndLayout, LinearLayout numberStartLayout, RecyclerView gridRecyclerView, RecyclerView linearRecyclerView, ShapeTextView numberEndView, ShapeTextView numberStartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.numberEndLayout = numberEndLayout;
    this.numberStartLayout = numberStartLayout;
    this.gridRecyclerView = gridRecyclerView;
    this.linearRecyclerView = linearRecyclerView;
    this.numberEndView = numberEndView;
    this.numberStartView = numberStartView;
  }

  @NonNull
  public static ActivityFillManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFillManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFillManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. The layout id selects
    // activity_fill_manager.
    return ViewDataBinding.<ActivityFillManagerBinding>inflateInternal(inflater, R.layout.activity_fill_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFillManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFillManagerBinding>inflateInternal(inflater, R.layout.activity_fill_manager, null, false, component);
  }

  public static ActivityFillManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFillManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_fill_manager.
    return (ActivityFillManagerBinding)bind(component, view, R.layout.activity_fill_manager);
  }

  /**
   * Implementations must accept null, as the annotation declares.
   */
  public abstract void setViewModel(@Nullable FillViewModel viewModel);

  @Nullable
  public FillViewModel getViewModel() {
    // Returns null until a model is set.
    return mViewModel;
  }
}
