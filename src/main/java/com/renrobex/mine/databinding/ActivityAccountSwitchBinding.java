package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views of activity_account_switch that carry an id. The layout declares no binding
 * variables.
 */
public abstract class ActivityAccountSwitchBinding extends ViewDataBinding {
  @NonNull
  public final com.renrobex.base.databinding.IncludeToolbarBinding toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout switchOtherLayout;

  public ActivityAccountSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renrobex.base.databinding.IncludeToolbarBinding toolbar,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.LinearLayout switchOtherLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.switchOtherLayout = switchOtherLayout;
  }
}
