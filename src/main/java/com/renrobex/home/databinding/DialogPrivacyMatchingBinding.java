package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrobex.home.R;

/**
 * Binding for dialog_privacy_matching: the list of customers whose number matches a masked one.
 */
public abstract class DialogPrivacyMatchingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public DialogPrivacyMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogPrivacyMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivacyMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrivacyMatchingBinding>inflateInternal(inflater, R.layout.dialog_privacy_matching, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrivacyMatchingBinding>inflateInternal(inflater, R.layout.dialog_privacy_matching, null, false, component);
  }

  public static DialogPrivacyMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrivacyMatchingBinding)bind(component, view, R.layout.dialog_privacy_matching);
  }
}
