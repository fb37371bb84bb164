package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views of activity_welfare_new_task that carry an id. The layout declares no binding
 * variables.
 */
public abstract class ActivityWelfareNewTaskBinding extends ViewDataBinding {
  @NonNull
  public final com.renrobex.base.databinding.IncludeToolbarClearBinding titleBar;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvPicture;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView btnRecord;

  @NonNull
  public final android.widget.TextView btnPhoto;

  @NonNull
  public final android.widget.TextView btnExchange;

  @NonNull
  public final android.widget.LinearLayout llUsage;

  @NonNull
  public final android.widget.TextView tvUsageTitle;

  @NonNull
  public final android.widget.TextView tvUsageDays;

  @NonNull
  public final android.widget.TextView tvReceiveTips;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUsage;

  @NonNull
  public final android.widget.LinearLayout llNewTask;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTask;

  public ActivityWelfareNewTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renrobex.base.databinding.IncludeToolbarClearBinding titleBar,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView tvAmount,
      android.widget.TextView tvPicture,
      android.widget.TextView tvScore,
      android.widget.TextView btnRecord,
      android.widget.TextView btnPhoto,
      android.widget.TextView btnExchange,
      android.widget.LinearLayout llUsage,
      android.widget.TextView tvUsageTitle,
      android.widget.TextView tvUsageDays,
      android.widget.TextView tvReceiveTips,
      androidx.recyclerview.widget.RecyclerView rvUsage,
      android.widget.LinearLayout llNewTask,
      androidx.recyclerview.widget.RecyclerView rvTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.tvAmount = tvAmount;
    this.tvPicture = tvPicture;
    this.tvScore = tvScore;
    this.btnRecord = btnRecord;
    this.btnPhoto = btnPhoto;
    this.btnExchange = btnExchange;
    this.llUsage = llUsage;
    this.tvUsageTitle = tvUsageTitle;
    this.tvUsageDays = tvUsageDays;
    this.tvReceiveTips = tvReceiveTips;
    this.rvUsage = rvUsage;
    this.llNewTask = llNewTask;
    this.rvTask = rvTask;
  }
}
