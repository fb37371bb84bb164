package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import androidx.lifecycle.LifecycleOwner;

/**
 * Slot 0 is the root; 1 customerInfo; 2 rootLayout; 3 bottomLayout; 4 firstTagView; 5 secondTagView; 6 firstIcon; 7 secondIcon; 8 thirdIcon; 9 actionLayout; 10 menuLayout; 11 frameLayout; 12 itemScrollView; 13 titleText; 14 subtitleText; 15 firstButton; 16 priceText; 17 quantityText; 18 remarkText; 19 secondButton; 20 dateText; 21 codeText; 22 thirdButton; 23 fourthButton.
 */
public class ItemStockRecordFailListBindingImpl extends ItemStockRecordFailListBinding implements com.renrobex.home.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public final android.view.View.OnClickListener mCallback1;

  public final android.view.View.OnClickListener mCallback2;

  public final android.view.View.OnClickListener mCallback3;

  public final android.view.View.OnClickListener mCallback4;

  public final android.view.View.OnClickListener mCallback5;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(0, new String[]{"include_customer_info"}, new int[]{1}, new int[]{com.renrobex.home.R.layout.include_customer_info});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renrobex.home.R.id.content_layout, 2);
    sViewsWithIds.put(com.renrobex.home.R.id.bottom_layout, 3);
    sViewsWithIds.put(com.renrobex.home.R.id.first_tag_view, 4);
    sViewsWithIds.put(com.renrobex.home.R.id.second_tag_view, 5);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_photo, 6);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_icon, 7);
    sViewsWithIds.put(com.renrobex.home.R.id.iv_camera, 8);
    sViewsWithIds.put(com.renrobex.home.R.id.action_layout, 9);
    sViewsWithIds.put(com.renrobex.home.R.id.menu_layout, 10);
    sViewsWithIds.put(com.renrobex.home.R.id.frame_layout, 11);
    sViewsWithIds.put(com.renrobex.home.R.id.item_scroll_view, 12);
    sViewsWithIds.put(com.renrobex.home.R.id.title_text, 13);
    sViewsWithIds.put(com.renrobex.home.R.id.subtitle_text, 14);
    sViewsWithIds.put(com.renrobex.home.R.id.first_button, 15);
    sViewsWithIds.put(com.renrobex.home.R.id.price_text, 16);
    sViewsWithIds.put(com.renrobex.home.R.id.quantity_text, 17);
    sViewsWithIds.put(com.renrobex.home.R.id.remark_text, 18);
    sViewsWithIds.put(com.renrobex.home.R.id.second_button, 19);
    sViewsWithIds.put(com.renrobex.home.R.id.date_text, 20);
    sViewsWithIds.put(com.renrobex.home.R.id.code_text, 21);
    sViewsWithIds.put(com.renrobex.home.R.id.third_button, 22);
    sViewsWithIds.put(com.renrobex.home.R.id.fourth_button, 23);
  }

  public ItemStockRecordFailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  public ItemStockRecordFailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.renrobex.home.widget.CustomerTagView) bindings[4]
        , (com.renrobex.home.widget.CustomerTagView) bindings[5]
        , (com.renrobex.home.databinding.IncludeCustomerInfoBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
        , (com.hjq.shape.layout.ShapeFrameLayout) bindings[11]
        , (com.pelvaren.custom.widget.SlideMenuScrollView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.hjq.shape.view.ShapeTextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (com.hjq.shape.view.ShapeTextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (com.hjq.shape.view.ShapeTextView) bindings[22]
        , (com.hjq.shape.view.ShapeTextView) bindings[23]
        );
    setContainedBinding(this.customerInfo);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new com.renrobex.home.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.renrobex.home.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.renrobex.home.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.renrobex.home.generated.callback.OnClickListener(this, 4);
    mCallback5 = new com.renrobex.home.generated.callback.OnClickListener(this, 5);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (customerInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewHolder == variableId) {
      setViewHolder((BaseBindViewHolder) variable);
    } else if (BR.stockEntity == variableId) {
      setStockEntity((com.renrobex.base.request.entity.stock.StockEntity) variable);
    } else if (BR.itemClickListener == variableId) {
      setItemClickListener((OnItemClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewHolder(@Nullable BaseBindViewHolder viewHolder) {
    this.mViewHolder = viewHolder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewHolder);
    super.requestRebind();
  }

  @Override
  public void setStockEntity(@Nullable com.renrobex.base.request.entity.stock.StockEntity stockEntity) {
    this.mStockEntity = stockEntity;
  }

  @Override
  public void setItemClickListener(@Nullable OnItemClickListener itemClickListener) {
    this.mItemClickListener = itemClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemClickListener);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    customerInfo.setLifecycleOwner(lifecycleOwner);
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
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(mCallback1);
      this.secondIcon.setOnClickListener(mCallback2);
      this.firstIcon.setOnClickListener(mCallback3);
      this.thirdIcon.setOnClickListener(mCallback4);
      this.customerInfo.getRoot().setOnClickListener(mCallback5);
    }
    executeBindingsOn(customerInfo);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each click goes to the item listener together with this row's holder.
    OnItemClickListener listener = mItemClickListener;
    if (listener != null) {
      listener.onItemHolderClick(callbackArg_0, mViewHolder);
    }
  }
}
