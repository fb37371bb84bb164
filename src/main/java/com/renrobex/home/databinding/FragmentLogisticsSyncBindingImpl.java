/*
 * Finds the views of the fragment_logistics_sync tree, hands them to FragmentLogisticsSyncBinding,
 * and in the first binding pass gives the main RecyclerView a linear layout manager. mapBindings
 * fills a seven-slot array: slot 0 is the RelativeLayout root, slot 1 the RecyclerView, and slots
 * 2 to 6 come from the ID table. invalidateAll sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the same lock before acting on that bit.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

public class FragmentLogisticsSyncBindingImpl extends FragmentLogisticsSyncBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // rv_type_list sits in slot 2 and becomes typeRecyclerView, so only the slot-1 list
        // receives the layout manager below.
        viewIdMap.put(R.id.rv_type_list, 2);
        viewIdMap.put(R.id.srl_list, 3);
        viewIdMap.put(R.id.rl_open, 4);
        viewIdMap.put(R.id.tv_open, 5);
        viewIdMap.put(R.id.tv_submit, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentLogisticsSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, tv_submit being the last.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public FragmentLogisticsSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order rather than slot order: slot 4 (rl_open)
        // comes first as openLayout, and slot 3 (srl_list) fourth as refreshLayout.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Since 0 was passed as the local field count there are no observable fields, so no change
        // is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
