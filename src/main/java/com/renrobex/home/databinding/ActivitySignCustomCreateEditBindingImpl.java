package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Slot 0 is the root; 1 toolbar; 2 editTitle; 3 identityLayout; 4 manageText; 5 identityStatusText; 6 verifyIcon; 7 reasonText; 8 submitButton.
 */
public class ActivitySignCustomCreateEditBindingImpl extends ActivitySignCustomCreateEditBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{com.renrobex.home.R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.edit_title, 2);
    sViewsWithIds.put(com.renrobex.home.R.id.identity_layout, 3);
    sViewsWithIds.put(com.renrobex.home.R.id.manage_text, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.identity_status_text, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.verify_icon, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.reason_text, 7);
    sViewsWithIds.put(com.renrobex.home.R.id.submit_button, 8);
  }

  public ActivitySignCustomCreateEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ActivitySignCustomCreateEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (com.hjq.shape.view.ShapeTextView) bindings[8]
        , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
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
