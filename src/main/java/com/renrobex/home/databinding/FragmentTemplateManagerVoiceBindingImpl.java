/*
 * Maps the voice template-manager layout into four slots and tracks two dirty bits: 0x2 for a full
 * refresh and 0x1 for a change reported by the included bottom-total binding. The include sits
 * directly in the root at slot 0, with its binding in slot 2, the list in slot 1 and the refresh
 * layout, found by id, in slot 3. invalidateAll and onIncludedTotalChanged set bits under the
 * object's lock. executeBindings copies and clears them under the same lock, sets the layout
 * manager when 0x2 was set, then runs the include's bindings. The lifecycle owner, invalidation
 * and pending-state checks are passed on to the include.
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
import com.renrobex.base.databinding.IncludeBottomTotal2Binding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class FragmentTemplateManagerVoiceBindingImpl extends FragmentTemplateManagerVoiceBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // setIncludes(0, ...) places include_bottom_total2 directly inside the root view and stores
    // its binding in slot 2; the layout id comes from the imported base-module R.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"include_bottom_total2"},
        new int[] {2},
        new int[] {R.layout.include_bottom_total2});
    sViewsWithIds = new SparseIntArray();
    // The id is taken from the home module's R, written out in full, because the imported R is the
    // base module's.
    sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 3);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public FragmentTemplateManagerVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 4 must cover slots 0 to 3, which the next constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentTemplateManagerVoiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes one observed local field, the include, which onFieldChange receives as localFieldId
    // 0.
    super(bindingComponent, root, 1
        , (IncludeBottomTotal2Binding) bindings[2]
        , (RecyclerView) bindings[1]
        , (SmartRefreshLayout) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes the include a child of this binding, so a rebind it requests is routed through here.
    setContainedBinding(this.bottomTotal);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 replaces a pending 0x1; the include still runs, because executeBindings
        // calls it on every pass.
        mDirtyFlags = 0x2L;
    }
    // The include is invalidated too, so all of its values are rebound on the next pass.
    bottomTotal.invalidateAll();
    requestRebind();
  }

  /**
   * Reports true if any of this binding's bits are set or if the include still has pending work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bottomTotal.hasPendingBindings()) {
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
   * The include observes with the same owner as this binding.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bottomTotal.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only local field 0 is watched; any other id returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIncludedTotalChanged((IncludeBottomTotal2Binding) object, fieldId);
    }
    return false;
  }
  public final boolean onIncludedTotalChanged(IncludeBottomTotal2Binding Included, int fieldId) {
    // Only BR._all marks the include dirty; bit 0x1 triggers no view update here.
    if (fieldId == BR._all) {
        // For example, with 0x2 pending, a BR._all change gives 0x3, and one pass handles both
        // bits.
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
    // Copying and clearing the bits in one locked step keeps a change reported mid-pass for the
    // next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
        // Runs only when bit 0x2 is set; a bare 0x1 skips it, and 0x3 runs it once.
        ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
    // Runs the include's pending bindings on every pass, whatever bits were set.
    executeBindingsOn(bottomTotal);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): total
        flag 1 (0x2L): null
    flag mapping end*/
}
