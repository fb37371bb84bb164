/*
 * Connects activity_fill_manager's views to the typed binding and runs its binding passes. The
 * static block puts the toolbar include inside view 0 at slot 3, and it maps the two number
 * layouts and two number views to slots 4 to 7 by id. mapBindings fills an eight-slot array, which
 * the second constructor casts into the fields. mDirtyFlags, guarded by this, tracks pending work:
 * invalidateAll sets 0x4, and a whole-object toolbar change sets 0x1. executeBindings takes and
 * clears the flags. When 0x4 was set, it gives the grid RecyclerView the layout manager from
 * LayoutManagers.grid(2) and the other RecyclerView a linear one, then rebinds the toolbar.
 * setViewModel only stores the model.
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
import com.renrobex.home.viewmodel.sendno.FillViewModel;

public class ActivityFillManagerBindingImpl extends ActivityFillManagerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * All bits stay dirty until the constructor's invalidateAll sets the flags to 0x4.
   */
  public long mDirtyFlags = -1L;

  static {
    // The eight slots are: root 0, linear list 1, grid list 2, toolbar include 3, start layout 4,
    // start view 5, end layout 6 and end view 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{3}, new int[]{R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.ll_number_start, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_number_start, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_number_end, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_number_end, 7);
  }

  public ActivityFillManagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityFillManagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order here follows the parent constructor, not the slot numbers. numberEndLayout takes
    // slot 6, and numberStartLayout takes slot 4.
    super(bindingComponent, root, 1
        , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.hjq.shape.view.ShapeTextView) bindings[7]
        , (com.hjq.shape.view.ShapeTextView) bindings[5]
        );
    // Local field 0 is the toolbar include, matching the single observed slot requested above.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.gridRecyclerView.setTag(null);
    // Only the views that carry bindings are tagged, so only these two and the root have tags
    // cleared. The id-only views keep theirs.
    this.linearRecyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment drops any pending 0x1; the full pass that 0x4 triggers rebinds the
        // toolbar anyway.
        mDirtyFlags = 0x4L;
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
    // Pending work in the include counts as well.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Any other id returns false and stores nothing.
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException when a value of another type is passed under this id.
      setViewModel((FillViewModel) variable);
    }
    else {
      variableSet = false;
    }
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
    // Only whole-object toolbar changes are recorded. Any other field id returns false.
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
    // Example: flags of 0x4 after construction make the first pass set both layout managers. A
    // later toolbar change leaves 0x1, and 0x1 & 0x4 is 0, so the lists keep their managers and
    // only the toolbar rebinds.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock lets changes made during the pass set bits for the next
      // pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.gridRecyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(2));
      com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.linearRecyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    // Runs on every pass, whatever the flags hold.
    executeBindingsOn(toolbar);
  }

  @Override
  public void setViewModel(@Nullable FillViewModel ViewModel) {
    // Only stores the reference. No dirty bit is set and no rebind is requested, so setting the
    // model changes nothing on screen by itself.
    this.mViewModel = ViewModel;
  }
}
