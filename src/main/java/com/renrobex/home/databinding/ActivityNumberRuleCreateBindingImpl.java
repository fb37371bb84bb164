/*
 * Connects the number-rule create layout to a NumberRuleCreateViewModel. A bit mask records which
 * inputs changed, and a bind pass writes only the views those inputs affect. setViewModel and the
 * two observable-field callbacks set bits in mDirtyFlags. executeBindings takes a copy of that
 * mask and clears it under the lock, then rereads only the view-model values its bits cover,
 * registers listeners again on the fields it read, and pushes text and the click command into the
 * views. The included toolbar binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed along with this one.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrobex.base.R;
import com.renrobex.home.BR;

/**
 * Binds the number-rule create screen: viewModel.dateValue and ruleValue feed two text views,
 * submitCommand feeds the submit view's click, and the included toolbar is refreshed along with
 * it.
 */
public class ActivityNumberRuleCreateBindingImpl extends ActivityNumberRuleCreateBinding {

    /**
     * Describes the one included layout: the toolbar include sits inside view slot 0, and its
     * binding goes into slot 4 of the 19-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {4},
            new int[] {R.layout.include_toolbar});
        // Maps the ids of views that have no binding expressions to slots 5 through 18, so
        // mapBindings can place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrobex.home.R.id.ll_top, 5);
        sViewsWithIds.put(com.renrobex.home.R.id.ll_time, 6);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time_name, 7);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_reminder, 8);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time_none, 9);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time_date, 10);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_time_week, 11);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_number_type_increase_add, 12);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_number_type_increase_backto1, 13);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_number_type_last_four_mobile, 14);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_number_type_last_four_waybillno, 15);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_number_type_fixed_box, 16);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_number_type_fill, 17);
        sViewsWithIds.put(com.renrobex.home.R.id.tv_number_type_desc, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView mboundView1;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView mboundView2;

    /**
     * Walks the inflated tree once into a 19-element array and passes it to the next constructor.
     * Slot 0 is the root, 1 to 3 are bound views, 4 is the toolbar and 5 to 18 are id-only views.
     */
    public ActivityNumberRuleCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityNumberRuleCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 reserves local field ids 0, 1 and 2, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            );
        // Registers the toolbar as a child binding so it takes part in this binding's passes.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.hjq.shape.view.ShapeTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.ruleEightText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it no view gets a value until some input changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than OR-ing it in, replacing any pending bits with the
                // full-invalidation bit. Every mask tested in executeBindings includes that bit.
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding or the toolbar binding still has dirty
            // bits.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renrobex.home.viewmodel.sendno.NumberRuleCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renrobex.home.viewmodel.sendno.NumberRuleCreateViewModel ViewModel) {
        // The model may be null. In that case executeBindings leaves every value it reads as null
        // and passes null to both text setters and to the click adapter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the model itself as changed and is in every mask in executeBindings,
            // so all three values are read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations: 0 is the field read as ruleValue, 1 the field
        // read as dateValue, and 2 the toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFirstValue(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstValue, int fieldId) {
        // Only a BR._all notification marks the field dirty; any other field id returns false and
        // sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondValue(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x4 is in none of the masks tested in executeBindings, so a toolbar change
                // leads only to executeBindingsOn(toolbar).
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one synchronized block means changes that arrive
            // during a bind set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstValue = null;
        java.lang.String viewModelSecondValueGet = null;
        com.renrobex.home.viewmodel.sendno.NumberRuleCreateViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondValue = null;
        com.pelvaren.architecture.base.binding.command.BindingCommand viewModelSubmitCommand = null;

        // 0x1b covers bits 0x10, 0x8, 0x2 and 0x1, so the view model is consulted only when
        // something other than the toolbar changed.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: a ruleValue change sets 0x1. Mask 0x19 matches while 0x1a and 0x18 do not,
            // so only mboundView2 is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ruleValue
                        viewModelFirstValue = viewModel.ruleValue;
                    }
                    // Registering on each pass moves the listener to whatever field the current
                    // model holds, and drops it when the model or field is null.
                    updateRegistration(0, viewModelFirstValue);


                    if (viewModelFirstValue != null) {
                        // read viewModel.ruleValue.get()
                        viewModelFirstValueGet = viewModelFirstValue.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateValue
                        viewModelSecondValue = viewModel.dateValue;
                    }
                    updateRegistration(1, viewModelSecondValue);


                    if (viewModelSecondValue != null) {
                        // read viewModel.dateValue.get()
                        viewModelSecondValueGet = viewModelSecondValue.get();
                    }
            }
            // submitCommand is not observable, so it is read again only on a model change or a
            // full invalidation (mask 0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSecondValueGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFirstValueGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Sets submitCommand, which may be null, as the click action of the submit view in
            // slot 3.
            com.pelvaren.architecture.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ruleEightText, viewModelSubmitCommand, false);
        }
        // Runs any pending toolbar bindings after this layout's own, on every pass whatever bits
        // were set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ruleValue
        flag 1 (0x2L): viewModel.dateValue
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
