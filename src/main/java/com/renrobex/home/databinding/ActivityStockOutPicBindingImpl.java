/*
 * Concrete binding for the stock-out photo screen, which binds no data of its own. Static tables
 * place the toolbar include and six id-mapped views into an eight-slot array, and the constructor
 * hands them to the parent. Every rebind only clears the dirty flags and runs the toolbar's pass.
 * Toolbar changes flagged by onToolbarChanged still force a rebind, which reaches the toolbar
 * through executeBindingsOn.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;

public class ActivityStockOutPicBindingImpl extends ActivityStockOutPicBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: 0 is the root layout, 1 is the toolbar included in it, and 2 to 7 are the views
    // listed by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
      new String[] {"include_toolbar"},
      new int[] {1},
      new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Slot order differs from constructor order. For example, iv_pic1 sits in slot 4 but is the
    // first view argument, pic1Image.
    sViewsWithIds.put(com.renrobex.home.R.id.tv_take_photo1, 2);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_take_photo1, 3);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_pic1, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_take_photo2, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_take_photo2, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_pic2, 7);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityStockOutPicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivityStockOutPicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the table above. For example, slot 3 (iv_take_photo1) becomes
    // takePhoto1Button and slot 5 (tv_take_photo2) becomes takePhoto2Label.
    super(bindingComponent, root, 1
      , (AppCompatImageView) bindings[4]
      , (AppCompatImageView) bindings[7]
      , (AppCompatImageView) bindings[3]
      , (AppCompatImageView) bindings[6]
      , (IncludeToolbarBinding) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[5]
      );
    setContainedBinding(this.toolbar);
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root was found by tag, so only its tag is cleared.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which here just clears the flags and binds the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any start value with 0x2, so pending work is reported until the next pass
        // clears it.
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so its lifecycle-aware bindings follow this screen.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar also counts as pending for this binding.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id; this class has no variable fields to store a value in.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onToolbarChanged((IncludeToolbarBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onToolbarChanged(IncludeToolbarBinding Toolbar, int fieldId) {
    // A toolbar change that matches BR._all marks this binding dirty and schedules a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, since no view here depends on them; they matter
      // only to hasPendingBindings.
      mDirtyFlags = 0;
    }
    // The toolbar runs its own pass each time, which applies any change flagged through
    // onToolbarChanged.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
