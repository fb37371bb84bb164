/*
 * Concrete binding for fragment_stock_out_bar_scan. It walks the inflated hierarchy once to
 * collect views into an array, then hands them by slot to the abstract parent. It has a single
 * binding step, which gives the RecyclerView a layout manager. A one-bit dirty mask, guarded by
 * synchronizing on the binding, ties invalidateAll, hasPendingBindings and executeBindings
 * together: invalidateAll raises the bit and requests a rebind, and executeBindings consumes it.
 * No variables or fields are observed, so after the first pass nothing raises the bit again except
 * another invalidateAll.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.home.R;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.scan.widget.ScanView;

public class FragmentStockOutBarScanBindingImpl extends FragmentStockOutBarScanBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is the
        // RecyclerView; both are found through their binding tags rather than by id, so neither
        // appears here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_preview, 2);
        sViewsWithIds.put(R.id.fl_head, 3);
        sViewsWithIds.put(R.id.iv_setting, 4);
        sViewsWithIds.put(R.id.iv_flash, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.ll_close, 7);
        sViewsWithIds.put(R.id.ll_switch_in, 8);
        sViewsWithIds.put(R.id.fl_area, 9);
        sViewsWithIds.put(R.id.fl_gun, 10);
        sViewsWithIds.put(R.id.gunView, 11);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public FragmentStockOutBarScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, covering slots 0 through 11, and 11 is the highest index put
        // into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentStockOutBarScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is cast from the slot its id was mapped to, for example cv_preview at slot 2
        // becomes scanView and gunView at slot 11 becomes gunView. The 0 means no local fields are
        // observed.
        super(bindingComponent, root, 0
            , (ScanView) bindings[2]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[3]
            , (GunAreaView) bindings[11]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root and RecyclerView were located through binding tags. Those tags are cleared once
        // the views are collected, and setRootTag then marks the root as belonging to this
        // binding.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Raises the dirty bit so the first executeBindings installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1 is the only bit this binding uses.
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
            // Snapshot and clear under the lock, then apply outside it. An invalidateAll that
            // lands during the pass raises the bit again and is picked up by the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on a pass that found the bit set, so the layout manager is not replaced on
            // every rebind. The arguments 1 and true are passed through to LayoutManagers.linear
            // as given.
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear(1, true));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
