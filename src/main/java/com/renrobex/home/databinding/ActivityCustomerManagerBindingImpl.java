/*
 * Concrete binding for the customer manager layout. It locates its views, wires in the toolbar and
 * search bar includes as contained bindings, and keeps a three-bit dirty set. Include changes set
 * bit 0x1 or 0x2 through onFieldChange, and invalidateAll sets 0x4. executeBindings only clears
 * the set and forwards to both includes, because no bit selects any work of its own here.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;

public class ActivityCustomerManagerBindingImpl extends ActivityCustomerManagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root view 0 holds both includes, with the toolbar going into slot 1 and the
        // search bar into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_search_bar"},
            new int[] {1, 2},
            new int[] {com.renrobex.base.R.layout.include_toolbar, com.renrobex.home.R.layout.include_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The remaining views are found by id: tab layout in slot 3, content frame in 4, drag view
        // in 5 and shape layout in 6. The constructor's casts rely on these numbers.
        sViewsWithIds.put(com.renrobex.home.R.id.ctl_type, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_content, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.dv_customer_add, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_customer_add, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityCustomerManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 7-slot array described by the static tables; the size must match
        // IncludedLayouts(7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCustomerManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observer slots 0 and 1 for the toolbar and search bar, the same ids
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.pelvaren.tablayout.CommonTabLayout) bindings[3]
            , (com.pelvaren.custom.widget.draggable.DragView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (com.renrobex.home.databinding.IncludeSearchBarBinding) bindings[2]
            );
        // Contained includes route their change notices and rebind requests through this binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.searchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later bind on the root find this instance instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation; the includes are invalidated separately right
                // after.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any own bit is set, or while either include still has pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (searchBar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar and slot 1 the search bar. Any other id falls through to false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeSearchBar((com.renrobex.home.databinding.IncludeSearchBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only whole-object notices (BR._all) mark the include dirty; a change to a specific field
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSearchBar(com.renrobex.home.databinding.IncludeSearchBarBinding SearchBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, and both includes are rebound on every
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(searchBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): searchBar
        flag 2 (0x4L): null
    flag mapping end*/
}
