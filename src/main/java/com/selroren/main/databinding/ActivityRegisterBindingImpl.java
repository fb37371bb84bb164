/*
 * Keeps the register screen's views in step with a RegisterViewModel in both directions. The view
 * model's observable fields (mobile, accept, code, password) and the included toolbar each own a
 * bit in mDirtyFlags. Their change callbacks set that bit, and executeBindings later copies and
 * clears the flags under the object lock, then rereads only the fields whose own bit, the
 * view-model bit or the all-bindings bit is set. Text typed into the three edit fields flows back
 * through the InverseBindingListener instances into the matching ObservableField. The constructor
 * maps the views and calls invalidateAll, so the first pass runs every section and attaches the
 * text watchers.
 */
package com.selroren.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.selroren.main.BR;
import com.selroren.main.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * Describes the one included layout: the view in binding slot 0 holds include_toolbar, whose
     * binding lands in slot 5 of the 14-slot bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {5},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // Views found by resource id, with their slots 6 to 13. Slots 1 to 4 are absent here;
        // mapBindings finds those by the binding tags that the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_get_verify_code, 6);
        sViewsWithIds.put(R.id.cb_show_password, 7);
        sViewsWithIds.put(R.id.ll_select_area_type, 8);
        sViewsWithIds.put(R.id.tv_select_area_type, 9);
        sViewsWithIds.put(R.id.tv_submit, 10);
        sViewsWithIds.put(R.id.ll_accept_protocol, 11);
        sViewsWithIds.put(R.id.tv_look_protocol_user, 12);
        sViewsWithIds.put(R.id.tv_look_protocol, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Container whose visibility follows viewModel.accept: VISIBLE when it is true, GONE
     * otherwise.
     */
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout mboundView2;
    /**
     * Edit field taken from binding slot 4; it shows viewModel.code and writes typed text back to
     * it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mboundView3;
    // listeners
    public InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Called when the text of mboundView1 changes; it copies the text into viewModel.mobile.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.selroren.main.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel.mobile
            androidx.databinding.ObservableField<java.lang.String> viewModelMobile = null;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull1 = false;



            // If the view model or its mobile field is null, the typed text is dropped and stored
            // nowhere.
            viewModelMobileJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMobileJavaLangObjectNull) {


                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull1 = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull1) {




                    // Setting the field notifies with BR._all, which reaches
                    // onChangeViewModelPhone and marks flag 0x1, so the next pass writes the same
                    // text back. TextViewBindingAdapter.setText leaves the view untouched when the
                    // text already matches.
                    viewModelMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for mboundView3 and viewModel.code; the null guards drop the text when
        // either one is missing.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.selroren.main.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.code
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull1 = false;



            viewModelCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCodeJavaLangObjectNull) {


                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull1 = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull1) {




                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        // Inverse binding from etPassword to viewModel.password. It has the same null guards as
        // the mobile listener.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            com.selroren.main.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull1 = false;



            viewModelPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull1 = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull1) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Used when inflating: mapBindings walks the view tree under root and fills a 14-slot array,
     * using sIncludes and sViewsWithIds to place each view and the toolbar binding.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable ids, 0 to 4, that onFieldChange dispatches on.
        // Each cast must match the slot the static tables give, e.g. slot 5 is the toolbar binding
        // and slot 7 the checkbox.
        super(bindingComponent, root, 5
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The tags used to find these views during mapping are cleared once the views are held in
        // fields.
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.mboundView3.setTag(null);
        this.etPassword.setTag(null);
        // Makes the toolbar binding route its rebind requests through this binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so later lookups on the root view return this instance.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with 0x40 alone. This is enough because every section in executeBindings tests
        // 0x40.
        invalidateAll();
    }

    /**
     * Marks only the all-bindings flag. For example, 0x40 & 0x61 is non-zero, so each field
     * section runs, and 0x40 also re-attaches the text watchers. The toolbar is invalidated
     * separately because its state lives in its own binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local flag is set or if the contained toolbar still has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so the caller can tell the
     * variable was not used. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selroren.main.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x20 is in every per-field mask (0x61, 0x62, 0x68, 0x70), so a new view model makes all
     * four fields be reread and reregistered. The watchers, guarded by 0x40 alone, stay as they
     * are.
     */
    @Override
    public void setViewModel(@Nullable com.selroren.main.viewmodel.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the toolbar binding so both use the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids match the first argument of updateRegistration in executeBindings: 0 mobile, 1
     * accept, 3 code, 4 password, and id 2 is the toolbar. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAccept((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIncludeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is how ObservableField reports set, marks flag
     * 0x1. Any other field id is ignored and returns false; the other handlers below follow the
     * same rule with their own bit.
     */
    public final boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAccept(androidx.databinding.ObservableBoolean ViewModelAccept, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 is outside the 0x7b mask, so in executeBindings it changes nothing locally. It only
     * keeps hasPendingBindings true until the next pass.
     */
    public final boolean onChangeIncludeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A change that arrives while binding runs
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordAndroidDatabindingCollectionsDynamicListIndexGet0 = null;
        com.selroren.main.viewmodel.RegisterViewModel viewModel = mViewModel;
        java.lang.String viewModelMobileGet = null;
        int viewModelAcceptGetVISIBLEViewVISIBLE = 0;
        boolean viewModelAcceptGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableBoolean viewModelAccept = null;
        java.lang.String viewModelCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;

        // 0x7b is the union of the flags that need a view-model read: 0x40, 0x20, 0x10, 0x8, 0x2
        // and 0x1. A toolbar-only change (0x4) skips the whole block.
        if ((dirtyFlags & 0x7bL) != 0) {

            // Example: a change to viewModel.mobile leaves dirtyFlags at 0x1. 0x1 & 0x61 is
            // non-zero, but 0x1 & 0x62, 0x68 and 0x70 are all zero, so only the mobile text is
            // read and set.
            if ((dirtyFlags & 0x61L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelPhone = viewModel.mobile;
                    }
                    // Moves listening for id 0 onto the current field object. With a null view
                    // model the field stays null, and the previous registration is dropped.
                    updateRegistration(0, viewModelPhone);


                    // A null field leaves viewModelMobileGet null, and setText then puts that null
                    // into the view.
                    if (viewModelPhone != null) {
                        // read viewModel.mobile.get()
                        viewModelMobileGet = viewModelPhone.get();
                    }
            }
            // accept drives visibility, not text. True gives View.VISIBLE for mboundView2; false,
            // or a missing view model or field, leaves viewModelAcceptGet false and gives
            // View.GONE.
            if ((dirtyFlags & 0x62L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.accept
                        viewModelAccept = viewModel.accept;
                    }
                    updateRegistration(1, viewModelAccept);


                    if (viewModelAccept != null) {
                        // read viewModel.accept.get()
                        viewModelAcceptGet = viewModelAccept.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelAcceptGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.accept.get() ? View.VISIBLE : View.GONE
                    viewModelAcceptGetVISIBLEViewVISIBLE = ((viewModelAcceptGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The code and password blocks follow the same read pattern under masks 0x68 and 0x70,
            // registering ids 3 and 4.
            if ((dirtyFlags & 0x68L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.code;
                    }
                    updateRegistration(3, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(4, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordAndroidDatabindingCollectionsDynamicListIndexGet0 = viewModelPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMobileGet);
        }
        // Watchers are attached only on a full invalidation. Each one forwards text edits to its
        // inverse listener, which is how typing reaches the view model.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView2.setVisibility(viewModelAcceptGetVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordAndroidDatabindingCollectionsDynamicListIndexGet0);
        }
        // The toolbar binding runs its own pending bindings last, whatever the local flags were.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.accept
        flag 2 (0x4L): includeToolbar
        flag 3 (0x8L): viewModel.code
        flag 4 (0x10L): viewModel.password
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all bindings
        flag 7 (0x80L): viewModel.accept.get() is false
        flag 8 (0x100L): viewModel.accept.get() is true
    flag mapping end*/
}
