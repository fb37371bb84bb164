/*
 * Fills the left list row with a shelf entity's local name and sends clicks on the row to the item
 * click listener together with the entity. It uses the same dirty flag scheme as the other row
 * bindings: the setters set bits, and executeBindings clears the mask and updates only the parts
 * those bits cover. Bit 0x4 marks a full refresh. The click listener is attached only on such a
 * refresh.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;

public class ItemFillManagerLeftListBindingImpl extends ItemFillManagerLeftListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because each of the two views takes part in a binding and is found by its tag, so
        // no view is mapped by id alone.
        sViewsWithIds = null;
    }

    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ItemFillManagerLeftListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: root layout at 0 and name text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemFillManagerLeftListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so clickableLayout is also the row root.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (com.hjq.shape.view.ShapeTextView) bindings[1]
        );
        this.clickableLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback1 is created, because the full refresh attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is flag 2, which belongs to no variable. It forces both the text and the click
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
        // A variable passed under BR.item is stored as the entity. Any other id except
        // itemClickListener returns false.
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
            // Bit 0x2 is never tested in executeBindings, because the listener is read at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable com.renrobex.base.request.entity.sendno.FillShelfEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 leads to the name text being set again in the next pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityLocalName = null;
        com.renrobex.base.request.entity.sendno.FillShelfEntity entity = mEntity;

        // 0x5 is entity 0x1 plus full refresh 0x4. For example, a mask of 0x2 from a listener
        // change gives 0x2 & 0x5 = 0, so the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null entity leaves the name null, so the text is set to null.
                if (entity != null) {
                    entityLocalName = entity.getLocalName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickableLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on the same condition as the read above, so the text is never set to a name
            // that was not computed in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, entityLocalName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.renrobex.base.request.entity.sendno.FillShelfEntity entity = mEntity;
        // The entity and listener are copied into locals so that a concurrent setter cannot change
        // them between the null check and the call.
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListenerItemClickListener = mItemClickListener;
        boolean itemClickListenerItemClickListenerNotNull = false;



        itemClickListenerItemClickListenerNotNull = itemClickListenerItemClickListener != null;
        // Clicks are dropped while no listener is set. A null entity is still passed on.
        if (itemClickListenerItemClickListenerNotNull) {


            // Hands over the entity and clickableLayout, not the view the click came from.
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
