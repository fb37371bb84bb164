package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.pelvaren.custom.widget.edittext.CompleteEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the include_search_bar layout: a search box with its button.
 */
public abstract class IncludeSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final CompleteEditText editText;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final ShapeLinearLayout searchLayout;

  public IncludeSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, CompleteEditText editText, TextView searchButton, ShapeLinearLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static IncludeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeSearchBarBinding>inflateInternal(inflater, R.layout.include_search_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSearchBarBinding bind(@NonNull View view) {
    return (IncludeSearchBarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_search_bar);
  }
}
