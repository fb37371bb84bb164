package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the activity_sign_custom_create_edit layout: signature name, the real-name row, the proof photo and submit.
 */
public abstract class ActivitySignCustomCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTitle;

  @NonNull
  public final LinearLayout identityLayout;

  @NonNull
  public final TextView identityStatusText;

  @NonNull
  public final TextView manageText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final AppCompatImageView verifyIcon;

  public ActivitySignCustomCreateEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editTitle, LinearLayout identityLayout, TextView identityStatusText, TextView manageText, TextView reasonText, ShapeTextView submitButton, IncludeToolbarBinding toolbar, AppCompatImageView verifyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTitle = editTitle;
    this.identityLayout = identityLayout;
    this.identityStatusText = identityStatusText;
    this.manageText = manageText;
    this.reasonText = reasonText;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.verifyIcon = verifyIcon;
  }

  @NonNull
  public static ActivitySignCustomCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignCustomCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySignCustomCreateEditBinding>inflateInternal(inflater, R.layout.activity_sign_custom_create_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignCustomCreateEditBinding bind(@NonNull View view) {
    return (ActivitySignCustomCreateEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sign_custom_create_edit);
  }
}
