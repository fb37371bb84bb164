/*
 * Wires the normal template-manager layout to its binding fields and keeps two dirty bits: 0x2 for
 * a full refresh and 0x1 for a change reported by the included filter binding. The static tables
 * tell mapBindings which of seven slots each view fills. The constructor casts those slots into
 * the parent's fields, clears the tags on the bound views, registers the include and calls
 * invalidateAll. invalidateAll and onIncludedFilterChanged set bits under the object's lock, and
 * executeBindings copies and clears them under the same lock before applying the layout manager
 * and running the include's bindings.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeFilterItemRightBinding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.custom.widget.draggable.DragView;

public class FragmentTemplateManagerNormalBindingImpl extends FragmentTemplateManagerNormalBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The seven slots are 0 for the root, 1 for the ShapeLinearLayout, 2 for the RecyclerView, 3
    // for the DragView, 4 for the included filter binding, and 5 and 6 for the views found by id.
    // setIncludes(1, ...) places include_filter_item_right inside the view in slot 1 and stores
    // its binding in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"include_filter_item_right"},
        new int[] {4},
        new int[] {R.layout.include_filter_item_right});
    sViewsWithIds = new SparseIntArray();
    // The ids are taken from the home module's R, written out in full, because the imported R is
    // the base module's and is used only for the include layout.
    sViewsWithIds.put(com.renrobex.home.R.id.tv_filter, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 6);
  }
  // views
  @NonNull
  public final FrameLayout rootLayout;

  public FragmentTemplateManagerNormalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and returns the slot array the next constructor reads, so the
    // count of 7 must match the slot indices used there.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public FragmentTemplateManagerNormalBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes one observable local field, the included filter binding, which onFieldChange receives
    // as localFieldId 0.
    super(bindingComponent, root, 1
        , (DragView) bindings[3]
        , (ShapeLinearLayout) bindings[1]
        , (IncludeFilterItemRightBinding) bindings[4]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[6]
        , (TextView) bindings[5]
        );
    // Clears the tags that mapBindings used to locate these views, once their slots are filled.
    this.dragView.setTag(null);
    this.shapeLinearLayout.setTag(null);
    // Makes the include's binding a child of this one, so a rebind it requests is routed through
    // this binding.
    setContainedBinding(this.filterItemRight);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Leaves bit 0x2 set, so the first executeBindings installs the layout manager.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 replaces any pending 0x1; the include still runs, because executeBindings
        // calls it on every pass.
        mDirtyFlags = 0x2L;
    }
    // The include is invalidated as well, so it rebinds all of its own values on the next pass.
    filterItemRight.invalidateAll();
    requestRebind();
  }

  /**
   * Reports true if any of this binding's bits are set, checked under the lock, or if the include
   * still has pending work, checked outside it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (filterItemRight.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Nothing is stored here; any id and value are ignored and true is returned.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Gives the include the same owner as this binding.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    filterItemRight.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only local field 0, the included filter binding, is watched; any other id returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIncludedFilterChanged((IncludeFilterItemRightBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onIncludedFilterChanged(IncludeFilterItemRightBinding Included, int fieldId) {
    // Only the change id BR._all marks the include dirty; other field ids are ignored and return
    // false.
    if (fieldId == BR._all) {
        // For example, with 0x2 pending, a BR._all change gives 0x3, and one executeBindings pass
        // handles both bits.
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
    // Copying and clearing the bits in one locked step means a change reported during the pass
    // sets bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
        // Runs only when bit 0x2 (invalidateAll) is set; a bare 0x1 from the include skips this,
        // and 0x3 runs it once.
        ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
    // Runs the include's pending bindings on every pass, whatever bits were set.
    executeBindingsOn(filterItemRight);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): filter
        flag 1 (0x2L): null
    flag mapping end*/
}
