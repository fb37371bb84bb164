/*
 * Locates the logistics track row's views for its abstract parent and keeps the binding lifecycle
 * in step, but puts no data into any view. The five child views are found by id, and the root is
 * kept separately. Invalidation sets the single dirty bit and executeBindings clears it.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

public class ItemLogisticsTrackListBindingImpl extends ItemLogisticsTrackListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each child view is found by resource id. Index 0 is the tagged root, so mapBindings is
        // sized six.
        sViewsWithIds.put(R.id.dlv_line_top, 1);
        sViewsWithIds.put(R.id.dlv_line, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLogisticsTrackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemLogisticsTrackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: index 2 is the lower dashed line, 1
        // the top one, 3 the icon, 5 the content and 4 the date.
        super(bindingComponent, root, 0
            , (com.pelvaren.custom.widget.DashedLineView) bindings[2]
            , (com.pelvaren.custom.widget.DashedLineView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carried a binding tag to clear.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. hasPendingBindings reports true from
                // construction until the first pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // No observables are registered, so changes never arrive here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to set on the views, a pass only clears the flags under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
