/*
 * Declares the view holder for the activity_stock_out_pic layout. It holds two image views, two
 * take-photo image views with their labels, and the toolbar include binding. All inflate and bind
 * overloads lead to ViewDataBinding.inflateInternal or bind with R.layout.activity_stock_out_pic,
 * supplying DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * None of the seven references can be reassigned after construction; the concrete subclass
 * supplies them all.
 */
public abstract class ActivityStockOutPicBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView pic1Image;

  @NonNull
  public final AppCompatImageView pic2Image;

  @NonNull
  public final AppCompatImageView takePhoto1Button;

  @NonNull
  public final AppCompatImageView takePhoto2Button;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView takePhoto1Label;

  @NonNull
  public final TextView takePhoto2Label;

  /**
   * The argument order must match the casts the subclass performs on its bindings array.
   * Same-typed neighbours, such as the four AppCompatImageView arguments, would compile even if
   * swapped and would silently mix up the fields.
   */
  public ActivityStockOutPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView pic1Image, AppCompatImageView pic2Image,
      AppCompatImageView takePhoto1Button, AppCompatImageView takePhoto2Button,
      IncludeToolbarBinding toolbar, TextView takePhoto1Label, TextView takePhoto2Label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pic1Image = pic1Image;
    this.pic2Image = pic2Image;
    this.takePhoto1Button = takePhoto1Button;
    this.takePhoto2Button = takePhoto2Button;
    this.toolbar = toolbar;
    this.takePhoto1Label = takePhoto1Label;
    this.takePhoto2Label = takePhoto2Label;
  }

  @NonNull
  public static ActivityStockOutPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, via the component overload that passes a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockOutPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the layout is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStockOutPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads take the component as a plain Object and pass it to
    // inflateInternal unchanged.
    return ViewDataBinding.<ActivityStockOutPicBinding>inflateInternal(inflater, R.layout.activity_stock_out_pic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStockOutPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStockOutPicBinding>inflateInternal(inflater, R.layout.activity_stock_out_pic, null, false, component);
  }

  public static ActivityStockOutPicBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockOutPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_stock_out_pic.
    return (ActivityStockOutPicBinding)bind(component, view, R.layout.activity_stock_out_pic);
  }
}
