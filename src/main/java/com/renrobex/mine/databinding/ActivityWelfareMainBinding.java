/*
 * Gives typed access to the main welfare layout through thirty final fields. They hold the root
 * ConstraintLayout, the refresh header, three RecyclerViews, two Space views, ten TextViews and
 * two ShapeTextViews, plus two nested bindings for the included toolbar and search bar. The
 * constructor takes them in one fixed order after the component, the root and the observed-field
 * count, and stores each without checks. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() forward. The overloads that take a component give
 * R.layout.activity_welfare_main to ViewDataBinding, so every instance comes from that one layout.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeSearch2Binding;
import com.renrobex.base.databinding.IncludeToolbarClearBinding;
import com.renrobex.mine.R;

/**
 * Binding for the welfare main layout.
 */
public abstract class ActivityWelfareMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as the SmartRefreshLayout library's ClassicsHeader, so header settings can be applied to
   * it without a cast.
   */
  @NonNull
  public final ClassicsHeader refreshHeader;

  /**
   * Nested binding for the included toolbar; its views are reached through that binding's own
   * fields, not looked up from here.
   */
  @NonNull
  public final IncludeToolbarClearBinding toolbar;

  @NonNull
  public final LinearLayout sectionOneLayout;

  @NonNull
  public final LinearLayout sectionTwoLayout;

  /**
   * Typed as the com.hjq.shape ShapeLinearLayout, as taskLayout is, so its shape-specific methods
   * are reachable without a cast.
   */
  @NonNull
  public final ShapeLinearLayout sectionThreeLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Second nested binding, of type IncludeSearch2Binding from the base module; like toolbar, it
   * exposes the included views through its own fields.
   */
  @NonNull
  public final IncludeSearch2Binding searchBar;

  @NonNull
  public final ShapeLinearLayout taskLayout;

  @NonNull
  public final LinearLayout listHeaderLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final RecyclerView exchangeList;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeTextView exchangeButton;

  @NonNull
  public final TextView recordText;

  /**
   * signButton and exchangeButton are ShapeTextViews, unlike the other text fields, which are
   * plain TextViews.
   */
  @NonNull
  public final ShapeTextView signButton;

  @NonNull
  public final TextView ruleLabel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unitText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Creates a binding for a layout and stores the key UI elements.
   */
  public ActivityWelfareMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ClassicsHeader refreshHeader, IncludeToolbarClearBinding toolbar,
      LinearLayout sectionOneLayout, LinearLayout sectionTwoLayout,
      ShapeLinearLayout sectionThreeLayout, ConstraintLayout headerLayout,
      LinearLayout searchContainer, IncludeSearch2Binding searchBar,
      ShapeLinearLayout taskLayout, LinearLayout listHeaderLayout, RecyclerView recordList,
      RecyclerView exchangeList, RecyclerView productList, Space spaceTop, Space spaceBottom,
      SmartRefreshLayout refreshLayout, TextView pointsText, TextView pointsLabel,
      TextView rulesText, TextView titleText, ShapeTextView exchangeButton, TextView recordText,
      ShapeTextView signButton, TextView ruleLabel, TextView countText, TextView emptyText,
      TextView timeText, TextView unitText, View divider) {
    // The superclass receives the component, the root and the observed-field count first, and the
    // thirty view references are then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.refreshHeader = refreshHeader;
    this.toolbar = toolbar;
    this.sectionOneLayout = sectionOneLayout;
    this.sectionTwoLayout = sectionTwoLayout;
    this.sectionThreeLayout = sectionThreeLayout;
    this.headerLayout = headerLayout;
    this.searchContainer = searchContainer;
    this.searchBar = searchBar;
    this.taskLayout = taskLayout;
    this.listHeaderLayout = listHeaderLayout;
    this.recordList = recordList;
    this.exchangeList = exchangeList;
    this.productList = productList;
    this.spaceTop = spaceTop;
    this.spaceBottom = spaceBottom;
    this.refreshLayout = refreshLayout;
    this.pointsText = pointsText;
    this.pointsLabel = pointsLabel;
    this.rulesText = rulesText;
    this.titleText = titleText;
    this.exchangeButton = exchangeButton;
    this.recordText = recordText;
    this.signButton = signButton;
    this.ruleLabel = ruleLabel;
    this.countText = countText;
    this.emptyText = emptyText;
    this.timeText = timeText;
    this.unitText = unitText;
    this.divider = divider;
  }

  @NonNull
  public static ActivityWelfareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelfareMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityWelfareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches inflateInternal with R.layout.activity_welfare_main; only the
    // parent and the attach flag change between them.
    return ViewDataBinding.<ActivityWelfareMainBinding>inflateInternal(inflater, R.layout.activity_welfare_main, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent, using the given binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityWelfareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelfareMainBinding>inflateInternal(inflater, R.layout.activity_welfare_main, null, false, component);
  }

  /**
   * Binds the view using the default DataBindingComponent.
   */
  public static ActivityWelfareMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Associates a layout binding with an existing view.
   */
  @Deprecated
  public static ActivityWelfareMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_welfare_main, because bind resolves the
    // binding class from that layout id.
    return (ActivityWelfareMainBinding)bind(component, view, R.layout.activity_welfare_main);
  }
}
