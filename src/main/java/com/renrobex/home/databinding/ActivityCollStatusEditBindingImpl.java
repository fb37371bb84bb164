/*
 * Binds activity_coll_status_edit to its views through a thirteen-slot array that mapBindings
 * fills from the static tables and that the constructor passes to the parent's fields.
 * executeBindings sets nothing on this layout's own views; it only clears the dirty flags and
 * rebinds the included toolbar. The toolbar is the single observed child: its whole-object changes
 * set bit 0 through onFieldChange, while invalidateAll sets bit 1 and also invalidates the
 * toolbar.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;

public class ActivityCollStatusEditBindingImpl extends ActivityCollStatusEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits under the root at slot 0 and its binding is stored at slot 1, which is
        // why the toolbar argument reads bindings[1].
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Slots 2 to 12 are looked up by id; the root at slot 0 is found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.tv_status, 2);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_express_name, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_coll_type, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_coll_type, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_sign_type, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_sign_type, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_reason, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_protocol, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_check, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_protocol, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_submit, 12);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityCollStatusEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityCollStatusEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: for example, checkIcon
        // comes from slot 10 and statusText from slot 2.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            );
        // Registers the toolbar as a contained binding, so its rebinds run through this one.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags replaces any pending toolbar bit; the toolbar is invalidated
                // directly on the next line, so nothing is lost.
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
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this binding holds no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, because no view here depends on them.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // bit 0: toolbar changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
