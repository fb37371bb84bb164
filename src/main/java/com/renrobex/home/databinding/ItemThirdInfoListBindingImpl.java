/*
 * Binds a third-party info list item: four strings from a ThirdInfoEntity go into text views, and
 * clicks on the card and the two copy icons are forwarded to an item click listener together with
 * the view holder. The three setters each store a value, set one dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the lock, then touches only the views
 * those bits cover. The view holder and listener are never pushed into views; click callbacks read
 * them when the click happens, so they can be set in any order after the entity.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.generated.callback.OnClickListener;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public class ItemThirdInfoListBindingImpl extends ItemThirdInfoListBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing to merge in for this item.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id into slots 7 to 9 of the 10-slot
        // bindings array; slots 0 to 6 are the tagged views, and the constructor casts each slot
        // to its view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.tv_business_time, 8);
        sViewsWithIds.put(R.id.ll_reason, 9);
    }
    /**
     * Click callbacks carry ids 1 to 3, which _internalCallbackOnClick switches on: 1 is the card
     * root, 2 the address copy icon and 3 the phone copy icon.
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ItemThirdInfoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemThirdInfoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (ShapeLinearLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the tags are
        // free for other use once the views are found.
        this.copyAddress.setTag(null);
        this.copyPhone.setTag(null);
        this.cvRoot.setTag(null);
        this.tvAddress.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvStation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Sets dirty bit 0x8 so that the first executeBindings attaches the click listeners and
        // also fills the text views, because 0x8 & 0x9 is nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x8 alone passes both the listener check and
                // the text check (0x8 & 0x9 = 0x8), so it is enough to redo everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has set a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id not declared by this layout, so callers can tell the
        // id was not accepted.
        boolean variableSet = true;
        if (BR.thirdInfo == variableId) {
            setThirdInfo((ThirdInfoEntity) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((BaseBindViewHolder) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThirdInfo(@Nullable ThirdInfoEntity ThirdInfo) {
        this.mThirdInfo = ThirdInfo;
        synchronized(this) {
            // Bit 0x1 is in mask 0x9, so a new entity refreshes the four texts but does not
            // reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.thirdInfo);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable BaseBindViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x2 falls outside both masks 0x9 and 0x8, so no view is rebound; the holder is
            // only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x4 likewise triggers no view work; the listener is looked up at click time, so
            // replacing it takes effect on the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing bound here is observable, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setter that runs during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThirdInfoEntity thirdInfo = mThirdInfo;
        String thirdInfoContactNumber = null;
        String thirdInfoStationName = null;
        String thirdInfoDetailAddress = null;
        String thirdInfoReason = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null entity leaves all four strings null, so the text views are cleared rather
                // than keeping the old item's text.
                if (thirdInfo != null) {
                    // read thirdInfo.getStationName()
                    thirdInfoStationName = thirdInfo.getStationName();
                    // read thirdInfo.getContactNumber()
                    thirdInfoContactNumber = thirdInfo.getContactNumber();
                    // read thirdInfo.getDetailAddress()
                    thirdInfoDetailAddress = thirdInfo.getDetailAddress();
                    // read thirdInfo.getReason()
                    thirdInfoReason = thirdInfo.getReason();
                }
        }
        // Only invalidateAll sets 0x8, so listeners are attached once per invalidation, not on
        // every entity change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.copyAddress.setOnClickListener(mCallback2);
            this.copyPhone.setOnClickListener(mCallback3);
            this.cvRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Detail address goes to tvAddress, contact number to tvName, station name to tvPhone
            // and reason to tvStation.
            TextViewBindingAdapter.setText(this.tvAddress, thirdInfoDetailAddress);
            TextViewBindingAdapter.setText(this.tvName, thirdInfoContactNumber);
            TextViewBindingAdapter.setText(this.tvPhone, thirdInfoStationName);
            TextViewBindingAdapter.setText(this.tvStation, thirdInfoReason);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int index, View callbackArg_0) {
        // Each case reads the current holder and listener fields and passes the clicked view
        // along; when the listener is null the click is ignored.
        switch(index) {
            case 1: {
                // viewHolder
                BaseBindViewHolder viewHolder = mViewHolder;
                // itemClickListener
                OnItemClickListener itemClickListener = mItemClickListener;
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (itemClickListener) != (null);
                if (viewHolderJavaLangObjectNull) {



                    // The holder is passed even when null; only the listener is null-checked.
                    itemClickListener.onItemHolderClick(cvRoot, viewHolder);
                }
                break;
            }
            case 2: {
                // viewHolder
                BaseBindViewHolder viewHolder = mViewHolder;
                // itemClickListener
                OnItemClickListener itemClickListener = mItemClickListener;
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (itemClickListener) != (null);
                if (viewHolderJavaLangObjectNull) {



                    itemClickListener.onItemHolderClick(copyAddress, viewHolder);
                }
                break;
            }
            case 3: {
                // viewHolder
                BaseBindViewHolder viewHolder = mViewHolder;
                // itemClickListener
                OnItemClickListener itemClickListener = mItemClickListener;
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (itemClickListener) != (null);
                if (viewHolderJavaLangObjectNull) {



                    itemClickListener.onItemHolderClick(copyPhone, viewHolder);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ThirdInfo
        flag 1 (0x2L): ViewHolder
        flag 2 (0x4L): ItemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
