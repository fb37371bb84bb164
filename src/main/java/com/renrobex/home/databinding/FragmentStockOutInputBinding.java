/*
 * Holds typed references to the views of the fragment_stock_out_input layout: the edit field, the
 * settings image, the list, the type label and the submit button. The constructor fills these
 * final fields once. The static factories inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an inflated view through ViewDataBinding.bind. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent(), so all of them share the same
 * path.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.XEditText;

public abstract class FragmentStockOutInputBinding extends ViewDataBinding {
  @NonNull
  public final XEditText etContent;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvOutType;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * Stores the views the subclass has already located and cast. The argument order must match the
   * casts at the call site, since arguments are matched by position.
   */
  public FragmentStockOutInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XEditText etContent, AppCompatImageView ivSetting, RecyclerView recyclerView,
      TextView tvOutType, ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivSetting = ivSetting;
    this.recyclerView = recyclerView;
    this.tvOutType = tvOutType;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentStockOutInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attachToRoot, so the returned root is detached and must
    // be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockOutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent supplies layout params for the root; attachToRoot decides whether the root
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockOutInputBinding>inflateInternal(inflater, R.layout.fragment_stock_out_input, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStockOutInputBinding>inflateInternal(inflater, R.layout.fragment_stock_out_input, null, false, component);
  }

  public static FragmentStockOutInputBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockOutInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from fragment_stock_out_input; the layout id tells the
    // library which concrete class to build.
    return (FragmentStockOutInputBinding)bind(component, view, R.layout.fragment_stock_out_input);
  }
}
