/*
 * Concrete binding for activity_setting_stockin. It resolves a three-slot array (root
 * LinearLayout, the RecyclerView and the toolbar include), clears binding tags and flags a full
 * rebind. executeBindings gives the RecyclerView a linear layout manager only when that bit is
 * set, then always runs the toolbar binding, whose BR._all changes arrive here as local field 0.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class ActivitySettingStockinBindingImpl extends ActivitySettingStockinBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The root is at slot 0, the RecyclerView (found by binding tag) at 1 and the toolbar include
    // at 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"include_toolbar"},
        new int[] {2},
        new int[] {R.layout.include_toolbar});
    // No view is located by id alone, so there is no id map.
    sViewsWithIds = null;
  }
  // bit 0: toolbar binding changed, bit 1: full rebind
  public long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout mboundView0;

  public ActivitySettingStockinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivitySettingStockinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single local field slot, used for the toolbar.
    super(bindingComponent, root, 1
        , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    setContainedBinding(this.toolbarBinding);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    // Tags the root with this binding so it can be looked up from the view later.
    setRootTag(root);
    // Replaces the -1L from the field initializer with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment clears bit 0; the toolbar is invalidated right after.
        mDirtyFlags = 0x2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is reported as set; nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(IncludeToolbarBinding Toolbar, int fieldId) {
    // Only field BR._all on the toolbar sets bit 0.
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
    long dirtyFlags = 0;
    // The flags are snapshotted and cleared under the lock, so a change during the pass waits for
    // the next one. A snapshot of 0x1 alone leaves the layout manager untouched.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
    // Runs on every pass regardless of bits.
    executeBindingsOn(toolbarBinding);
  }
}
