/*
 * Holds typed views of activity_notify_resend, including a nested toolbar binding, a RecyclerView,
 * two shape-styled text views and a position row, plus static factories that inflate or bind that
 * layout. Overloads without a component argument forward DataBindingUtil's default component to
 * their twins, which all use R.layout.activity_notify_resend. The subclass passes the views into
 * the constructor, which fixes them in final fields.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityNotifyResendBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvItemPosition;

  @NonNull
  public final TextView tvSendType;

  /**
   * ShapeTextView is a TextView subclass, so text calls work as on tvSendType while its drawn
   * shape comes from the library's own attributes.
   */
  @NonNull
  public final ShapeTextView tvSetting;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * Arguments follow field declaration order; the subclass must cast each array slot to the
   * matching parameter type.
   */
  public ActivityNotifyResendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivNext, IncludeToolbarBinding toolbar, LinearLayout llPosition,
      RecyclerView recyclerView, TextView tvItemPosition, TextView tvSendType,
      ShapeTextView tvSetting, ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.toolbar = toolbar;
    this.llPosition = llPosition;
    this.recyclerView = recyclerView;
    this.tvItemPosition = tvItemPosition;
    this.tvSendType = tvSendType;
    this.tvSetting = tvSetting;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityNotifyResendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and attachToRoot false return a detached tree for the caller to place.
    return (ActivityNotifyResendBinding)inflateInternal(inflater, R.layout.activity_notify_resend, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNotifyResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a root but attachToRoot false, root lends layout parameters only.
    return (ActivityNotifyResendBinding)inflateInternal(inflater, R.layout.activity_notify_resend, root, attachToRoot, bindingComponent);
  }

  public static ActivityNotifyResendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifyResendBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is valid only for a view inflated from activity_notify_resend.
    return (ActivityNotifyResendBinding)bind(bindingComponent, view, R.layout.activity_notify_resend);
  }
}
