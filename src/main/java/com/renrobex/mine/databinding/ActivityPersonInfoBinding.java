/*
 * Holds typed references to the activity_person_info layout's views, plus the static factories
 * that create the binding. The views are two AppCompatImageViews, the included toolbar binding,
 * three LinearLayouts, eight RelativeLayouts and seven TextViews. Every inflate overload ends in
 * inflateInternal with activity_person_info, and every bind overload ends in ViewDataBinding's
 * bind with that id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). All
 * fields are final and assigned only in the constructor.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;

public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivQrCode;
    /**
     * This is a whole binding object for the included layout, not a view.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final LinearLayout llAvatar;
    @NonNull
    public final LinearLayout llNickname;
    @NonNull
    public final LinearLayout llGender;
    /**
     * The rl-prefixed fields are RelativeLayouts, unlike the ll-prefixed LinearLayouts above, so a
     * change of container type in the layout also changes the field type here.
     */
    @NonNull
    public final RelativeLayout rlName;
    @NonNull
    public final RelativeLayout rlBirthday;
    @NonNull
    public final RelativeLayout rlAddress;
    @NonNull
    public final RelativeLayout rlEmail;
    @NonNull
    public final RelativeLayout rlIdCard;
    @NonNull
    public final RelativeLayout rlPassword;
    @NonNull
    public final RelativeLayout rlSignature;
    @NonNull
    public final RelativeLayout rlRegion;
    /**
     * There are TextView fields for name, birthday, address, email, id card, gender and signature.
     * rlPassword, rlRegion, llAvatar and llNickname have no TextView field in this class.
     */
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvIdCard;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvSignature;
  /**
   * A subclass must pass views in exactly this order. Several parameters share a type, so a
   * swapped pair would still compile and bind the wrong view.
   */
  public ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatar, AppCompatImageView ivQrCode, IncludeToolbarBinding toolbar,
      LinearLayout llAvatar, LinearLayout llNickname, LinearLayout llGender,
      RelativeLayout rlName, RelativeLayout rlBirthday, RelativeLayout rlAddress,
      RelativeLayout rlEmail, RelativeLayout rlIdCard, RelativeLayout rlPassword,
      RelativeLayout rlSignature, RelativeLayout rlRegion, TextView tvName, TextView tvBirthday,
      TextView tvAddress, TextView tvEmail, TextView tvIdCard, TextView tvGender,
      TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.toolbar = toolbar;
    this.llAvatar = llAvatar;
    this.llNickname = llNickname;
    this.llGender = llGender;
    this.rlName = rlName;
    this.rlBirthday = rlBirthday;
    this.rlAddress = rlAddress;
    this.rlEmail = rlEmail;
    this.rlIdCard = rlIdCard;
    this.rlPassword = rlPassword;
    this.rlSignature = rlSignature;
    this.rlRegion = rlRegion;
    this.tvName = tvName;
    this.tvBirthday = tvBirthday;
    this.tvAddress = tvAddress;
    this.tvEmail = tvEmail;
    this.tvIdCard = tvIdCard;
    this.tvGender = tvGender;
    this.tvSignature = tvSignature;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root view is returned unattached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPersonInfoBinding)ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, com.renrobex.mine.R.layout.activity_person_info, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so both attaching forms share the single inflateInternal call below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true and a non-null root, the inflated view is added to root during
    // inflation.
    return (ActivityPersonInfoBinding)ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, com.renrobex.mine.R.layout.activity_person_info, root, attachToRoot, bindingComponent);
  }

  public static ActivityPersonInfoBinding bind(@NonNull View view) {
    // Returns the binding for an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes bind returned this layout's binding for the view.
    return (ActivityPersonInfoBinding)bind(bindingComponent, view, com.renrobex.mine.R.layout.activity_person_info);
  }
}
