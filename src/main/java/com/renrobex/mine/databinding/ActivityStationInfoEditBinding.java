/*
 * Declares the view references and the bindable view-model slot for the station information edit
 * layout. The layout holds four edit fields, an avatar edit image, two LinearLayout sections, a
 * submit ShapeTextView and an included toolbar binding. A StationInfoEditViewModel reaches the
 * layout through setViewModel, which the subclass implements, and getViewModel reads back whatever
 * that setter stored. The static inflate and bind methods map the activity_station_info_edit
 * layout id to a binding of this type.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;
import com.renrobex.mine.viewmodel.station.StationInfoEditViewModel;

public abstract class ActivityStationInfoEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etStationName;

  @NonNull
  public final AppCompatEditText etNickName;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatImageView ivAvatarEdit;

  /**
   * A nested toolbar binding, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final ShapeTextView tvSubmit;

  @Bindable
  public StationInfoEditViewModel mViewModel;

  /**
   * Every view reference is final and set only here; the subclass decides which binding slot
   * supplies each parameter.
   */
  public ActivityStationInfoEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etStationName, AppCompatEditText etNickName,
      AppCompatEditText etMobile, AppCompatEditText etAddress, AppCompatImageView ivAvatarEdit,
      IncludeToolbarBinding toolbar, LinearLayout llFirst, LinearLayout llSecond,
      ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etStationName = etStationName;
    this.etNickName = etNickName;
    this.etMobile = etMobile;
    this.etAddress = etAddress;
    this.ivAvatarEdit = ivAvatarEdit;
    this.toolbar = toolbar;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The subclass stores the model and schedules a rebind; null is allowed and clears the binding's
   * model.
   */
  public abstract void setViewModel(@Nullable StationInfoEditViewModel viewModel);

  @Nullable
  public StationInfoEditViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityStationInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the component overload using the default component, which is null unless
    // the app installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStationInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding registered for activity_station_info_edit, so the cast
    // result is a concrete subclass.
    return ViewDataBinding.<ActivityStationInfoEditBinding>inflateInternal(inflater, R.layout.activity_station_info_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStationInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller must attach getRoot().
    return ViewDataBinding.<ActivityStationInfoEditBinding>inflateInternal(inflater, R.layout.activity_station_info_edit, null, false, component);
  }

  public static ActivityStationInfoEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationInfoEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_station_info_edit layout so that the
    // matching binding is built.
    return (ActivityStationInfoEditBinding)bind(component, view, R.layout.activity_station_info_edit);
  }
}
