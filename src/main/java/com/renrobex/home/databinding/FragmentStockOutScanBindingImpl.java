/*
 * Concrete binding for fragment_stock_out_scan. A single walk of the inflated hierarchy fills an
 * 11-slot array, whose entries are cast and handed to the abstract parent by slot. The one binding
 * step sets the RecyclerView's layout manager. A one-bit dirty mask, guarded by synchronizing on
 * the binding, is raised by invalidateAll, reported by hasPendingBindings and consumed by
 * executeBindings. With no variables or observed fields, the step reruns only after another
 * invalidateAll.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.home.R;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.custom.widget.draggable.DragView;
import com.pelvaren.scan.widget.ScanView;

public class FragmentStockOutScanBindingImpl extends FragmentStockOutScanBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot map for views found by id. Slot 0, the FrameLayout root, and slot 1, the
        // RecyclerView, are located through binding tags and are left out.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_preview, 2);
        sViewsWithIds.put(R.id.fl_head, 3);
        sViewsWithIds.put(R.id.iv_setting, 4);
        sViewsWithIds.put(R.id.iv_flash, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.ll_close, 7);
        sViewsWithIds.put(R.id.ll_switch_in, 8);
        sViewsWithIds.put(R.id.rl_area, 9);
        sViewsWithIds.put(R.id.dv_query, 10);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public FragmentStockOutScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 through 10, and dv_query at 10 is the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentStockOutScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot map, for example rl_area at slot 9 becomes rlArea and dv_query at
        // slot 10 becomes dvQuery. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (ScanView) bindings[2]
            , (DragView) bindings[10]
            , (FrameLayout) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The binding tags on the root and list have served their purpose once the array is built,
        // so they are cleared; setRootTag then ties the root to this binding.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Raises the dirty bit so the first pass installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns directly since 0x1 is the only bit in use.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        synchronized(this) {
            // Snapshot then clear under the lock; work done outside it cannot lose an
            // invalidateAll that arrives meanwhile, because that call raises the bit again for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when the bit was set; the arguments 1 and true are passed to
            // LayoutManagers.linear unchanged.
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear(1, true));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
