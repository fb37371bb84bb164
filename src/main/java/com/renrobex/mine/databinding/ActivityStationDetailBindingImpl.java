/*
 * Wires the station detail layout, a FrameLayout root with an embedded black toolbar and seventeen
 * id-only views, into the fields of its abstract base. The static include and id tables guide
 * mapBindings when it fills the 19-slot array, and the constructor casts each slot into the base
 * constructor's parameter order. The layout has no variables, so rebinding only tracks a dirty
 * bitmask and delegates to the toolbar binding.
 */
package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.databinding.IncludeToolbarBlackBinding;
import com.renrobex.mine.BR;
import com.renrobex.mine.R;

public class ActivityStationDetailBindingImpl extends ActivityStationDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Nineteen slots: the root is slot 0, the toolbar is slot 1, and the views in sViewsWithIds
    // take slots 2 to 18.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // The include_toolbar_black tag under the root goes to slot 1, inflated from the base module's
    // black toolbar layout.
    sIncludes.setIncludes(0, 
  new String[]{"include_toolbar_black"}, new int[]{1}, new int[]{com.renrobex.base.R.layout.include_toolbar_black});
    // Maps view ids to slots; for example iv_avatar goes to slot 2 and tv_submit to slot 18, and
    // the constructor casts must use the same numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.cl_station_info, 3);
    sViewsWithIds.put(R.id.tv_station_name, 4);
    sViewsWithIds.put(R.id.tv_station_nick_name, 5);
    sViewsWithIds.put(R.id.iv_preview, 6);
    sViewsWithIds.put(R.id.iv_edit, 7);
    sViewsWithIds.put(R.id.tv_station_count_title, 8);
    sViewsWithIds.put(R.id.tv_station_count, 9);
    sViewsWithIds.put(R.id.ll_switch_station, 10);
    sViewsWithIds.put(R.id.tv_nick_name, 11);
    sViewsWithIds.put(R.id.tv_mobile, 12);
    sViewsWithIds.put(R.id.tv_address, 13);
    sViewsWithIds.put(R.id.tv_detail_address, 14);
    sViewsWithIds.put(R.id.tv_time, 15);
    sViewsWithIds.put(R.id.tv_remark, 16);
    sViewsWithIds.put(R.id.tv_reason, 17);
    sViewsWithIds.put(R.id.tv_submit, 18);
  }

  /**
   * The root FrameLayout from slot 0, kept here because the base class does not expose it.
   */
  @NonNull
  public final FrameLayout mboundView0;

  // dirty flag
  public long mDirtyFlags = -1L;

  public ActivityStationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns the 19-element array; a layout change that moves a view would alter
    // these indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public ActivityStationDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the base constructor, not the slot order: clStationInfo is
    // bindings[3] while ivAvatar is bindings[2].
    super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.renrobex.base.databinding.IncludeToolbarBlackBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.hjq.shape.view.ShapeTextView) bindings[18]
        , (android.widget.TextView) bindings[15]
        );
    // Adopts the toolbar binding as a child; invalidateAll below calls into it, so this must come
    // first.
    setContainedBinding(this.toolbar);

    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Drops the layout tag from the root now that mapping is done.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first full rebind only after every field, including mboundView0, is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the initial -1 with bit 0x2, the full-invalidate bit, distinct from the toolbar
      // bit 0x1.
      mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A non-zero mask, for example 0x1 after a toolbar change, means work is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the lock, because the child binding has its own state.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and keeps nothing, since the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar; unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBlackBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeToolbar(IncludeToolbarBlackBinding Toolbar, int fieldId) {
    // Only BR._all sets bit 0x1; changes to a single named property are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the toolbar's lifecycle-aware observers on the same owner as this binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the mask before the toolbar runs, since nothing else here has values to apply.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
}
