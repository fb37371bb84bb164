/*
 * Concrete binding for activity_position_search that maps its views, links the toolbar and search
 * includes and binds one layout property of its own. Change notices from the includes set bits 0x1
 * and 0x2 in mDirtyFlags, and invalidateAll sets bit 0x4. executeBindings takes a snapshot of the
 * flags, installs a linear layout manager on the RecyclerView only when bit 0x4 is set, then
 * rebinds both includes. mDirtyFlags is updated while holding this object's lock.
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

public class ActivityPositionSearchBindingImpl extends ActivityPositionSearchBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: the root at 0, the RecyclerView at 1, the includes at 2 and 3, and the refresh
    // layout at 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_search2"},
            new int[] {2, 3},
            new int[] {R.layout.include_toolbar, R.layout.include_search2});
    sViewsWithIds = new SparseIntArray();
    // Only srl_list is found by id; the RecyclerView reaches slot 1 through a tag, which the
    // constructor clears.
    sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 4);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityPositionSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ActivityPositionSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (com.renrobex.base.databinding.IncludeSearch2Binding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            );
    setContainedBinding(this.toolbar);;
    setContainedBinding(this.search);;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Cleared like the root's tag once mapping is done.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x4, so the first pass installs the layout manager.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment drops any pending include bits, since both includes are invalidated right
        // after.
        mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    search.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A dirty include also counts as a pending binding for this screen.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (search.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The includes get the same owner, so they observe under the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
    search.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 1 match the local field count of 2 passed to the base constructor; any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
      case 1 :
        return onChangeSearch((com.renrobex.base.databinding.IncludeSearch2Binding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
    // BR._all is the only field id that marks the toolbar (0x1) dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSearch(com.renrobex.base.databinding.IncludeSearch2Binding Search, int fieldId) {
    // Sets bit 0x2 for a whole-object change of the search include; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during this pass sets a
      // fresh bit and is handled in the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: the constructor leaves 0x4, so the first pass installs a linear LayoutManager; a
    // later toolbar change sets only 0x1, and 0x1 & 0x4 is 0, so the manager is not replaced.
    if ((dirtyFlags & 0x4L) != 0) {
      com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    // Includes are rebound after the list setup, whatever bits were set.
    executeBindingsOn(toolbar);
    executeBindingsOn(search);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): search
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
