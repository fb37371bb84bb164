/*
 * Concrete binding for the notify stock list item. mapBindings fills a 12-slot array: the root at
 * 0, two tagged views at 1 and 2, and nine id-mapped views at 3 to 11. Two click callbacks with
 * source ids 1 and 2 are created once in the constructor and attached to the content layout and
 * delete view on the first executeBindings, when bit 0x4 is set. The view holder and listener
 * setters store the value, set a dirty bit and request a rebind. Each click reads both fields at
 * click time and forwards them to the listener's onItemHolderClick.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public class ItemNotifyStockListBindingImpl extends ItemNotifyStockListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots start at 3 because slots 1 and 2 hold contentLayout and deleteView, the two
        // views whose layout tags are cleared in the constructor.
        sViewsWithIds.put(R.id.sv_item, 3);
        sViewsWithIds.put(R.id.ll_select, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_mobile_title, 6);
        sViewsWithIds.put(R.id.tv_mobile, 7);
        sViewsWithIds.put(R.id.tv_send_no, 8);
        sViewsWithIds.put(R.id.tv_waybill_no_title, 9);
        sViewsWithIds.put(R.id.tv_waybill_no, 10);
        sViewsWithIds.put(R.id.menu_layout, 11);
    }
    // views
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener contentClickCallback;
    @Nullable
    public final View.OnClickListener deleteClickCallback;

    public ItemNotifyStockListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 gives one slot each to the root, the two tagged views and the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemNotifyStockListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (com.pelvaren.custom.widget.SlideMenuScrollView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing these layout tags, and then calling setRootTag, leaves only the root marked as
        // owned by this binding.
        this.contentLayout.setTag(null);
        this.rootLayout = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteView.setTag(null);
        setRootTag(root);
        // listeners
        contentClickCallback = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        deleteClickCallback = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
        // Must run after both callbacks exist, because the rebind it requests is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set; the setters set the variable bits 0x1 and 0x2.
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
        if (BR.viewHolder == variableId) {
            setViewHolder((BaseBindViewHolder) variable);
        }
        else if (BR.listener == variableId) {
            setListener((OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 has no block in executeBindings, because the listener is read only when a
            // click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable BaseBindViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.viewHolder are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.viewHolder);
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
            // Copying and clearing the flags under the same lock the setters use means bits set by
            // a concurrent setter stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x4, so both listeners are attached; a
        // later setListener leaves only 0x2, and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(contentClickCallback);
            this.deleteView.setOnClickListener(deleteClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A content tap passes contentLayout and the current holder; with a null listener the
            // tap does nothing.
            case 1: {
                // localize variables for thread safety
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = mViewHolder;
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemHolderClick(contentLayout, viewHolder);
                }
                break;
            }
            // Same as case 1 but passes deleteView, so the listener can tell the two taps apart by
            // the view argument.
            case 2: {
                // localize variables for thread safety
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = mViewHolder;
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener listener = mListener;
                boolean listenerJavaLangObjectNull1 = false;

                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {
                    listener.onItemHolderClick(deleteView, viewHolder);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
