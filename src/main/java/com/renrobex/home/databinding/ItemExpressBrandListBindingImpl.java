/*
 * Binds an express brand row. The only view work it does is attaching one click listener to the
 * root layout on a full rebind. The view-holder and listener setters set dirty bits and request a
 * rebind, but executeBindings only tests the full-rebind bit 0x8. A tap reads the current listener
 * and view holder and reports them through onItemHolderClick, so the listener sees the most
 * recently set holder.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ItemExpressBrandListBindingImpl extends ItemExpressBrandListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        // None of these three views has a bound expression, so all three are found by id into
        // slots 1 to 3. Slot 0 is the root layout.
        sViewsWithIds.put(R.id.tv_desc, 3);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    // State: 0x2L viewHolder, 0x4L itemClickListener, 0x8L rebind all
    public long mDirtyFlags = -1L;
    public ItemExpressBrandListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are root, icon, title and description. The descView and titleView
        // arguments take slots 3 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemExpressBrandListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, so this assignment is what gets the
                // root listener attached.
                mDirtyFlags = 0x8L;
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
    public  boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three ids are accepted. Anything else returns false without changing state.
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
        // No dirty bit and no notifyPropertyChanged: observers of BR.expressEntity get no notice, and no
        // rebind is scheduled.
        this.mExpressEntity = ExpressEntity;
    }
    @Override
    public void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // 0x2 is not tested in executeBindings. The new holder matters only through the field
            // read at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // As with the holder bit, no view changes here; the click handler reads the new
            // listener when tapped.
            mDirtyFlags |= 0x4L;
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
            // The flags are cleared under the lock, so a setter that runs during this pass keeps
            // its bit for the next one.
            mDirtyFlags = 0;
        }

        // Example: after setViewHolder and setItemClickListener the flags are 0x6, and 0x6 & 0x8 =
        // 0, so nothing runs. Only invalidateAll's 0x8 attaches mCallback5.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
        // viewHolder
        com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = mViewHolder;



        // Only one callback, source id 1, exists here, so sourceId is not checked. A null listener
        // drops the tap, and the holder passed may be null if setViewHolder was never called.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {



            itemClickListener.onItemHolderClick(rootLayout, viewHolder);
        }
    }
}
