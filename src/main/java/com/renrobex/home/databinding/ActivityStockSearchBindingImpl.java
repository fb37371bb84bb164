/*
 * Wires the activity_stock_search views into the binding at construction and keeps a small
 * dirty-flag set that decides what executeBindings reapplies. The constructor maps the inflated
 * tree into twelve slots, casts each slot into the parent's fields and ends with invalidateAll,
 * which schedules a rebind. Each pass takes and clears the flags under the object lock, sets a
 * linear layout manager on the list only when the 0x4 bit is set, then runs the two included
 * layouts' bindings, whose changes arrive through onFieldChange.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeBottomTotal2Binding;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.common.filter.view.FilterOverlayView;

public class ActivityStockSearchBindingImpl extends ActivityStockSearchBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots: 0 to 2 are tagged views with no id entry, 3 and 4 the two includes, 5 to 11
    // views looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // include_toolbar sits inside the view in slot 0 and its binding lands in slot 3; the next
    // call puts include_bottom_total2 inside slot 1 at slot 4.
    sIncludes.setIncludes(0, 
        new String[] {"include_toolbar"},
        new int[] {3},
        new int[] {R.layout.include_toolbar});
    sIncludes.setIncludes(1, 
        new String[] {"include_bottom_total2"},
        new int[] {4},
        new int[] {R.layout.include_bottom_total2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.ov_filter, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_search_type, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_search_type, 7);
    sViewsWithIds.put(com.renrobex.home.R.id.et_content, 8);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_scan, 9);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_search, 10);
    sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 11);
  }
  @NonNull
  public final LinearLayout mboundView1;
  @NonNull
  public final LinearLayout mboundView2;

  public ActivityStockSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public ActivityStockSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields match the two include bindings handled in onFieldChange; every cast must
    // agree with the slot numbers above, for example slot 2 is the RecyclerView.
    super(bindingComponent, root, 2
        , (EditText) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (IncludeToolbarBinding) bindings[3]
        , (LinearLayout) bindings[6]
        , (FilterOverlayView) bindings[5]
        , (IncludeBottomTotal2Binding) bindings[4]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[11]
        , (ShapeTextView) bindings[10]
        , (TextView) bindings[7]
        );
    setContainedBinding(this.toolbar);
    this.mboundView1 = (LinearLayout) bindings[0];
    // Clears the tag used during slot mapping; the root is then tagged with this binding so a
    // later lookup on it finds this object.
    this.mboundView1.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[1];
    this.mboundView2.setTag(null);
    setContainedBinding(this.includeBottomTotal);
    this.rvList.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, because it touches both include bindings and
    // requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, leaving only the layout-manager bit; the includes are
        // invalidated by their own calls below.
        mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    includeBottomTotal.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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

  /**
   * Accepts any variable id and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeBottomTotal((IncludeBottomTotal2Binding) object, fieldId);
      case 1 :
        return onChangeIncludeToolbar((IncludeToolbarBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeIncludeBottomTotal(IncludeBottomTotal2Binding ViewModel, int fieldId) {
    // Only a whole-binding change marks this include dirty; any other field id returns false and
    // no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeIncludeToolbar(IncludeToolbarBinding ViewModel, int fieldId) {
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
      // Copying then clearing inside the lock lets flags set by another thread during this pass
      // survive for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after a toolbar change the flags are 0x2, and 0x2 & 0x4 is 0, so the layout manager
    // is left alone and only the includes below rebind.
    if ((dirtyFlags & 0x4L) != 0) {
          ViewAdapter.setLayoutManager(this.rvList, LayoutManagers.linear());
    }
    executeBindingsOn(toolbar);
    executeBindingsOn(includeBottomTotal);
  }
  // bit 0x1: bottom total include, bit 0x2: toolbar include, bit 0x4: layout manager setup
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
