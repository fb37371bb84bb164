/*
 * Keeps the station edit screen's views in step with a StationInfoEditViewModel through eight
 * ObservableField<String> members and a bitmask of pending changes. setViewModel, the per-field
 * change handlers and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the instance lock, re-reads only the fields whose masks
 * they touch, and rewrites the matching views. Five edit texts also carry typed text back to the
 * model through inverse listeners, which are installed on a pass after invalidateAll. The included
 * toolbar binding is invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.BR;
import com.renrobex.mine.viewmodel.station.StationInfoEditViewModel;

public class ActivityStationInfoEditBindingImpl extends ActivityStationInfoEditBinding  {

    /**
     * Describes one include inside the root layout at index 0: include_toolbar fills slot 9 of the
     * 14-entry bindings array, and the second constructor casts that slot to the toolbar binding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Sends four ids to fixed slots 10 to 13 so mapBindings puts those views where the constructor
     * expects them. Slots 0 to 8 hold the root and the views the constructor casts one by one.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 here must match the array size passed to mapBindings and the highest index the
        // constructor reads, which is 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {9},
            new int[] { com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_select_city, 10);
        sViewsWithIds.put(com.renrobex.mine.R.id.iv_select_map, 11);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_select_time, 12);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_submit, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etStationName2;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.TextView tvEndTime;
    @NonNull
    public final android.widget.TextView tvStartTime;
    // listeners
    public androidx.databinding.InverseBindingListener dTextListener = new androidx.databinding.InverseBindingListener() {
        // Copies the current text of etStationName into viewModel.contactNumber each time the text
        // watcher installed in executeBindings reports a change. mViewModel is read at call time,
        // so after setViewModel the text goes to the new model. If the view model or its
        // contactNumber is null, the text is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.contactNumber.get()
            //         is viewModel.contactNumber.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etStationName);
            // localize variables for thread safety
            // viewModel.contactNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelContactNumber = null;
            // viewModel
            StationInfoEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contactNumber != null
            boolean viewModelContactNumberJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContactNumber = viewModel.contactNumber;

                viewModelContactNumberJavaLangObjectNull = (viewModelContactNumber) != (null);
                if (viewModelContactNumberJavaLangObjectNull) {

                    // Setting the field fires its change callback, which marks bit 0x1. The next
                    // executeBindings then writes the same text back into etStationName.
                    viewModelContactNumber.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern as dTextListener, but it copies etNickName into viewModel.contactPerson. A null
     * view model or a null contactPerson drops the text.
     */
    public androidx.databinding.InverseBindingListener cTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contactPerson.get()
            //         is viewModel.contactPerson.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNickName);
            // localize variables for thread safety
            // viewModel.contactPerson
            androidx.databinding.ObservableField<java.lang.String> viewModelContactPerson = null;
            // viewModel
            StationInfoEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contactPerson != null
            boolean viewModelContactPersonJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContactPerson = viewModel.contactPerson;

                viewModelContactPersonJavaLangObjectNull = (viewModelContactPerson) != (null);
                if (viewModelContactPersonJavaLangObjectNull) {

                    viewModelContactPerson.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern, but it copies etMobile into viewModel.remark. Its change marks bit 0x20, so
     * the following pass rewrites etMobile.
     */
    public androidx.databinding.InverseBindingListener iTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remark.get()
            //         is viewModel.remark.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // viewModel.remark
            androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
            // viewModel
            StationInfoEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.remark != null
            boolean viewModelRemarkJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRemark = viewModel.remark;

                viewModelRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull) {

                    viewModelRemark.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern, but it copies etAddress into viewModel.stationName. Its change marks bit 0x8,
     * so the following pass rewrites etAddress.
     */
    public androidx.databinding.InverseBindingListener bTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stationName.get()
            //         is viewModel.stationName.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // localize variables for thread safety
            // viewModel.stationName
            androidx.databinding.ObservableField<java.lang.String> viewModelStationName = null;
            // viewModel
            StationInfoEditViewModel viewModel = mViewModel;
            // viewModel.stationName != null
            boolean viewModelStationNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStationName = viewModel.stationName;

                viewModelStationNameJavaLangObjectNull = (viewModelStationName) != (null);
                if (viewModelStationNameJavaLangObjectNull) {

                    viewModelStationName.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern, but it copies etStationName2 into viewModel.detailAddress. Its change marks
     * bit 0x4, so the following pass rewrites etStationName2.
     */
    public androidx.databinding.InverseBindingListener fTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.detailAddress.get()
            //         is viewModel.detailAddress.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etStationName2);
            // localize variables for thread safety
            // viewModel.detailAddress != null
            boolean viewModelDetailAddressJavaLangObjectNull = false;
            // viewModel
            StationInfoEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.detailAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelDetailAddress = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDetailAddress = viewModel.detailAddress;

                viewModelDetailAddressJavaLangObjectNull = (viewModelDetailAddress) != (null);
                if (viewModelDetailAddressJavaLangObjectNull) {

                    viewModelDetailAddress.set(((java.lang.String) (text)));
                }
            }
        }
    };
    // state
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 14-entry array, using sIncludes and sViewsWithIds to
     * decide which slot each view or include goes to. The mapped array is then handed to the
     * constructor below.
     */
    public ActivityStationInfoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 3, 2, 8 and 1 go to the superclass as edit texts, 11 as an image view, 9 as the
     * toolbar binding, 10 and 12 as layouts and 13 as the submit view. Slots 0 and 4 to 7 fill the
     * fields declared here. The 9 passed up is the number of observer slots, 0 to 8, that
     * onFieldChange switches on.
     */
    public ActivityStationInfoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            );
        // Clears each captured view's tag once its reference is held in a field.
        this.etStationName.setTag(null);
        this.etNickName.setTag(null);
        this.etMobile.setTag(null);
        this.etAddress.setTag(null);
        // Makes the toolbar a contained binding of this one, so the two are rebound together.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCity = (android.widget.TextView) bindings[4];
        this.tvCity.setTag(null);
        this.etStationName2 = (androidx.appcompat.widget.AppCompatEditText) bindings[5];
        this.etStationName2.setTag(null);
        this.tvStartTime = (android.widget.TextView) bindings[6];
        this.tvStartTime.setTag(null);
        this.tvEndTime = (android.widget.TextView) bindings[7];
        this.tvEndTime.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1L from its initializer, but invalidateAll replaces it with
        // 0x400. The first executeBindings therefore fills every view and installs the five text
        // watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x400 instead of ORing it in. Every mask tested in executeBindings contains 0x400,
     * so any earlier bits add nothing to the full pass. The toolbar is invalidated as well so it
     * redraws in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while any bit of this binding is set or while the toolbar still has pending
     * work. Both must be clear for false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and hands the value to setViewModel after a cast, which throws
     * ClassCastException for any other type. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StationInfoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is in every field mask of executeBindings. The next pass therefore re-reads all
     * eight fields from the new model, points observer slots 0 to 6 and 8 at them, and rewrites
     * the eight views. It does not reinstall the text watchers, because the listeners read
     * mViewModel on each change. With null, the views are given null text and typed text is
     * dropped.
     */
    @Override
    public void setViewModel(@Nullable StationInfoEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the toolbar so both bindings observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observer slot localFieldId to the handler that marks its bit. Slots 0
     * to 6 and 8 match the updateRegistration calls in executeBindings, and slot 7 is the toolbar.
     * An unknown slot returns false and marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onFChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onBChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onGChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onIChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onHChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 8 :
                return onEChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId equal to BR._all sets bit 0x1, for contactNumber, and returns true. Any other
     * fieldId leaves the flags alone and returns false. The handlers that follow differ only in
     * the bit they set.
     */
    public final boolean onDChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelContactNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelContactPerson, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDetailAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelStationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onGChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelBusinessStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelBusinessEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 lies outside every mask in executeBindings, so a toolbar change on its own rewrites
     * none of this layout's views. The toolbar refreshes through executeBindingsOn at the end of
     * each pass.
     */
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding ToolbarToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAddressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives during the pass sets
     * fresh bits for the next rebind instead of being wiped out. Example: typing in etNickName
     * sets contactPerson, whose callback marks 0x2. Since 0x2 & 0x77f is nonzero, only the 0x602
     * read block runs, and only etNickName is written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemarkGet = null;
        java.lang.String viewModelContactNumberGet = null;
        java.lang.String viewModelBusinessStartTimeGet = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        java.lang.String viewModelStationNameGet = null;
        java.lang.String viewModelAddressTextGet = null;
        java.lang.String viewModelBusinessEndTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddressText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDetailAddress = null;
        // viewModel.stationName != null
        boolean viewModelStationNameJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContactPerson = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStationName = null;
        // viewModel
        StationInfoEditViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailAddressGet = null;
        java.lang.String viewModelContactPersonGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContactNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBusinessEndTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBusinessStartTime = null;
        // viewModel.contactNumber != null
        boolean viewModelContactNumberJavaLangObjectNull = false;
        // viewModel.detailAddress != null
        boolean viewModelDetailAddressJavaLangObjectNull = false;

        // 0x77f covers bits 0 to 6 and 8 to 10, every bit except the toolbar's 0x80. A
        // toolbar-only pass therefore skips all field reads.
        if ((dirtyFlags & 0x77fL) != 0) {
            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Each block runs when its own field bit, the view-model bit 0x200 or the
            // invalidateAll bit 0x400 is set. For example, 0x604 is 0x400 | 0x200 | 0x4.
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.detailAddress
                    viewModelDetailAddress = viewModel.detailAddress;
                }
                // Points observer slot 2 at the current detailAddress, replacing what it watched
                // before, so the field of a replaced view model no longer marks this binding. It
                // runs even when the field is null.
                updateRegistration(2, viewModelDetailAddress);

                // read viewModel.detailAddress != null
                viewModelDetailAddressJavaLangObjectNull = (viewModelDetailAddress) != (null);
            }

            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        // read viewModel.contactNumber
                        viewModelContactNumber = viewModel.contactNumber;
                    }
                    // Slot 0 must match case 0 in onFieldChange, so that changes to contactNumber
                    // set bit 0x1.
                    updateRegistration(0, viewModelContactNumber);

                    // read viewModel.contactNumber != null
                    viewModelContactNumberJavaLangObjectNull = (viewModelContactNumber) != (null);
                    if (viewModelContactNumberJavaLangObjectNull) {

                        // read viewModel.contactNumber.get()
                        viewModelContactNumberGet = viewModelContactNumber.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        // read viewModel.stationName
                        viewModelStationName = viewModel.stationName;
                    }
                    updateRegistration(3, viewModelStationName);

                    // read viewModel.stationName != null
                    viewModelStationNameJavaLangObjectNull = (viewModelStationName) != (null);
                    if (viewModelStationNameJavaLangObjectNull) {

                        // read viewModel.stationName.get()
                        viewModelStationNameGet = viewModelStationName.get();
                    }
            }
            // Relies on the null check stored by the first 0x604 block above. Placed before that
            // block, the check would still be false and the get would always be skipped.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModelDetailAddressJavaLangObjectNull) {

                        // read viewModel.detailAddress.get()
                        viewModelDetailAddressGet = viewModelDetailAddress.get();
                    }
            }

            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        // read viewModel.contactPerson
                        viewModelContactPerson = viewModel.contactPerson;
                    }
                    updateRegistration(1, viewModelContactPerson);

                    // read viewModel.contactPerson != null
                    viewModelContactNumberJavaLangObjectNull = (viewModelContactPerson) != (null);
                    if (viewModelContactNumberJavaLangObjectNull) {

                        // read viewModel.contactPerson.get()
                        viewModelContactPersonGet = viewModelContactPerson.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        // read viewModel.businessStartTime
                        viewModelBusinessStartTime = viewModel.businessStartTime;
                    }
                    updateRegistration(4, viewModelBusinessStartTime);

                    // read viewModel.businessStartTime != null
                    viewModelContactNumberJavaLangObjectNull = (viewModelBusinessStartTime) != (null);
                    if (viewModelContactNumberJavaLangObjectNull) {

                        // read viewModel.businessStartTime.get()
                        viewModelBusinessStartTimeGet = viewModelBusinessStartTime.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        // read viewModel.remark
                        viewModelRemark = viewModel.remark;
                    }
                    updateRegistration(5, viewModelRemark);

                    // read viewModel.remark != null
                    viewModelContactNumberJavaLangObjectNull = (viewModelRemark) != (null);
                    if (viewModelContactNumberJavaLangObjectNull) {

                        // read viewModel.remark.get()
                        viewModelRemarkGet = viewModelRemark.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        // read viewModel.businessEndTime
                        viewModelBusinessEndTime = viewModel.businessEndTime;
                    }
                    updateRegistration(6, viewModelBusinessEndTime);

                    // read viewModel.businessEndTime != null
                    viewModelContactNumberJavaLangObjectNull = (viewModelBusinessEndTime) != (null);
                    if (viewModelContactNumberJavaLangObjectNull) {

                        // read viewModel.businessEndTime.get()
                        viewModelBusinessEndTimeGet = viewModelBusinessEndTime.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        // read viewModel.addressText
                        viewModelAddressText = viewModel.addressText;
                    }
                    // addressText uses slot 8 because slot 7 belongs to the toolbar in
                    // onFieldChange.
                    updateRegistration(8, viewModelAddressText);

                    // read viewModel.addressText != null
                    viewModelContactNumberJavaLangObjectNull = (viewModelAddressText) != (null);
                    if (viewModelContactNumberJavaLangObjectNull) {

                        // read viewModel.addressText.get()
                        viewModelAddressTextGet = viewModelAddressText.get();
                    }
            }
        }
        // Each view write uses the same mask as its read, so a view is written only when its value
        // was just re-read. With a null view model or a null field, the read value stays null and
        // that is what the view receives.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etStationName, viewModelContactNumberGet);
        }
        // Watchers are installed only on a pass that carries 0x400, which happens after
        // invalidateAll. Each of the five edit texts gets its inverse listener as the after-change
        // callback.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etStationName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNickName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, iTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etStationName2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fTextListener);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNickName, viewModelContactPersonGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, viewModelStationNameGet);
        }
        // tvCity, tvStartTime and tvEndTime have no inverse listener, so their fields change only
        // from the view model side.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, viewModelAddressTextGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etStationName2, viewModelDetailAddressGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, viewModelBusinessStartTimeGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, viewModelBusinessEndTimeGet);
        }
        // Rebinds the included toolbar on every pass, even when none of this binding's own bits
        // were set.
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.contactNumber
        flag 1 (0x2L): viewModel.contactPerson
        flag 2 (0x4L): viewModel.detailAddress
        flag 3 (0x8L): viewModel.stationName
        flag 4 (0x10L): viewModel.businessStartTime
        flag 5 (0x20L): viewModel.remark
        flag 6 (0x40L): viewModel.businessEndTime
        flag 7 (0x80L): toolbar
        flag 8 (0x100L): viewModel.addressText
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
