/*
 * Connects the color item's views and variables: the constructor maps three views out of the
 * inflated hierarchy, wraps one click callback and calls invalidateAll, so the first
 * executeBindings pass attaches that callback to the label. Each setter stores its value, sets its
 * own dirty bit, notifies observers and requests a rebind. executeBindings acts only on the
 * full-invalidation bit, because no view here shows entity data. A label click reads both
 * variables at that moment and hands the entity and label to the listener if one is set.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.generated.callback.OnClickListener;

public class ItemCustomerGroupColorListBindingImpl extends ItemCustomerGroupColorListBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the icon is located by id, at slot 2; the root and label are located by their
        // binding tags at slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mLabelClickCallback;

    public ItemCustomerGroupColorListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root LinearLayout, 1 the label, 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCustomerGroupColorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapping is done, the tags used to find these views are cleared, leaving them free
        // for other use.
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mLabelClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the all-ones initial value becomes 0x4, and
                // executeBindings then runs the listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Both variable ids are checked, and false for any other id tells the caller this layout
        // lacks that variable.
        if (BR.item == variableId) {
            setCustomerGroupColor((com.renrobex.base.request.entity.customer.CustomerGroupColorEntity) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerGroupColor(@Nullable com.renrobex.base.request.entity.customer.CustomerGroupColorEntity CustomerGroupColor) {
        this.mCustomerGroupColor = CustomerGroupColor;
        synchronized(this) {
            // executeBindings tests only 0x4, so a new entity alone leads to a pass that changes
            // no view; the click handler picks up the new entity when the next click comes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves dirty = 0x4, and 0x4 & 0x4 is not 0, so the label gets
        // its listener; a later setter leaves 0x1 or 0x2, so this is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.label.setOnClickListener(mLabelClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.renrobex.base.request.entity.customer.CustomerGroupColorEntity customerGroupColor = mCustomerGroupColor;
        // Copying both fields into locals keeps the pair used for this click consistent even if a
        // setter runs at the same time.
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            // The entity may be null; the label view goes along as the clicked view.
            itemClickListener.onItemClick(customerGroupColor, label);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerGroupColor
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
