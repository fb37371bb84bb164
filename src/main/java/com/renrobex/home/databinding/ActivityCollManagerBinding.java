/*
 * Holds typed references to the views of the activity_coll_manager layout and creates them through
 * the inflate and bind factories. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which casts the ViewDataBinding
 * result to this type. The view fields are final and set once in the constructor, so they can be
 * used as soon as a factory returns.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityCollManagerBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout openRow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView openText;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * The super call takes _localFieldCount, the number of observed slots the base class tracks;
   * ActivityCollManagerBindingImpl passes 1, for the toolbar.
   */
  public ActivityCollManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout rootLayout, AppCompatImageView iconImage, IncludeToolbarBinding toolbar,
      LinearLayout openRow, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView openText, ShapeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.openRow = openRow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.openText = openText;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ActivityCollManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns the inflated tree detached, and the caller
    // must add it to a container itself.
    return (ActivityCollManagerBinding)inflateInternal(inflater, R.layout.activity_coll_manager, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityCollManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Passes root and attachToRoot through, so with attachToRoot true the new views are added to
    // root during inflation.
    return (ActivityCollManagerBinding)inflateInternal(inflater, R.layout.activity_coll_manager, root, attachToRoot, _bindingComponent);
  }

  public static ActivityCollManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollManagerBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Wraps a view that already holds this layout; the layout id lets the base class map the
    // existing views instead of inflating new ones.
    return (ActivityCollManagerBinding)bind(_bindingComponent, view, R.layout.activity_coll_manager);
  }
}
