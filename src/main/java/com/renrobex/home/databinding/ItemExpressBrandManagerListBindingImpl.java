/*
 * Keeps one express brand row in step with three variables (entity, view holder and click
 * listener) through a bit mask of dirty flags. Each setter stores its value, sets its bit under
 * the lock and asks for a rebind. executeBindings later takes and clears the mask and touches only
 * the views whose bits are set. A click on rootLayout goes through mCallback1 into
 * _internalCallbackOnClick, which reads the holder and listener current at click time.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

/**
 * Binds an express brand row: the entity name goes into nameView, and a click on rootLayout is
 * forwarded to the item click listener together with the view holder.
 */
public class ItemExpressBrandManagerListBindingImpl extends ItemExpressBrandManagerListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only iv_icon is listed here because it has no binding expression; the value 2 is its
        // slot in the bindings array, after the root (0) and nameView (1).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 2);
    }

    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated tree and fills an array indexed by view slot, which the next
     * constructor unpacks.
     */
    public ItemExpressBrandManagerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of view slots (root, nameView, iv_icon); it must match the highest
        // index used in the constructor below plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemExpressBrandManagerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. The casts must follow the base constructor's order: icon,
        // root layout, name view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.hjq.shape.layout.ShapeLinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views, so they don't linger on the
        // views.
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        // Called last, after mCallback1 exists, because the first bind attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with the bit that has no variable (flag 3). executeBindings tests
            // that bit to attach the click listener. Pending viewHolder or listener bits dropped
            // here change no view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout doesn't declare. A value of the wrong type makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.expressEntity == variableId) {
            setExpressEntity((com.renrobex.base.request.entity.express.ExpressEntity) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder) variable);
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
    public void setExpressEntity(@Nullable com.renrobex.base.request.entity.express.ExpressEntity ExpressEntity) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // observers, then request a rebind.
        this.mExpressEntity = ExpressEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expressEntity);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder) {
        // Bit 0x2 is never tested in executeBindings. The holder is read only when a click
        // arrives, so setting it just leaves a binding pending.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        // Like the holder, bit 0x4 affects no view. The listener is looked up at click time.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under one lock means a setter running on another thread
        // during the pass sets its bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String expressEntityName = null;
        com.renrobex.base.request.entity.express.ExpressEntity expressEntity = mExpressEntity;

        // 0x9 is the entity bit 0x1 plus the full-refresh bit 0x8. After only setExpressEntity,
        // 0x1 & 0x9 = 0x1, so the name is read again. After only setViewHolder, 0x2 & 0x9 = 0, so
        // nothing here runs.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null entity the name stays null and the text view is set to null.
                if (expressEntity != null) {
                    expressEntityName = expressEntity.getName();
                }
        }
        // The listener is attached only on a full refresh, since mCallback1 is final and never
        // needs setting again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, expressEntityName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder holderViewHolder = mViewHolder;
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListenerItemClickListener = mItemClickListener;
        boolean itemClickListenerNotNull = false;
        itemClickListenerNotNull = (itemClickListenerItemClickListener) != (null);



        // A click with no listener set is ignored. The holder is passed on even if it is null.
        if (itemClickListenerNotNull) {


            // Passes rootLayout rather than the clicked view argument. sourceId is not checked
            // because this binding has just one callback.
            itemClickListenerItemClickListener.onItemHolderClick(rootLayout, holderViewHolder);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expressEntity
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
