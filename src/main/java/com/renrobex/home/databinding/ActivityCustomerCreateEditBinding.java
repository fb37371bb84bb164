/*
 * Holds typed references to the views of the activity_customer_create_edit layout plus a bindable
 * CustomerCreateEditViewModel. The four XEditText fields, tag list, title, hint and save button
 * are final and set once in the constructor, while the view model is set later through
 * setViewModel, which subclasses implement. The static factories inflate or bind the layout. Each
 * one without a component argument passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel;
import com.pelvaren.custom.widget.XEditText;

public abstract class ActivityCustomerCreateEditBinding extends ViewDataBinding {
  @Bindable
  public CustomerCreateEditViewModel mViewModel;

  @NonNull
  public final XEditText nameEdit;

  @NonNull
  public final XEditText phoneEdit;

  @NonNull
  public final XEditText addressEdit;

  @NonNull
  public final XEditText remarkEdit;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final ShapeLinearLayout formLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeTextView saveButton;

  @NonNull
  public final TextView hintText;

  public ActivityCustomerCreateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XEditText nameEdit, XEditText phoneEdit, XEditText addressEdit,
      XEditText remarkEdit, IncludeToolbarBinding toolbar, ShapeLinearLayout formLayout,
      LinearLayout tagLayout, RecyclerView tagList, TextView titleText, ShapeTextView saveButton,
      TextView hintText) {
    // The super call receives _localFieldCount, the number of observed slots the base class tracks
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.addressEdit = addressEdit;
    this.remarkEdit = remarkEdit;
    this.toolbar = toolbar;
    this.formLayout = formLayout;
    this.tagLayout = tagLayout;
    this.tagList = tagList;
    this.titleText = titleText;
    this.saveButton = saveButton;
    this.hintText = hintText;
  }

  /**
   * Abstract here, so getViewModel returns whatever the implementing subclass stored in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable CustomerCreateEditViewModel viewModel);

  @Nullable
  public CustomerCreateEditViewModel getViewModel() {
    // Returns null before any view model has been set, so callers must handle that case.
    return mViewModel;
  }

  @NonNull
  public static ActivityCustomerCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns the tree detached; the caller adds it to a
    // container.
    return (ActivityCustomerCreateEditBinding)inflateInternal(inflater, R.layout.activity_customer_create_edit, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityCustomerCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the new views are added to root during inflation.
    return (ActivityCustomerCreateEditBinding)inflateInternal(inflater, R.layout.activity_customer_create_edit, root, attachToRoot, _bindingComponent);
  }

  public static ActivityCustomerCreateEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerCreateEditBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Maps the views of an already-inflated instance of this layout instead of inflating new ones.
    return (ActivityCustomerCreateEditBinding)bind(_bindingComponent, view, R.layout.activity_customer_create_edit);
  }
}
