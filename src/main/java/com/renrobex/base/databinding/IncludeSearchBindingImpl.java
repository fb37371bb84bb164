/*
 * Concrete binding for include_search. mapBindings sizes an array of six, puts the RelativeLayout
 * root at slot 0 and puts the five listed ids at slots 1 to 5. The second constructor casts each
 * slot into its superclass field. With no variables or observed fields, the only state is the
 * dirtyFlags bit that invalidateAll sets and executeBindings clears.
 */
package com.renrobex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrobex.base.R;

public class IncludeSearchBindingImpl extends IncludeSearchBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * As a worked example, R.id.rl_scan maps to 5, so bindings[5] is cast to FrameLayout and
     * becomes scanLayout. R.id.et_search_content maps to 4 and becomes searchContent.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ll_search_cancel, 1);
        viewsWithIds.put(R.id.ll_search_mode, 2);
        viewsWithIds.put(R.id.tv_search_mode, 3);
        viewsWithIds.put(R.id.et_search_content, 4);
        viewsWithIds.put(R.id.rl_scan, 5);
    }

    public long dirtyFlags = -1L;
    public IncludeSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    public IncludeSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.searchRootLayout.setTag(null);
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
        // No variable is stored: the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, since the zero local field count passed to super registers
        // nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
