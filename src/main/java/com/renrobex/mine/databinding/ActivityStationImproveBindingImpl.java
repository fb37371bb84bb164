/*
 * Fills the station-improvement binding from a LinearLayout root that embeds the standard toolbar
 * layout alongside five id-only views. The static tables size and label the 7 binding slots, the
 * constructor casts each slot into the base fields, and invalidateAll starts the first rebind. No
 * variables are declared, so rebinding amounts to clearing the dirty mask and running the toolbar
 * binding.
 */
package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.BR;
import com.renrobex.mine.R;

public class ActivityStationImproveBindingImpl extends ActivityStationImproveBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1 is the toolbar, and 2 to 6 are the id-only views.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include_toolbar tag under the root becomes slot 1, built from the base module's toolbar
    // layout.
    sIncludes.setIncludes(0, 
  new String[]{"include_toolbar"}, new int[]{1}, new int[]{com.renrobex.base.R.layout.include_toolbar});
    // Slot numbers are referenced by the constructor casts; for example iv_station_door is slot 2
    // yet is passed as the third view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_station_door, 2);
    sViewsWithIds.put(R.id.iv_identity_avatar, 3);
    sViewsWithIds.put(R.id.iv_identity_front, 4);
    sViewsWithIds.put(R.id.tv_reason, 5);
    sViewsWithIds.put(R.id.tv_submit, 6);
  }

  /**
   * The root LinearLayout from slot 0, kept only in this subclass.
   */
  @NonNull
  public final LinearLayout mboundView0;

  // dirty flag
  public long mDirtyFlags = -1L;

  public ActivityStationImproveBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Produces the 7-element bindings array in the slot order above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivityStationImproveBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order: ivIdentityAvatar comes from slot 3 and
    // ivIdentityFront from slot 4.
    super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (com.hjq.shape.view.ShapeTextView) bindings[6]
        );
    // Makes the toolbar a child binding before invalidateAll reaches it.
    setContainedBinding(this.toolbar);

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last so the rebind sees fully assigned fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation; bit 0x1 is reserved for toolbar changes.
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
    // Pending work in the toolbar counts as pending here too.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is accepted and discarded, since the layout has no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeToolbar(IncludeToolbarBinding Toolbar, int fieldId) {
    // Only a whole-object change on the toolbar sets 0x1; property-level changes return false.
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
    // The toolbar follows the same lifecycle owner as this binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the mask before running the child, because this layer has nothing of its own to
      // apply.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
}
