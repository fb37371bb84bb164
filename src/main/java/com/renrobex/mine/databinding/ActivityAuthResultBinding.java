/*
 * Holds typed references to the activity_auth_result layout's icon, two text views and submit
 * button, plus the binding of its included toolbar. The static inflate and bind overloads without
 * a component obtain DataBindingUtil's default component and forward to the overloads that take
 * one, which pass R.layout.activity_auth_result to ViewDataBinding. A concrete subclass calls the
 * constructor once with the views it found, and the final fields keep them from then on.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityAuthResultBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * _localFieldCount sizes ViewDataBinding's observed-field table; ActivityAuthResultBindingImpl
   * passes 1.
   */
  public ActivityAuthResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding toolbar, AppCompatImageView ivIcon, TextView tvReason,
      TextView tvRemain, ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.ivIcon = ivIcon;
    this.tvReason = tvReason;
    this.tvRemain = tvRemain;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false; the caller attaches the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot; with a root and attachToRoot true,
    // the views are added to it.
    return ViewDataBinding.<ActivityAuthResultBinding>inflateInternal(inflater, R.layout.activity_auth_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthResultBinding>inflateInternal(inflater, R.layout.activity_auth_result, null, false, component);
  }

  public static ActivityAuthResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_auth_result; the layout id lets the library
    // create the matching binding.
    return (ActivityAuthResultBinding)bind(component, view, R.layout.activity_auth_result);
  }
}
