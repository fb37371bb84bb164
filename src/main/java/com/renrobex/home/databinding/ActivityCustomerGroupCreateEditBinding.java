/*
 * Declares the views and the view-model slot of the customer group create/edit layout, plus static
 * factories that produce a binding for it; a subclass supplies setViewModel and the update logic.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_customer_group_create_edit, and uses DataBindingUtil's default component when
 * none is passed.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel;

public abstract class ActivityCustomerGroupCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText nameInput;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * Set by the subclass's setViewModel; getViewModel returns it as is, so it is null until a view
   * model is assigned.
   */
  @Bindable
  public CustomerGroupCreateEditViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable ids the subclass tracks; the view references are
   * final and fixed at construction.
   */
  public ActivityCustomerGroupCreateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatEditText nameInput,
      IncludeToolbarBinding toolbar, RecyclerView recyclerView, TextView labelView,
      ShapeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.labelView = labelView;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable CustomerGroupCreateEditViewModel viewModel);

  @Nullable
  public CustomerGroupCreateEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCustomerGroupCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerGroupCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerGroupCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerGroupCreateEditBinding>inflateInternal(inflater, R.layout.activity_customer_group_create_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerGroupCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new view is not attached to any container.
    return ViewDataBinding.<ActivityCustomerGroupCreateEditBinding>inflateInternal(inflater, R.layout.activity_customer_group_create_edit, null, false, component);
  }

  public static ActivityCustomerGroupCreateEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerGroupCreateEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityCustomerGroupCreateEditBinding)bind(component, view, R.layout.activity_customer_group_create_edit);
  }
}
