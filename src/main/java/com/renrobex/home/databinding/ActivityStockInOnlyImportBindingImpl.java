/*
 * Concrete binding for activity_stock_in_only_import. Static tables tell mapBindings how to fill a
 * seven-slot array: slot 0 is the root row, slot 1 the toolbar binding included inside it, and
 * slots 2 to 6 the views with ids. The constructor casts those slots into the superclass fields,
 * registers the toolbar as a contained binding and schedules a first pass. The layout declares no
 * variables, so later passes only clear dirty flags and forward rebinding, invalidation, pending
 * checks and the lifecycle owner to the toolbar.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockInOnlyImportBindingImpl extends ActivityStockInOnlyImportBinding {

  @Nullable
  public static final  ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final  SparseIntArray sViewsWithIds;
  static {
    // Seven slots: root at 0, toolbar at 1 and the five id entries below at 2 to 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include_toolbar layout sits inside the view at slot 0 and its binding is stored in slot
    // 1; its layout id comes from the base module's R imported here.
    sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
    // Home-module ids are fully qualified because the imported R is the base module's; e.g.
    // tv_count maps to slot 4, which the constructor casts to TextView for countText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.ll_express, 2);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_express, 3);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_count, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.et_content, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 6);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityStockInOnlyImportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ActivityStockInOnlyImportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, id 0, which is the toolbar handled in onFieldChange.
    super(bindingComponent, root, 1
      , (android.widget.EditText) bindings[5]
      , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (com.hjq.shape.view.ShapeTextView) bindings[6]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the toolbar lets its changes reach onFieldChange and its rebinds run through
    // executeBindingsOn.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Sets the full-rebind bit and requests a pass so the toolbar is bound once on start.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Cleared under the same lock that invalidateAll and onChangeToolbar use; with no
        // expressions of its own, the pass is only the toolbar's.
        mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; the toolbar is invalidated too so both report pending work.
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
    // Pending work in the toolbar counts as pending work here.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1; any other field id reports no change.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the toolbar binding follows the same lifecycle owner as this one.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): full rebind
    flag mapping end*/
}
