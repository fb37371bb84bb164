/*
 * Connects the third template-manager layout to its binding through six slots and one dirty bit.
 * The static table maps ids to slots 2 through 5, leaving 0 for the root and 1 for the
 * RecyclerView. The constructor casts the slots into the parent's fields, clears the tags on the
 * root and the list, and calls invalidateAll. The bit is set under the object's lock, and
 * executeBindings reads and clears it under that lock, installing a linear layout manager when the
 * bit was set.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.home.R;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.custom.widget.draggable.DragView;

public class FragmentTemplateManagerThirdBindingImpl extends FragmentTemplateManagerThirdBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // In the constructor, dv_template_add becomes dragView through slot 3, and ll_template_add
    // becomes shapeLinearLayout through slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.srl_list, 2);
    sViewsWithIds.put(R.id.dv_template_add, 3);
    sViewsWithIds.put(R.id.ll_template_add, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
  }
  // views
  @NonNull
  public final FrameLayout rootLayout;

  public FragmentTemplateManagerThirdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The six slots are 0 for the root, 1 for the list, and 2 to 5 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public FragmentTemplateManagerThirdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields, so onFieldChange returns false for any input.
    super(bindingComponent, root, 0
        , (DragView) bindings[3]
        , (ShapeLinearLayout) bindings[4]
        , (RecyclerView) bindings[1]
        , (SmartRefreshLayout) bindings[2]
        , (TextView) bindings[5]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags are cleared only on the root and the list, the two views that are not in the id table.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit, and it is what makes executeBindings set the layout manager.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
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
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the bit under one lock lets an invalidateAll during the pass schedule
    // another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x1L) != 0) {
        // For example, the flags are 0x1 after construction, so the first pass installs the
        // manager from LayoutManagers.linear(), and a later pass with 0 does nothing.
        ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
