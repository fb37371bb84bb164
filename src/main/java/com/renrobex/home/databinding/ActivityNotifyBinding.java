/*
 * Holds typed references to the views of the activity_notify layout and offers static factories
 * that either inflate that layout or attach to a view tree already inflated from it. Each overload
 * without a component argument forwards to its twin, passing DataBindingUtil's default component,
 * and each twin ends in inflateInternal or bind with R.layout.activity_notify, so every path
 * resolves the same layout id. A subclass hands the view references to the constructor, which
 * stores them in final fields set once per instance.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;

public abstract class ActivityNotifyBinding extends ViewDataBinding {
  @NonNull
  public final CompleteEditText etSearch;

  /**
   * Unlike the other fields this is a nested binding for an included layout, so its own views are
   * reached through its fields rather than through findViewById.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final ShapeLinearLayout llQuery;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llTodayFail;

  @NonNull
  public final LinearLayout llTodaySend;

  @NonNull
  public final LinearLayout llTodaySuccess;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvTodayFail;

  @NonNull
  public final TextView tvTodaySend;

  @NonNull
  public final TextView tvTodaySuccess;

  @NonNull
  public final TextView tvTotalSms;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final View vCenter;

  /**
   * The constructor only stores what it is given; _localFieldCount tells the base class how many
   * observable slots to reserve, and the subclass passes 1 for the toolbar.
   */
  public ActivityNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CompleteEditText etSearch, IncludeToolbarBinding toolbar, ShapeLinearLayout llQuery,
      LinearLayout llRecharge, LinearLayout llTodayFail, LinearLayout llTodaySend,
      LinearLayout llTodaySuccess, RecyclerView recyclerView, TextView tvBalance,
      TextView tvBalanceTitle, TextView tvTodayFail, TextView tvTodaySend, TextView tvTodaySuccess,
      TextView tvTotalSms, TextView tvTotalTitle, View vCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.toolbar = toolbar;
    this.llQuery = llQuery;
    this.llRecharge = llRecharge;
    this.llTodayFail = llTodayFail;
    this.llTodaySend = llTodaySend;
    this.llTodaySuccess = llTodaySuccess;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvTodayFail = tvTodayFail;
    this.tvTodaySend = tvTodaySend;
    this.tvTodaySuccess = tvTodaySuccess;
    this.tvTotalSms = tvTotalSms;
    this.tvTotalTitle = tvTotalTitle;
    this.vCenter = vCenter;
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree, which the caller must add to
    // a window or container itself.
    return (ActivityNotifyBinding)inflateInternal(inflater, R.layout.activity_notify, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given but attachToRoot is false, root only supplies layout parameters for the
    // inflated view and does not receive it as a child.
    return (ActivityNotifyBinding)inflateInternal(inflater, R.layout.activity_notify, root, attachToRoot, bindingComponent);
  }

  public static ActivityNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind call returns the general binding type, so the cast relies on the view having
    // been inflated from activity_notify.
    return (ActivityNotifyBinding)bind(bindingComponent, view, R.layout.activity_notify);
  }
}
