/*
 * Connects the customer create/edit screen to a CustomerCreateEditViewModel. executeBindings
 * pushes five string fields of the view model into five views through
 * TextViewBindingAdapter.setText, and pushes formValid into the save button's enabled state. Five
 * InverseBindingListeners copy user edits back into the same fields. Pending work is kept as bits
 * in mDirtyFlags: setViewModel, invalidateAll and the per-field handlers set bits under the object
 * lock, and executeBindings takes and clears them, then re-reads only the fields whose masks
 * match. Each re-read also calls updateRegistration, so changes are observed on whichever
 * ObservableField the current view model holds. The included toolbar binding is invalidated,
 * rebound and given the lifecycle owner together with this layout.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;
import com.renrobex.home.BR;

public class ActivityCustomerCreateEditBindingImpl extends ActivityCustomerCreateEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots are mapped from the layout; slot 0, the root, includes
        // include_toolbar, and its binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {8},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Views that have ids but no expressions get fixed slots 9 to 11, which the constructor
        // passes on to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_select_group, 9);
        sViewsWithIds.put(R.id.ll_tag_manager, 10);
        sViewsWithIds.put(R.id.tv_tag_desc, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstTextListener = new InverseBindingListener() {
        // Runs when nameEdit's text changes, through the watcher attached in executeBindings on a
        // full pass. It stores the text into viewModel.detailAddress, and if the view model or
        // that field is null the edit is simply not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.detailAddress.get()
            //         is viewModel.detailAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // viewModel
            com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel viewModel = mViewModel;
            // viewModel.detailAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelDetailAddress = null;
            // viewModel.detailAddress != null
            boolean viewModelDetailAddressJavaLangObjectNull1 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDetailAddressJavaLangObjectNull1 = (viewModel.detailAddress) != (null);
                if (viewModelDetailAddressJavaLangObjectNull1) {

                    viewModelDetailAddress = viewModel.detailAddress;

                    // The set notifies local field 3, which marks bit 0x8 and writes the same text
                    // back into nameEdit; TextViewBindingAdapter.setText leaves unchanged text
                    // alone, so the round trip does not loop.
                    viewModelDetailAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener secondTextListener = new InverseBindingListener() {
        // Same pattern for phoneEdit: its text goes into viewModel.mobile (local field 0, bit
        // 0x1), and nothing is stored while the view model or mobile is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.get()
            //         is viewModel.mobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // viewModel.mobile
            androidx.databinding.ObservableField<java.lang.String> viewModelMobile = null;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMobileJavaLangObjectNull = (viewModel.mobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {

                    viewModelMobile = viewModel.mobile;

                    viewModelMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener thirdTextListener = new InverseBindingListener() {
        // Same pattern for addressEdit: its text goes into viewModel.nickName (local field 4, bit
        // 0x10), and nothing is stored while the view model or nickName is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.nickName.get()
            //         is viewModel.nickName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressEdit);
            // viewModel.nickName
            androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;
            // viewModel.nickName != null
            boolean viewModelNickNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNickNameJavaLangObjectNull = (viewModel.nickName) != (null);
                if (viewModelNickNameJavaLangObjectNull) {

                    viewModelNickName = viewModel.nickName;

                    viewModelNickName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener fourthTextListener = new InverseBindingListener() {
        // Same pattern for remarkEdit: its text goes into viewModel.weChatId (local field 6, bit
        // 0x40), and nothing is stored while the view model or weChatId is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.weChatId.get()
            //         is viewModel.weChatId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkEdit);
            // viewModel.weChatId
            androidx.databinding.ObservableField<java.lang.String> viewModelWeChatId = null;
            // viewModel.weChatId != null
            boolean viewModelWeChatIdJavaLangObjectNull = false;
            // viewModel
            com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWeChatIdJavaLangObjectNull = (viewModel.weChatId) != (null);
                if (viewModelWeChatIdJavaLangObjectNull) {

                    viewModelWeChatId = viewModel.weChatId;

                    viewModelWeChatId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener fifthTextListener = new InverseBindingListener() {
        // Same pattern for titleText: its text goes into viewModel.groupName (local field 1, bit
        // 0x2), and nothing is stored while the view model or groupName is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.groupName.get()
            //         is viewModel.groupName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
            // viewModel.groupName
            androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
            // viewModel.groupName != null
            boolean viewModelGroupNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGroupNameJavaLangObjectNull = (viewModel.groupName) != (null);
                if (viewModelGroupNameJavaLangObjectNull) {

                    viewModelGroupName = viewModel.groupName;

                    viewModelGroupName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Walks the inflated tree into a 12-element array, using sIncludes and sViewsWithIds, and
     * hands it to the array constructor below.
     */
    public ActivityCustomerCreateEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityCustomerCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable local ids, 0 to 6, that onFieldChange dispatches on; each
        // cast must match the view type found in its slot.
        super(bindingComponent, root, 7
            , (com.pelvaren.custom.widget.XEditText) bindings[5]
            , (com.pelvaren.custom.widget.XEditText) bindings[2]
            , (com.pelvaren.custom.widget.XEditText) bindings[4]
            , (com.pelvaren.custom.widget.XEditText) bindings[3]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags the layout used to locate these views once they have been captured.
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.addressEdit.setTag(null);
        this.remarkEdit.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagList.setTag(null);
        this.titleText.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x100, so the first
        // executeBindings is a full pass that also installs the text watchers and the layout
        // manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x100 is enough: every mask tested in executeBindings contains 0x100, so
        // every view is refreshed.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The toolbar's bindings are tracked in its own flags, so it has to be invalidated
        // separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is set here or if the toolbar has pending bindings of
        // its own.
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
     * BR.viewModel is the only variable accepted, and it is cast to the view model. Any other id returns
     * false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners on this binding that the viewModel variable changed, then schedules
        // the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included toolbar binding uses the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFourthFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onFifthFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 6 :
                return onSeventhFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 is viewModel.mobile and sets flag 0x1. Only BR._all changes mark it dirty; any other
     * property id returns false.
     */
    public final boolean onFirstFieldChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * groupName, bit 0x2; only BR._all marks it dirty, as above.
     */
    public final boolean onSecondFieldChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * formValid, bit 0x4; only BR._all marks it dirty.
     */
    public final boolean onBooleanChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * detailAddress, bit 0x8; only BR._all marks it dirty.
     */
    public final boolean onFourthFieldChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * nickName, bit 0x10; only BR._all marks it dirty.
     */
    public final boolean onFifthFieldChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is tested by no mask in executeBindings; the toolbar's views are refreshed by the
     * executeBindingsOn call at the end of each pass.
     */
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * weChatId, bit 0x40; only BR._all marks it dirty.
     */
    public final boolean onSeventhFieldChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailAddressGet = null;
        com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel viewModel = mViewModel;
        boolean viewModelFormValidGet = false;
        java.lang.String viewModelMobileGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWeChatId = null;
        java.lang.String viewModelWeChatIdGet = null;
        java.lang.String viewModelNickNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDetailAddress = null;
        androidx.databinding.ObservableBoolean viewModelFormValid = null;
        java.lang.String viewModelGroupNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMobile = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;

        // 0x1df holds every bit except the toolbar's 0x20, so a toolbar-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0x1dfL) != 0) {


            // Each field mask joins the field's own bit with 0x80 (new view model) and 0x100 (full
            // pass). For example, 0x188 = 0x100 | 0x80 | 0x8 re-reads detailAddress on any of
            // those three.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailAddress
                        viewModelDetailAddress = viewModel.detailAddress;
                    }
                    // Registration runs even when the field is null, so observation follows the
                    // current field object rather than one from a previous view model.
                    updateRegistration(3, viewModelDetailAddress);


                    if (viewModelDetailAddress != null) {
                        // read viewModel.detailAddress.get()
                        viewModelDetailAddressGet = viewModelDetailAddress.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formValid
                        viewModelFormValid = viewModel.formValid;
                    }
                    // formValid is registered under id 2; a missing field leaves
                    // viewModelFormValidGet false.
                    updateRegistration(2, viewModelFormValid);


                    if (viewModelFormValid != null) {
                        // read viewModel.formValid.get()
                        viewModelFormValidGet = viewModelFormValid.get();
                    }
            }
            // mobile, mask 0x181: re-read when bit 0x1, 0x80 or 0x100 is set.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.mobile;
                    }
                    updateRegistration(0, viewModelMobile);


                    if (viewModelMobile != null) {
                        // read viewModel.mobile.get()
                        viewModelMobileGet = viewModelMobile.get();
                    }
            }
            // weChatId, mask 0x1c0 = 0x100 | 0x80 | 0x40.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weChatId
                        viewModelWeChatId = viewModel.weChatId;
                    }
                    updateRegistration(6, viewModelWeChatId);


                    if (viewModelWeChatId != null) {
                        // read viewModel.weChatId.get()
                        viewModelWeChatIdGet = viewModelWeChatId.get();
                    }
            }
            // nickName, mask 0x190 = 0x100 | 0x80 | 0x10.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.nickName;
                    }
                    updateRegistration(4, viewModelNickName);


                    if (viewModelNickName != null) {
                        // read viewModel.nickName.get()
                        viewModelNickNameGet = viewModelNickName.get();
                    }
            }
            // groupName, mask 0x182 = 0x100 | 0x80 | 0x2.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.groupName;
                    }
                    updateRegistration(1, viewModelGroupName);


                    if (viewModelGroupName != null) {
                        // read viewModel.groupName.get()
                        viewModelGroupNameGet = viewModelGroupName.get();
                    }
            }
        }
        // Views are written only after all reads and use the same masks, so each view changes only
        // when its source was re-read; a null field gives null text.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelDetailAddressGet);
        }
        // Bit 0x100 is set only by invalidateAll, so the five text watchers and the tag list's
        // layout manager are installed on a full pass and not on ordinary field changes.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fourthTextListener);
            // tagList gets the layout manager returned by LayoutManagers.grid(4).
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.tagList, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(4));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fifthTextListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, viewModelWeChatIdGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGroupNameGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The button is disabled whenever formValid is missing or false.
            this.saveButton.setEnabled(viewModelFormValidGet);
        }
        // The included toolbar runs its own pending bindings after this layout's views are
        // updated.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.groupName
        flag 2 (0x4L): viewModel.formValid
        flag 3 (0x8L): viewModel.detailAddress
        flag 4 (0x10L): viewModel.nickName
        flag 5 (0x20L): toolbar
        flag 6 (0x40L): viewModel.weChatId
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
