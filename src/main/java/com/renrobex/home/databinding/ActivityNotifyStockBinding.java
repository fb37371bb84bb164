/*
 * Declares the typed handle for the activity_notify_stock layout. It has fields for the toolbar
 * and search includes, two RecyclerViews, a SmartRefreshLayout, a FilterOverlayView, and the text
 * and layout views the code reaches. The constructor stores the views the generated subclass
 * passes in. The static inflate and bind overloads all end in a ViewDataBinding call with this
 * layout's id.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeSearchBinding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.common.filter.view.FilterOverlayView;

public abstract class ActivityNotifyStockBinding extends ViewDataBinding {

  /**
   * This is the included search layout's own binding, not a view.
   */
  @NonNull
  public final IncludeSearchBinding searchBinding;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final FilterOverlayView filterOverlay;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerView and secondRecyclerView share a type, so only their argument position in the
   * constructor tells them apart.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView itemPositionText;

  @NonNull
  public final TextView sendTypeText;

  @NonNull
  public final ShapeTextView settingText;

  @NonNull
  public final ShapeTextView submitText;

  /**
   * Arguments are positional. The two RecyclerViews, the two LinearLayouts, the TextViews or the
   * ShapeTextViews could each be swapped by a caller without a compile error.
   */
  public ActivityNotifyStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSearchBinding searchBinding, AppCompatImageView nextIcon,
      IncludeToolbarBinding toolbarBinding, LinearLayout filterLayout, LinearLayout positionLayout,
      FilterOverlayView filterOverlay, RelativeLayout addressLayout, RecyclerView recyclerView,
      RecyclerView secondRecyclerView, SmartRefreshLayout refreshLayout, TextView itemPositionText,
      TextView sendTypeText, ShapeTextView settingText, ShapeTextView submitText) {
    // _localFieldCount is the number of observed includes; the subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBinding = searchBinding;
    this.nextIcon = nextIcon;
    this.toolbarBinding = toolbarBinding;
    this.filterLayout = filterLayout;
    this.positionLayout = positionLayout;
    this.filterOverlay = filterOverlay;
    this.addressLayout = addressLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.refreshLayout = refreshLayout;
    this.itemPositionText = itemPositionText;
    this.sendTypeText = sendTypeText;
    this.settingText = settingText;
    this.submitText = submitText;
  }

  @NonNull
  public static ActivityNotifyStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityNotifyStockBinding>inflateInternal(inflater, R.layout.activity_notify_stock, null, false, component);
  }

  @NonNull
  public static ActivityNotifyStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent through; attachToRoot decides whether the root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotifyStockBinding>inflateInternal(inflater, R.layout.activity_notify_stock, root, attachToRoot, component);
  }

  public static ActivityNotifyStockBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifyStockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_notify_stock.
    return (ActivityNotifyStockBinding)bind(component, view, R.layout.activity_notify_stock);
  }
}
