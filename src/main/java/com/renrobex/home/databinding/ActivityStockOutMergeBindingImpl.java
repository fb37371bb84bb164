/*
 * Concrete binding for the stock-out merge screen. Static tables tell mapBindings where each view
 * sits; the constructor builds the views array and hands its slots to the parent, and a dirty-flag
 * word decides what executeBindings redoes. Bit 0x2, set by invalidateAll, gives both lists a
 * linear layout manager, while bit 0x1 is raised when the contained toolbar reports a change. The
 * toolbar is invalidated, rebound and given the lifecycle owner together with this binding.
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

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;

public class ActivityStockOutMergeBindingImpl extends ActivityStockOutMergeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root layout, 1 and 2 are the two lists found by tag, 3 is the toolbar
    // included under slot 0, and 4 to 6 are views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
      new String[] {"include_toolbar"},
      new int[] {3},
      new int[] {R.layout.include_toolbar});
    // Maps a view id to its slot in the bindings array. For example, tv_submit lands in slot 6,
    // which the constructor casts to ShapeTextView for submitButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.ll_switch_merge, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_back, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 6);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityStockOutMergeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and fills a 7-entry array using the two static tables; the
    // second constructor then consumes that array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ActivityStockOutMergeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, with the toolbar as field 0. Each cast must match the slot
    // numbers above, or construction fails with ClassCastException.
    super(bindingComponent, root, 1
      , (IncludeToolbarBinding) bindings[3]
      , (LinearLayout) bindings[4]
      , (RecyclerView) bindings[1]
      , (RecyclerView) bindings[2]
      , (ShapeTextView) bindings[5]
      , (ShapeTextView) bindings[6]
      );
    // Registers the toolbar as a child binding, so its changes arrive through onFieldChange with
    // localFieldId 0.
    setContainedBinding(this.toolbar);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tags on the views that were located by tag; the views mapped by id need no such
    // step.
    this.rootLayout.setTag(null);
    this.firstList.setTag(null);
    this.secondList.setTag(null);
    setRootTag(root);
    // Starts the first pass: the flags become 0x2 and a rebind is scheduled, so the layout
    // managers get applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any leftover bits, including the all-ones start
        // value, are replaced by just 0x2.
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    // The toolbar is invalidated before the rebind request, so its own pass is also due when
    // executeBindingsOn runs.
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
    // Reports pending work when either this binding's flags or the toolbar's are nonzero.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id and reports it as set, but stores nothing.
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
    // Only a toolbar change matching BR._all marks this binding dirty; other field ids are ignored.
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
      // Reading and clearing under the lock means a flag raised during this pass is kept for the
      // next pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x2 reaches the lists. A toolbar change alone (flags 0x1) skips this block, so the
    // layout managers are set on the first pass and after each invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
        com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.firstList, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.secondList, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    // The toolbar is rebound on every pass, whatever bits were set.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
