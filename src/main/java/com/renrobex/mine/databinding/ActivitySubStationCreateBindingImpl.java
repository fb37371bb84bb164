/*
 * Binds the sub-station creation layout to a view model that exposes ten ObservableField<String>
 * values, keeping text views and fields in step both ways. A new view model, or a change to one of
 * its fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then swaps the mask
 * out under the lock, re-reads only the fields whose bits demand it, re-points their listener
 * slots and pushes the strings into the views. Seven edit texts also carry inverse listeners that
 * copy typed text back into the same field they display. The included toolbar binding is
 * invalidated, checked and executed alongside every pass.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.BR;
import com.renrobex.mine.R;

public class ActivitySubStationCreateBindingImpl extends ActivitySubStationCreateBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 20 slots are laid out as follows: the root at index 0, bound views tagged in the
        // layout at 1 to 10, the toolbar include at 11, and the id-only views at 12 to 19, which
        // are listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {11},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // These views carry no bound expressions; they are located by id only and exposed as plain
        // fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_verify_code, 12);
        sViewsWithIds.put(R.id.tv_get_verify_code, 13);
        sViewsWithIds.put(R.id.ll_select_area_type, 14);
        sViewsWithIds.put(R.id.tv_select_area_type, 15);
        sViewsWithIds.put(R.id.ll_select_city, 16);
        sViewsWithIds.put(R.id.iv_select_map, 17);
        sViewsWithIds.put(R.id.ll_select_time, 18);
        sViewsWithIds.put(R.id.tv_submit, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * These four views receive bound text but have no public field in the abstract binding, so
     * only this class's pass writes to them.
     */
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etSearch;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvArea;

    /**
     * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
     * replaces the mask with the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public ActivitySubStationCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivitySubStationCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 11 reserves listener slots 0 to 10: ten for view-model fields and slot 3
        // for the toolbar. Each cast index must match where mapBindings placed that view; for
        // example, etCode is taken from index 3 and etDetail from index 1.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[19]
            );
        // Clearing the marker tags the layout placed on bound views leaves those views with no
        // binding tags after mapping.
        this.etCode.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.etAddress.setTag(null);
        this.etDetail.setTag(null);
        this.etRemark.setTag(null);
        // Makes the toolbar a child binding, so its rebinds ride on this binding's passes.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.etSearch = (androidx.appcompat.widget.AppCompatEditText) bindings[7];
        this.etSearch.setTag(null);
        this.tvHint = (android.widget.TextView) bindings[8];
        this.tvHint.setTag(null);
        this.tvArea = (android.widget.TextView) bindings[9];
        this.tvArea.setTag(null);
        setRootTag(root);
        // The constructor ends by requesting a first full pass, so views are filled and text
        // watchers attached before the screen is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x1000 is set, and every read mask below contains it,
                // so the next pass re-reads all ten fields and re-registers them. The text
                // watchers are attached only under this bit.
                mDirtyFlags = 0x1000L;
        }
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
        // Work may still be pending in the toolbar even when this binding's own mask is zero.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other variable id returns false, telling the caller
        // that this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.renrobex.mine.viewmodel.station.SubStationCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renrobex.mine.viewmodel.station.SubStationCreateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is part of every read mask (each is a field bit plus 0x1800). Setting a
            // new view model therefore makes the next pass re-read every field and move all ten
            // listener slots onto the new view model's fields.
            mDirtyFlags |= 0x800L;
        }
        // Observers of this binding's viewModel property hear of the change before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so its lifecycle-aware bindings follow this
        // screen.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that updateRegistration used in executeBindings: slot 3
        // is the toolbar and the other ten slots are view-model fields. Each case casts to the
        // type registered in its slot.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onField1Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onField2Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 4 :
                return onField4Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onField5Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onField6Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onField7Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onField8Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onField9Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onField10Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * All eleven handlers share one shape: only a BR._all notification, which ObservableField.set
     * raises, ORs in the slot's bit, 1 shifted left by the slot number. For example, slot 0 gives
     * 0x1 and slot 9 gives 0x200. Any other field id returns false and marks nothing.
     */
    public final boolean onField0Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelContactNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField1Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelContactPerson, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField2Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelBusinessStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar's bit 0x8 is left out of the 0x1ff7 read guard, so a toolbar-only change skips
     * every view-model read.
     */
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField4Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelDetailAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField5Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelStationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField6Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField7Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField8Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelBusinessEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField9Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onField10Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelAddressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock before any reads. A field change during
        // the pass then sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null when the view model or the field is missing. A view whose mask
        // matches then receives null text.
        java.lang.String viewModelContactNumber = null;
        java.lang.String viewModelContactPerson = null;
        java.lang.String viewModelBusinessStartTime = null;
        java.lang.String viewModelDetailAddress = null;
        java.lang.String viewModelStationName = null;
        java.lang.String viewModelRemark = null;
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelBusinessEndTime = null;
        java.lang.String viewModelCode = null;
        // mViewModel is read once, so the whole pass works from one view model even if
        // setViewModel runs meanwhile.
        com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel = mViewModel;
        java.lang.String viewModelAddressText = null;

        // 0x1ff7 is bits 0 to 12 minus the toolbar's 0x8. With dirtyFlags 0x8 alone, the whole
        // read block is skipped and only executeBindingsOn runs.
        if ((dirtyFlags & 0x1ff7L) != 0) {


            // Each read mask is one field bit plus 0x800 (view model) and 0x1000 (full rebind).
            // For example, 0x1801 is contactNumber's 0x1 plus 0x1800. A pass with dirtyFlags 0x200
            // enters only the code block.
            if ((dirtyFlags & 0x1801L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> contactNumberField = null;
                    if (viewModel != null) {
                        // read ViewModel.contactNumber
                        contactNumberField = viewModel.contactNumber;
                    }
                    // This points slot 0 at the current field and drops any field watched before,
                    // such as one from a replaced view model. When the field is null, the slot is
                    // left watching nothing.
                    updateRegistration(0, contactNumberField);


                    if (contactNumberField != null) {
                        // read ViewModel.contactNumber.get()
                        viewModelContactNumber = contactNumberField.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> contactPersonField = null;
                    if (viewModel != null) {
                        // read ViewModel.contactPerson
                        contactPersonField = viewModel.contactPerson;
                    }
                    updateRegistration(1, contactPersonField);


                    if (contactPersonField != null) {
                        // read ViewModel.contactPerson.get()
                        viewModelContactPerson = contactPersonField.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> businessStartTimeField = null;
                    if (viewModel != null) {
                        // read ViewModel.businessStartTime
                        businessStartTimeField = viewModel.businessStartTime;
                    }
                    updateRegistration(2, businessStartTimeField);


                    if (businessStartTimeField != null) {
                        // read ViewModel.businessStartTime.get()
                        viewModelBusinessStartTime = businessStartTimeField.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> detailAddressField = null;
                    if (viewModel != null) {
                        // read ViewModel.detailAddress
                        detailAddressField = viewModel.detailAddress;
                    }
                    updateRegistration(4, detailAddressField);


                    if (detailAddressField != null) {
                        // read ViewModel.detailAddress.get()
                        viewModelDetailAddress = detailAddressField.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> stationNameField = null;
                    if (viewModel != null) {
                        // read ViewModel.stationName
                        stationNameField = viewModel.stationName;
                    }
                    updateRegistration(5, stationNameField);


                    if (stationNameField != null) {
                        // read ViewModel.stationName.get()
                        viewModelStationName = stationNameField.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> remarkField = null;
                    if (viewModel != null) {
                        // read ViewModel.remark
                        remarkField = viewModel.remark;
                    }
                    updateRegistration(6, remarkField);


                    if (remarkField != null) {
                        // read ViewModel.remark.get()
                        viewModelRemark = remarkField.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> passwordField = null;
                    if (viewModel != null) {
                        // read ViewModel.password
                        passwordField = viewModel.password;
                    }
                    updateRegistration(7, passwordField);


                    if (passwordField != null) {
                        // read ViewModel.password.get()
                        viewModelPassword = passwordField.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> businessEndTimeField = null;
                    if (viewModel != null) {
                        // read ViewModel.businessEndTime
                        businessEndTimeField = viewModel.businessEndTime;
                    }
                    updateRegistration(8, businessEndTimeField);


                    if (businessEndTimeField != null) {
                        // read ViewModel.businessEndTime.get()
                        viewModelBusinessEndTime = businessEndTimeField.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> codeField = null;
                    if (viewModel != null) {
                        // read ViewModel.code
                        codeField = viewModel.code;
                    }
                    updateRegistration(9, codeField);


                    if (codeField != null) {
                        // read ViewModel.code.get()
                        viewModelCode = codeField.get();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> addressTextField = null;
                    if (viewModel != null) {
                        // read ViewModel.addressText
                        addressTextField = viewModel.addressText;
                    }
                    updateRegistration(10, addressTextField);


                    if (addressTextField != null) {
                        // read ViewModel.addressText.get()
                        viewModelAddressText = addressTextField.get();
                    }
            }
        }
        // Each write below uses the same mask as its read, so a view is set only in a pass where
        // its local was freshly read. A mask that differed would push the null default instead.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelContactNumber);
        }
        // The seven listener objects are fields that never change, so they are attached only on a
        // full rebind rather than on every pass.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDetail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, detailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchListener);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelContactPerson);
        }
        // etPhone displays password, and phoneListener writes back into password, so the pair
        // stays consistent.
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPassword);
        }
        // The next three edit texts mirror the same pairing in their listeners: etAddress shows
        // remark, etDetail shows stationName and etRemark shows code.
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, viewModelRemark);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDetail, viewModelStationName);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, viewModelCode);
        }
        // mboundView6, tvHint and tvArea are plain text views with no inverse listener, so their
        // bindings run one way only.
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAddressText);
        }
        // etSearch shows detailAddress and, through searchListener, writes back into it.
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelDetailAddress);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, viewModelBusinessStartTime);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, viewModelBusinessEndTime);
        }
        // The toolbar runs last on every pass, including passes that skipped all view-model work.
        executeBindingsOn(includeToolbar);
    }
    // Inverse binding listeners
    public androidx.databinding.InverseBindingListener codeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.contactNumber.get()
            //         is ViewModel.contactNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel
            com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel = mViewModel;
            // ViewModel.contactNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelContactNumber = null;
            // ViewModel.contactNumber != null
            boolean viewModelContactNumberJavaLangObjectNull = false;



            // The view model is checked before its field is read, and the field is checked before
            // set is called, so a missing link drops the typed text instead of throwing.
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
     * This listener copies etName's text into contactPerson, the same field that etName displays.
     */
    public androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.contactPerson.get()
            //         is ViewModel.contactPerson.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // ViewModel.contactPerson != null
            boolean viewModelContactPersonJavaLangObjectNull = false;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.contactPerson
            androidx.databinding.ObservableField<java.lang.String> viewModelContactPerson = null;
            // ViewModel
            com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel = mViewModel;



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
     * This listener copies etPhone's text into password, the field that etPhone displays.
     */
    public androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.password.get()
            //         is ViewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // ViewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // ViewModel
            com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener copies etAddress's text into remark, the field that etAddress displays.
     */
    public androidx.databinding.InverseBindingListener addressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.remark.get()
            //         is ViewModel.remark.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // ViewModel.remark
            androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
            // ViewModel.remark != null
            boolean viewModelRemarkJavaLangObjectNull = false;
            // ViewModel
            com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel = mViewModel;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelRemark = viewModel.remark;

                viewModelRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull) {




                    viewModelRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener copies etDetail's text into stationName, the field that etDetail displays.
     */
    public androidx.databinding.InverseBindingListener detailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.stationName.get()
            //         is ViewModel.stationName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDetail);
            // ViewModel.stationName != null
            boolean viewModelStationNameJavaLangObjectNull = false;
            // ViewModel.stationName
            androidx.databinding.ObservableField<java.lang.String> viewModelStationName = null;
            // ViewModel
            com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel = mViewModel;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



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
    /**
     * This listener copies etRemark's text into code, the field that etRemark displays.
     */
    public androidx.databinding.InverseBindingListener remarkListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.code.get()
            //         is ViewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRemark);
            // ViewModel.code
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // ViewModel
            com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener copies etSearch's text into detailAddress, the field that etSearch displays.
     */
    public androidx.databinding.InverseBindingListener searchListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.detailAddress.get()
            //         is ViewModel.detailAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // ViewModel.detailAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelDetailAddress = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.detailAddress != null
            boolean viewModelDetailAddressJavaLangObjectNull = false;
            // ViewModel
            com.renrobex.mine.viewmodel.station.SubStationCreateViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelDetailAddress = viewModel.detailAddress;

                viewModelDetailAddressJavaLangObjectNull = (viewModelDetailAddress) != (null);
                if (viewModelDetailAddressJavaLangObjectNull) {




                    viewModelDetailAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): ViewModel.contactNumber
        flag 1 (0x2L): ViewModel.contactPerson
        flag 2 (0x4L): ViewModel.businessStartTime
        flag 3 (0x8L): includeToolbar
        flag 4 (0x10L): ViewModel.detailAddress
        flag 5 (0x20L): ViewModel.stationName
        flag 6 (0x40L): ViewModel.remark
        flag 7 (0x80L): ViewModel.password
        flag 8 (0x100L): ViewModel.businessEndTime
        flag 9 (0x200L): ViewModel.code
        flag 10 (0x400L): ViewModel.addressText
        flag 11 (0x800L): ViewModel
        flag 12 (0x1000L): full rebind
    flag mapping end*/
}
