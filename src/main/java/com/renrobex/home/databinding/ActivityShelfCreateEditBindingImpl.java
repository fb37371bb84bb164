/*
 * Concrete binding for the shelf create and edit screen. It links three edit texts two ways with
 * viewModel.shelfCode, layerCode and plainShelfCode, shows each value again in a preview label and
 * its length in a counter label, and enables submitButton from viewModel.submitEnabled. The
 * constructor maps the inflated views into fields and calls invalidateAll. Changes to the model or
 * to any watched observable set bits in mDirtyFlags, and executeBindings later takes and clears
 * those bits and refreshes only the views whose bits are set. Text the user types flows back
 * through the InverseBindingListener fields into the matching ObservableField, which then reports
 * its change through onFieldChange like any other update.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.shape.view.ShapeTextView;
import com.renrobex.home.BR;

/**
 * 标签创建编辑页面视图绑定实现类
 */
public class ActivityShelfCreateEditBindingImpl extends ActivityShelfCreateEditBinding {

    /**
     * Describes the included layouts for mapBindings and is read only while the bindings array is
     * built.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Slot 0 (the root) contains the include_toolbar layout, whose binding is stored in slot
        // 11 of the 19-slot array.
        sIncludes.setIncludes(0,new String[]{"include_toolbar"}, new int[]{11}, new int[]{com.renrobex.base.R.layout.include_toolbar});
        // Extra views are located by resource id, and each one is pinned to a slot from 12 to 18
        // of the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.tv_has_layer, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_no_layer, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_has_layer, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.cl_no_layer, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_has_layer_preview, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_no_layer_preview, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_print_shelf_no, 18);
    }
    // views
    @NonNull
    public final LinearLayout llRoot;
    /**
     * Two-way bound to viewModel.shelfCode; text the user types here is written back by
     * etFieldAandroidTextAttrChanged.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFieldA;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFieldB;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFieldC;
    /**
     * Mirrors viewModel.shelfCode; tvPreviewB and tvPreviewC mirror layerCode and plainShelfCode
     * in the same way.
     */
    @NonNull
    public final ShapeTextView tvPreviewA;
    @NonNull
    public final ShapeTextView tvPreviewB;
    @NonNull
    public final ShapeTextView tvPreviewC;
    // listeners
    public InverseBindingListener etFieldAandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change in etFieldA, once executeBindings has attached it through
        // setTextWatcher, and copies the current text into viewModel.shelfCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.shelfCode.get()
            //         is viewModel.shelfCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFieldA);
            // viewModel != null
            boolean viewModelShelfCodeJavaLangObjectNull = false;
            // viewModel.shelfCode != null
            boolean viewModelShelfCodeSetCallbackArg_0JavaLangObjectNull = false;
            // viewModel
            com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel viewModel = ActivityShelfCreateEditBindingImpl.this.viewModel;
            // viewModel.shelfCode
            androidx.databinding.ObservableField<java.lang.String> viewModelShelfCode = null;
            // With no model, or with a null shelfCode field, the typed text is dropped and nothing
            // is notified.
            viewModelShelfCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelShelfCodeJavaLangObjectNull) {
                viewModelShelfCode = viewModel.shelfCode;

                viewModelShelfCodeSetCallbackArg_0JavaLangObjectNull = (viewModelShelfCode) != (null);
                if (viewModelShelfCodeSetCallbackArg_0JavaLangObjectNull) {

                    // Setting the field notifies this binding through local field 3, which sets
                    // flag 0x8 and later writes the same text back. TextViewBindingAdapter.setText
                    // skips text that has not changed, so the edit text is not rewritten.
                    viewModelShelfCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener etFieldBandroidTextAttrChanged = new InverseBindingListener() {
        // Works like the shelfCode listener, but copies etFieldB's text into viewModel.layerCode;
        // a null model or null field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.layerCode.get()
            //         is viewModel.layerCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFieldB);
            // viewModel != null
            boolean viewModelLayerCodeJavaLangObjectNull = false;
            // viewModel
            com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel viewModel = ActivityShelfCreateEditBindingImpl.this.viewModel;
            // viewModel.layerCode != null
            boolean viewModelLayerCodeSetCallbackArg_0JavaLangObjectNull = false;
            // viewModel.layerCode
            androidx.databinding.ObservableField<java.lang.String> viewModelLayerCode = null;

            viewModelLayerCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLayerCodeJavaLangObjectNull) {

                viewModelLayerCode = viewModel.layerCode;

                viewModelLayerCodeSetCallbackArg_0JavaLangObjectNull = (viewModelLayerCode) != (null);
                if (viewModelLayerCodeSetCallbackArg_0JavaLangObjectNull) {

                    viewModelLayerCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener etFieldCandroidTextAttrChanged = new InverseBindingListener() {
        // Copies etFieldC's text into viewModel.plainShelfCode under the same two null checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.plainShelfCode.get()
            //         is viewModel.plainShelfCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFieldC);
            // viewModel
            com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel viewModel = ActivityShelfCreateEditBindingImpl.this.viewModel;
            // viewModel.plainShelfCode != null
            boolean viewModelPlainShelfCodeJavaLangObjectNull = false;
            // viewModel.plainShelfCode
            androidx.databinding.ObservableField<java.lang.String> viewModelPlainShelfCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPlainShelfCode = viewModel.plainShelfCode;

                viewModelPlainShelfCodeJavaLangObjectNull = (viewModelPlainShelfCode) != (null);
                if (viewModelPlainShelfCodeJavaLangObjectNull) {

                    viewModelPlainShelfCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view into a 19-slot array using sIncludes and sViewsWithIds, and
     * the three-argument constructor then consumes that array.
     */
    public ActivityShelfCreateEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityShelfCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields: plainShelfCode, submitEnabled, layerCode, shelfCode
        // and toolbar, matching the ids 0 to 4 in onFieldChange. Each index below must agree with
        // the slots assigned in the static block.
        super(bindingComponent, root, 5
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[11]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (com.hjq.shape.view.ShapeTextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (com.hjq.shape.view.ShapeTextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (com.hjq.shape.view.ShapeTextView) bindings[10]
                );
        // Makes the toolbar a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.toolbar);
        this.etFieldA = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        // Clears the tag the view carried for mapping; the same is done for every view that
        // executeBindings writes to.
        this.etFieldA.setTag(null);
        this.etFieldB = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.etFieldB.setTag(null);
        this.etFieldC = (androidx.appcompat.widget.AppCompatEditText) bindings[5];
        this.etFieldC.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvCounterA.setTag(null);
        this.tvCounterB.setTag(null);
        this.tvCounterC.setTag(null);
        this.tvPreviewA = (com.hjq.shape.view.ShapeTextView) bindings[7];
        this.tvPreviewA.setTag(null);
        this.tvPreviewB = (com.hjq.shape.view.ShapeTextView) bindings[8];
        this.tvPreviewB.setTag(null);
        this.tvPreviewC = (com.hjq.shape.view.ShapeTextView) bindings[9];
        this.tvPreviewC.setTag(null);
        this.submitButton.setTag(null);
        // Attaches this binding to the root view so that a later bind on that view can find it.
        setRootTag(root);
        // Sets flag 0x40 and queues a pass. That flag is set only by invalidateAll, and it both
        // installs the text watchers and refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough: every update branch in
                // executeBindings tests a mask that includes it.
                mDirtyFlags = 0x40L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending when any local bit is set or when the toolbar still has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognized; any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x20 is part of every field mask (0x61, 0x62, 0x64, 0x68). A new model
            // therefore re-reads all four of its fields and re-registers their listeners.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding's viewModel property about the swap before the rebind
        // runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar uses the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 plainShelfCode, 1
        // submitEnabled, 2 layerCode, 3 shelfCode, 4 toolbar. Returning true marks the binding
        // dirty and leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onFieldCChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onFieldBChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onFieldAChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onFieldCChanged(androidx.databinding.ObservableField<java.lang.String> FieldC, int fieldId) {
        // Only an all-properties change (BR._all) counts, which is what ObservableField sends on
        // set; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x2, which makes the next pass re-read submitEnabled.
     */
    public final boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFieldBChanged(androidx.databinding.ObservableField<java.lang.String> FieldB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFieldAChanged(androidx.databinding.ObservableField<java.lang.String> FieldA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x10, which none of the masks in executeBindings test; the toolbar is refreshed by
     * executeBindingsOn on every pass anyway.
     */
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and clears them under the lock. A change reported during this pass
        // then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlainShelfCodeGet = null;
        androidx.databinding.ObservableBoolean viewModelSubmitEnabled = null;
        java.lang.String tvCounterCAndroidStringFormatTvCounterCClassesValueViewModelPlainShelfCodeGetLength = null;
        boolean viewModelSubmitEnabledGet = false;
        java.lang.String viewModelLayerCodeGet = null;
        com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPlainShelfCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLayerCode = null;
        int viewModelLayerCodeGetLength = 0;
        java.lang.String viewModelShelfCodeGet = null;
        int viewModelShelfCodeGetLength = 0;
        java.lang.String tvCounterBAndroidStringFormatTvCounterBClassesValueViewModelLayerCodeGetLength = null;
        java.lang.String tvCounterAAndroidStringFormatTvCounterAClassesValueViewModelShelfCodeGetLength = null;
        int viewModelPlainShelfCodeGetLength = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelShelfCode = null;

        // 0x64 means a full invalidate (0x40), a new model (0x20) or a layerCode change (0x4).
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.layerCode
                    viewModelLayerCode = viewModel.layerCode;
                }
                // Moves the slot-2 listener to the current layerCode field, or removes it when the
                // model or field is null.
                updateRegistration(2, viewModelLayerCode);


                // A null model or null field leaves the text null and the length 0, so the counter
                // reads "0/2"; for "A1" it reads "2/2".
                if (viewModelLayerCode != null) {
                    // read viewModel.layerCode.get()
                    viewModelLayerCodeGet = viewModelLayerCode.get();
                }
                // read (viewModel.layerCode.get()).length(), 0 when empty
                viewModelLayerCodeGetLength = viewModelLayerCodeGet != null ? viewModelLayerCodeGet.length() : 0;
                // format the length as a counter
                tvCounterBAndroidStringFormatTvCounterBClassesValueViewModelLayerCodeGetLength = java.lang.String.format("%d/2", viewModelLayerCodeGetLength);
        }

        // 0x62 covers submitEnabled (0x2) plus the model and full-invalidate bits. A null model or
        // null field yields false, which disables submitButton.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                updateRegistration(1, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.get()
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
        }
        // 0x61 handles plainShelfCode the same way, with its counter over 5: "ABC" gives "3/5".
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.plainShelfCode
                    viewModelPlainShelfCode = viewModel.plainShelfCode;
                }
                updateRegistration(0, viewModelPlainShelfCode);


                if (viewModelPlainShelfCode != null) {
                    // read viewModel.plainShelfCode.get()
                    viewModelPlainShelfCodeGet = viewModelPlainShelfCode.get();
                }
                // read (viewModel.plainShelfCode.get()).length(), 0 when empty
                viewModelPlainShelfCodeGetLength = viewModelPlainShelfCodeGet != null ? viewModelPlainShelfCodeGet.length() : 0;
                // format the length as a counter
                tvCounterCAndroidStringFormatTvCounterCClassesValueViewModelPlainShelfCodeGetLength = java.lang.String.format("%d/5", viewModelPlainShelfCodeGetLength);
        }
        // 0x68 handles shelfCode, which is counted over 2 like layerCode.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shelfCode
                    viewModelShelfCode = viewModel.shelfCode;
                }
                updateRegistration(3, viewModelShelfCode);


                if (viewModelShelfCode != null) {
                    // read viewModel.shelfCode.get()
                    viewModelShelfCodeGet = viewModelShelfCode.get();
                }
                // read (viewModel.shelfCode.get()).length(), 0 when empty
                viewModelShelfCodeGetLength = viewModelShelfCodeGet != null ? viewModelShelfCodeGet.length() : 0;
                // format the length as a counter
                tvCounterAAndroidStringFormatTvCounterAClassesValueViewModelShelfCodeGetLength = java.lang.String.format("%d/2", viewModelShelfCodeGetLength);
        }
        // Writes shelfCode into etFieldA, its counter and its preview in one step, so all three
        // show the same value after a pass.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFieldA, viewModelShelfCodeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCounterA, tvCounterAAndroidStringFormatTvCounterAClassesValueViewModelShelfCodeGetLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreviewA, viewModelShelfCodeGet);
        }
        // Watchers are attached only when 0x40 is set, that is, after invalidateAll, and not when
        // only the model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            // Each edit text gets only the inverse listener; the before-change, on-change and
            // after-change callbacks are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFieldA, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFieldAandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFieldB, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFieldBandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFieldC, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFieldCandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFieldB, viewModelLayerCodeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCounterB, tvCounterBAndroidStringFormatTvCounterBClassesValueViewModelLayerCodeGetLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreviewB, viewModelLayerCodeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFieldC, viewModelPlainShelfCodeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCounterC, tvCounterCAndroidStringFormatTvCounterCClassesValueViewModelPlainShelfCodeGetLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreviewC, viewModelPlainShelfCodeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Uses the value read under mask 0x62; it stays false when no model or field is
            // present.
            this.submitButton.setEnabled(viewModelSubmitEnabledGet);
        }
        // Runs the toolbar's own pending bindings last, on every pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.plainShelfCode
        flag 1 (0x2L): viewModel.submitEnabled
        flag 2 (0x4L): viewModel.layerCode
        flag 3 (0x8L): viewModel.shelfCode
        flag 4 (0x10L): toolbar
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
