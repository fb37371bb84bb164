/*
 * Binds the bottom-total layout, seven views including the root, to the typed fields of
 * IncludeBottomTotalBinding. The first constructor walks the root with mapBindings, which puts the
 * root at slot 0 and each view listed in viewsWithIds at its listed slot. The second constructor
 * casts those slots into the superclass fields. The layout has no variables or observed fields, so
 * invalidateAll, requestRebind and executeBindings only set and clear one dirty bit.
 */
package com.renrobex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrobex.base.R;

public class IncludeBottomTotalBindingImpl extends IncludeBottomTotalBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.btn_submit goes to
     * slot 6, which the second constructor casts to ShapeButton and passes first to super.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ll_total, 1);
        viewsWithIds.put(R.id.iv_check, 2);
        viewsWithIds.put(R.id.tv_total, 3);
        viewsWithIds.put(R.id.ll_cancel, 4);
        viewsWithIds.put(R.id.tv_cancel, 5);
        viewsWithIds.put(R.id.btn_submit, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reads true even before the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public IncludeBottomTotalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 sizes the array as the root at slot 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    public IncludeBottomTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rlBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
