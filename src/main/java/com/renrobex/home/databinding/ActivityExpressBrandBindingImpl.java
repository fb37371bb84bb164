/*
 * Connects activity_express_brand's views to the typed binding and runs its binding passes. The
 * static block places the toolbar include inside view 0 at slot 2. No views are looked up only by
 * id, so sViewsWithIds is null. mapBindings fills a three-slot array, and the second constructor
 * casts each slot into a field. mDirtyFlags, guarded by this, holds pending work: invalidateAll
 * sets 0x2, and a whole-object toolbar change sets 0x1. executeBindings takes and clears the
 * flags, installs a linear layout manager when 0x2 was set, and then rebinds the toolbar.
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
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;

public class ActivityExpressBrandBindingImpl extends ActivityExpressBrandBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * Every bit is dirty until the constructor's invalidateAll overwrites the flags with 0x2.
   */
  public long mDirtyFlags = -1L;

  static {
    // The three slots are: root LinearLayout 0, RecyclerView 1 and toolbar include 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
    sViewsWithIds = null;
  }

  public ActivityExpressBrandBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ActivityExpressBrandBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Routes toolbar changes to onFieldChange as local field 0, which matches the one slot
    // reserved above.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the layout tags that mapBindings used to find these views.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment discards any pending 0x1, because the full pass that 0x2 starts also
        // rebinds the toolbar.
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
    // The include's own pending work also counts as pending here.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Both arguments are ignored, and true comes back for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    // Only BR._all marks the flags. Any other id returns false.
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
    // Example: the first pass sees 0x2 and sets the layout manager. After a toolbar change the
    // flags hold only 0x1, and 0x1 & 0x2 is 0, so only the toolbar rebinds.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock lets changes made during the pass set new bits for the
      // next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    // Runs on every pass, whatever the flags say.
    executeBindingsOn(toolbar);
  }
}
