/*
 * Concrete binding for fragment_stock_record_fail_list, which embeds the include_bottom_total3
 * layout through an include and manages that layout's binding along with its own. The constructor
 * collects four slots and links the included binding as a contained binding. From then on,
 * invalidateAll, hasPendingBindings and setLifecycleOwner each act on both bindings.
 * executeBindings sets the list's layout manager when the full-rebind bit is set and then always
 * executes the included binding. The dirty mask is read and written only while synchronized on
 * this binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.R;
import com.renrobex.base.databinding.IncludeBottomTotal3Binding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class FragmentStockRecordFailListBindingImpl extends FragmentStockRecordFailListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include layout is described by its tag name, its slot and its layout resource. It
        // sits under slot 0, the root, and its binding goes to slot 2. The 4 matches the array
        // length used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_bottom_total3"},
            new int[] {2},
            new int[] {R.layout.include_bottom_total3});
        sViewsWithIds = new SparseIntArray();
        // The id comes from this module's R, while the included layout resource comes from the R
        // imported for the base module.
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentStockRecordFailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, RecyclerView at 1, the included binding at 2 and srl_list at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentStockRecordFailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange treats as the included
        // binding under id 0.
        super(bindingComponent, root, 1
            , (IncludeBottomTotal3Binding) bindings[2]
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the included one, so the included binding is
        // executed as part of this binding's passes.
        setContainedBinding(this.includeBottomTotal3);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit, which also drops a pending 0x1 from the include.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so a full refresh reaches both.
        includeBottomTotal3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the included binding still counts as pending here.
        if (includeBottomTotal3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the included binding follows the same lifecycle.
        includeBottomTotal3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is mapped; any other id returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onIncludeChanged((IncludeBottomTotal3Binding) object, fieldId);
        }
        return false;
    }
    public final boolean onIncludeChanged(IncludeBottomTotal3Binding Include, int fieldId) {
        switch (fieldId) {
            // Only a change to all fields of the include is handled; it raises 0x1 and returns
            // true, and any other fieldId returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // Only the full-rebind bit sets the layout manager. Bit 0x1 marks the binding as pending,
        // but the include is executed on every pass anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // Runs after the flags are cleared, so the included binding is brought up to date on each
        // pass of this binding.
        executeBindingsOn(includeBottomTotal3);
    }
    // dirty flag: 0x1 included layout changed, 0x2 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
