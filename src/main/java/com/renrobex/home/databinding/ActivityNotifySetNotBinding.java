/*
 * Holds typed references for activity_notify_set_not: two nested bindings for included layouts, a
 * toolbar and a bottom summary bar, plus a RecyclerView, with static factories that inflate or
 * bind that layout. Overloads without a component argument forward DataBindingUtil's default
 * component to their twins, which call inflateInternal or bind with
 * R.layout.activity_notify_set_not.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.databinding.IncludeBottomTotal3Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;

public abstract class ActivityNotifySetNotBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * A second nested binding, so its views are reached through IncludeBottomTotal3Binding's own
   * fields rather than directly from this class.
   */
  @NonNull
  public final IncludeBottomTotal3Binding bottomTotal;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores the references; _localFieldCount is the number of observable slots the base class
   * reserves, which a subclass sets.
   */
  public ActivityNotifySetNotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding toolbar, IncludeBottomTotal3Binding bottomTotal,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.bottomTotal = bottomTotal;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityNotifySetNotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifySetNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent the returned tree is detached and must be added by the caller.
    return (ActivityNotifySetNotBinding)inflateInternal(inflater, R.layout.activity_notify_set_not, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNotifySetNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifySetNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Root, when given with attachToRoot false, supplies only layout parameters.
    return (ActivityNotifySetNotBinding)inflateInternal(inflater, R.layout.activity_notify_set_not, root, attachToRoot, bindingComponent);
  }

  public static ActivityNotifySetNotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifySetNotBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view whose layout is activity_notify_set_not.
    return (ActivityNotifySetNotBinding)bind(bindingComponent, view, R.layout.activity_notify_set_not);
  }
}
