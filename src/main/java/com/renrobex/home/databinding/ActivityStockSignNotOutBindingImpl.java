/*
 * Wires the activity_stock_sign_not_out views into the binding and tracks a three-bit dirty set
 * that controls what executeBindings reapplies. Construction maps the tree into six slots, fills
 * the parent's fields from them and ends with invalidateAll, which schedules a rebind. Each pass
 * takes and clears the flags under the object lock, sets a linear layout manager on the list only
 * when the 0x4 bit is set, then runs the included toolbar and bottom total bindings, whose
 * whole-binding changes come in through onFieldChange.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeBottomTotal4Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.common.filter.view.FilterOverlayView;

public class ActivityStockSignNotOutBindingImpl extends ActivityStockSignNotOutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 and 1 are tagged views without an id entry, 2 and 3 the includes, 4 and 5 views
    // found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Both includes sit inside the view in slot 0, the toolbar binding landing in slot 2 and the
    // bottom total in slot 3.
    sIncludes.setIncludes(0, 
        new String[] {"include_toolbar", "include_bottom_total4"},
        new int[] {2, 3},
        new int[] {R.layout.include_toolbar, R.layout.include_bottom_total4});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.ov_filter, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 5);
  }
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityStockSignNotOutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ActivityStockSignNotOutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // onFieldChange treats local field 0 as the toolbar and 1 as the bottom total, the reverse of
    // the stock search binding, so its cases must follow this numbering.
    super(bindingComponent, root, 2
        , (IncludeToolbarBinding) bindings[2]
        , (FilterOverlayView) bindings[4]
        , (IncludeBottomTotal4Binding) bindings[3]
        , (RecyclerView) bindings[1]
        , (SmartRefreshLayout) bindings[5]
        );
    setContainedBinding(this.toolbar);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.includeBottomTotal);
    // Clears the tag used during slot mapping; the root is then tagged with this binding.
    this.rvList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of OR-ing, leaving only the layout-manager bit; the two includes are
        // invalidated by their own calls.
        mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    includeBottomTotal.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are checked first, then each include, so a pending change anywhere counts.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (includeBottomTotal.hasPendingBindings()) {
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
        return onChangeIncludeToolbar((IncludeToolbarBinding) object, fieldId);
      case 1 :
        return onChangeIncludeBottomTotal((IncludeBottomTotal4Binding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeIncludeToolbar(IncludeToolbarBinding ViewModel, int fieldId) {
    // Only BR._all sets the toolbar bit; other field ids return false and trigger nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeIncludeBottomTotal(IncludeBottomTotal4Binding ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    includeBottomTotal.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: with flags 0x3 from both includes, 0x3 & 0x4 is 0, so the layout manager is skipped
    // while both includes still rebind below.
    if ((dirtyFlags & 0x4L) != 0) {
          ViewAdapter.setLayoutManager(this.rvList, LayoutManagers.linear());
    }
    executeBindingsOn(toolbar);
    executeBindingsOn(includeBottomTotal);
  }
  // bit 0x1: toolbar include, bit 0x2: bottom total include, bit 0x4: layout manager setup
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
