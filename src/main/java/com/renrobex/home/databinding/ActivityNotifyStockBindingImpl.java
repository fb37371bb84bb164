/*
 * Binds the activity_notify_stock layout, whose toolbar and search includes sit inside a
 * FrameLayout rather than directly under the root. The layout has two RecyclerViews but no
 * variables. Static tables place the root, the FrameLayout, both lists, both includes and ten
 * id-only views in a 16-slot array, which the constructor hands to the base class. invalidateAll
 * sets a full-rebind bit, and executeBindings then sets a layout manager on each list. Every pass
 * also runs both includes' pending bindings.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.R;

public class ActivityNotifyStockBindingImpl extends ActivityNotifyStockBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 is the root, 1 the FrameLayout, 2 and 3 the RecyclerViews, 4 and 5 the
        // includes, and 6 to 15 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Index 1 makes the FrameLayout, not the root, the parent of both includes; the toolbar
        // fills slot 4 and the search include fills slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar", "include_search"},
            new int[] {4, 5},
            new int[] {com.renrobex.base.R.layout.include_toolbar,
                com.renrobex.base.R.layout.include_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ov_filter, 6);
        sViewsWithIds.put(R.id.rl_address, 7);
        sViewsWithIds.put(R.id.ll_filter, 8);
        sViewsWithIds.put(R.id.srl_list, 9);
        sViewsWithIds.put(R.id.tv_send_type, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
        sViewsWithIds.put(R.id.ll_position, 12);
        sViewsWithIds.put(R.id.tv_item_position, 13);
        sViewsWithIds.put(R.id.tv_setting, 14);
        sViewsWithIds.put(R.id.tv_submit, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * This is slot 1, the parent of the includes, and only this subclass holds it.
     */
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    public ActivityNotifyStockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityNotifyStockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives two observed fields: localFieldId 0 is search and 1 is toolbar, the reverse
        // of the order invalidateAll uses.
        super(bindingComponent, root, 2
            , (com.renrobex.base.databinding.IncludeSearchBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (com.pelvaren.common.filter.view.FilterOverlayView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            );
        // Both includes get this binding as their container before invalidateAll touches them.
        setContainedBinding(this.searchBinding);
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Clears the binding tags that mapBindings used to find the two lists.
        this.recyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the full-rebind bit; include bits are dropped because both
                // includes are invalidated next.
                mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        searchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own bits first, then each include; the first true answer ends the check.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (searchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        searchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A search change sets 0x1 and a toolbar change sets 0x2, and neither bit alone reapplies
        // the layout managers.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBinding((com.renrobex.base.databinding.IncludeSearchBinding) object, fieldId);
            case 1 :
                return onChangeToolbarBinding((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchBinding(com.renrobex.base.databinding.IncludeSearchBinding SearchBinding, int fieldId) {
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeToolbarBinding(com.renrobex.base.databinding.IncludeToolbarBinding ToolbarBinding, int fieldId) {
        if (fieldId == com.renrobex.home.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so bits set during the pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Layout managers are set only on a full rebind. After the constructor, dirtyFlags is 0x4
        // and both managers are applied, while a later 0x1 from a search change leaves them as
        // they are.
        if ((dirtyFlags & 0x4L) != 0) {
                // The first list gets LayoutManagers.linear with RecyclerView.HORIZONTAL and
                // false; the second gets linear() with no arguments.
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.secondRecyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // Runs the includes' pending bindings after this binding's own work.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(searchBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBinding
        flag 1 (0x2L): toolbarBinding
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
