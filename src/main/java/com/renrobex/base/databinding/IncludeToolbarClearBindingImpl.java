/*
 * Concrete binding for the clear toolbar. A static table assigns view ids to slots, mapBindings
 * fills a 9-slot array from the root in one pass, and the constructor casts each slot into the
 * matching base field, with slot 0 as the root RelativeLayout. With no variables or observed
 * fields, the only state is mDirtyFlags: construction marks it dirty and requests a rebind, and
 * executeBindings just clears it.
 */
package com.renrobex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;

public class IncludeToolbarClearBindingImpl extends IncludeToolbarClearBinding {

  /**
   * Null, so mapBindings binds no nested layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots. Eight ids fill slots 1 to 8 after the root's slot 0, which is
   * why mapBindings is given a size of 9.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_back, 1);
    sViewsWithIds.put(R.id.tv_sub_title, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.ll_right_op, 4);
    sViewsWithIds.put(R.id.tv_right_op, 5);
    sViewsWithIds.put(R.id.iv_right_op, 6);
    sViewsWithIds.put(R.id.tv_right_op2, 7);
    sViewsWithIds.put(R.id.iv_right_op2, 8);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public IncludeToolbarClearBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public IncludeToolbarClearBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to fit the base signature. For example, tv_sub_title is slot 2 and
    // tv_title is slot 3, so bindings[2] becomes tvSubTitle and bindings[3] becomes tvTitle, the
    // last two arguments. Changing either the table or this list alone would cast the wrong view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Drops the root's layout marker tag, and setRootTag then stores this binding on the root
    // under a keyed tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 1 and asks for a rebind, so a binding is pending from construction onward.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flags is all that is needed, because no view depends on bound data.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value counts as pending, and 0x1 is the only bit used. The rebind request is
      // made outside the lock.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads the flags under the same lock that executeBindings and invalidateAll hold while
      // writing them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since no field is observed.
    return false;
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
