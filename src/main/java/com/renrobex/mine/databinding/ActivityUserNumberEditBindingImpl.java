/*
 * Concrete binding for the user-number edit screen that keeps three text inputs and the submit
 * button in sync with UserNumberEditViewModel in both directions. Setting the view model, or a
 * change in an observed field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock, rereads only the affected observables, moves
 * listeners onto them and pushes their values to the views. Edits flow back through the three
 * InverseBindingListener fields, which write the typed text into the matching ObservableField. The
 * included toolbar binding is invalidated, queried and executed alongside this one.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;
import com.renrobex.mine.BR;

public class ActivityUserNumberEditBindingImpl extends ActivityUserNumberEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. The toolbar included under the root (slot 0) lands in slot 5,
        // and the id-only views fill slots 6 to 8. The constructor reads the remaining slots, 1 to
        // 4, as the three inputs and the submit button.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {5},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_user_name, 6);
        sViewsWithIds.put(com.renrobex.mine.R.id.ll_verify_code, 7);
        sViewsWithIds.put(com.renrobex.mine.R.id.tv_get_verify_code, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Only this subclass and its verifyCodeWatcher reach the code input; the base class exposes no
     * field for it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText verifyCodeEdit;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener firstNumberWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs when firstNumberEdit's text changes and copies that text into
        // viewModel.registeredMobile. If either the view model or that field is null, the edit is
        // not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.registeredMobile.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNumberEdit);
            // localize variables for thread safety
            // viewModel.registeredMobile
            androidx.databinding.ObservableField<java.lang.String> viewModelRegisteredMobile = null;
            // viewModel
            com.renrobex.mine.viewmodel.personinfo.UserNumberEditViewModel viewModel = ActivityUserNumberEditBindingImpl.this.viewModel;
            // viewModel.registeredMobile != null
            boolean viewModelRegisteredMobileGetJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRegisteredMobile = viewModel.registeredMobile;

                viewModelRegisteredMobileGetJavaLangObjectNull = (viewModelRegisteredMobile) != (null);
                if (viewModelRegisteredMobileGetJavaLangObjectNull) {

                    viewModelRegisteredMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for secondNumberEdit, which feeds viewModel.userNumber.
     */
    public androidx.databinding.InverseBindingListener secondNumberWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userNumber.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondNumberEdit);
            // localize variables for thread safety
            // viewModel.userNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelUserNumber = null;
            // viewModel
            com.renrobex.mine.viewmodel.personinfo.UserNumberEditViewModel viewModel = ActivityUserNumberEditBindingImpl.this.viewModel;
            // viewModel.userNumber != null
            boolean viewModelUserNumberGetJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserNumber = viewModel.userNumber;

                viewModelUserNumberGetJavaLangObjectNull = (viewModelUserNumber) != (null);
                if (viewModelUserNumberGetJavaLangObjectNull) {

                    viewModelUserNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for verifyCodeEdit, which feeds viewModel.smsCode.
     */
    public androidx.databinding.InverseBindingListener verifyCodeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verifyCodeEdit);
            // localize variables for thread safety
            // viewModel
            com.renrobex.mine.viewmodel.personinfo.UserNumberEditViewModel viewModel = ActivityUserNumberEditBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel.smsCode
            androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSmsCode = viewModel.smsCode;

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {

                    viewModelSmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userNumber
        flag 1 (0x2L): viewModel.registeredMobile
        flag 2 (0x4L): submittable
        flag 3 (0x8L): toolbar
        flag 4 (0x10L): viewModel.smsCode
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    public ActivityUserNumberEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 9-slot array using the include and id tables, then passes
        // that array to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityUserNumberEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable slots, matching localFieldId cases 0 to 4 in
        // onFieldChange. firstNumberEdit comes from slot 2 and secondNumberEdit from slot 1, so
        // slot order is not field order.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The tags were only needed to locate these views while mapping, so they are cleared once
        // the fields hold the views.
        this.firstNumberEdit.setTag(null);
        this.secondNumberEdit.setTag(null);
        // Registers the toolbar as a child binding, so a rebind it requests goes through this
        // binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verifyCodeEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.verifyCodeEdit.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding on the root view, which lets bind and DataBindingUtil.getBinding
        // find it again.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with the full-refresh bit 0x40, so the first
        // executeBindings reads every field and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, yet that bit is part of every field mask in executeBindings
                // (0x61, 0x62, 0x64, 0x70). It is also the only trigger for installing the
                // watchers, so this forces a complete pass.
                mDirtyFlags = 0x40L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set or if the included toolbar still has
        // pending bindings of its own.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.renrobex.mine.viewmodel.personinfo.UserNumberEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renrobex.mine.viewmodel.personinfo.UserNumberEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 marks every model-derived value stale. Each per-field mask in
            // executeBindings contains 0x20, so a new model causes all four observables to be
            // reread.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that the included toolbar observes with the same lifecycle owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 user number, 1 registered
        // mobile, 2 submittable, 4 sms code, and 3 the toolbar. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRegisteredMobile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubmittable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelSmsCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelUserNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNumber, int fieldId) {
        // Only a whole-object change (BR._all), which is what ObservableField.set reports, sets
        // bit 0x1. Any other property id returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRegisteredMobile(androidx.databinding.ObservableField<java.lang.String> ViewModelRegisteredMobile, int fieldId) {
        // Same rule, setting bit 0x2 for registeredMobile.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubmittable(androidx.databinding.ObservableBoolean Submittable, int fieldId) {
        // Same rule, setting bit 0x4 for submittable.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Same rule, setting bit 0x8 for the toolbar; executeBindings needs no local reads for
        // this bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSmsCode(androidx.databinding.ObservableField<java.lang.String> ViewModelSmsCode, int fieldId) {
        // Same rule, setting bit 0x10 for smsCode.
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives while the views
            // are updating sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNumber = null;
        java.lang.String viewModelRegisteredMobileGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegisteredMobile = null;
        boolean submittableGet = false;
        androidx.databinding.ObservableBoolean submittable = null;
        com.renrobex.mine.viewmodel.personinfo.UserNumberEditViewModel viewModel = this.viewModel;
        java.lang.String viewModelSmsCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;

        // 0x77 is every bit except the toolbar's 0x8. A toolbar-only change therefore skips all
        // field reads, and the toolbar is handled by executeBindingsOn at the end.
        if ((dirtyFlags & 0x77L) != 0) {


            // 0x61 covers the user number, the view model and a full refresh. Example: after
            // setViewModel only 0x20 is set; 0x20 & 0x61 is nonzero, so this block runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.userNumber
                    viewModelUserNumber = null;
                if (viewModel != null) {
                    viewModelUserNumber = viewModel.userNumber;
                }
                // Moves the listener in slot 0 onto the current field and drops it from any
                // previous one. A null field leaves the slot unregistered.
                updateRegistration(0, viewModelUserNumber);


                if (viewModelUserNumber != null) {
                    // read viewModel.userNumber.get()
                    viewModelUserNumberGet = viewModelUserNumber.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.registeredMobile
                    viewModelRegisteredMobile = null;
                if (viewModel != null) {
                    viewModelRegisteredMobile = viewModel.registeredMobile;
                }
                // Slot 1 follows the same re-registration rule for registeredMobile.
                updateRegistration(1, viewModelRegisteredMobile);


                if (viewModelRegisteredMobile != null) {
                    // read viewModel.registeredMobile.get()
                    viewModelRegisteredMobileGet = viewModelRegisteredMobile.get();
                }
            }
            // The submit flag is read from viewModel.submittable. With no view model, or a null
            // field, submittableGet stays false.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read submittable
                    submittable = null;
                if (viewModel != null) {
                    submittable = viewModel.submittable;
                }
                updateRegistration(2, submittable);


                if (submittable != null) {
                    // read submittable.get()
                    submittableGet = submittable.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.smsCode
                    viewModelSmsCode = null;
                if (viewModel != null) {
                    viewModelSmsCode = viewModel.smsCode;
                }
                // Slot 4 follows the same re-registration rule for smsCode.
                updateRegistration(4, viewModelSmsCode);


                if (viewModelSmsCode != null) {
                    // read viewModel.smsCode.get()
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The text adapter skips text identical to what is already shown, so a value that came
            // from firstNumberWatcher is not pushed back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNumberEdit, viewModelRegisteredMobileGet);
        }
        // Watchers are attached only when the full-refresh bit 0x40 is set, which happens in
        // invalidateAll, rather than on every field change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNumberEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNumberWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondNumberEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondNumberWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The second input shows userNumber, even though it is the first slot in the layout
            // array.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondNumberEdit, viewModelUserNumberGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCodeEdit, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The button is disabled whenever the view model or its submittable is null, because
            // submittableGet defaults to false.
            this.submitButton.setEnabled(submittableGet);
        }
        // Runs the toolbar's own pending bindings after this layout's bindings.
        executeBindingsOn(toolbar);
    }
}
