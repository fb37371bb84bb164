/*
 * Typed view holder for the activity_update_nickname layout, exposing an XEditText, the included
 * toolbar binding and a ShapeTextView. Every bind and inflate overload reaches the ViewDataBinding
 * helpers with this layout's id and casts the result to this type. DataBindingUtil's default
 * component stands in when no component is given. A concrete subclass fills the fields in its
 * constructor and supplies the dirty tracking and bind logic.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;
import com.pelvaren.custom.widget.XEditText;

public abstract class ActivityUpdateNicknameBinding extends ViewDataBinding {
  @NonNull
  public final XEditText contentEdit;

  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @NonNull
  public final ShapeTextView submitView;

  /**
   * Keeps the views exactly as the subclass passes them; _localFieldCount tells the base class how
   * many observed fields to track.
   */
  public ActivityUpdateNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XEditText contentEdit, IncludeToolbarBinding toolbarBinding, ShapeTextView submitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.toolbarBinding = toolbarBinding;
    this.submitView = submitView;
  }

  public static ActivityUpdateNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class built for the view, and the cast assumes it extends
    // this one.
    return (ActivityUpdateNicknameBinding)bind(component, view, R.layout.activity_update_nickname);
  }

  @NonNull
  public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component only; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUpdateNicknameBinding)inflateInternal(inflater, R.layout.activity_update_nickname, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the view comes back detached with its root layout
    // params unresolved against a parent.
    return (ActivityUpdateNicknameBinding)inflateInternal(inflater, R.layout.activity_update_nickname, null, false, component);
  }
}
