/*
 * Binds one stock-out list row: it looks up the row's views and an included customer-info layout,
 * and wires four clickable views to a shared item click listener. Click listeners are attached in
 * executeBindings only when flag 0x8 is set, and invalidateAll sets that flag, so they are
 * installed on the first binding pass. Each click goes through an OnClickListener carrying a
 * numeric id back to _internalCallbackOnClick. That method reads viewHolder and itemClickListener
 * at that moment and passes the clicked view and the holder on. mDirtyFlags is shared state
 * guarded by synchronized(this), and every binding step also forwards to the included customerInfo
 * binding.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.generated.callback.OnClickListener;

public class ItemStockOutListBindingImpl extends ItemStockOutListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 18 to match the slot count passed to mapBindings; setIncludes records that the
        // view in slot 1 contains one include_customer_info layout, whose binding is stored in
        // slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"include_customer_info"},
            new int[] {5},
            new int[] {com.renrobex.home.R.layout.include_customer_info});
        // These views are found by resource id rather than by binding tag, and each id is mapped
        // to its slot, 6 through 17, in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.ll_send_no, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_send_no, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_waybill_no, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_waybill_no, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_mobile, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_mobile, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_stay_days, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_stay_days, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_create_time, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_create_time, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_success, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_continue, 17);
    }
    // views
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;

    public ItemStockOutListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates with 18 slots, the same count given to IncludedLayouts, so every index named
        // in sIncludes and sViewsWithIds fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ItemStockOutListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed field, id 0, which onFieldChange routes to
        // onChangeCustomerInfo; the other arguments are cast from fixed slots in the order the
        // base constructor takes them.
        super(bindingComponent, root, 1
            , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            );
        // Makes this binding the container of the include, so rebinds the include requests are
        // scheduled through this binding.
        setContainedBinding(this.customerInfo);
        // Clears the binding tags that mapBindings used to locate these tagged views.
        this.rowThree.setTag(null);
        this.rootLayout = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textFive.setTag(null);
        // Links the root view to this binding, so a later bind or getBinding on that view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        // Each listener stores the id that _internalCallbackOnClick switches on, so the id and not
        // the field name picks the target: mCallback4 carries id 4, is set on textTwo, and ends in
        // case 4.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // The flags start as all ones from the field initializer; invalidateAll replaces them with
        // just 0x8 and schedules the first pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so earlier bits are dropped and only the 0x8 full-refresh bit
        // stays; the include is invalidated too, so its views refresh in the same pass.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        customerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, then the include's, so a pending change in either
        // reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewHolder and itemClickListener, so a caller
        // setting variables generically can tell whether this layout declares one; a null variable
        // is stored as null, and a wrong type fails the cast.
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
        this.viewHolder = ViewHolder;
        synchronized(this) {
            // Flag 0x2 is recorded but not read by executeBindings. Click handlers read
            // viewHolder at click time, so a new holder takes effect without rebinding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.itemClickListener = ItemClickListener;
        synchronized(this) {
            // Like 0x2, this bit is not tested by executeBindings; the click handlers pick up the
            // new listener at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes under the same lifecycle as this row.
        customerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerInfo((com.renrobex.home.databinding.IncludeCustomerInfoBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInfo(com.renrobex.home.databinding.IncludeCustomerInfoBinding CustomerInfo, int fieldId) {
        // Only a whole-object change (BR._all) of the include sets 0x1 and returns true; a change
        // to a single property returns false.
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
            // Copies and clears the flags under the lock, so a setter that runs during the pass
            // adds bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only when 0x8 is present; a pass triggered only by 0x1, 0x2 or 0x4
        // skips this and just rebinds the include.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rowThree.setOnClickListener(mCallback1);
            this.textOne.setOnClickListener(mCallback2);
            this.textTwo.setOnClickListener(mCallback4);
            this.textFive.setOnClickListener(mCallback3);
        }
        // Runs on every pass regardless of the flags, so the include binds its own pending changes
        // here.
        executeBindingsOn(customerInfo);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads both fields once, skips the call while itemClickListener is null, and
        // passes viewHolder on even when it is null. The view handed over is this binding's field
        // tied to the id; for example, id 1 gives rowThree.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewHolder
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = this.viewHolder;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = this.itemClickListener;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemHolderClick(rowThree, viewHolder);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewHolder
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = this.viewHolder;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = this.itemClickListener;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemHolderClick(textOne, viewHolder);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewHolder
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = this.viewHolder;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = this.itemClickListener;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemHolderClick(textFive, viewHolder);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewHolder
                com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder viewHolder = this.viewHolder;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = this.itemClickListener;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemHolderClick(textTwo, viewHolder);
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
