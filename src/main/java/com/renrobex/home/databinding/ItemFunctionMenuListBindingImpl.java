package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;
import com.renrobex.home.R;

/**
 * Locates the function-menu row's root, icon and title, and keeps the FunctionEntity and
 * OnItemClickListener. A click on the root layout is forwarded to that listener together with the
 * entity. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * clears every bit but acts only on the full-invalidation bit 0x4, where it attaches the single
 * click callback. This class puts no data into the icon or the title.
 */
public class ItemFunctionMenuListBindingImpl extends ItemFunctionMenuListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon and title have no binding tag, so they are found by id at indexes 1 and 2.
        // Index 0 is the root, which gives a three-slot array.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ItemFunctionMenuListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemFunctionMenuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the stored indexes: 1 is the icon, 0 the root and 2 the title.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root had a binding tag to clear, and it is also the clickable view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: construction leaves the flags at 0x4, and setFunctionEntity then makes
                // them 0x5. The next pass clears both bits, but only 0x4 reattaches the listener.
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
        boolean variableSet = true;
        // The entity id maps to setFunctionEntity, so binding by id sets the function entity under
        // the name entity; any other id returns false.
        if (BR.entity == variableId) {
            setFunctionEntity((com.renrobex.base.entity.FunctionEntity) variable);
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
    public void setFunctionEntity(@Nullable com.renrobex.base.entity.FunctionEntity FunctionEntity) {
        this.mFunctionEntity = FunctionEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told through the same entity id that setVariable uses.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached once per full invalidation. Later entity or listener changes
        // need no work, because the callback reads the fields when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean itemClickListenerNotNull = false;
        // Since only one callback exists, the source id is never checked.
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
        com.renrobex.base.entity.FunctionEntity entity = mFunctionEntity;

        itemClickListenerNotNull = (itemClickListener) != (null);
        if (itemClickListenerNotNull) {
            // The entity may be null if no setter ran; it is passed along as is.
            itemClickListener.onItemClick(entity, rootLayout);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
