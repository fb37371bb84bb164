/*
 * Binds the customer group create/edit screen to a CustomerGroupCreateEditViewModel. groupName
 * fills nameInput and a length counter, groupInitial fills labelView, formValid enables
 * submitButton, and edits in nameInput are written back to groupName. Pending work is kept as bits
 * in mDirtyFlags, set under the lock by setViewModel, invalidateAll and the field handlers.
 * executeBindings consumes those bits, re-reading and re-registering only the fields whose masks
 * match. The included toolbar is invalidated, rebound and given the lifecycle owner together with
 * this layout.
 */
package com.renrobex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.BR;

public class ActivityCustomerGroupCreateEditBindingImpl extends ActivityCustomerGroupCreateEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root includes include_toolbar at slot 6, and no views are mapped by id
        // alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {6},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView countText;
    // Inverse Binding Event Handlers
    public InverseBindingListener textListener = new InverseBindingListener() {
        // Copies nameInput's text into viewModel.groupName. The resulting change sets bit 0x2,
        // which refreshes both nameInput and the counter, so the counter follows typing. Nothing
        // is stored while the view model or groupName is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.groupName.get()
            //         is viewModel.groupName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel viewModel = mViewModel;
            // viewModel.groupName != null
            boolean viewModelGroupNameJavaLangObjectNull = false;
            // viewModel.groupName
            androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;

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

    public ActivityCustomerGroupCreateEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCustomerGroupCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable ids, which onFieldChange dispatches on: 0 groupInitial, 1 groupName, 2
        // formValid and 3 toolbar. Slot 2, the counter, is kept only in this subclass.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        this.nameInput.setTag(null);
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[2];
        this.countText.setTag(null);
        this.recyclerView.setTag(null);
        this.labelView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x20, so the first pass is a
        // full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask in executeBindings, so a full pass refreshes
                // every view.
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if any bit is set here or the toolbar has work of its own.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is contained in masks 0x31, 0x32 and 0x34, so a new view model re-reads all
            // three fields. With null, the label and name are cleared, the counter reads 0/8 and
            // submitButton is disabled.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar uses the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onToolbarChanged((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onFirstFieldChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecondFieldChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
     * Bit 0x8 is tested by no mask in executeBindings; the toolbar refreshes through
     * executeBindingsOn at the end.
     */
    public final boolean onToolbarChanged(com.renrobex.base.databinding.IncludeToolbarBinding object, int fieldId) {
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving during the pass is left
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupInitialGet = null;
        java.lang.String viewModelGroupNameGet = null;
        com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel viewModel = mViewModel;
        java.lang.String viewModelGroupNameGetJavaLangStringLengthJavaLangStringCountText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupInitial = null;
        int viewModelGroupNameGetJavaLangStringLength = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        boolean viewModelFormValidGet = false;
        androidx.databinding.ObservableBoolean viewModelFormValid = null;

        // 0x37 holds every bit except the toolbar's 0x8.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupInitial
                        viewModelGroupInitial = viewModel.groupInitial;
                    }
                    // Registration follows the current field object, even when it is null.
                    updateRegistration(0, viewModelGroupInitial);


                    if (viewModelGroupInitial != null) {
                        // read viewModel.groupInitial.get()
                        viewModelGroupInitialGet = viewModelGroupInitial.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.groupName;
                    }
                    updateRegistration(1, viewModelGroupName);


                    if (viewModelGroupName != null) {
                        // read viewModel.groupName.get()
                        viewModelGroupNameGet = viewModelGroupName.get();
                    }
                    // A null name counts as length 0, so the counter built next reads 0/8, and a
                    // name of Team gives 4/8. The 8 is fixed text and does not limit input here.
                    viewModelGroupNameGetJavaLangStringLength = viewModelGroupNameGet != null ? viewModelGroupNameGet.length() : 0;


                        // read String.format("%d/8", viewModel.groupName.get().length())
                        viewModelGroupNameGetJavaLangStringLengthJavaLangStringCountText = java.lang.String.format("%d/8", java.lang.Integer.valueOf(viewModelGroupNameGetJavaLangStringLength));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formValid
                        viewModelFormValid = viewModel.formValid;
                    }
                    updateRegistration(2, viewModelFormValid);


                    if (viewModelFormValid != null) {
                        // read viewModel.formValid.get()
                        viewModelFormValidGet = viewModelFormValid.get();
                    }
            }
        }
        // Name and counter share bit 0x2 and so always update together.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelGroupNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelGroupNameGetJavaLangStringLengthJavaLangStringCountText);
        }
        // Bit 0x20 comes only from invalidateAll, so the text watcher and the layout manager from
        // LayoutManagers.grid(6) are installed only on a full pass.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
            com.pelvaren.architecture.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.pelvaren.architecture.base.binding.viewadapter.recyclerview.LayoutManagers.grid(6));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // labelView shows groupInitial, or null text when it is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelGroupInitialGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Disabled whenever formValid is missing or false.
            this.submitButton.setEnabled(viewModelFormValidGet);
        }
        // The included toolbar runs its own pending bindings after this layout's views are
        // updated.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.groupInitial
        flag 1 (0x2L): viewModel.groupName
        flag 2 (0x4L): viewModel.formValid
        flag 3 (0x8L): toolbar
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
