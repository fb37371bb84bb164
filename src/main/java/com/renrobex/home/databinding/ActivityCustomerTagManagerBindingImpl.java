/*
 * Connects activity_customer_tag_manager's views to the typed binding and runs its binding passes.
 * The static block records that the toolbar include sits inside view 0 at slot 2, and that
 * tv_submit, at slot 3, is found only by its id. mapBindings fills a four-slot array, and the
 * second constructor casts each slot into a field. mDirtyFlags, guarded by this, tracks pending
 * work: invalidateAll sets bit 0x2, and toolbar changes reported through onFieldChange set bit
 * 0x1. executeBindings takes and clears the flags, sets the RecyclerView's layout manager when 0x2
 * was set, and then rebinds the toolbar.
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

public class ActivityCustomerTagManagerBindingImpl extends ActivityCustomerTagManagerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * -1L marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;

  static {
    // The four slots are: root LinearLayout 0, RecyclerView 1, toolbar include 2 and submit view
    // 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 3);
  }

  public ActivityCustomerTagManagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ActivityCustomerTagManagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.hjq.shape.view.ShapeTextView) bindings[3]
        );
    // Registers the toolbar include so that its changes reach onFieldChange as local field 0, the
    // single slot reserved by the count of 1 passed above.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tags that were used to locate bound views during mapBindings.
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first pass, so the layout manager gets set without
    // any call from the caller.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 is dropped; the full pass that 0x2
        // triggers rebinds the toolbar anyway.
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
    // Pending work in the include counts too, even when this binding's own flags are clear.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ignores both arguments and returns true for any id.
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
  /**
   * Only a whole-object change (BR._all) is recorded. Any other field id returns false and leaves
   * the flags untouched.
   */
  public final boolean onChangeToolbar(IncludeToolbarBinding Toolbar, int fieldId) {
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
    // Example: after construction the flags are 0x2, so the first pass installs the linear layout
    // manager. A later toolbar change sets only 0x1, and 0x1 & 0x2 is 0, so the next pass skips
    // the layout manager and only rebinds the toolbar.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock means a change that arrives while bindings
      // are applied sets fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    // Runs whatever the flags say, so the include is brought up to date on every pass.
    executeBindingsOn(toolbar);
  }
}
