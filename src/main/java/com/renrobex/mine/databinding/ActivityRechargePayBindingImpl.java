/*
 * Binds the recharge payment screen, whose toolbar include sits inside a content layout nested in
 * the root. The constructor maps 10 slots, casts them to the parent's fields and keeps references
 * to the root and the content layout. invalidateAll, onFieldChange and executeBindings maintain a
 * dirty mask under a lock. Besides clearing that mask, executeBindings only forwards to the
 * toolbar, because no view in this screen has its own binding expression.
 */
package com.renrobex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.mine.R;
import com.renrobex.mine.BR;

public class ActivityRechargePayBindingImpl extends ActivityRechargePayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(1, ...) puts the toolbar include inside the view at slot 1, the content
        // layout, and stores its binding at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[]{"include_toolbar"},
            new int[]{2},
            new int[]{com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The payment-method rows map to slots 3 and 4, and the constructor passes bindings[4] as
        // alipayLayout and bindings[3] as wechatLayout.
        sViewsWithIds.put(R.id.ll_pay_wx, 3);
        sViewsWithIds.put(R.id.ll_pay_alipay, 4);
        sViewsWithIds.put(R.id.tv_pay_total, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.tv_pay_amount, 7);
        sViewsWithIds.put(R.id.tv_all_amount, 8);
        sViewsWithIds.put(R.id.tv_submit, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    // runtime flags
    public long mDirtyFlags = -1L;

    public ActivityRechargePayBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 10 slots: root 0, content layout 1, toolbar 2 and the id-mapped
        // views 3 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityRechargePayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The content layout is kept as a field because it holds the include, and its tag is
        // cleared once mapping has found it.
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 only; executeBindings clears the mask without testing individual
                // bits.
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
        // The check also reports pending work while the included toolbar still has bindings to
        // run, even when this mask is zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
                // Local field 0 is the toolbar registered by setContainedBinding, and every other
                // id is ignored.
                return onIncludeToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onIncludeToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Include, int fieldId) {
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
        synchronized(this) {
            // The mask is reset under the lock before the toolbar runs, so a change made during
            // that run leaves a new flag set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
