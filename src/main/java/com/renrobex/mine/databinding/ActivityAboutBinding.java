package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views of activity_about that carry an id. The layout declares no binding
 * variables.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final com.renrobex.base.databinding.IncludeToolbarBinding toolbar;

  @NonNull
  public final android.widget.TextView beiAnNo;

  @NonNull
  public final android.widget.TextView link;

  @NonNull
  public final android.widget.TextView contactUs;

  @NonNull
  public final android.widget.TextView privacy;

  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renrobex.base.databinding.IncludeToolbarBinding toolbar,
      android.widget.TextView beiAnNo,
      android.widget.TextView link,
      android.widget.TextView contactUs,
      android.widget.TextView privacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.beiAnNo = beiAnNo;
    this.link = link;
    this.contactUs = contactUs;
    this.privacy = privacy;
  }
}
