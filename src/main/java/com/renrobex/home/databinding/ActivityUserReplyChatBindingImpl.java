package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Slot 0 is the root; 1 toolbar; 2 headerLayout; 3 detailLayout; 4 waybillText; 5 mobileText; 6 sendNoText; 7 callLayout; 8 callIcon; 9 refreshLayout; 10 chatView; 11 inputLayout; 12 inputEdit; 13 sendButton.
 */
public class ActivityUserReplyChatBindingImpl extends ActivityUserReplyChatBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{com.renrobex.home.R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.header_layout, 2);
    sViewsWithIds.put(com.renrobex.home.R.id.detail_layout, 3);
    sViewsWithIds.put(com.renrobex.home.R.id.waybill_text, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.mobile_text, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.send_no_text, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.call_layout, 7);
    sViewsWithIds.put(com.renrobex.home.R.id.call_icon, 8);
    sViewsWithIds.put(com.renrobex.home.R.id.refresh_layout, 9);
    sViewsWithIds.put(com.renrobex.home.R.id.chat_view, 10);
    sViewsWithIds.put(com.renrobex.home.R.id.input_layout, 11);
    sViewsWithIds.put(com.renrobex.home.R.id.input_edit, 12);
    sViewsWithIds.put(com.renrobex.home.R.id.send_button, 13);
  }

  public ActivityUserReplyChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ActivityUserReplyChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (com.pelvaren.custom.widget.chatview.view.ChatView) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
        , (com.hjq.shape.view.ShapeTextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    setContainedBinding(this.toolbar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
}
