/*
 * Declares the view references for the station detail layout, which the concrete binding class
 * fills in. The static inflate and bind methods resolve the activity_station_detail layout through
 * ViewDataBinding and return the object typed as this class. The public fields are final and are
 * set only in the constructor, so callers get the same view objects for the life of the binding.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBlackBinding;
import com.renrobex.mine.R;

/**
 * Abstract because the dirty-flag handling and binding execution are supplied by the concrete
 * subclass.
 */
public abstract class ActivityStationDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStationInfo;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivPreview;

  /**
   * This is a nested binding object for the included black toolbar, not a View, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final IncludeToolbarBlackBinding toolbar;

  @NonNull
  public final LinearLayout llSwitchStation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStationCount;

  @NonNull
  public final TextView tvStationCountTitle;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvStationNickName;

  /**
   * A ShapeTextView from the com.hjq.shape library, not a plain TextView.
   */
  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass passes views in this parameter order, which follows the field list and not the
   * layout's slot order. _localFieldCount sizes the observer slots in the superclass.
   */
  public ActivityStationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStationInfo, AppCompatImageView ivAvatar, AppCompatImageView ivEdit,
      AppCompatImageView ivPreview, IncludeToolbarBlackBinding toolbar,
      LinearLayout llSwitchStation, TextView tvAddress, TextView tvDetailAddress,
      TextView tvMobile, TextView tvNickName, TextView tvReason, TextView tvRemark,
      TextView tvStationCount, TextView tvStationCountTitle, TextView tvStationName,
      TextView tvStationNickName, ShapeTextView tvSubmit, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStationInfo = clStationInfo;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivPreview = ivPreview;
    this.toolbar = toolbar;
    this.llSwitchStation = llSwitchStation;
    this.tvAddress = tvAddress;
    this.tvDetailAddress = tvDetailAddress;
    this.tvMobile = tvMobile;
    this.tvNickName = tvNickName;
    this.tvReason = tvReason;
    this.tvRemark = tvRemark;
    this.tvStationCount = tvStationCount;
    this.tvStationCountTitle = tvStationCountTitle;
    this.tvStationName = tvStationName;
    this.tvStationNickName = tvStationNickName;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot behave as in LayoutInflater.inflate; with attachToRoot false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_station_detail and builds the binding registered for that
    // layout id, which is why the result can be returned as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_detail, null, false, component);
  }

  public static ActivityStationDetailBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base class builds the matching binding; view is expected to
    // be the root of an activity_station_detail layout.
    return (ActivityStationDetailBinding)bind(component, view, R.layout.activity_station_detail);
  }
}
