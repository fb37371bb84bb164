package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * Binding for activity_intercept_waybill_no: waybill number and remark of a new interception rule.
 */
public abstract class ActivityInterceptWaybillNoBinding extends ViewDataBinding {
  @NonNull
  public final TextView remarkCount;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final AppCompatImageView scanButton;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final IncludeToolbarBinding titleBar;

  @NonNull
  public final EditText waybillNoInput;

  public ActivityInterceptWaybillNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView remarkCount,
      EditText remarkInput,
      AppCompatImageView scanButton,
      ShapeTextView submitButton,
      IncludeToolbarBinding titleBar,
      EditText waybillNoInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkCount = remarkCount;
    this.remarkInput = remarkInput;
    this.scanButton = scanButton;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.waybillNoInput = waybillNoInput;
  }

  @NonNull
  public static ActivityInterceptWaybillNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInterceptWaybillNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterceptWaybillNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterceptWaybillNoBinding>inflateInternal(inflater, R.layout.activity_intercept_waybill_no, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInterceptWaybillNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInterceptWaybillNoBinding>inflateInternal(inflater, R.layout.activity_intercept_waybill_no, null, false, component);
  }

  public static ActivityInterceptWaybillNoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterceptWaybillNoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInterceptWaybillNoBinding)bind(component, view, R.layout.activity_intercept_waybill_no);
  }
}
