/*
 * Declares typed view handles and a bindable NumberViewModel slot for the number-type manager
 * layout, with factory methods that inflate that layout or attach to an existing view. The
 * concrete subclass supplies the view references through the constructor and implements
 * setViewModel. The inflate and bind overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.renrobex.home.viewmodel.sendno.NumberViewModel;

public abstract class ActivityNumberTypeManagerBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView submitTextView;

  /**
   * Read through getViewModel; it is assigned through the subclass's setViewModel.
   */
  @Bindable
  public NumberViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable inputs the subclass will register.
   */
  public ActivityNumberTypeManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding toolbar, RecyclerView recyclerView, ShapeTextView submitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.submitTextView = submitTextView;
  }

  public abstract void setViewModel(@Nullable NumberViewModel viewModel);

  @Nullable
  public NumberViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityNumberTypeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNumberTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree comes back detached.
    return ViewDataBinding.<ActivityNumberTypeManagerBinding>inflateInternal(inflater, R.layout.activity_number_type_manager, null, false, component);
  }

  @NonNull
  public static ActivityNumberTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNumberTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNumberTypeManagerBinding>inflateInternal(inflater, R.layout.activity_number_type_manager, root, attachToRoot, component);
  }

  public static ActivityNumberTypeManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNumberTypeManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view already inflated from activity_number_type_manager.
    return (ActivityNumberTypeManagerBinding)bind(component, view, R.layout.activity_number_type_manager);
  }
}
