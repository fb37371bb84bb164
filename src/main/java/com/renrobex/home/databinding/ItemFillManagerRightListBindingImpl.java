/*
 * Shows a shelf entity's shelf number in the right list row and reports clicks on the row to the
 * item click listener together with the entity. The dirty flag handling is the same as in the left
 * list row: setters set bits and request a rebind, and executeBindings clears the mask and updates
 * only the parts whose bits are set. The shelf number goes into an unnamed text view in slot 1.
 * numberText and numberStartLayout are held but never bound.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ItemFillManagerRightListBindingImpl extends ItemFillManagerRightListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These two views carry no binding and are found by id: ll_number_start goes to slot 2 and
        // tv_number to slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_number_start, 2);
        sViewsWithIds.put(R.id.tv_number, 3);
    }

    // views
    @NonNull
    public final com.hjq.shape.view.ShapeTextView mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ItemFillManagerRightListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root 0, bound text 1, start layout 2, number text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemFillManagerRightListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, root, start layout, number text, so slot 1 is
        // skipped here.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (com.hjq.shape.view.ShapeTextView) bindings[3]
        );
        this.clickableLayout.setTag(null);
        // Slot 1 has no field in the base class, so it is held here. It is the text view that
        // receives the shelf number.
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        // Must follow mCallback1's creation, since the full refresh attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is flag 2, which belongs to no variable, and forces both the text and the click
            // listener to be bound.
            mDirtyFlags = 0x4L;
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
        // A value passed under BR.item is stored as the entity. Unknown ids return false.
        boolean variableSet = true;
        if (BR.itemClickListener == variableId) {
            setItemClickListener((com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener) variable);
        }
        else if (BR.item == variableId) {
            setEntity((com.renrobex.base.request.entity.sendno.FillShelfEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings. The listener only matters when a click
            // arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable com.renrobex.base.request.entity.sendno.FillShelfEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 makes the next pass read the shelf number again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock keeps bits set by a racing setter for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrobex.base.request.entity.sendno.FillShelfEntity entity = mEntity;
        java.lang.String entityShelfNo = null;

        // 0x5 combines entity 0x1 and full refresh 0x4. For example, a mask of 0x1 gives 0x1 & 0x5
        // = 0x1, so the shelf number is read and set.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null entity the shelf number stays null, and the text is set to null.
                if (entity != null) {
                    entityShelfNo = entity.getShelfNo();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback1 is final, so attaching it once per full refresh is enough.
            this.clickableLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityShelfNo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.renrobex.base.request.entity.sendno.FillShelfEntity entity = mEntity;
        // Locals keep the null check and the call on the same listener even if a setter runs at
        // the same time.
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListenerItemClickListener = mItemClickListener;
        boolean itemClickListenerItemClickListenerNotNull = false;



        itemClickListenerItemClickListenerNotNull = itemClickListenerItemClickListener != null;
        // Clicks are ignored while no listener is set. A null entity is still passed on.
        if (itemClickListenerItemClickListenerNotNull) {


            // Passes clickableLayout, not the clicked view argument. There is one callback, so
            // sourceId is not checked.
            itemClickListenerItemClickListener.onItemClick(entity, clickableLayout);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
