/*
 * Concrete binding for activity_stock_in_scan. The static tables lay out a 42-slot array that
 * mapBindings fills from the view tree: the root frame at 0, the two container rows at 1 and 2,
 * the toolbar and stock info bindings at 3 and 4, and 37 views with ids at 5 to 41. The
 * constructor casts each slot into its superclass field, registers both nested bindings as
 * contained and schedules a first pass. No variables are declared, so each later step only manages
 * dirty flags and forwards rebinding, invalidation, pending checks and the lifecycle owner to the
 * two nested bindings.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockInScanBindingImpl extends ActivityStockInScanBinding {

  @Nullable
  public static final  ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final  SparseIntArray sViewsWithIds;
  static {
    // 42 is 5 fixed slots (root, two containers, two includes) plus the 37 id entries below.
    sIncludes = new ViewDataBinding.IncludedLayouts(42);
    // The include_toolbar_stock layout lies inside the view at slot 1 and binds into slot 3; its
    // layout id comes from the base module's R.
    sIncludes.setIncludes(1, 
            new String[] {"include_toolbar_stock"},
            new int[] {3},
            new int[] {R.layout.include_toolbar_stock});
    // Stock info include is inside slot 2 and binds into slot 4; slots 1 and 2 are the fields
    // fragScan and llSideBar.
    sIncludes.setIncludes(2, 
            new String[] {"include_stock_info"},
            new int[] {4},
            new int[] {com.renrobex.home.R.layout.include_stock_info});
    // Each id names a slot the constructor casts by position; e.g. et_express_no goes to 15 and
    // becomes etExpressNo. A new id needs a fresh slot, a larger array size and a matching
    // constructor argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.cv_preview, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.cl_area, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_scan_tips, 7);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_switch_single, 8);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_address, 9);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_address, 10);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_bottom, 11);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_focus, 12);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_express, 13);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_express, 14);
    sViewsWithIds.put(com.renrobex.home.R.id.et_express_no, 15);
    sViewsWithIds.put(com.renrobex.home.R.id.fl_scan, 16);
    sViewsWithIds.put(com.renrobex.home.R.id.et_mobile, 17);
    sViewsWithIds.put(com.renrobex.home.R.id.fl_voice, 18);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_get_privacy, 19);
    sViewsWithIds.put(com.renrobex.home.R.id.et_virtual_no, 20);
    sViewsWithIds.put(com.renrobex.home.R.id.et_virtual_no_ext, 21);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_sendno_setting, 22);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_title, 23);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_next, 24);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 25);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_scan, 26);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_time, 27);
    sViewsWithIds.put(com.renrobex.home.R.id.et_number, 28);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_not_notify, 29);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_print, 30);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_print_status, 31);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_print, 32);
    sViewsWithIds.put(com.renrobex.home.R.id.space, 33);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_no_push, 34);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_label, 35);
    sViewsWithIds.put(com.renrobex.home.R.id.fl_photo, 36);
    sViewsWithIds.put(com.renrobex.home.R.id.rl_take_photo, 37);
    sViewsWithIds.put(com.renrobex.home.R.id.rl_photo, 38);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_photo, 39);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_test, 40);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_test2, 41);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public ActivityStockInScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns the filled 42-element array that the next constructor
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  public ActivityStockInScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields: id 0 is viewStockInfo and id 1 is toolbarStock, as onFieldChange
    // expects; the casts below must stay aligned with the superclass's parameter order.
    super(bindingComponent, root, 2
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      , (com.pelvaren.scan.widget.ScanView) bindings[5]
      , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[15]
      , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[17]
      , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[28]
      , (com.pelvaren.custom.widget.XEditText) bindings[20]
      , (com.pelvaren.custom.widget.XEditText) bindings[21]
      , (android.widget.FrameLayout) bindings[36]
      , (android.widget.FrameLayout) bindings[16]
      , (android.widget.FrameLayout) bindings[18]
      , (com.renrobex.home.databinding.IncludeStockInfoBinding) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
      , (android.widget.LinearLayout) bindings[9]
      , (com.renrobex.base.databinding.IncludeToolbarStockBinding) bindings[3]
      , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
      , (android.widget.LinearLayout) bindings[13]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[19]
      , (android.widget.LinearLayout) bindings[30]
      , (android.widget.LinearLayout) bindings[22]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[2]
      , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[38]
      , (android.widget.RelativeLayout) bindings[37]
      , (android.widget.Space) bindings[33]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[34]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[23]
      );
    // These two containers get slots only because they host the includes; their tags are cleared
    // like the root's.
    this.fragScan.setTag(null);
    this.llSideBar.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Both nested bindings are registered so their changes come back through onFieldChange and
    // their rebinds run with this one.
    setContainedBinding(this.toolbarStock);
    setContainedBinding(this.viewStockInfo);
    setRootTag(root);
    // Sets the full-rebind bit and requests a pass so both includes are bound once on start.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Cleared under the same lock the change handlers use; this binding has no expressions of
        // its own, so the pass is just the two nested ones.
        mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarStock);
    executeBindingsOn(viewStockInfo);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit; 0x1 and 0x2 track stock info and toolbar changes.
        mDirtyFlags = 0x4L;
    }
    toolbarStock.invalidateAll();
    viewStockInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Own flags are checked first, then each nested binding; any pending one makes this binding
    // pending.
    if (toolbarStock.hasPendingBindings()) {
        return true;
    }
    if (viewStockInfo.hasPendingBindings()) {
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
    // Local ids run opposite to the include slots: stock info is id 0 but sits in slot 4, and the
    // toolbar is id 1 in slot 3.
    switch (localFieldId) {
        case 0 :
            return onChangeViewStockInfo((com.renrobex.home.databinding.IncludeStockInfoBinding) object, fieldId);
        case 1 :
            return onChangeToolbarStock((com.renrobex.base.databinding.IncludeToolbarStockBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewStockInfo(com.renrobex.home.databinding.IncludeStockInfoBinding ViewStockInfo, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1; other field ids report no change.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeToolbarStock(com.renrobex.base.databinding.IncludeToolbarStockBinding ToolbarStock, int fieldId) {
    // Same rule for the toolbar, setting bit 0x2.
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
    // Both nested bindings follow the lifecycle owner given here.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarStock.setLifecycleOwner(lifecycleOwner);
    viewStockInfo.setLifecycleOwner(lifecycleOwner);
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewStockInfo
      flag 1 (0x2L): toolbarStock
      flag 2 (0x4L): full rebind
    flag mapping end*/
}
