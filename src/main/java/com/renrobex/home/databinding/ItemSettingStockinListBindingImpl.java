/*
 * Binds a stock-in setting row whose only displayed value is the stock setting's name in nameText.
 * The layout's views go into a six-slot bindings array. setVariable routes BR.item to
 * setStockSetting and BR.itemClickListener to setItemClickListener. setStockSetting ORs bit 0x1
 * into mDirtyFlags and requests a rebind. executeBindings snapshots and clears the flags under the
 * instance lock, then writes the name whenever bit 0x1 or the 0x4 bit from invalidateAll is set.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.entity.StockSettingItemEntity;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public class ItemSettingStockinListBindingImpl extends ItemSettingStockinListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids occupy indices 2 to 5. The root (0) and nameText (1) are found through the
        // tags the constructor clears.
        sViewsWithIds.put(R.id.iv_question, 2);
        sViewsWithIds.put(R.id.switch_setting, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }

    public ItemSettingStockinListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, nameText and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemSettingStockinListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags on the two tagged views after mapping.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces the name to be written on the first pass, even before any entity
                // is set.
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
        // Unmatched ids fall through to false, so the caller can tell the variable does not belong
        // to this layout.
        if (BR.item == variableId) {
            setStockSetting((StockSettingItemEntity) variable);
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
    public void setStockSetting(@Nullable StockSettingItemEntity StockSetting) {
        this.mStockSetting = StockSetting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.item are told about the change, and requestRebind schedules the pass
        // that copies the name.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step keeps a setter that runs during
            // the pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stockSettingName = null;
        StockSettingItemEntity stockSetting = mStockSetting;
        // Mask 0x5 combines the entity bit 0x1 and the initial bit 0x4. For example, after
        // setStockSetting the flags are 0x1, and 0x1 & 0x5 is nonzero, so the name is read.
        if ((dirtyFlags & 0x5L) != 0) {

                    // A null entity leaves stockSettingName null.
                    if (stockSetting != null) {
                        // read stockSetting.name
                        stockSettingName = stockSetting.getName();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same mask guards the write, so a null name from the step above is also passed to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stockSettingName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stockSetting
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
