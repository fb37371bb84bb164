/*
 * Declares the typed view references and the two bindable variables for the privacy customer match
 * list item: a customer entity and an item click listener. It also provides static factories that
 * inflate or bind item_privacy_customer_match_list. The eleven view fields are set once in the
 * constructor. The variables are read through getters but written only through abstract setters,
 * which the concrete subclass implements to flag a rebind. The overloads without a component
 * forward to the deprecated ones using DataBindingUtil's default component, so every path reaches
 * inflateInternal or bind with the same layout id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public abstract class ItemPrivacyCustomerMatchListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LinearLayout customerLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView mobilePrefixText;

  @NonNull
  public final TextView mobilePrivacyText;

  @NonNull
  public final TextView mobileSuffixText;

  @NonNull
  public final TextView nameText;

  /**
   * The subclass's click callbacks read this field when a click happens, so each click reports
   * whichever customer was set most recently.
   */
  @Bindable
  public CustomerEntity mCustomer;

  @Bindable
  public OnItemClickListener mItemClickListener;

  /**
   * The subclass passes the views positionally in this parameter order. Reordering the parameters
   * requires the same change to the cast list in the subclass constructor, or a view will be cast
   * to the wrong field.
   */
  public ItemPrivacyCustomerMatchListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      LinearLayout customerLayout, LinearLayout rootLayout, LinearLayout privacyLayout,
      TextView addressText, TextView mobileText, TextView mobilePrefixText,
      TextView mobilePrivacyText, TextView mobileSuffixText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.customerLayout = customerLayout;
    this.rootLayout = rootLayout;
    this.privacyLayout = privacyLayout;
    this.addressText = addressText;
    this.mobileText = mobileText;
    this.mobilePrefixText = mobilePrefixText;
    this.mobilePrivacyText = mobilePrivacyText;
    this.mobileSuffixText = mobileSuffixText;
    this.nameText = nameText;
  }

  /**
   * The implementation stores mCustomer, ORs in its dirty bit and requests a rebind; the getter
   * below only returns the field.
   */
  public abstract void setCustomer(@Nullable CustomerEntity customer);

  @Nullable
  public CustomerEntity getCustomer() {
    return mCustomer;
  }

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @Nullable
  public OnItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemPrivacyCustomerMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrivacyCustomerMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root gets no layout params from a
    // parent. Use the ViewGroup overload when a list container must supply them.
    return (ItemPrivacyCustomerMatchListBinding)inflateInternal(inflater, R.layout.item_privacy_customer_match_list, null, false, component);
  }

  @NonNull
  public static ItemPrivacyCustomerMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrivacyCustomerMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id selects this binding class inside inflateInternal.
    return (ItemPrivacyCustomerMatchListBinding)inflateInternal(inflater, R.layout.item_privacy_customer_match_list, root, attachToRoot, component);
  }

  /**
   * The view must have been inflated from item_privacy_customer_match_list, because the layout id
   * passed down selects the binding class.
   */
  public static ItemPrivacyCustomerMatchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrivacyCustomerMatchListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPrivacyCustomerMatchListBinding)bind(component, view, R.layout.item_privacy_customer_match_list);
  }
}
