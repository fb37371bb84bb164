/*
 * Binding for the activity_protocol_web layout, holding its included toolbar binding and its
 * WebView. Every inflate and bind method ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, and the non-deprecated overloads pass DataBindingUtil's default component.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityProtocolWebBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final WebView webView;

  /**
   * Stores the child bindings resolved by the subclass; _localFieldCount is the number of observed
   * fields the base class tracks.
   */
  public ActivityProtocolWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityProtocolWebBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the view takes root's layout parameters but is not added to root.
    return inflateViewInGroupWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProtocolWebBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolWebBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProtocolWebBinding>inflateInternal(inflater, R.layout.activity_protocol_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolWebBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityProtocolWebBinding>inflateInternal(inflater, R.layout.activity_protocol_web, null, false, component);
  }

  public static ActivityProtocolWebBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProtocolWebBinding bindViewWith(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated; the cast requires that view to come from
    // activity_protocol_web.
    return (ActivityProtocolWebBinding)bind(component, view, R.layout.activity_protocol_web);
  }
}
