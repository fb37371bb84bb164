/*
 * Holds typed references to the activity_feedback layout's views and the static factories that
 * produce the binding. The views are a content input, a count TextView, a RecyclerView,
 * ShapeTextViews named tvAdvice, tvException, tvOther and tvSubmit, and the included toolbar
 * binding. All inflate overloads reach inflateInternal with activity_feedback, and all bind
 * overloads reach ViewDataBinding's bind with the same id. Those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etContent;
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeTextView tvAdvice;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final ShapeTextView tvException;
    @NonNull
    public final ShapeTextView tvOther;
    @NonNull
    public final ShapeTextView tvSubmit;
  /**
   * The fields are final and set once here from the subclass, which casts each slot from
   * mapBindings to these types.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etContent, IncludeToolbarBinding toolbar, RecyclerView recyclerView,
      ShapeTextView tvAdvice, TextView tvCount, ShapeTextView tvException, ShapeTextView tvOther,
      ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.tvAdvice = tvAdvice;
    this.tvCount = tvCount;
    this.tvException = tvException;
    this.tvOther = tvOther;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same outcome as inflate(inflater, null, false): the view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityFeedbackBinding)ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, com.renrobex.mine.R.layout.activity_feedback, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so both attach paths share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityFeedbackBinding)ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, com.renrobex.mine.R.layout.activity_feedback, root, attachToRoot, bindingComponent);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from activity_feedback; the cast assumes the returned binding is an
    // ActivityFeedbackBinding.
    return (ActivityFeedbackBinding)bind(bindingComponent, view, com.renrobex.mine.R.layout.activity_feedback);
  }
}
