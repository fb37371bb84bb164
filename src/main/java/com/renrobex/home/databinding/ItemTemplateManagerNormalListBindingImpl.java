package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

/**
 * Slot 0 is the root; 1 contentLayout; 2 ivSelect; 3 tvTitle; 4 tvStatus; 5 ivTop; 6 ivAlter; 7 tvContent; 8 tvCount; 9 tvReason; 10 ivDelete; 11 tvDelete.
 */
public class ItemTemplateManagerNormalListBindingImpl extends ItemTemplateManagerNormalListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public final android.view.View.OnClickListener mCallback1;

  public final android.view.View.OnClickListener mCallback2;

  public final android.view.View.OnClickListener mCallback3;

  public final android.view.View.OnClickListener mCallback4;

  public final android.view.View.OnClickListener mCallback5;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.content_layout, 1);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_select, 2);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_title, 3);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_status, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_top, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_alter, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_content, 7);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_count, 8);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_reason, 9);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_delete, 10);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_delete, 11);
  }

  public ItemTemplateManagerNormalListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ItemTemplateManagerNormalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.renrobex.home.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.renrobex.home.generated.callback.OnClickListener(this, 4);
    mCallback5 = new com.renrobex.home.generated.callback.OnClickListener(this, 5);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewHolder == variableId) {
      setViewHolder((BaseBindViewHolder) variable);
    } else if (BR.itemClickListener == variableId) {
      setItemClickListener((OnItemClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewHolder(@Nullable BaseBindViewHolder viewHolder) {
    this.mViewHolder = viewHolder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewHolder);
    super.requestRebind();
  }

  @Override
  public void setItemClickListener(@Nullable OnItemClickListener itemClickListener) {
    this.mItemClickListener = itemClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemClickListener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.contentLayout.setOnClickListener(mCallback1);
      this.ivTop.setOnClickListener(mCallback2);
      this.ivAlter.setOnClickListener(mCallback3);
      this.ivDelete.setOnClickListener(mCallback4);
      this.tvDelete.setOnClickListener(mCallback5);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each click goes to the item listener together with this row's holder.
    OnItemClickListener listener = mItemClickListener;
    if (listener != null) {
      listener.onItemHolderClick(callbackArg_0, mViewHolder);
    }
  }
}
