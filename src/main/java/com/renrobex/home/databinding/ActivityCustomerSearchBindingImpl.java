/*
 * Concrete binding for the customer search layout. It maps the tree into seven slots, registers
 * three includes as contained bindings, and tracks pending work in mDirtyFlags. Each include
 * change sets one low bit through onFieldChange. invalidateAll sets 0x8, the only bit
 * executeBindings acts on, by giving the recycler view a linear layout manager. Each pass
 * snapshots and clears the flags under the object lock, then rebinds the includes in toolbar,
 * search bar, empty-state order.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;

public class ActivityCustomerSearchBindingImpl extends ActivityCustomerSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root view 0 holds the toolbar in slot 3 and the search bar in slot 4; view 1 holds the
        // empty-state include in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_search_bar"},
            new int[] {3, 4},
            new int[] {com.renrobex.base.R.layout.include_toolbar, com.renrobex.home.R.layout.include_search_bar});
        sIncludes.setIncludes(1, 
            new String[] {"include_customer_empty"},
            new int[] {5},
            new int[] {com.renrobex.home.R.layout.include_customer_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout is found by its id srl_list and stored in slot 6, the last of the
        // seven.
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public ActivityCustomerSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 must match IncludedLayouts(7). Slot 2 is the recycler view, cast in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCustomerSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 gives observer slots 0 to 2 for customer empty, toolbar and search bar, matching
        // onFieldChange. The casts follow the parent constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 3
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (com.renrobex.home.databinding.IncludeCustomerEmptyBinding) bindings[5]
            , (com.renrobex.home.databinding.IncludeSearchBarBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            );
        // Contained includes send their change notices and rebind requests through this binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.customerEmpty);
        setContainedBinding(this.searchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapping used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root, so bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any include bits rather than OR-ing them. Nothing is lost, because the
                // includes are invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        searchBar.invalidateAll();
        customerEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first, then each include in turn; the first hit
            // returns true.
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
        if (customerEmpty.hasPendingBindings()) {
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
        customerEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids follow a different order from invalidateAll: 0 is customer empty, 1 toolbar, 2
        // search bar. Unknown ids return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerEmpty((com.renrobex.home.databinding.IncludeCustomerEmptyBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 2 :
                return onChangeSearchBar((com.renrobex.home.databinding.IncludeSearchBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a BR._all notice sets the toolbar bit 0x2; a change to a specific field is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCustomerEmpty(com.renrobex.home.databinding.IncludeCustomerEmptyBinding CustomerEmpty, int fieldId) {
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
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing in one locked block keeps any change that arrives during the pass
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a search bar change leaves the snapshot at 0x4, and 0x4 & 0x8 is 0, so the list
        // keeps its layout manager. Only the first pass or an invalidateAll reaches this call.
        if ((dirtyFlags & 0x8L) != 0) {
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // The includes are rebound on every pass, whatever bits were set.
        executeBindingsOn(toolbar);
        executeBindingsOn(searchBar);
        executeBindingsOn(customerEmpty);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerEmpty
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): searchBar
        flag 3 (0x8L): null
    flag mapping end*/
}
