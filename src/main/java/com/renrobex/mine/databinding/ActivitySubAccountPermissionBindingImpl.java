/*
 * Binds the sub-account permission screen, which declares no variables and no expressions. Its
 * only tracked state is the included toolbar: mDirtyFlags holds 0x1 for a toolbar change and 0x2
 * for invalidateAll. executeBindings just clears these bits and rebinds the toolbar. Invalidation,
 * pending checks and the lifecycle owner are all forwarded to the toolbar.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.BR;

public class ActivitySubAccountPermissionBindingImpl extends ActivitySubAccountPermissionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root layout, at index 0, includes include_toolbar into slot 1 of a 14-entry array.
        // The constructor casts slot 1 to IncludeToolbarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] { com.renrobex.base.R.layout.include_toolbar});
        // Ids with no expressions go to fixed slots 2 to 13. The constructor passes those slots up
        // in the order the superclass constructor lists its parameters.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.renrobex.mine.R.id.space, 3);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_edit, 4);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_user_name, 5);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_number, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_user_number, 7);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_mobile, 8);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_user_mobile, 9);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_reset_pwd, 10);
        sViewsWithIds.put(com.renrobex.mine.R.id.rv_list_share, 11);
        sViewsWithIds.put(com.renrobex.mine.R.id.rv_list_op, 12);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_submit, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    // state
    public long mDirtyFlags = -1L;

    public ActivitySubAccountPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count, the toolbar's single observer slot. It then takes the
     * root layout from slot 0.
     */
    public ActivitySubAccountPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.Space) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        setContainedBinding(this.toolbarInclude);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1L initial flags with 0x2 and invalidates the toolbar, so the first pass
        // rebinds it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while bit 0x1 or 0x2 is set, or while the toolbar still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the toolbar; any other slot returns false and marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId equal to BR._all sets 0x1 and returns true. Any other fieldId leaves the
     * flags alone.
     */
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * No view here depends on a flag, so the pass only clears mDirtyFlags under the lock and
     * rebinds the toolbar. A change arriving after the clear sets bits for the next pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

        executeBindingsOn(toolbarInclude);
    }

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
