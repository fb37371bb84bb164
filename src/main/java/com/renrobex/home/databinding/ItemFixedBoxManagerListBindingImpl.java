/*
 * Binds one list row: it maps eight views from the inflated layout, holds the row's
 * FixNumberEntity and OnItemClickListener, and sends clicks on three views back to that listener.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * clears all bits, but acts only on the full-invalidation bit 0x4, where it attaches the three
 * click callbacks. Each callback carries a source id, and _internalCallbackOnClick uses that id to
 * choose which view is passed along with the entity.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ItemFixedBoxManagerListBindingImpl extends ItemFixedBoxManagerListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding tag are found by resource id and stored at these indexes of the
        // bindings array. Indexes 0 to 3 hold the root and the views whose tags the constructor
        // clears, so mapBindings is sized eight.
        sViewsWithIds.put(R.id.sv_item, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.menu_layout, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * The field names do not match the source ids: mCallback1 carries 3, mCallback3 carries 1 and
     * mCallback2 carries 2.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ItemFixedBoxManagerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemFixedBoxManagerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the index the view was stored at, so bindings[1] becomes
        // rootLayout, [2] secondIcon and [3] titleText. The 0 tells the base class that no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (com.pelvaren.custom.widget.SlideMenuScrollView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the binding tags that marked these views for mapping leaves the tags free once
        // mapping is done.
        this.rootLayout.setTag(null);
        this.secondIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        // Storing this binding on the root lets a later bind on the same view find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrobex.home.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the entity bit (0x1) and the listener bit
                // (0x2); neither bit changes any view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x1 or 0x2 alone, though those lead to no view
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than entity and itemClickListener returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.entity == variableId) {
            setEntity((com.renrobex.base.request.entity.sendno.FixNumberEntity) variable);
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
    public void setEntity(@Nullable com.renrobex.base.request.entity.sendno.FixNumberEntity Entity) {
        // The entity is read only at click time, so a new value takes effect on the next click
        // without any view update.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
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
        // No observable fields are tracked, because the constructor passed 0, so nothing ever
        // rebinds from here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running meanwhile marks a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, so the first pass attaches the listeners.
        // A later setEntity leaves only 0x1, and the pass then does nothing.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback3);
            this.secondIcon.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean itemClickListenerNotNull = false;
        // Because these copies are taken once, the null check and the call see the same listener
        // even if a setter runs on another thread.
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
        com.renrobex.base.request.entity.sendno.FixNumberEntity entity = mEntity;

        // Id 1 comes from the root layout, 2 from the second icon and 3 from the title text, and
        // the clicked view is passed second. A null listener makes the click a no-op, and an
        // unknown id falls through with no call.
        switch(sourceId) {
            case 1: {
                itemClickListenerNotNull = (itemClickListener) != (null);
                if (itemClickListenerNotNull) {
                    itemClickListener.onItemClick(entity, rootLayout);
                }
                break;
            }
            case 2: {
                itemClickListenerNotNull = (itemClickListener) != (null);
                if (itemClickListenerNotNull) {
                    itemClickListener.onItemClick(entity, secondIcon);
                }
                break;
            }
            case 3: {
                itemClickListenerNotNull = (itemClickListener) != (null);
                if (itemClickListenerNotNull) {
                    itemClickListener.onItemClick(entity, titleText);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
