/*
 * Concrete binding for activity_position_main that locates the layout's views, links the two
 * included layouts and forwards rebinding to them. The static tables tell mapBindings that slots 1
 * and 2 of the bindings array hold the includes, that five view ids land in slots 3 to 7, and that
 * the root sits in slot 0. Change notices from the includes arrive through onFieldChange and set
 * bits in mDirtyFlags. executeBindings clears the flags and rebinds both includes, while
 * invalidateAll sets the full-refresh bit and invalidates the includes as well.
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
import com.renrobex.home.BR;

public class ActivityPositionMainBindingImpl extends ActivityPositionMainBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots: the root, two includes and five views with ids; this count must match the 8
    // passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both includes hang off slot 0, the root; their layout ids come from the base module's R,
        // which is why that R is imported while view ids use the home module's R by full name.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_search2"},
            new int[] {1, 2},
            new int[] {R.layout.include_toolbar, R.layout.include_search2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 3);
    sViewsWithIds.put(com.renrobex.home.R.id.expand_list, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.dv_add, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.ll_add, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.tv_title, 7);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityPositionMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills an 8-element array by tag and id, which the other
    // constructor then unpacks by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivityPositionMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields: field 0 is toolbar and field 1 is search,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
            , (com.pelvaren.custom.widget.draggable.DragView) bindings[5]
            , (com.pelvaren.custom.recyclerview.multitype.section.FullExpandableListView) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (com.renrobex.base.databinding.IncludeSearch2Binding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
    // Links each include to this binding as its container, so their rebinds run through this
    // binding.
    setContainedBinding(this.toolbar);;
    setContainedBinding(this.search);;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that marked the root while the views were being mapped.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind of the same view can find it.
    setRootTag(root);
    // By now the field initializer has set mDirtyFlags to all ones; this narrows it to 0x4 and
    // schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR: any pending toolbar or search bit is dropped, because
        // both includes are invalidated directly below.
        mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    search.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either include also counts, so a clean parent with a dirty toolbar still
    // reports true.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (search.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The includes get the same owner, so they observe under the same lifecycle as this binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
    search.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index under which the changed object was registered; any other id
    // returns false, meaning no rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
      case 1 :
        return onChangeSearch((com.renrobex.base.databinding.IncludeSearch2Binding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
    // Only a whole-object change (BR._all) marks the include dirty; other property ids are ignored
    // and return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSearch(com.renrobex.base.databinding.IncludeSearch2Binding Search, int fieldId) {
    // Same rule as for the toolbar, but records the change in bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Example: right after construction the flags hold 0x4; this pass sets them to 0 without
      // reading them, because this layout binds nothing itself, and only the includes are rebound.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
    executeBindingsOn(search);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): search
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
