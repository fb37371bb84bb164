/*
 * Concrete binding for the activity_notify_stock_in_batch layout. Two static tables tell
 * mapBindings where each view sits in a 46-slot array, the constructor casts those slots into the
 * parent's fields, and a dirty-flag word decides what executeBindings must redo. Slot 0 is the
 * root LinearLayout, slot 1 the RecyclerView, slot 2 the included toolbar binding, and slots 3 to
 * 45 the views found by id. The toolbar is registered as a contained binding, and its
 * invalidation, pending state, lifecycle owner and execution are driven from this binding. The
 * only view work of its own in executeBindings is giving the list a linear layout manager after a
 * full invalidation.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.R;
import com.renrobex.home.BR;

public class ActivityNotifyStockInBatchBindingImpl extends ActivityNotifyStockInBatchBinding {

  /**
   * Describes included layouts: under the view at slot 0, the root, one include_toolbar layout
   * whose binding goes to slot 2, so mapBindings builds a nested binding there instead of storing
   * a plain view.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots of the bindings array; slots 0, 1 and 2 have no entry because they are
   * reached by tag or through sIncludes, not by id.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // 46 is the size of the bindings array and matches the count passed to mapBindings in the
    // constructor, giving one slot for each index from 0 to 45.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
    sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
    sViewsWithIds = new android.util.SparseIntArray();
    // The slot numbers here are the indices the array constructor reads, so
    // R.id.cl_send_batch_method lands in bindings[3] and becomes sendBatchMethodLayout, and
    // R.id.cl_more lands in bindings[28] and becomes moreLayout.
    sViewsWithIds.put(R.id.cl_send_batch_method, 3);
    sViewsWithIds.put(R.id.tv_send_batch_method_title, 4);
    sViewsWithIds.put(R.id.tv_send_batch_method, 5);
    sViewsWithIds.put(R.id.ll_notify, 6);
    sViewsWithIds.put(R.id.cl_send_type, 7);
    sViewsWithIds.put(R.id.tv_send_type_title, 8);
    sViewsWithIds.put(R.id.tv_send_method, 9);
    sViewsWithIds.put(R.id.cl_send_type_privacy, 10);
    sViewsWithIds.put(R.id.tv_send_method_privacy_title, 11);
    sViewsWithIds.put(R.id.tv_send_method_privacy, 12);
    sViewsWithIds.put(R.id.cl_template_third, 13);
    sViewsWithIds.put(R.id.tv_template_third_title, 14);
    sViewsWithIds.put(R.id.tv_template_third, 15);
    sViewsWithIds.put(R.id.cl_template_sms, 16);
    sViewsWithIds.put(R.id.tv_template_sms_title, 17);
    sViewsWithIds.put(R.id.tv_template_sms, 18);
    sViewsWithIds.put(R.id.cl_template_call, 19);
    sViewsWithIds.put(R.id.tv_template_call_title, 20);
    sViewsWithIds.put(R.id.tv_template_call, 21);
    sViewsWithIds.put(R.id.cl_sign, 22);
    sViewsWithIds.put(R.id.tv_sign_title, 23);
    sViewsWithIds.put(R.id.tv_sign, 24);
    sViewsWithIds.put(R.id.cl_position, 25);
    sViewsWithIds.put(R.id.tv_position_title, 26);
    sViewsWithIds.put(R.id.tv_position, 27);
    sViewsWithIds.put(R.id.cl_more, 28);
    sViewsWithIds.put(R.id.iv_more, 29);
    sViewsWithIds.put(R.id.ll_setting, 30);
    sViewsWithIds.put(R.id.rl_not_coll, 31);
    sViewsWithIds.put(R.id.switch_all_not_coll, 32);
    sViewsWithIds.put(R.id.rl_smps, 33);
    sViewsWithIds.put(R.id.switch_all_smps, 34);
    sViewsWithIds.put(R.id.tv_count, 35);
    sViewsWithIds.put(R.id.iv_print, 36);
    sViewsWithIds.put(R.id.iv_scan, 37);
    sViewsWithIds.put(R.id.rl_bottom, 38);
    sViewsWithIds.put(R.id.ll_total, 39);
    sViewsWithIds.put(R.id.iv_check, 40);
    sViewsWithIds.put(R.id.tv_total, 41);
    sViewsWithIds.put(R.id.ll_cancel, 42);
    sViewsWithIds.put(R.id.tv_cancel, 43);
    sViewsWithIds.put(R.id.tv_delete, 44);
    sViewsWithIds.put(R.id.tv_submit, 45);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  /**
   * mapBindings walks the tree under root once and fills a 46-entry array by id, tag and include;
   * that array then feeds the constructor below.
   */
  public ActivityNotifyStockInBatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }
  public ActivityNotifyStockInBatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument casts one slot to the parent's parameter type, in the parent's parameter
    // order. The 1 is the number of observed local fields, and the toolbar is field 0. A wrong
    // index would throw ClassCastException here or quietly bind another view of the same type.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
      , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
      , (android.widget.LinearLayout) bindings[42]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[30]
      , (android.widget.LinearLayout) bindings[39]
      , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[38]
      , (android.widget.RelativeLayout) bindings[31]
      , (android.widget.RelativeLayout) bindings[33]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (androidx.appcompat.widget.SwitchCompat) bindings[32]
      , (androidx.appcompat.widget.SwitchCompat) bindings[34]
      , (android.widget.TextView) bindings[43]
      , (android.widget.TextView) bindings[35]
      , (com.hjq.shape.view.ShapeTextView) bindings[44]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[23]
      , (com.hjq.shape.view.ShapeTextView) bindings[45]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[41]
      );
    // The root LinearLayout has no field in the parent class, so this subclass keeps it itself.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Slots 0 and 1 have no entry in sViewsWithIds, so mapBindings located them by their view
    // tags; once the views are captured, those tags are cleared.
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    // Makes this binding the toolbar binding's container, so a rebind the toolbar requests is
    // routed through this binding.
    setContainedBinding(this.toolbar);
    // Tags the root view with this binding so a later lookup of the binding on the same view
    // returns this instance rather than mapping again.
    setRootTag(root);
    // Marks the binding fully dirty and schedules the first executeBindings, which installs the
    // list's layout manager.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning exactly 0x2 instead of OR-ing also clears a pending toolbar flag 0x1; the toolbar
    // is invalidated on its own on the next line, and then a rebind is scheduled.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work when this binding has any dirty flag or the toolbar still has
    // unexecuted changes; the flags are read under the same lock that executeBindings uses to
    // clear them.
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

  /**
   * Accepts any id and stores nothing: variableSet starts true and is returned unchanged, so every
   * call reports success.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner so the included binding observes with the same lifecycle as
    // this one.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is handled; any other id falls through to false, which
    // tells the base class no rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true tells the base class to schedule a rebind, but flag 0x1 set here drives no view
   * change in executeBindings beyond the toolbar pass that runs anyway.
   */
  public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
    // Only a change with id BR._all marks flag 0x1; other field changes are ignored and return false.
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
    // The flags are copied and zeroed under the lock before any work, so a change arriving
    // mid-pass sets fresh flags for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Flag 0x2 is set only by invalidateAll and by the all-ones initial value, so the layout
    // manager is installed on a full rebind and not on toolbar changes. After invalidateAll the
    // flags are 0x2, and 0x2 & 0x2 is nonzero; after a toolbar change alone they are 0x1, and the
    // test fails.
    if ((dirtyFlags & 0x2L) != 0) {

      com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    // Runs the toolbar's pending bindings on every pass, whatever the flags, so its views update
    // in the same pass as this layout's.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
