package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

/**
 * Binding for activity_intercept_waybill_no_custom: a custom waybill pattern and remark of a new interception rule.
 */
public abstract class ActivityInterceptWaybillNoCustomBinding extends ViewDataBinding {
  @NonNull
  public final TextView remarkCount;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final ShapeTextView submit;

  @NonNull
  public final IncludeToolbarBinding titleBar;

  @NonNull
  public final EditText waybillInput;

  public ActivityInterceptWaybillNoCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView remarkCount,
      EditText remarkInput,
      ShapeTextView submit,
      IncludeToolbarBinding titleBar,
      EditText waybillInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkCount = remarkCount;
    this.remarkInput = remarkInput;
    this.submit = submit;
    this.titleBar = titleBar;
    this.waybillInput = waybillInput;
  }

  @NonNull
  public static ActivityInterceptWaybillNoCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInterceptWaybillNoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterceptWaybillNoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterceptWaybillNoCustomBinding>inflateInternal(inflater, R.layout.activity_intercept_waybill_no_custom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInterceptWaybillNoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInterceptWaybillNoCustomBinding>inflateInternal(inflater, R.layout.activity_intercept_waybill_no_custom, null, false, component);
  }

  public static ActivityInterceptWaybillNoCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterceptWaybillNoCustomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInterceptWaybillNoCustomBinding)bind(component, view, R.layout.activity_intercept_waybill_no_custom);
  }
}
