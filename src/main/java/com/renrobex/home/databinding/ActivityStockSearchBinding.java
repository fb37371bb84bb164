/*
 * Holds typed references to the views of the activity_stock_search layout and offers static
 * factories that inflate that layout or attach to a view already inflated from it. Every factory
 * ends in ViewDataBinding's inflateInternal or bind with that layout id, so the data binding
 * framework picks the concrete subclass that comes back. The fields are final and set once by the
 * constructor, so a subclass must hand over every view when it is built.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeBottomTotal2Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.common.filter.view.FilterOverlayView;

public abstract class ActivityStockSearchBinding extends ViewDataBinding {

  @NonNull
  public final EditText etContent;

  @NonNull
  public final AppCompatImageView ivScan;

  /**
   * The toolbar and bottom total are bindings of included layouts rather than views, so their
   * inner views are reached through these objects.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llSearchType;

  @NonNull
  public final FilterOverlayView ovFilter;

  @NonNull
  public final IncludeBottomTotal2Binding includeBottomTotal;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final ShapeTextView tvSearch;

  @NonNull
  public final TextView tvSearchType;

  /**
   * The local field count goes to ViewDataBinding unchanged, where it sizes the slots for observed
   * fields; the other arguments are stored as given.
   */
  public ActivityStockSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, AppCompatImageView ivScan, IncludeToolbarBinding toolbar,
      LinearLayout llSearchType, FilterOverlayView ovFilter,
      IncludeBottomTotal2Binding includeBottomTotal, RecyclerView rvList,
      SmartRefreshLayout srlList, ShapeTextView tvSearch, TextView tvSearchType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivScan = ivScan;
    this.toolbar = toolbar;
    this.llSearchType = llSearchType;
    this.ovFilter = ovFilter;
    this.includeBottomTotal = includeBottomTotal;
    this.rvList = rvList;
    this.srlList = srlList;
    this.tvSearch = tvSearch;
    this.tvSearchType = tvSearchType;
  }

  @NonNull
  public static ActivityStockSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component registered through DataBindingUtil before delegating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only lends layout parameters, following LayoutInflater's
    // contract.
    return ViewDataBinding.<ActivityStockSearchBinding>inflateInternal(inflater, R.layout.activity_stock_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStockSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityStockSearchBinding>inflateInternal(inflater, R.layout.activity_stock_search, null, false, component);
  }

  public static ActivityStockSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_stock_search, since bind chooses the
    // binding class by that layout id.
    return (ActivityStockSearchBinding)bind(component, view, R.layout.activity_stock_search);
  }
}
