/*
 * Concrete binding for activity_sendno_setting that maps the inflated tree into the typed fields
 * and drives rebinding through the mDirtyFlags word. Construction resolves views by slot, clears
 * their binding tags and calls invalidateAll, which sets the full-rebind bit, invalidates the
 * toolbar and schedules executeBindings. That pass installs layout managers on the two recyclers
 * only when the full-rebind bit is set, then runs the toolbar binding every time. The toolbar is
 * watched as local field 0, and lifecycle owner changes are forwarded to it.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class ActivitySendnoSettingBindingImpl extends ActivitySendnoSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The array has 22 slots: the root at 0, the two recyclers at 1 and 2 (found by binding tag),
    // the toolbar include at 3 and the id-mapped views at 4 through 21.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    // R in this file is the base module's, used for include_toolbar; that is why the view ids
    // below name the home module's R in full.
    sIncludes.setIncludes(0, 
        new String[] {"include_toolbar"},
        new int[] {3},
        new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.ll_number_type, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_number_type, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_desc_number_type, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_number_style, 7);
    sViewsWithIds.put(com.renrobex.home.R.id.rg_number_style, 8);
    sViewsWithIds.put(com.renrobex.home.R.id.rb_number_style_with_separate, 9);
    sViewsWithIds.put(com.renrobex.home.R.id.rb_number_style_without_separate, 10);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_number_style_tips, 11);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_shelf_no, 12);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_print_shelf, 13);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 14);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_number_start, 15);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_number_title, 16);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_number, 17);
    sViewsWithIds.put(com.renrobex.home.R.id.et_number, 18);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_next_number, 19);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_delete, 20);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 21);
  }
  // bit 0: toolbar binding changed, bit 1: full rebind
  public long mDirtyFlags = -1L;
  @NonNull
  public final RelativeLayout mboundView0;

  public ActivitySendnoSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  public ActivitySendnoSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, one slot for the toolbar; note that slot 1 is
    // recyclerSecondary and slot 2 is recyclerPrimary.
    super(bindingComponent, root, 1
        , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (com.pelvaren.custom.widget.ResizeableRadioButton) bindings[9]
        , (com.pelvaren.custom.widget.ResizeableRadioButton) bindings[10]
        , (android.widget.RadioGroup) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (com.hjq.shape.view.ShapeTextView) bindings[21]
        );
    // Makes a rebind requested by the toolbar go through this binding.
    setContainedBinding(this.toolbarBinding);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerPrimary.setTag(null);
    this.recyclerSecondary.setTag(null);
    // Tags the root with this binding so DataBindingUtil can find it from the view.
    setRootTag(root);
    // Overwrites the -1L left by the field initializer with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops a pending bit 0; the toolbar is invalidated next, and
        // executeBindingsOn runs it anyway.
        mDirtyFlags = 0x2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checks its own flags first, under the lock, and consults the toolbar only when they are 0.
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
    // Every id is reported as set and nothing is stored.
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
        // Slot 0 is the only one registered; other ids report no change.
        case 0 :
            return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(IncludeToolbarBinding Toolbar, int fieldId) {
    // Only changes to field BR._all mark the toolbar dirty; other field ids are ignored.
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
    // Copying and zeroing under the lock means a change that arrives during the pass sets a bit
    // for the next one. For example, a snapshot of 0x1 skips the layout managers and only runs the
    // toolbar, while 0x2 or 0x3 installs both.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Each full rebind gives both recyclers a new manager from LayoutManagers.grid(4).
        ViewAdapter.setLayoutManager(this.recyclerPrimary, LayoutManagers.grid(4));
        ViewAdapter.setLayoutManager(this.recyclerSecondary, LayoutManagers.grid(4));
    }
    // Runs on every pass, whatever bits were set.
    executeBindingsOn(toolbarBinding);
  }
}
