/*
 * Two-way binding between ImproveInfoViewModel and the activity_improve_info views. Five
 * ObservableField<String> values of the view model feed four edit texts and one text view. A
 * change to the view model or to a field sets a bit in mDirtyFlags. executeBindings then re-reads
 * only the fields whose bits are set, re-registers listeners on them and writes their text. In the
 * other direction, one InverseBindingListener per edit text copies typed text back into its field.
 * The included toolbar binding is invalidated, executed and given the lifecycle owner along with
 * this one.
 */
package com.selroren.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selroren.main.BR;

public class ActivityImproveInfoBindingImpl extends ActivityImproveInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots. The toolbar include is slot 6 under the root (slot 0), the
        // three views found by id take slots 7 to 9, and slots 1 to 5 hold the tagged text views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {6},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selroren.main.R.id.ll_select_city, 7);
        sViewsWithIds.put(com.selroren.main.R.id.iv_select_map, 8);
        sViewsWithIds.put(com.selroren.main.R.id.tv_submit, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView4;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etFirstandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.detailAddress.getValue()
            //         is viewModel.detailAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFirst);
            // viewModel.detailAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelDetailAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selroren.main.viewmodel.ImproveInfoViewModel viewModel = mViewModel;
            // viewModel.detailAddress != null
            boolean viewModelDetailAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDetailAddress = viewModel.detailAddress;

                viewModelDetailAddressJavaLangObjectNull = (viewModelDetailAddress) != (null);
                if (viewModelDetailAddressJavaLangObjectNull) {




                    // set notifies the field's observers, including this binding through slot 2,
                    // so a rebind follows. TextViewBindingAdapter.setText skips unchanged text, so
                    // typing does not loop back into the view.
                    viewModelDetailAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as etFirst's listener, but this one writes etSecond's text to
     * viewModel.contactPerson.
     */
    public androidx.databinding.InverseBindingListener etSecondandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contactPerson.getValue()
            //         is viewModel.contactPerson.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSecond);
            // viewModel.contactPerson != null
            boolean viewModelContactPersonJavaLangObjectNull = false;
            // viewModel.contactPerson
            androidx.databinding.ObservableField<java.lang.String> viewModelContactPerson = null;
            // viewModel
            com.selroren.main.viewmodel.ImproveInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContactPerson = viewModel.contactPerson;

                viewModelContactPersonJavaLangObjectNull = (viewModelContactPerson) != (null);
                if (viewModelContactPersonJavaLangObjectNull) {




                    viewModelContactPerson.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * etThird's text goes to viewModel.contactNumber, with the same null guards.
     */
    public androidx.databinding.InverseBindingListener etThirdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contactNumber.getValue()
            //         is viewModel.contactNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etThird);
            // viewModel.contactNumber != null
            boolean viewModelContactNumberJavaLangObjectNull = false;
            // viewModel.contactNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelContactNumber = null;
            // viewModel
            com.selroren.main.viewmodel.ImproveInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContactNumber = viewModel.contactNumber;

                viewModelContactNumberJavaLangObjectNull = (viewModelContactNumber) != (null);
                if (viewModelContactNumberJavaLangObjectNull) {




                    viewModelContactNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * etFourth's text goes to viewModel.stationName, with the same null guards.
     */
    public androidx.databinding.InverseBindingListener etFourthandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stationName.getValue()
            //         is viewModel.stationName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFourth);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selroren.main.viewmodel.ImproveInfoViewModel viewModel = mViewModel;
            // viewModel.stationName
            androidx.databinding.ObservableField<java.lang.String> viewModelStationName = null;
            // viewModel.stationName != null
            boolean viewModelStationNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStationName = viewModel.stationName;

                viewModelStationNameJavaLangObjectNull = (viewModelStationName) != (null);
                if (viewModelStationNameJavaLangObjectNull) {




                    viewModelStationName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityImproveInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into the ten slots described by sIncludes and sViewsWithIds
        // before the other constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * 6 is the count of observable local fields, ids 0 to 5 in onFieldChange. Slot order differs
     * from field order: etFirst is slot 5, etFourth slot 1, and etSecond and etThird are slots 2
     * and 3.
     */
    public ActivityImproveInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // The tags on these views were only needed for mapBindings to find them, so they are
        // cleared once the views are in fields.
        this.etFirst.setTag(null);
        this.etSecond.setTag(null);
        this.etThird.setTag(null);
        this.etFourth.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask in executeBindings contains it, so the
                // next pass re-reads all five fields, and the text watchers are attached only when
                // this bit is set. It also replaces the all-ones starting value during
                // construction.
                mDirtyFlags = 0x80L;
        }
        // The toolbar is invalidated in the same call so that both refresh on the next pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included toolbar still counts, because executeBindings runs it
        // as well.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so a caller can tell the variable does not belong
        // to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.selroren.main.viewmodel.ImproveInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selroren.main.viewmodel.ImproveInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every field mask. Swapping the view model therefore re-reads and
            // re-registers all five fields, which moves the listeners off the old model's fields.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding's BR.viewModel property, then schedules a rebind
        // instead of binding right away.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar's bindings observe with the same lifecycle owner.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 contactNumber, 1 contactPerson,
        // 2 detailAddress, 3 stationName, 5 regionText. Slot 4 is handled as the toolbar binding.
        // Any other slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onFieldZeroChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFieldOneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onFieldTwoChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onFieldThreeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 5 :
                return onFieldFiveChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onFieldZeroChanged(androidx.databinding.ObservableField<java.lang.String> FieldContactNumber, int fieldId) {
        // Only BR._all, the id ObservableField.set reports for a whole-value change, sets the bit.
        // Any other id is ignored and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFieldOneChanged(androidx.databinding.ObservableField<java.lang.String> FieldContactPerson, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFieldTwoChanged(androidx.databinding.ObservableField<java.lang.String> FieldDetailAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFieldThreeChanged(androidx.databinding.ObservableField<java.lang.String> FieldStationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler sets its own bit, here 0x10. 0x10 is the one bit left out of the 0xefL read
     * mask, so it causes no field re-read in executeBindings.
     */
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding ToolbarInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFieldFiveChanged(androidx.databinding.ObservableField<java.lang.String> FieldRegionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelContactNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContactPerson = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegionText = null;
        java.lang.String viewModelRegionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStationName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDetailAddress = null;
        java.lang.String viewModelDetailAddressGet = null;
        java.lang.String viewModelContactNumberGet = null;
        // The view model is read once into a local, so a setViewModel call made during this pass
        // takes effect on the next one.
        com.selroren.main.viewmodel.ImproveInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelContactPersonGet = null;
        java.lang.String viewModelStationNameGet = null;

        // 0xefL covers every bit except the toolbar's 0x10. Each block below has its own mask made
        // of 0x80 (full refresh), 0x40 (view model) and its field's bit; for example, 0xc1L = 0x80
        // | 0x40 | 0x1 for contactNumber.
        if ((dirtyFlags & 0xefL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactNumber
                        viewModelContactNumber = viewModel.contactNumber;
                    }
                    // Moves the slot 0 listener onto the current field object, or removes it when
                    // the field is null, so later set calls on this field reach onFieldChange.
                    updateRegistration(0, viewModelContactNumber);


                    // A null view model or field leaves the string null, which empties etThird
                    // when it is written below.
                    if (viewModelContactNumber != null) {
                        // read viewModel.contactNumber.get()
                        viewModelContactNumberGet = viewModelContactNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactPerson
                        viewModelContactPerson = viewModel.contactPerson;
                    }
                    updateRegistration(1, viewModelContactPerson);


                    if (viewModelContactPerson != null) {
                        // read viewModel.contactPerson.get()
                        viewModelContactPersonGet = viewModelContactPerson.get();
                    }
            }
            // regionText uses 0x20, so its mask is 0xe0L = 0x80 | 0x40 | 0x20. It is shown only in
            // mboundView4 and has no inverse listener.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.regionText
                        viewModelRegionText = viewModel.regionText;
                    }
                    updateRegistration(5, viewModelRegionText);


                    if (viewModelRegionText != null) {
                        // read viewModel.regionText.get()
                        viewModelRegionTextGet = viewModelRegionText.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationName
                        viewModelStationName = viewModel.stationName;
                    }
                    updateRegistration(3, viewModelStationName);


                    if (viewModelStationName != null) {
                        // read viewModel.stationName.get()
                        viewModelStationNameGet = viewModelStationName.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailAddress
                        viewModelDetailAddress = viewModel.detailAddress;
                    }
                    updateRegistration(2, viewModelDetailAddress);


                    if (viewModelDetailAddress != null) {
                        // read viewModel.detailAddress.get()
                        viewModelDetailAddressGet = viewModelDetailAddress.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {

            // The write masks equal the read masks, so a view is touched only when its value was
            // re-read. For example, a contactPerson change (0x2) runs only the 0xc2L blocks and
            // leaves the other texts as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirst, viewModelDetailAddressGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Watchers are attached only on a full refresh. Swapping the view model does not
            // reattach them, since each listener reads mViewModel when it fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFirst, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFirstandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSecond, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSecondandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etThird, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etThirdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFourth, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFourthandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSecond, viewModelContactPersonGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etThird, viewModelContactNumberGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFourth, viewModelStationNameGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelRegionTextGet);
        }
        // The included toolbar's pending bindings run last, after this layout's views are updated.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contactNumber
        flag 1 (0x2L): viewModel.contactPerson
        flag 2 (0x4L): viewModel.detailAddress
        flag 3 (0x8L): viewModel.stationName
        flag 4 (0x10L): includeToolbar
        flag 5 (0x20L): viewModel.regionText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
