/*
 * Concrete binding for include_toolbar. mapBindings sizes an array of nine, puts the
 * RelativeLayout root at slot 0 and puts the eight ids in viewsWithIds at slots 1 to 8. The second
 * constructor casts each slot into its superclass field. There are no variables or observed
 * fields, so the binding's only state is one dirty bit, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.renrobex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrobex.base.R;

public class IncludeToolbarBindingImpl extends IncludeToolbarBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * As a worked example, R.id.iv_op maps to slot 3, which the constructor casts to
     * AppCompatImageView and passes first, so it becomes opIcon. R.id.tv_title maps to slot 2 and
     * is passed last, becoming titleText.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ll_back, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.iv_op, 3);
        viewsWithIds.put(R.id.ll_right_op, 4);
        viewsWithIds.put(R.id.tv_right_op, 5);
        viewsWithIds.put(R.id.iv_right_op, 6);
        viewsWithIds.put(R.id.tv_right_op2, 7);
        viewsWithIds.put(R.id.iv_right_op2, 8);
    }

    public long dirtyFlags = -1L;
    public IncludeToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 covers the root at slot 0 plus the eight ids mapped above; an id added to
        // viewsWithIds needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    public IncludeToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to locate the root, then setRootTag stores this
        // binding on the root view.
        this.backRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it now, so the flag
        // stays set until that run.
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
