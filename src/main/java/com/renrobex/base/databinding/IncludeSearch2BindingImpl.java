/*
 * Concrete binding for include_search2. mapBindings walks the root, puts it at slot 0 and puts the
 * two ids in viewsWithIds at slots 1 and 2. The second constructor then casts those slots into the
 * superclass fields. There are no variables or observed fields, so invalidateAll only sets one
 * dirty bit and executeBindings only clears it.
 */
package com.renrobex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrobex.base.R;

public class IncludeSearch2BindingImpl extends IncludeSearch2Binding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * R.id.et_search_content goes to slot 1, cast to XEditText for searchContent, and
     * R.id.ll_search_submit goes to slot 2, cast to ShapeLinearLayout for searchSubmitLayout.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.et_search_content, 1);
        viewsWithIds.put(R.id.ll_search_submit, 2);
    }

    public long dirtyFlags = -1L;
    public IncludeSearch2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    public IncludeSearch2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelvaren.custom.widget.XEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
            );
        this.searchLayout.setTag(null);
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
            // Clearing the flag under the same lock that hasPendingBindings takes makes it report
            // false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
