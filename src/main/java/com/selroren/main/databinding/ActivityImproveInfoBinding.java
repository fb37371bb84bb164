/*
 * Abstract binding for the activity_improve_info layout: four edit texts, an image view, a
 * LinearLayout, a TextView and an included toolbar binding, plus the bindable ImproveInfoViewModel
 * the layout reads. The views are fixed in the constructor. The view model is the one piece that
 * changes, held in mViewModel and replaced through setViewModel, which the implementation uses to
 * schedule a rebind. The static inflate and bind overloads all resolve
 * R.layout.activity_improve_info, using either DataBindingUtil's default component or, in the
 * deprecated forms, a component the caller supplies.
 */
package com.selroren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.selroren.main.R;
import com.selroren.main.viewmodel.ImproveInfoViewModel;

public abstract class ActivityImproveInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etFirst;

  @NonNull
  public final AppCompatEditText etSecond;

  @NonNull
  public final AppCompatEditText etThird;

  @NonNull
  public final AppCompatEditText etFourth;

  @NonNull
  public final AppCompatImageView ivSelectMap;

  /**
   * This is the toolbar include's own binding, not a plain view. The implementation forwards
   * invalidation, the lifecycle owner and execution to it.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llSelectCity;

  @NonNull
  public final TextView tvSubmit;

  /**
   * setViewModel writes this field, marks it dirty and notifies BR.viewModel. Assigning the public
   * field directly skips all three, so the views are not refreshed.
   */
  @Bindable
  public ImproveInfoViewModel mViewModel;

  public ActivityImproveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etFirst, AppCompatEditText etSecond, AppCompatEditText etThird,
      AppCompatEditText etFourth, AppCompatImageView ivSelectMap,
      IncludeToolbarBinding includeToolbar, LinearLayout llSelectCity, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.etFourth = etFourth;
    this.ivSelectMap = ivSelectMap;
    this.includeToolbar = includeToolbar;
    this.llSelectCity = llSelectCity;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityImproveInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityImproveInfoBinding>inflateInternal(inflater, R.layout.activity_improve_info, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImproveInfoBinding>inflateInternal(inflater, R.layout.activity_improve_info, null, false, component);
  }

  @Deprecated
  public static ActivityImproveInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // This calls ViewDataBinding's static bind(component, view, layoutId), not the overload above.
    // The mapper then checks the root tag and builds ActivityImproveInfoBindingImpl.
    return (ActivityImproveInfoBinding)bind(component, view, R.layout.activity_improve_info);
  }

  @Nullable
  public ImproveInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ImproveInfoViewModel viewModel);
}
