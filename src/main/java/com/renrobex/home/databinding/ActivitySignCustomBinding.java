package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the activity_sign_custom layout: the toolbar over the custom-signature fragment.
 */
public abstract class ActivitySignCustomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  public ActivitySignCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySignCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySignCustomBinding>inflateInternal(inflater, R.layout.activity_sign_custom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignCustomBinding bind(@NonNull View view) {
    return (ActivitySignCustomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sign_custom);
  }
}
