/*
 * Concrete binding for the stock-in batch detail layout. Static tables give each view a slot, and
 * ViewDataBinding.mapBindings walks the inflated tree into a 21-element array that the second
 * constructor casts into the parent's fields. The layout declares no variables, so mDirtyFlags is
 * the only state. Bit 0 records a whole-object change reported by the included toolbar, and bit 1
 * marks a full invalidation. executeBindings clears the flags and then only forwards to the
 * toolbar binding. Every read and write of the flags holds the instance lock.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.R;
import com.renrobex.home.BR;

public class ActivityStockInBatchDetailBindingImpl extends ActivityStockInBatchDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 21 equals the slot count given to mapBindings: index 0 is the root LinearLayout, 1 is
        // the included toolbar, and 2 to 20 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The toolbar include sits inside slot 0 and its binding is stored in slot 1. Its layout
        // id comes from the base module's R imported above, while the view ids below name the home
        // module's R in full.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // Each slot number here must agree with a cast in the array constructor; for example,
        // cl_express maps to 3, and bindings[3] becomes clExpress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.et_express_no, 2);
        sViewsWithIds.put(com.renrobex.home.R.id.cl_express, 3);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_express_title, 4);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_express, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_express_name, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.cl_mobile, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_mobile_title, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.et_mobile, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_virtual_mobile_title, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.et_virtual_mobile, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.cl_shelf_no, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no_title, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_shelf_no, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.cl_number, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_number_title, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.et_number, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_take_photo, 18);
        sViewsWithIds.put(com.renrobex.home.R.id.fl_image, 19);
        sViewsWithIds.put(com.renrobex.home.R.id.iv_image, 20);
    }
    /**
     * The root from slot 0. It has no id in sViewsWithIds, so mapBindings finds it by its binding
     * tag.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityStockInBatchDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing the same 21 used for sIncludes keeps the array large enough for every slot index
        // cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityStockInBatchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[2]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[9]
            , (com.pelvaren.custom.widget.edittext.CompleteEditText) bindings[17]
            , (com.pelvaren.custom.widget.edittext.CompleteXEditText) bindings[11]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Registers the toolbar as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the tag no longer marks it as a
        // binding target.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Comes last because it dereferences toolbar and schedules a rebind, so every field must
        // already be set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are reset before the toolbar runs, so a change it reports during that pass
        // sets a new bit for the next rebind.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1; the toolbar bit is not needed here because
                // toolbar.invalidateAll marks the nested binding dirty on its own.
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
        // A clean outer binding still counts as pending while the included toolbar has unbound
        // changes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and true is returned for any
        // variableId.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the count of 1 passed to the parent
        // constructor; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0. A change to a single property
        // returns false and causes no rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding keeps its own lifecycle owner, so the owner is forwarded to keep
        // both bindings observing with the same owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
