/*
 * Implements the system-list item binding, whose only bound work is giving the recycler view a
 * layout manager. Views are mapped into three slots, invalidateAll sets the single dirty bit, and
 * executeBindings clears it and installs the layout manager. That happens on the first rebind
 * after construction and again after any later invalidateAll.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.home.R;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter;

public class ItemSignSystemListBindingImpl extends ItemSignSystemListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding tag, so it takes slot 2; the tagged root and recycler
        // view occupy slots 0 and 1.
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    @NonNull
    public final ShapeLinearLayout mboundView0;

    public ItemSignSystemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemSignSystemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ShapeLinearLayout) bindings[0];
        // Clearing the tags on the root and recycler view drops the markers that mapBindings used;
        // setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when the full-rebind bit is set, which invalidateAll does in the constructor.
        if ((dirtyFlags & 0x1L) != 0) {

            // Installs the layout manager built by LayoutManagers.grid(3) on the recycler view.
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.grid(3));
        }
    }
    // dirty flags: 0x1L all bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
