/*
 * Implements the stock-manager row binding. It finds the row's views once, clears their binding
 * tags, and routes nine click targets through numbered callbacks to the bound OnItemClickListener
 * together with the bound view holder. State lives in the mDirtyFlags bit set, guarded by
 * synchronized(this). Setters and invalidateAll raise bits and request a rebind, and
 * executeBindings consumes those bits on the scheduled pass. Only the full-rebind bit attaches
 * click listeners, because each callback reads the listener and holder fields at click time. The
 * included customer-info binding is invalidated, rebound and given the lifecycle owner in step
 * with this row.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.generated.callback.OnClickListener;
import com.renrobex.home.widget.CustomerTagView;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.widget.SlideMenuScrollView;

public class ItemStockManagerListBindingImpl extends ItemStockManagerListBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Describes the 29-slot bindings array. Slot 3 (the action row) hosts
        // include_customer_info, whose binding lands in slot 10. Slots 11 to 28 are views found by
        // resource id, and slots 0 to 9 are views found through their binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(3, 
            new String[] {"include_customer_info"},
            new int[] {10},
            new int[] {R.layout.include_customer_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_item, 11);
        sViewsWithIds.put(R.id.tv_pickup_status, 12);
        sViewsWithIds.put(R.id.tv_msg_status, 13);
        sViewsWithIds.put(R.id.ctv_tag_top, 14);
        sViewsWithIds.put(R.id.tv_send_no, 15);
        sViewsWithIds.put(R.id.tv_create_time, 16);
        sViewsWithIds.put(R.id.tv_stock_days, 17);
        sViewsWithIds.put(R.id.iv_icon, 18);
        sViewsWithIds.put(R.id.cl_content, 19);
        sViewsWithIds.put(R.id.tv_mobile, 20);
        sViewsWithIds.put(R.id.ctv_tag, 21);
        sViewsWithIds.put(R.id.tv_tagName, 22);
        sViewsWithIds.put(R.id.tv_express_name, 23);
        sViewsWithIds.put(R.id.tv_waybill_no, 24);
        sViewsWithIds.put(R.id.tv_remark_first, 25);
        sViewsWithIds.put(R.id.tv_coll_status, 26);
        sViewsWithIds.put(R.id.tv_update_name, 27);
        sViewsWithIds.put(R.id.menu_layout, 28);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    /**
     * Each callback forwards to _internalCallbackOnClick with a fixed source id set in the
     * constructor, and the digits in the field names are not those ids: mCallback9 carries id 8.
     * The ids are 1 status row, 2 bottom row, 3 action row, 4 to 7 action texts A to D, and 8 and
     * 9 the first and second images.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    @Nullable
    public final android.view.View.OnClickListener mCallback16;

    /**
     * Maps all 29 slots from the inflated root, then delegates. The casts in the next constructor
     * depend on the slot numbers set in sIncludes and sViewsWithIds.
     */
    public ItemStockManagerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count. onFieldChange shows that local field 0, the included
     * customer-info binding, is the only observed field.
     */
    public ItemStockManagerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[19]
            , (LinearLayout) bindings[1]
            , (CustomerTagView) bindings[21]
            , (CustomerTagView) bindings[14]
            , (IncludeCustomerInfoBinding) bindings[10]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[9]
            , (LinearLayout) bindings[3]
            , (ShapeLinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (ShapeFrameLayout) bindings[28]
            , (SlideMenuScrollView) bindings[11]
            , (TextView) bindings[26]
            , (TextView) bindings[16]
            , (ShapeTextView) bindings[23]
            , (TextView) bindings[20]
            , (ShapeTextView) bindings[4]
            , (TextView) bindings[13]
            , (ShapeTextView) bindings[5]
            , (ShapeTextView) bindings[6]
            , (TextView) bindings[12]
            , (ShapeTextView) bindings[25]
            , (ShapeTextView) bindings[15]
            , (TextView) bindings[17]
            , (ShapeTextView) bindings[7]
            , (TextView) bindings[22]
            , (ShapeTextView) bindings[27]
            , (ShapeTextView) bindings[24]
            );
        // Clears the binding tags that mapBindings used to locate slots 0 to 9, which leaves each
        // view's tag free for other use.
        this.llStatus.setTag(null);
        // Links the included binding to this row so its rebind requests are forwarded here.
        setContainedBinding(this.customerInfo);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.llAction.setTag(null);
        this.shapeLayout.setTag(null);
        this.llBottom.setTag(null);
        this.actionTextA.setTag(null);
        this.actionTextB.setTag(null);
        this.actionTextC.setTag(null);
        this.actionTextD.setTag(null);
        // Stores this binding as the root view's tag so a later bind call on that view finds it.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 8);
        mCallback13 = new OnClickListener(this, 5);
        mCallback7 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 9);
        mCallback15 = new OnClickListener(this, 7);
        mCallback19 = new OnClickListener(this, 6);
        mCallback18 = new OnClickListener(this, 4);
        mCallback16 = new OnClickListener(this, 2);
        // Sets the full-rebind bit so the first executeBindings attaches all nine listeners. The
        // callback fields are assigned just above, so they are non-null by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending partial bits are replaced by 0x10. That
                // bit already covers everything executeBindings does for this row.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the included binding as well, because its views are bound separately through
        // executeBindingsOn.
        customerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so the row stays pending from construction until executeBindings
            // clears the flags. The included binding is checked next.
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
        // Dispatches on the BR id and returns false for an id this layout lacks, such as a
        // variable from another row type. A generic adapter can therefore call it on any binding.
        boolean variableSet = true;
        if (BR.stockEntity == variableId) {
            setStockEntity((StockEntity) variable);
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
    public void setStockEntity(@Nullable com.renrobex.base.request.entity.stock.StockEntity StockEntity) {
        // Only stores the record: no dirty bit, property notification or rebind follows, and
        // executeBindings reads nothing from it.
        this.stockEntity = StockEntity;
    }
    @Override
    public void setViewHolder(@Nullable com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder ViewHolder) {
        this.viewHolder = ViewHolder;
        synchronized(this) {
            // Raises bit 0x4 under the same lock executeBindings takes to swap the flags, so the
            // bit cannot be lost between that read and clear.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers, then schedules the rebind. Click callbacks see the new
        // holder immediately, since they read the field at click time.
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener ItemClickListener) {
        this.itemClickListener = ItemClickListener;
        synchronized(this) {
            // Raises bit 0x8 in the same way. The listener needs no rewiring, because
            // _internalCallbackOnClick reads this field at each click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so observers in the included binding follow the same lifecycle owner
        // as this row.
        customerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included customer-info binding, is observed, and any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerInfo((IncludeCustomerInfoBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInfo(IncludeCustomerInfoBinding CustomerInfo, int fieldId) {
        // Reacts only to BR._all, meaning the whole included binding was invalidated. A change to
        // a single property returns false and marks nothing.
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
        // Reads and zeroes the flags in one locked step. A setter running concurrently then raises
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attaches listeners only on a full rebind (0x10 from invalidateAll). Bits 0x1, 0x4 and
        // 0x8 alone skip this block, which is enough because the callbacks read the current
        // listener and holder when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.llStatus.setOnClickListener(mCallback5);
            this.imageFirst.setOnClickListener(mCallback9);
            this.imageSecond.setOnClickListener(mCallback11);
            this.llAction.setOnClickListener(mCallback7);
            this.llBottom.setOnClickListener(mCallback16);
            this.actionTextA.setOnClickListener(mCallback18);
            this.actionTextB.setOnClickListener(mCallback13);
            this.actionTextC.setOnClickListener(mCallback19);
            this.actionTextD.setOnClickListener(mCallback15);
        }
        // Runs the included binding's pending work on every pass, whichever local bits were set.
        executeBindingsOn(customerInfo);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        BaseBindViewHolder viewHolder = this.viewHolder;
        OnItemClickListener itemClickListener = this.itemClickListener;
        // Works from the local copies taken above, so a listener cleared mid-click is seen as null
        // and the click is dropped. Otherwise each case hands the matching view and the holder to
        // onItemHolderClick.
        switch (sourceId) {
            case 1: {
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(llStatus, viewHolder);
                }
                break;
            }
            case 2: {
                // the bottom row reports the icon image as its clicked view
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(iconImage, viewHolder);
                }
                break;
            }
            case 3: {
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(llAction, viewHolder);
                }
                break;
            }
            case 4: {
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(actionTextA, viewHolder);
                }
                break;
            }
            case 5: {
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(actionTextB, viewHolder);
                }
                break;
            }
            case 6: {
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(actionTextC, viewHolder);
                }
                break;
            }
            case 7: {
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(actionTextD, viewHolder);
                }
                break;
            }
            case 8: {
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(imageFirst, viewHolder);
                }
                break;
            }
            case 9: {
                if (itemClickListener != null) {
                    itemClickListener.onItemHolderClick(imageSecond, viewHolder);
                }
                break;
            }
            // Ignores unknown source ids. The constructor creates callbacks only for ids 1 to 9.
            default:
                break;
        }
    }
    // dirty flags: 0x1 customerInfo, 0x4 viewHolder, 0x8 itemClickListener, 0x10 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
