/*
 * Holds typed references to the views of the activity_notify_stock_in_batch layout, so callers
 * reach each view without a findViewById lookup. A concrete subclass maps the inflated view tree
 * and hands every view to the constructor. The constructor stores each view in a final field, and
 * those references never change afterwards. The static inflate overloads build the view tree and
 * its binding in one step, while the bind overloads attach a binding to a view already inflated
 * from this same layout. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;

/**
 * Declared abstract because instances come from the inflate and bind factories, which return a
 * subclass tied to this layout; callers keep this type as the static type.
 */
public abstract class ActivityNotifyStockInBatchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final ConstraintLayout positionLayout;

  @NonNull
  public final ConstraintLayout sendBatchMethodLayout;

  @NonNull
  public final ConstraintLayout sendTypeLayout;

  @NonNull
  public final ConstraintLayout sendTypePrivacyLayout;

  @NonNull
  public final ConstraintLayout signLayout;

  @NonNull
  public final ConstraintLayout templateCallLayout;

  @NonNull
  public final ConstraintLayout templateSmsLayout;

  @NonNull
  public final ConstraintLayout templateThirdLayout;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView printIcon;

  @NonNull
  public final AppCompatImageView scanIcon;

  /**
   * Unlike the other fields this is not a View but the binding of an included layout, so the
   * toolbar's own views and root are reached through this object.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final ShapeRelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout notCollLayout;

  @NonNull
  public final RelativeLayout smpsLayout;

  /**
   * The subclass gives this list a linear layout manager on a full rebind; this class sets no
   * adapter on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This switch and switchAllSmps are only exposed here, so any checked-state listener must be
   * attached by the code that holds the binding.
   */
  @NonNull
  public final SwitchCompat switchAllNotColl;

  @NonNull
  public final SwitchCompat switchAllSmps;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeTextView deleteText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView positionTitleText;

  @NonNull
  public final TextView sendBatchMethodText;

  @NonNull
  public final TextView sendBatchMethodTitleText;

  @NonNull
  public final TextView sendMethodText;

  @NonNull
  public final TextView sendMethodPrivacyText;

  @NonNull
  public final TextView sendMethodPrivacyTitleText;

  @NonNull
  public final TextView sendTypeTitleText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView signTitleText;

  @NonNull
  public final ShapeTextView submitText;

  @NonNull
  public final TextView templateCallText;

  @NonNull
  public final TextView templateCallTitleText;

  @NonNull
  public final TextView templateSmsText;

  @NonNull
  public final TextView templateSmsTitleText;

  @NonNull
  public final TextView templateThirdText;

  @NonNull
  public final TextView templateThirdTitleText;

  @NonNull
  public final TextView totalText;

  /**
   * Parameter order is positional and must match the argument order in the subclass's super call,
   * where each argument is a cast slot of the mapped bindings array; for example moreLayout
   * receives bindings[28], the view with id cl_more. Swapping two parameters of the same type,
   * such as two TextViews, would still compile but bind the wrong views.
   */
  public ActivityNotifyStockInBatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout moreLayout, ConstraintLayout positionLayout,
      ConstraintLayout sendBatchMethodLayout, ConstraintLayout sendTypeLayout,
      ConstraintLayout sendTypePrivacyLayout, ConstraintLayout signLayout,
      ConstraintLayout templateCallLayout, ConstraintLayout templateSmsLayout,
      ConstraintLayout templateThirdLayout, AppCompatImageView checkIcon,
      AppCompatImageView moreIcon, AppCompatImageView printIcon, AppCompatImageView scanIcon,
      IncludeToolbarBinding toolbar, LinearLayout cancelLayout, LinearLayout notifyLayout,
      LinearLayout settingLayout, LinearLayout totalLayout, ShapeRelativeLayout bottomLayout,
      RelativeLayout notCollLayout, RelativeLayout smpsLayout, RecyclerView recyclerView,
      SwitchCompat switchAllNotColl, SwitchCompat switchAllSmps, TextView cancelText,
      TextView countText, ShapeTextView deleteText, TextView positionText,
      TextView positionTitleText, TextView sendBatchMethodText, TextView sendBatchMethodTitleText,
      TextView sendMethodText, TextView sendMethodPrivacyText, TextView sendMethodPrivacyTitleText,
      TextView sendTypeTitleText, TextView signText, TextView signTitleText,
      ShapeTextView submitText, TextView templateCallText, TextView templateCallTitleText,
      TextView templateSmsText, TextView templateSmsTitleText, TextView templateThirdText,
      TextView templateThirdTitleText, TextView totalText) {
    // The base class keeps the root view and binding component, and uses _localFieldCount to size
    // its table of observed local fields; the subclass passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLayout = moreLayout;
    this.positionLayout = positionLayout;
    this.sendBatchMethodLayout = sendBatchMethodLayout;
    this.sendTypeLayout = sendTypeLayout;
    this.sendTypePrivacyLayout = sendTypePrivacyLayout;
    this.signLayout = signLayout;
    this.templateCallLayout = templateCallLayout;
    this.templateSmsLayout = templateSmsLayout;
    this.templateThirdLayout = templateThirdLayout;
    this.checkIcon = checkIcon;
    this.moreIcon = moreIcon;
    this.printIcon = printIcon;
    this.scanIcon = scanIcon;
    this.toolbar = toolbar;
    this.cancelLayout = cancelLayout;
    this.notifyLayout = notifyLayout;
    this.settingLayout = settingLayout;
    this.totalLayout = totalLayout;
    this.bottomLayout = bottomLayout;
    this.notCollLayout = notCollLayout;
    this.smpsLayout = smpsLayout;
    this.recyclerView = recyclerView;
    this.switchAllNotColl = switchAllNotColl;
    this.switchAllSmps = switchAllSmps;
    this.cancelText = cancelText;
    this.countText = countText;
    this.deleteText = deleteText;
    this.positionText = positionText;
    this.positionTitleText = positionTitleText;
    this.sendBatchMethodText = sendBatchMethodText;
    this.sendBatchMethodTitleText = sendBatchMethodTitleText;
    this.sendMethodText = sendMethodText;
    this.sendMethodPrivacyText = sendMethodPrivacyText;
    this.sendMethodPrivacyTitleText = sendMethodPrivacyTitleText;
    this.sendTypeTitleText = sendTypeTitleText;
    this.signText = signText;
    this.signTitleText = signTitleText;
    this.submitText = submitText;
    this.templateCallText = templateCallText;
    this.templateCallTitleText = templateCallTitleText;
    this.templateSmsText = templateSmsText;
    this.templateSmsTitleText = templateSmsTitleText;
    this.templateThirdText = templateThirdText;
    this.templateThirdTitleText = templateThirdTitleText;
    this.totalText = totalText;
  }

  /**
   * Inflates the layout detached, with a null parent and attachToRoot false, using the default
   * binding component.
   */
  @NonNull
  public static ActivityNotifyStockInBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Because the parent is null and attachToRoot is false, the returned binding's root gets no
   * layout params from a parent and is not added to any view group; component may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityNotifyStockInBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotifyStockInBatchBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_notify_stock_in_batch, null, false, component);
  }

  /**
   * Use this form when the root view must take layout params from a parent; with attachToRoot true
   * the root view is also added to root.
   */
  @NonNull
  public static ActivityNotifyStockInBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above except that the caller picks the binding component forwarded to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityNotifyStockInBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotifyStockInBatchBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_notify_stock_in_batch, root, attachToRoot, component);
  }

  /**
   * Binds to a view that was already inflated from this layout, using the default component.
   */
  public static ActivityNotifyStockInBatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifyStockInBatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call resolves the binding from the view and this layout id, and the cast
    // narrows the result to this type.
    return (ActivityNotifyStockInBatchBinding)bind(component, view, com.renrobex.home.R.layout.activity_notify_stock_in_batch);
  }
}
