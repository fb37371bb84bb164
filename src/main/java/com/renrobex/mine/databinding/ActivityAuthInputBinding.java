/*
 * Holds typed references to the views of the activity_auth_input layout and to the binding of its
 * included toolbar. It also offers static factories that either inflate that layout or attach to a
 * view that is already inflated. The overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the overloads that take one, which pass
 * R.layout.activity_auth_input to ViewDataBinding. A concrete subclass fills the final fields once
 * through the constructor, and they do not change afterwards.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

/**
 * Abstract; ActivityAuthInputBindingImpl supplies the dirty-flag tracking and the rebinding of the
 * toolbar.
 */
public abstract class ActivityAuthInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etCardNumber;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llAcceptProtocol;

  @NonNull
  public final TextView tvLookProtocol;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields from
   * it; ActivityAuthInputBindingImpl passes 1, for the toolbar.
   */
  public ActivityAuthInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etCardNumber, AppCompatEditText etName, IncludeToolbarBinding toolbar,
      LinearLayout llAcceptProtocol, TextView tvLookProtocol, ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCardNumber = etCardNumber;
    this.etName = etName;
    this.toolbar = toolbar;
    this.llAcceptProtocol = llAcceptProtocol;
    this.tvLookProtocol = tvLookProtocol;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityAuthInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated views are added to root; when root
    // is null, LayoutInflater ignores attachToRoot.
    return ViewDataBinding.<ActivityAuthInputBinding>inflateInternal(inflater, R.layout.activity_auth_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthInputBinding>inflateInternal(inflater, R.layout.activity_auth_input, null, false, component);
  }

  public static ActivityAuthInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_auth_input view tree; the layout id lets the
    // library build the matching binding class.
    return (ActivityAuthInputBinding)bind(component, view, R.layout.activity_auth_input);
  }
}
