/*
 * Binds one customer-tag row: a CustomerTagEntity supplies the tag name and remark for two text
 * views, and an OnItemClickListener receives taps on the root layout. Each setter sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object lock and refreshes only the views the bits cover. The single click callback is built once
 * and attached on a full rebind. It reads the current tag and listener at tap time.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.home.BR;
import com.renrobex.home.R;

public class ItemCustomerTagManagerListBindingImpl extends ItemCustomerTagManagerListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_icon has no bound expression, so it is found by id and placed in slot 3 of the
        // bindings array. Slots 0 to 2 hold the root layout, the name text and the remark text.
        sViewsWithIds.put(R.id.iv_icon, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    // State: 0x1L customerTag, 0x2L itemClickListener, 0x4L rebind all
    public long mDirtyFlags = -1L;
    public ItemCustomerTagManagerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCustomerTagManagerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are replaced by 0x4. Every
                // branch of executeBindings accepts 0x4, so the next pass fills both texts and
                // attaches the listener.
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
        // Unknown ids return false, so a caller setting variables by id can tell that this layout
        // lacks that variable. A value of the wrong type fails the cast with ClassCastException.
        if (BR.customerTag == variableId) {
            setCustomerTag((com.renrobex.base.request.entity.customer.CustomerTagEntity) variable);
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
    public void setCustomerTag(@Nullable com.renrobex.base.request.entity.customer.CustomerTagEntity CustomerTag) {
        this.mCustomerTag = CustomerTag;
        synchronized(this) {
            // The OR keeps bits that are already pending, so several setters called before one
            // frame are applied in a single executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerTag);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x2 is outside both masks in executeBindings, so this change alone redraws
            // nothing. The new listener still takes effect because the click handler reads the
            // field when tapped.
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
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String tagRemark = null;
        com.renrobex.base.request.entity.customer.CustomerTagEntity customerTag = mCustomerTag;
        java.lang.String tagName = null;

        // 0x5 means customerTag (0x1) or full rebind (0x4). Example: after setCustomerTag alone
        // the flags are 0x1, so 0x1 & 0x5 is nonzero and both texts refresh. Meanwhile 0x1 & 0x4
        // is zero, so the listener is not reattached. A null tag leaves both strings null, and the
        // text views are given null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (customerTag != null) {
                // read customerTag.remark
                tagRemark = customerTag.getRemark();
                // read customerTag.tagName
                tagName = customerTag.getTagName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tagName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tagRemark);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // customerTag
        com.renrobex.base.request.entity.customer.CustomerTagEntity customerTag = mCustomerTag;
        // itemClickListener
        com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener itemClickListener = mItemClickListener;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        // Only one callback, source id 1, exists here, so sourceId is not checked. A null listener
        // makes the tap do nothing, and the tag passed may be null if none was set.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {



            itemClickListener.onItemClick(customerTag, rootLayout);
        }
    }
}
