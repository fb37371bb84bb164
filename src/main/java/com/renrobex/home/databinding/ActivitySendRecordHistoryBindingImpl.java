/*
 * Maps the inflated send-record history layout into typed view fields and applies its one-time
 * list setup. First, mapBindings scans the view tree into a 13-slot array, using the include table
 * and id map below. The array constructor casts those slots into the superclass fields, clears
 * binding tags and calls invalidateAll. That sets dirty bit 0x2, which the next executeBindings
 * consumes to give the two list views a vertical and a horizontal linear layout manager. The
 * included toolbar binding is invalidated, checked and executed together with this one.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;

public class ActivitySendRecordHistoryBindingImpl extends ActivitySendRecordHistoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the size of the whole bindings array; the one include sits inside slot 0, the root
        // LinearLayout, and its binding is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 4 to 12; slots 1 and 2 are absent here, so mapBindings
        // fills them from binding tags on those views.
        sViewsWithIds.put(com.renrobex.home.R.id.rl_select_time, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.et_content, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_search, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.ctl_query_type, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_bottom, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_total_msg, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySendRecordHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivitySendRecordHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, id 0, which onFieldChange routes to
        // the toolbar.
        super(bindingComponent, root, 1
            , (com.pelvaren.tablayout.CommonTabLayout) bindings[8]
            , (com.pelvaren.custom.widget.XEditText) bindings[6]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the two list views were found through binding tags, so those tags are
        // cleared once mapped.
        this.mboundView0.setTag(null);
        this.firstRecyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 toolbar bit is dropped; the toolbar
                // itself is invalidated on the next line.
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
        // Pending work in the included toolbar counts as pending here, since executeBindings
        // forwards to it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change marks bit 0x1; any other field id returns false and leaves
        // the flags as they are.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so a change arriving mid-execution sets bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 0x2 and 0x2 & 0x2 = 2, so both managers are
        // set; after a toolbar-only change it is 0x1, 0x1 & 0x2 = 0, and they are left alone.
        if ((dirtyFlags & 0x2L) != 0) {
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.firstRecyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.secondRecyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
