package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.hjq.shape.view.ShapeTextView;
import com.pelvaren.custom.widget.chatview.view.ChatView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

/**
 * Binding for the activity_user_reply_chat layout: the parcel header, the chat list and the reply input.
 */
public abstract class ActivityUserReplyChatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView callIcon;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final ChatView chatView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView sendButton;

  @NonNull
  public final TextView sendNoText;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView waybillText;

  public ActivityUserReplyChatBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView callIcon, LinearLayout callLayout, ChatView chatView, LinearLayout detailLayout, LinearLayout headerLayout, EditText inputEdit, LinearLayout inputLayout, TextView mobileText, SmartRefreshLayout refreshLayout, ShapeTextView sendButton, TextView sendNoText, IncludeToolbarBinding toolbar, TextView waybillText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callIcon = callIcon;
    this.callLayout = callLayout;
    this.chatView = chatView;
    this.detailLayout = detailLayout;
    this.headerLayout = headerLayout;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.mobileText = mobileText;
    this.refreshLayout = refreshLayout;
    this.sendButton = sendButton;
    this.sendNoText = sendNoText;
    this.toolbar = toolbar;
    this.waybillText = waybillText;
  }

  @NonNull
  public static ActivityUserReplyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReplyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityUserReplyChatBinding>inflateInternal(inflater, R.layout.activity_user_reply_chat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserReplyChatBinding bind(@NonNull View view) {
    return (ActivityUserReplyChatBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_reply_chat);
  }
}
