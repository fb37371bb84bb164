/*
 * Concrete binding for fragment_stock_out_input. It collects six views from the inflated hierarchy
 * into an array, passes them by slot to the abstract parent, and installs a linear layout manager
 * on the RecyclerView during the first binding pass. A single dirty bit, read and written only
 * while synchronized on the binding, carries the request from invalidateAll to executeBindings and
 * answers hasPendingBindings. Nothing is observed, so further passes occur only after another
 * invalidateAll.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.home.R;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;
import com.pelvaren.custom.widget.XEditText;

public class FragmentStockOutInputBindingImpl extends FragmentStockOutInputBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only views that have ids get slots here. Slot 0, the LinearLayout root, and slot 1, the
        // RecyclerView, are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_setting, 2);
        sViewsWithIds.put(R.id.tv_out_type, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentStockOutInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: root, RecyclerView and the four mapped ids at slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentStockOutInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map, so iv_setting at slot 2 becomes ivSetting and et_content
        // at slot 4 becomes etContent. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (XEditText) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            , (ShapeTextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tags used to find these two views; setRootTag then records this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x1 is the only flag in use.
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
            // Taking and clearing the flags inside the lock means a concurrent invalidateAll is
            // either included in this pass or left set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Unlike the scan layouts, this list uses LayoutManagers.linear() with no arguments.
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
