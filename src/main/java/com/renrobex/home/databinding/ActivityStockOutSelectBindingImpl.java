/*
 * Concrete binding for the stock-out selection screen, wiring one list and the toolbar include.
 * The three-slot array from mapBindings feeds the parent constructor. Dirty bit 0x2 from
 * invalidateAll makes executeBindings give the list a linear layout manager, while bit 0x1 from
 * onToolbarChanged only leads to the toolbar being rebound. Invalidation, the lifecycle owner and
 * pending checks are passed on to the toolbar as well.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;

public class ActivityStockOutSelectBindingImpl extends ActivityStockOutSelectBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root layout, 1 is the list located by tag, and 2 is the toolbar
    // included in the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
      new String[] {"include_toolbar"},
      new int[] {2},
      new int[] {R.layout.include_toolbar});
    // No view is found by id here; every slot comes from tags or the include table, so mapBindings
    // receives null.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityStockOutSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivityStockOutSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 becomes the toolbar and slot 1 the list, matching the table above. The 1 is the
    // observed field count, for the toolbar.
    super(bindingComponent, root, 1
      , (IncludeToolbarBinding) bindings[2]
      , (RecyclerView) bindings[1]
      );
    setContainedBinding(this.toolbar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Both views found by tag have their tags cleared after mapping.
    this.list.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x2, so the next pass sets the list's layout manager.
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    boolean variableSet = true;
      // Returns true for any id without storing anything.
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
    // Only BR._all from the toolbar marks this binding dirty.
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
    synchronized(this) {
      // Snapshots and resets the flags under the lock, so a flag raised mid-pass waits for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Right after construction the flags are 0x2, so the layout manager is applied. A later
    // toolbar change alone gives 0x1 and skips this call.
    if ((dirtyFlags & 0x2L) != 0) {
        com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.list, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    // The toolbar's bindings run on every pass.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
