/*
 * Fills the fuzzy query binding's fields from a 15-slot array built by walking the inflated view
 * tree with two static tables: one for the three includes and one for eight id-carrying views. A
 * dirty-bit long, locked on this object, holds bit 0x8 for a full invalidation and bits 0x1, 0x2
 * and 0x4 for the filter, bottom total and toolbar includes. invalidateAll sets the flags and
 * schedules a pass, the change handlers OR in include bits, and executeBindings clears the flags,
 * sets the recycler's layout manager on a full invalidation and binds the includes.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ActivityStockQueryFuzzyBindingImpl extends ActivityStockQueryFuzzyBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots. Slots 0 to 3 hold the root, the RelativeLayout, llContainer and
        // recyclerView; 4 to 6 hold the includes; 7 to 14 come from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The toolbar include sits under the root (slot 0) and binds into slot 4. The filter
        // include sits under slot 1 and goes to 5; the bottom total sits under slot 2 and goes to
        // 6.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {4},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"include_filter_item_right"},
            new int[] {5},
            new int[] {com.renrobex.base.R.layout.include_filter_item_right});
        sIncludes.setIncludes(2, 
            new String[] {"include_bottom_total2"},
            new int[] {6},
            new int[] {com.renrobex.base.R.layout.include_bottom_total2});
        // R.id.ctl_query_type maps to slot 10, which the constructor passes as tabLayout, so the
        // field name and the view id differ.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 7);
        sViewsWithIds.put(R.id.iv_scan, 8);
        sViewsWithIds.put(R.id.tv_search, 9);
        sViewsWithIds.put(R.id.ctl_query_type, 10);
        sViewsWithIds.put(R.id.tv_pending, 11);
        sViewsWithIds.put(R.id.tv_all, 12);
        sViewsWithIds.put(R.id.tv_total, 13);
        sViewsWithIds.put(R.id.srl_list, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * The root LinearLayout and the RelativeLayout in slot 1 are held here so their tags can be
     * cleared.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    public ActivityStockQueryFuzzyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 15 and fills it from the static tables before delegating to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityStockQueryFuzzyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one per include. Arguments must follow the superclass
        // constructor's order; for example, slot 14 (srl_list) becomes refreshLayout.
        super(bindingComponent, root, 3
            , (com.pelvaren.tablayout.CommonTabLayout) bindings[10]
            , (com.pelvaren.custom.widget.XEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[4]
            , (com.renrobex.base.databinding.IncludeFilterItemRightBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renrobex.base.databinding.IncludeBottomTotal2Binding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Ties each include to this binding so its rebind requests go through this one.
        setContainedBinding(this.includeToolbar);
        setContainedBinding(this.includeFilterItemRight);
        // Clears the tags the mapping step used to locate these views.
        this.llContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.includeBottomTotal2);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so a later lookup on that root returns it.
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x8, so the first pass sets
        // the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending include bits; the includes are
                // invalidated directly on the next lines.
                mDirtyFlags = 0x8L;
        }
        includeToolbar.invalidateAll();
        includeFilterItemRight.invalidateAll();
        includeBottomTotal2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeFilterItemRight.hasPendingBindings()) {
            return true;
        }
        if (includeBottomTotal2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeFilterItemRight.setLifecycleOwner(lifecycleOwner);
        includeBottomTotal2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFilterItemRight((com.renrobex.base.databinding.IncludeFilterItemRightBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBottomTotal2((com.renrobex.base.databinding.IncludeBottomTotal2Binding) object, fieldId);
            case 2 :
                return onChangeIncludeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 only for BR._all. The bit keeps hasPendingBindings true, but executeBindings tests
     * only 0x8.
     */
    public final boolean onChangeIncludeFilterItemRight(com.renrobex.base.databinding.IncludeFilterItemRightBinding IncludeFilterItemRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 for the bottom total include under the same rule.
     */
    public final boolean onChangeIncludeBottomTotal2(com.renrobex.base.databinding.IncludeBottomTotal2Binding IncludeBottomTotal2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 for the toolbar include under the same rule.
     */
    public final boolean onChangeIncludeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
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
        long dirtyFlags = 0;
        // Reads and zeroes the flags together under the lock, so bits set during the pass survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flags of 0x3 from include changes alone give 0x3 & 0x8 = 0 and skip this step; only
        // invalidateAll's 0x8 sets a linear layout manager.
        if ((dirtyFlags & 0x8L) != 0) {
                    com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // The includes are bound on every pass, whatever the local bits hold.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeFilterItemRight);
        executeBindingsOn(includeBottomTotal2);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFilterItemRight
        flag 1 (0x2L): includeBottomTotal2
        flag 2 (0x4L): includeToolbar
        flag 3 (0x8L): null
        flag mapping end*/
}
