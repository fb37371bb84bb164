/*
 * Maps the inflated send-record search layout into its ten fields and sets up its two lists once.
 * mapBindings scans the view tree into an 11-slot array, using the include table and id map below.
 * The array constructor casts slots into the superclass fields in its argument order, clears tags
 * on tag-bound views and calls invalidateAll. Dirty bit 0x2 then makes the next executeBindings
 * give recyclerView a vertical and recyclerViewSecondary a horizontal linear layout manager. The
 * toolbar include is invalidated, checked and executed together with this binding.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;

public class ActivitySendRecordSearchBindingImpl extends ActivitySendRecordSearchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots; the toolbar include nests in slot 0, the root, and its binding goes to
        // slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id lookups fill slots 4 to 10; slots 1 and 2, the two lists, come from binding tags.
        sViewsWithIds.put(com.renrobex.home.R.id.et_content, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_search, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.ctl_query_type, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.srl_list, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.rl_bottom, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_total_msg, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySendRecordSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivitySendRecordSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes recyclerView and slot 1 recyclerViewSecondary; local field count 1 means
        // one observed slot, id 0, the toolbar.
        super(bindingComponent, root, 1
            , (com.pelvaren.tablayout.CommonTabLayout) bindings[6]
            , (com.pelvaren.custom.widget.XEditText) bindings[4]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[3]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Tags are cleared only on the views mapBindings found by tag.
        this.recyclerViewSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 alone, dropping any pending 0x1 toolbar bit; the toolbar is
                // invalidated next.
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
        // Pending toolbar work counts as pending here, since executeBindings forwards to it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change marks bit 0x1; any other field id returns false with the
        // flags unchanged.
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
            // Copy and reset share one lock, so changes arriving mid-pass set bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass sees 0x2, 0x2 & 0x2 = 2, and both managers are set; a
        // toolbar-only change gives 0x1 & 0x2 = 0 and leaves them.
        if ((dirtyFlags & 0x2L) != 0) {
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
                com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerViewSecondary, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
