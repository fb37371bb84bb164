/*
 * Fills the stock-arrange-list binding's fields and keeps its included bottomTotal binding in step
 * with it. The dirty flags use two bits: 0x2 is the constant linear layout manager for
 * recyclerView, and 0x1 marks a change reported by bottomTotal. invalidateAll sets 0x2,
 * invalidates the child and requests a rebind. executeBindings then clears the flags under the
 * object's lock, applies the layout manager when 0x2 was set and always runs the child's bindings.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.databinding.IncludeBottomTotal2Binding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class FragmentStockArrangeListBindingImpl extends FragmentStockArrangeListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Under the root (slot 0), slot 2 is filled with a binding for include_bottom_total2
        // rather than a plain view; with srl_list at slot 3, plus the root and the recycler view,
        // four slots are mapped.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"include_bottom_total2"},
            new int[] {2},
            new int[] {com.renrobex.base.R.layout.include_bottom_total2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 3);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentStockArrangeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentStockArrangeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, index 0, is the included binding, which is why onFieldChange
        // handles case 0.
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeBottomTotal2Binding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers bottomTotal as a child, so its rebind requests go through this binding.
        setContainedBinding(this.bottomTotal);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here; the child gets its own invalidateAll, so a full
                // refresh reaches both.
                mDirtyFlags = 0x2L;
        }
        bottomTotal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomTotal.hasPendingBindings()) {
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
        // Keeps the included binding on the same lifecycle owner as this one.
        bottomTotal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBottomTotalChange((com.renrobex.base.databinding.IncludeBottomTotal2Binding) object, fieldId);
        }
        return false;
    }
    public final boolean onBottomTotalChange(IncludeBottomTotal2Binding BottomTotal, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and is reported as handled; any other
        // field id leaves the flags alone and returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // Runs whatever bits were set; bit 0x1 only keeps hasPendingBindings true until the swap
        // above clears it.
        executeBindingsOn(bottomTotal);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomTotal
        flag 1 (0x2L): null
    flag mapping end*/
}
