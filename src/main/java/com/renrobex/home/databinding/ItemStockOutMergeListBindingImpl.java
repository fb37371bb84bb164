/*
 * Binds one row of the merged stock-out list, mapping 20 view slots from the inflated layout,
 * including an included customer-info layout, into the base class fields. Three views, itemLayout,
 * pickupStatusView and imageView, get click listeners on the first pass after invalidateAll, since
 * executeBindings attaches them only when flag 0x8 is set. A click reaches
 * _internalCallbackOnClick with the listener's id. That method reads mViewHolder and
 * mItemClickListener at that moment and forwards the view and the holder. Dirty flags are guarded
 * by synchronized(this), and each pass also rebinds the included customerInfo binding.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.generated.callback.OnClickListener;

public class ItemStockOutMergeListBindingImpl extends ItemStockOutMergeListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 20 matches the slot count given to mapBindings; slot 1 holds the view that
        // contains include_customer_info, and that include's binding goes into slot 4, which the
        // constructor passes as customerInfo.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"include_customer_info"},
            new int[] {4},
            new int[] {com.renrobex.home.R.layout.include_customer_info});
        // Maps fifteen view ids to slots 5 through 19; these views are found by id rather than by
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.ll_head, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_total, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_desc, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.sv_item, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.content_layout, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_send_no, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_send_no, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_pickup_status, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_waybill_no, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_waybill_no, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_mobile, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_mobile, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_stay_days, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_stay_days, 18);
        sViewsWithIds.put(com.renrobex.home.R.id.menu_layout, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ItemStockOutMergeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 20 slots, equal to the IncludedLayouts size, so every index named in sIncludes
        // and sViewsWithIds fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ItemStockOutMergeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is reserved for customerInfo. The casts must follow the base
        // constructor's parameter order because it assigns by position; for example, slot 1
        // becomes itemLayout and slot 2 becomes pickupStatusView.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[19]
            , (com.pelvaren.custom.widget.SlideMenuScrollView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        // Makes this binding the container of the include, so the include's rebinds are routed
        // through this binding.
        setContainedBinding(this.customerInfo);
        // Clears the tags that were used to find slots 0 to 3 during mapping, since these views
        // are located by binding tag rather than by id.
        this.imageView.setTag(null);
        this.itemLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pickupStatusView.setTag(null);
        // Links the root view to this binding so that bind on that view finds it.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Ids 1, 2 and 3 are the cases of _internalCallbackOnClick; executeBindings gives id 1 to
        // itemLayout, 2 to pickupStatusView and 3 to imageView.
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x8 and schedules the pass that attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: earlier bits are discarded and only the full-refresh bit is
                // kept, and the include is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        customerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts as pending for this row.
        if (customerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave variableSet false, so the result tells the caller whether this layout
        // has that variable; an object of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewHolder == variableId) {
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
    public void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // executeBindings does not test this bit; the new holder is read when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // executeBindings does not test this bit either; a changed listener takes effect at
            // the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include observing under the same lifecycle owner as this row.
        customerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is handled; any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerInfo((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInfo(com.renrobex.home.databinding.IncludeCustomerInfoBinding CustomerInfo, int fieldId) {
        // Only a BR._all change of the include sets 0x1 and returns true; a single-property change
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock, so bits set during the pass remain for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after invalidateAll the snapshot is 0x8, so the listeners are set; a later
        // setItemClickListener alone yields 0x4, the test fails, and only the include is rebound.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageView.setOnClickListener(mCallback3);
            this.itemLayout.setOnClickListener(mCallback1);
            this.pickupStatusView.setOnClickListener(mCallback2);
        }
        // Runs on every pass regardless of which flags were set.
        executeBindingsOn(customerInfo);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads both fields into locals, skips the call while the listener is null, and
        // passes the holder even when it is null. The view passed on is the field tied to the id;
        // for example, id 3 passes imageView.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewHolder
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = mViewHolder;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemHolderClick(itemLayout, viewHolder);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewHolder
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = mViewHolder;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemHolderClick(pickupStatusView, viewHolder);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewHolder
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = mViewHolder;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemHolderClick(imageView, viewHolder);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerInfo
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
