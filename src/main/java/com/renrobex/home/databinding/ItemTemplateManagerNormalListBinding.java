package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

/**
 * Binding for the item_template_manager_normal_list layout: one message template row with its pin, edit and delete actions.
 */
public abstract class ItemTemplateManagerNormalListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivAlter;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public BaseBindViewHolder mViewHolder;

  @Bindable
  public OnItemClickListener mItemClickListener;

  public ItemTemplateManagerNormalListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, AppCompatImageView ivAlter, AppCompatImageView ivDelete, AppCompatImageView ivSelect, AppCompatImageView ivTop, TextView tvContent, TextView tvCount, TextView tvDelete, TextView tvReason, TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivAlter = ivAlter;
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewHolder(@Nullable BaseBindViewHolder viewHolder);

  public abstract void setItemClickListener(@Nullable OnItemClickListener itemClickListener);

  @NonNull
  public static ItemTemplateManagerNormalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateManagerNormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTemplateManagerNormalListBinding>inflateInternal(inflater, R.layout.item_template_manager_normal_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTemplateManagerNormalListBinding bind(@NonNull View view) {
    return (ItemTemplateManagerNormalListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_template_manager_normal_list);
  }
}
