/*
 * Concrete binding for the history delete screen. mapBindings fills a three-slot array with the
 * root LinearLayout, the RecyclerView and the toolbar binding, and the constructor copies them
 * into fields. Its single observed field is the toolbar. Its other dirty flag, 0x2, is set by
 * invalidateAll and makes executeBindings give the RecyclerView a grid layout manager.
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

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.BR;
import com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers;

/**
 * 货架号历史删除页面视图绑定实现类
 */
public class ActivityShelfHistoryDeleteBindingImpl extends ActivityShelfHistoryDeleteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 (the root) includes include_toolbar, whose binding is stored in slot 2 of the
        // three-slot array.
        sIncludes.setIncludes(0,new String[]{"include_toolbar"}, new int[]{2}, new int[]{com.renrobex.base.R.layout.include_toolbar});
        // No views are located by id alone, so there is no id-to-slot table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout llRoot;

    public ActivityShelfHistoryDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityShelfHistoryDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, used only by the toolbar at id 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (IncludeToolbarBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        // Makes the toolbar a child binding, so its rebind requests pass through this binding.
        setContainedBinding(this.toolbar);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the only bit that executeBindings tests.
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
        if (toolbar.hasPendingBindings()) {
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
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0x1, which executeBindings does not test; the toolbar is rebound through
     * executeBindingsOn on every pass.
     */
    public final boolean onToolbarChanged(IncludeToolbarBinding Toolbar, int fieldId) {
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
        // Only invalidateAll sets 0x2, so the layout manager is set on that pass and not when only
        // the toolbar changes.
        if ((dirtyFlags & 0x2L) != 0) {

            // LayoutManagers.grid(4) builds the layout manager that ViewAdapter.setLayoutManager
            // applies to recyclerView.
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.grid(4));
        }
        // Runs the toolbar's pending bindings on every pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
