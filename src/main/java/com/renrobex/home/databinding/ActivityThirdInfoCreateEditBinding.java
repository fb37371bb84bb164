/*
 * Holds the view handles of the activity_third_info_create_edit layout and the static ways to get
 * them, either by inflating that layout or by binding to a view already inflated from it. Every
 * inflate and bind overload ends by passing this layout's resource id to the data binding base
 * class. The base class builds the concrete binding, which is then cast back to this type. The
 * constructor only stores views that a subclass has already located, so each field is set once.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.XEditText;

public abstract class ActivityThirdInfoCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final XEditText etDetailAddress;

  @NonNull
  public final XEditText etItemLocation;

  @NonNull
  public final XEditText etMobile;

  @NonNull
  public final LinearLayout llAddress;

  /**
   * The toolbar comes from an included layout, so it is exposed as that layout's own binding
   * rather than as a view.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final ShapeLinearLayout llReason;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTotalAddress;

  @NonNull
  public final TextView tvTotalName;

  /**
   * Views arrive already looked up, and _localFieldCount sizes the base class's table of observed
   * fields. Several arguments share the type TextView, so passing them in the wrong order would
   * compile and silently mislabel fields.
   */
  public ActivityThirdInfoCreateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XEditText etDetailAddress, XEditText etItemLocation,
      XEditText etMobile, LinearLayout llAddress, IncludeToolbarBinding includeToolbar,
      ShapeLinearLayout llReason, TextView tvAddress, TextView tvReason, ShapeTextView tvSubmit,
      TextView tvTimeEnd, TextView tvTimeStart, TextView tvTotalAddress, TextView tvTotalName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDetailAddress = etDetailAddress;
    this.etItemLocation = etItemLocation;
    this.etMobile = etMobile;
    this.llAddress = llAddress;
    this.includeToolbar = includeToolbar;
    this.llReason = llReason;
    this.tvAddress = tvAddress;
    this.tvReason = tvReason;
    this.tvSubmit = tvSubmit;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTotalAddress = tvTotalAddress;
    this.tvTotalName = tvTotalName;
  }

  @NonNull
  public static ActivityThirdInfoCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component; the two-argument overload then inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdInfoCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflate paths end here: the base class inflates the layout with the given parent and
    // attach choice, and the binding it returns is cast to this type.
    return (ActivityThirdInfoCreateEditBinding)inflateInternal(inflater, R.layout.activity_third_info_create_edit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityThirdInfoCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdInfoCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ActivityThirdInfoCreateEditBinding)inflateInternal(inflater, R.layout.activity_third_info_create_edit, null, false, bindingComponent);
  }

  public static ActivityThirdInfoCreateEditBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdInfoCreateEditBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to create for the given view.
    return (ActivityThirdInfoCreateEditBinding)bind(bindingComponent, view, R.layout.activity_third_info_create_edit);
  }
}
