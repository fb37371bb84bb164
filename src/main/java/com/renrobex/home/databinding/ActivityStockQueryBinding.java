/*
 * Declares the view holder for the activity_stock_query layout. It keeps final references to a tab
 * bar, a search input, a filter flow layout, a two-button radio group, a refresh layout, a list,
 * several buttons and labels, and three include bindings: the toolbar, a right-hand filter item
 * and a bottom total bar. The static inflate and bind overloads lead to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_stock_query, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.renrobex.base.databinding.IncludeFilterItemRightBinding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.ResizeableRadioButton;
import com.pelvaren.custom.widget.XEditText;
import com.pelvaren.custom.widget.flowlayout.FlowLayout;
import com.pelvaren.tablayout.CommonTabLayout;

/**
 * Holds 22 references. Three of them, toolbar, filterRight and bottomTotal, are nested bindings
 * whose own views are reached through their fields, not through this class.
 */
public abstract class ActivityStockQueryBinding extends ViewDataBinding {

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final XEditText searchInput;

  @NonNull
  public final FlowLayout filterFlow;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout leftLayout1;

  @NonNull
  public final LinearLayout leftLayout2;

  /**
   * A nested binding for an included layout; its child views are reached through its own fields.
   */
  @NonNull
  public final IncludeFilterItemRightBinding filterRight;

  @NonNull
  public final LinearLayout sectionLayout1;

  @NonNull
  public final LinearLayout sectionLayout2;

  @NonNull
  public final ResizeableRadioButton radioButton1;

  @NonNull
  public final ResizeableRadioButton radioButton2;

  /**
   * Holds radioButton1 and radioButton2, so they can be read either through the group or
   * individually.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The bottom bar is an included binding, reached the same way as filterRight.
   */
  @NonNull
  public final IncludeBottomTotal2Binding bottomTotal;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView button1;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ShapeTextView button2;

  @NonNull
  public final ShapeTextView button3;

  @NonNull
  public final TextView label3;

  /**
   * Takes the 22 references in a fixed order that the concrete subclass must follow when casting
   * its bindings array. A swapped pair of same-typed arguments, such as button2 and button3 or
   * label1 and label2, would compile and silently mix up the fields.
   */
  public ActivityStockQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout tabLayout, XEditText searchInput, FlowLayout filterFlow,
      AppCompatImageView iconImage, IncludeToolbarBinding toolbar, LinearLayout leftLayout1,
      LinearLayout leftLayout2, IncludeFilterItemRightBinding filterRight,
      LinearLayout sectionLayout1, LinearLayout sectionLayout2, ResizeableRadioButton radioButton1,
      ResizeableRadioButton radioButton2, RadioGroup radioGroup,
      IncludeBottomTotal2Binding bottomTotal, RecyclerView recyclerList,
      SmartRefreshLayout refreshLayout, ShapeTextView button1, TextView label1, TextView label2,
      ShapeTextView button2, ShapeTextView button3, TextView label3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.searchInput = searchInput;
    this.filterFlow = filterFlow;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.leftLayout1 = leftLayout1;
    this.leftLayout2 = leftLayout2;
    this.filterRight = filterRight;
    this.sectionLayout1 = sectionLayout1;
    this.sectionLayout2 = sectionLayout2;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.bottomTotal = bottomTotal;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.button1 = button1;
    this.label1 = label1;
    this.label2 = label2;
    this.button2 = button2;
    this.button3 = button3;
    this.label3 = label3;
  }

  @NonNull
  public static ActivityStockQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through the component overload that passes a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStockQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads take the component as a plain Object and pass it to
    // inflateInternal unchanged.
    return ViewDataBinding.<ActivityStockQueryBinding>inflateInternal(inflater, R.layout.activity_stock_query, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStockQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStockQueryBinding>inflateInternal(inflater, R.layout.activity_stock_query, null, false, component);
  }

  public static ActivityStockQueryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_stock_query instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (ActivityStockQueryBinding)bind(component, view, R.layout.activity_stock_query);
  }
}
