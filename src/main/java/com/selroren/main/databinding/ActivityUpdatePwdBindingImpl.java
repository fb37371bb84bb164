/*
 * Binds the password-update screen's views to an UpdatePwdViewModel in both directions.
 * executeBindings copies the view model's phone, password and verifyCode ObservableField values
 * into three edit texts and attaches submitCommand to the lookProtocolUserText click, while three
 * InverseBindingListeners copy edited text back into those fields. The shared state is the
 * mDirtyFlags bit mask, guarded by synchronized(this): setViewModel, invalidateAll and the
 * onChange* callbacks set bits and request a rebind, and executeBindings takes and clears them to
 * decide which views to refresh. The included toolbar binding is invalidated, given the lifecycle
 * owner and executed alongside this one.
 */
package com.selroren.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.selroren.main.BR;
import com.selroren.main.viewmodel.UpdatePwdViewModel;

public class ActivityUpdatePwdBindingImpl extends ActivityUpdatePwdBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots; slot 0, the root layout, contains an include_toolbar layout whose
        // binding is stored at index 5 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {5},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Views that have ids but no bound expressions are still located by mapBindings at the
        // indices given here, 6 and 7, which the constructor casts to TextView and CheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selroren.main.R.id.tv_get_verify_code, 6);
        sViewsWithIds.put(com.selroren.main.R.id.cb_show_password, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Third edit text, at bindings index 2, whose text is two-way bound to viewModel.verifyCode.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editTextB;
    // Inverse Binding Event Handlers
    public InverseBindingListener etPhoneAndroidTextAttrChanged = new InverseBindingListener() {
        // Copies the text now in passwordEdit into viewModel.phone; if the view model or its phone
        // field is null, the text is dropped. It is installed as the passwordEdit text watcher in
        // executeBindings and reads mViewModel on each call, so it needs no rewiring when the view
        // model changes.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            UpdatePwdViewModel viewModel = ActivityUpdatePwdBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener etPasswordAndroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the listener above: the text of confirmPasswordEdit goes to
        // viewModel.password, and is skipped when either is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // localize variables for thread safety
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel
            UpdatePwdViewModel viewModel = ActivityUpdatePwdBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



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
    public InverseBindingListener editTextBAndroidTextAttrChanged = new InverseBindingListener() {
        // The text of editTextB goes to viewModel.verifyCode, and is skipped when either is null.
        // When the value changes, setting the field fires onChangeFieldB, which marks bit 0x8 and
        // leads executeBindings to set the same text back on editTextB; the text adapter leaves
        // the view alone when the text is unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextB);
            // localize variables for thread safety
            // viewModel.verifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel
            UpdatePwdViewModel viewModel = ActivityUpdatePwdBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyCode = viewModel.verifyCode;

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {

                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with just 0x20,
     * the full-refresh bit.
     */
    public long mDirtyFlags = -1L;

    public ActivityUpdatePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills an 8-element array indexed as in
        // sIncludes and sViewsWithIds, so both index tables must agree with the casts in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityUpdatePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, ids 0 to 3, that onFieldChange
        // dispatches on; the remaining arguments are views taken from the bindings array by index.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers that were only needed to find views during
        // mapBindings.
        this.passwordEdit.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.includeToolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editTextB = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.editTextB.setTag(null);
        this.lookProtocolUserText.setTag(null);
        setRootTag(root);
        // Must come after every field above is assigned, since it touches includeToolbar and
        // requests the first rebind, which reads these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a full refresh (0x20) is part of every mask tested in
                // executeBindings, so other pending bits add nothing. The included binding is
                // invalidated separately because its state is not held in these flags.
                mDirtyFlags = 0x20L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x2 from a toolbar change, means work is pending; the
            // toolbar's own pending state is checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller knows it
        // was not accepted, and a value of the wrong type would fail the cast.
        if (BR.viewModel == variableId) {
            setViewModel((UpdatePwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdatePwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 alone makes executeBindings re-read phone, password, verifyCode and
            // submitCommand, but it does not reinstall the text watchers, which need 0x20.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding observes with the same lifecycle owner.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is phone, 2 is
        // password and 3 is verifyCode, while 1 is the toolbar. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldA((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 2 :
                return onChangeFieldC((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFieldB((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) is counted; any other property id returns false and
        // leaves the flags untouched. The three field handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFieldA(androidx.databinding.ObservableField<java.lang.String> FieldA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFieldC(androidx.databinding.ObservableField<java.lang.String> FieldC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFieldB(androidx.databinding.ObservableField<java.lang.String> FieldB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.submitCommand
        com.pelvaren.architecture.base.binding.command.BindingCommand viewModelSubmitCommand = null;
        // viewModel.password.get()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.password
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // viewModel.phone
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        // viewModel.verifyCode
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.verifyCode.get()
        java.lang.String viewModelVerifyCodeGet = null;
        // viewModel
        UpdatePwdViewModel viewModel = this.mViewModel;

        // 0x3d is every bit except the toolbar bit 0x2, so a toolbar-only change skips all
        // view-model reads. Example: after setViewModel the flags are 0x10, which passes this test
        // and each of the four masks below.
        if ((dirtyFlags & 0x3dL) != 0) {



                // Phone is re-read when the view model, the phone field itself or a full refresh
                // is flagged (0x10, 0x1 or 0x20).
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.phone;
                        }
                        // Moves the listener for local id 0 onto the current phone field and drops
                        // the old one; a null field leaves nothing registered, and the text read
                        // below stays null.
                        updateRegistration(0, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read viewModel.phone.get()
                            viewModelPhoneGet = viewModelPhone.get();
                        }
                }
                // submitCommand is not observed, so only a new view model or a full refresh
                // re-reads it.
                if ((dirtyFlags & 0x30L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.submitCommand
                            viewModelSubmitCommand = viewModel.submitCommand;
                        }
                }
                // Same steps for password, with local id 2 and bit 0x4.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }
                        updateRegistration(2, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
                // Same steps for verifyCode, with local id 3 and bit 0x8.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.verifyCode
                            viewModelVerifyCode = viewModel.verifyCode;
                        }
                        updateRegistration(3, viewModelVerifyCode);


                        if (viewModelVerifyCode != null) {
                            // read viewModel.verifyCode.get()
                            viewModelVerifyCodeGet = viewModelVerifyCode.get();
                        }
                }
        }
        // The view updates use the same masks as the reads, so each setText gets the value loaded
        // above, or null if the view model or field was null.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPhoneGet);
        }
        // Watchers are installed only on a full refresh; the inverse listeners look up mViewModel
        // themselves, so a later setViewModel (0x10) does not need them reattached.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextB, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextBAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextB, viewModelVerifyCodeGet);
        }
        // Binds submitCommand as the click handler of lookProtocolUserText; with a null view
        // model, a null command is passed.
        if ((dirtyFlags & 0x30L) != 0) {

            com.pelvaren.architecture.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.lookProtocolUserText, viewModelSubmitCommand, false);
        }
        // Runs on every pass so the included toolbar applies its own pending changes.
        executeBindingsOn(includeToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): includeToolbar
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.verifyCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
