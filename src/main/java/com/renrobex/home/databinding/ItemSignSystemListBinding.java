/*
 * Gives typed access to the recycler view and title text of the item_sign_system_list layout. It
 * declares no bound variables, so a caller only inflates or binds the view and then fills the
 * title and list through these fields. Inflation and binding go through ViewDataBinding, which
 * creates the concrete binding for the layout id.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.home.R;

public abstract class ItemSignSystemListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both view fields are set once here from views already found in the layout and stay fixed
   * afterwards.
   */
  public ItemSignSystemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSignSystemListBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSignSystemListBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflateViewWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSignSystemListBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSignSystemListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sign_system_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSignSystemListBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSignSystemListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sign_system_list, null, false, component);
  }

  public static ItemSignSystemListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSignSystemListBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must come from item_sign_system_list, since the result is cast to this type.
    return (ItemSignSystemListBinding)bind(component, view, R.layout.item_sign_system_list);
  }
}
